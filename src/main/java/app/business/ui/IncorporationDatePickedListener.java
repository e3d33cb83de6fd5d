/*
 * Stores a date confirmed in the create screen's picker on the activity's record, logs it, and
 * shows it in the date text view formatted with the default pattern.
 */
package app.business.ui;

import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import app.business.listeners.DateFormats;
import app.util.text.TextBuilders;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.CreateBusinessProfileActivity;

public final class IncorporationDatePickedListener implements MaterialPickerOnPositiveButtonClickListener {

    public final CreateBusinessProfileActivity activity;

    public IncorporationDatePickedListener(CreateBusinessProfileActivity activity) {
            super();
            this.activity = activity;
    }

    @Override
    public final void onPositiveButtonClick(Object it) {
            // The Long holds UTC epoch millis; the resulting Instant is also what
            // CreateDatePickerClickListener reopens the calendar at on the next click.
            activity.businessInfo.incorporationDate =  TextBuilders.toInstant2((Long) it, "it", DateFormats.helper);
            Log.d(activity.logTag," Date " + activity.businessInfo.incorporationDate);
            ((AppCompatTextView) activity.findViewById(R.id.textIncorporationDate)).setText(DateFormats.helper.formatDate(activity.businessInfo.incorporationDate, DateFormats.defaultPattern));
    }

}
