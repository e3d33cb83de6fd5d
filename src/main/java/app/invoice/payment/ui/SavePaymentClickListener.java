/*
 * Confirm handler for removing a payment on the payment details screen. The removal is marked by
 * setting softDeleted on the held payment, which is then passed to updateOrDeleteInvoicePayment.
 * The follow-up work is chained on the job that call returns and posted to the main thread, where
 * views and LiveData observers are touched. The static reload helper needs the activity's intent
 * to carry an invoiceId extra.
 */
package app.invoice.payment.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm handler that flags the payment as deleted, persists it and, once that has landed, reloads,
 * then re-observes the invoice so PaymentDetailsObserver can offer a status change.
 */
public final class SavePaymentClickListener
        implements android.content.DialogInterface.OnClickListener {
    public final app.invoice.dao.InvoicePaymentDetails paymentDetails;
    public final app.invoice.dao.InvoicePaymentViewModel paymentDetailsModel;
    public final org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity activity;

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        app.invoice.dao.InvoicePaymentDetails invoicePaymentDetails = this.paymentDetails;
        app.invoice.dao.InvoicePaymentViewModel invoicePaymentViewModel = this.paymentDetailsModel;
        org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity paymentDetailsActivity = this.activity;
        Intrinsics.checkNotNullParameter(invoicePaymentDetails, "$invoicePaymentDetails");
        Intrinsics.checkNotNullParameter(invoicePaymentViewModel, "$invoicePaymentDetailsModel");
        Intrinsics.checkNotNullParameter(paymentDetailsActivity, "this$0");
        // Set before the call, so the record handed to the view model already carries the flag.
        invoicePaymentDetails.softDeleted = true;
        // invokeOnCompletion runs the callback once the job finishes, whether it completed, failed
        // or was cancelled; cause is not checked, so the reload also runs after a failure.
        invoicePaymentViewModel.updateOrDeleteInvoicePayment(invoicePaymentDetails).invokeOnCompletion(cause -> {
            // The completion callback may run on a worker thread, so the reload is posted to the
            // UI thread.
            paymentDetailsActivity.runOnUiThread(() -> reload(invoicePaymentDetails, paymentDetailsActivity));
            return Unit.INSTANCE;
        });
    }

    private static void reload(app.invoice.dao.InvoicePaymentDetails invoicePaymentDetails, org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity paymentDetailsActivity) {
        paymentDetailsActivity.loadInvoice(java.lang.String.valueOf(invoicePaymentDetails.invoiceId));
        // This lookup uses the intent's invoiceId extra rather than the payment's; a missing extra
        // throws NullPointerException here.
        java.lang.String invoiceId = paymentDetailsActivity.getIntent().getStringExtra("invoiceId");
        Intrinsics.checkNotNull(invoiceId);
        Intrinsics.checkNotNullParameter(invoiceId, "invoiceId");
        // A ViewModelProvider scoped to the activity returns the same InvoiceModel instance on
        // every call for that activity.
        ViewModel viewModel = new ViewModelProvider(paymentDetailsActivity).get(app.invoice.dao.InvoiceModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(InvoiceModel::class.java)");
        app.invoice.dao.InvoiceModel invoiceModel = (app.invoice.dao.InvoiceModel) viewModel;
        invoiceModel.getInvoiceById(invoiceId).observe(paymentDetailsActivity, new PaymentDetailsObserver(paymentDetailsActivity, invoiceModel));
    }

    public SavePaymentClickListener(app.invoice.dao.InvoicePaymentDetails invoicePaymentDetails, app.invoice.dao.InvoicePaymentViewModel invoicePaymentViewModel, org.gardeto.smb.invoice.invoiceDetails.payment.PaymentDetailsActivity paymentDetailsActivity) {
        this.paymentDetails = invoicePaymentDetails;
        this.paymentDetailsModel = invoicePaymentViewModel;
        this.activity = paymentDetailsActivity;
    }
}
