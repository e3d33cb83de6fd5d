/*
 * Handles confirmation of the incorporation date picker. The Long milliseconds value is converted
 * with TextBuilders.toInstant2 and DateFormats.helper and stored in
 * businessInfo.incorporationDate. The stored Instant is then formatted with
 * DateFormats.defaultPattern into textIncorporationDate. The same label also serves personal
 * profiles, where it reads as date of birth.
 */
package app.customer.listeners;

import androidx.appcompat.widget.AppCompatTextView;

import app.business.listeners.DateFormats;
import app.invoice.dao.CustomerInfo;
import app.util.text.TextBuilders;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;

public final class IncorporationDatePickedListener implements MaterialPickerOnPositiveButtonClickListener {
    public final CreateCustomerProfileActivity activity;

    @Override
    public final void onPositiveButtonClick(Object selectedDate) {
        CreateCustomerProfileActivity activity = this.activity;
        Long millis = (Long) selectedDate;
        CustomerInfo info = activity.businessInfo;
        DateFormats.DateConverter formatter = DateFormats.helper;
        // The display below reads back the field just assigned, so the label matches what was
        // saved on businessInfo.
        info.incorporationDate = TextBuilders.toInstant2(millis, "it", formatter);
        ((AppCompatTextView) activity.findViewById(R.id.textIncorporationDate))
                .setText(formatter.formatDate(activity.businessInfo.incorporationDate, DateFormats.defaultPattern));
    }

    public IncorporationDatePickedListener(CreateCustomerProfileActivity activity) {
        this.activity = activity;
    }
}
