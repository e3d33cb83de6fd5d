/*
 * Date picker callback that writes the chosen due date into the invoice being filled and shows it
 * in the form's due date label.
 */
package app.invoice.ui;

import android.widget.TextView;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoiceFillDetailsActivity;

import app.invoice.dao.Invoice;
import app.business.listeners.DateFormats;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DueDateChangeListener implements MaterialPickerOnPositiveButtonClickListener<Long> {
    public final Invoice invoice;
    public final CreateInvoiceFillDetailsActivity activity;

    public DueDateChangeListener(Invoice invoice, CreateInvoiceFillDetailsActivity createInvoiceFillDetailsActivity) {
        this.invoice = invoice;
        this.activity = createInvoiceFillDetailsActivity;
    }

    @Override
    public final void onPositiveButtonClick(Long value) {
        Invoice invoice = this.invoice;
        Long dueDateMillis = value;
        Intrinsics.checkNotNullParameter(invoice, "$invoice");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        DateFormats.DateConverter converter = DateFormats.helper;
        Intrinsics.checkNotNullExpressionValue(dueDateMillis, "it");
        // The label is formatted from invoice.dueDate after that field is stored, so it shows the
        // converted value rather than the raw pick.
        invoice.setDueDate(converter.toStartOfDay(dueDateMillis));
        ((TextView) activity.findViewById(R.id.textDueDate)).setText(converter.formatDate(invoice.dueDate, DateFormats.defaultPattern));

    }
}
