/*
 * Handles confirmation in the due-date picker. The Long selection is turned into selectedDueDate
 * on the sheet through TextBuilders.toInstant2 and the shared DateConverter, and the toDate label
 * shows it as dd-MMM-yyyy. DateFilterClickListener later saves that value to the invoice.
 */
package app.invoice.ui;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import app.business.listeners.DateFormats;
import app.util.text.TextBuilders;

import org.gardeto.smb.invoice.R;

public final class ToDateChangeListener implements MaterialPickerOnPositiveButtonClickListener {
    public final EditDueDateBottomSheet dialog;

    public ToDateChangeListener(EditDueDateBottomSheet invoiceDetailsDialog) {
        this.dialog = invoiceDetailsDialog;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        EditDueDateBottomSheet invoiceDetailsDialog = this.dialog;
        Long l = (Long) obj;
        DateFormats.DateConverter dateConverter = DateFormats.helper;
        invoiceDetailsDialog.selectedDueDate = TextBuilders.toInstant2(l, "it", dateConverter);
        // When getView returns null, setText is called on null and throws a NullPointerException;
        // selectedDueDate has already been set by then.
        View view = invoiceDetailsDialog.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.toDate))).setText(dateConverter.formatDate(invoiceDetailsDialog.selectedDueDate, "dd-MMM-yyyy"));
    }
}
