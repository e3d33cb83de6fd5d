/*
 * Opens the payment-details screen for the previewed invoice, passing what the preview shows as
 * extras.
 */
package app.invoice.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity;
import org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity;

public final class PaymentDetailsClickListener implements View.OnClickListener {
    public final InvoicePreviewActivity activity;

    public PaymentDetailsClickListener(InvoicePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The intent is built on the base context, but the start itself still goes through the
        // activity.
        Intent intent = new Intent(activity.getBaseContext(), PaymentDetailsActivity.class);
        // These extras carry the text views' displayed CharSequence, so the receiver gets the text
        // as the preview formatted it, not raw numbers. Only invoiceSeqNum comes from a field.
        intent.putExtra("invoiceName", ((AppCompatTextView) activity.findViewById(R.id.invoiceName)).getText());
        intent.putExtra("invoiceAmount", ((AppCompatTextView) activity.findViewById(R.id.totalAmount)).getText());
        intent.putExtra("invoiceSeqNum", activity.invoiceSeqNum);
        intent.putExtra("invoiceId", ((AppCompatTextView) activity.findViewById(R.id.invoiceId)).getText());
        intent.putExtra("invoicePaymentReceived", ((AppCompatTextView) activity.findViewById(R.id.textTotalPaymentReceived)).getText());
        intent.putExtra("invoiceOutstandingPayment", ((AppCompatTextView) activity.findViewById(R.id.textOutstandingPayment)).getText());
        // A plain start; no result is awaited.
        activity.startActivity(intent);
    }
}
