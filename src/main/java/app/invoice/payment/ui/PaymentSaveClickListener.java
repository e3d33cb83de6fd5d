/*
 * Saves the payment form in a fixed order. It copies the intent extras and the three text fields
 * into the activity's shared paymentInfo, and checks the amount: first that it parsed, then that
 * it is no more than the outstanding balance. A sequence number in the intent then picks update
 * over insert. Each check that fails shows a toast and returns before the view model is touched. A
 * reload runs only when a save job is started.
 */
package app.invoice.payment.ui;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import app.business.listeners.CurrencyUtils;
import app.business.listeners.UiHelper;
import app.invoice.dao.InvoicePaymentViewModel;

import java.util.Objects;

import kotlin.Unit;
import kotlinx.coroutines.Job;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity;

/**
 * Fills the activity's paymentInfo from intent extras and form fields, then inserts or updates it
 * through the view model and reloads the invoice once the save has landed.
 */
public final class PaymentSaveClickListener implements View.OnClickListener {
    /**
     * Its paymentInfo is changed in place and is the object handed to the view model.
     */
    public final UpdatePaymentActivity activity;

    public PaymentSaveClickListener(UpdatePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UpdatePaymentActivity activity = this.activity;
        // The invoice sequence number falls back to this value when the intent has no
        // invoiceSeqNum extra.
        int defaultValue = -999;

        activity.paymentInfo.invoiceId = activity.getIntent().getStringExtra("invoiceId");
        activity.paymentInfo.invoiceSeqNum = activity.getIntent().getIntExtra("invoiceSeqNum", defaultValue);
        // String.valueOf turns a null Editable into the text "null" rather than failing.
        activity.paymentInfo.paymentReference = String.valueOf(((AppCompatEditText) activity.findViewById(R.id.paymentReference)).getText());
        activity.paymentInfo.paymentDescription = String.valueOf(((AppCompatEditText) activity.findViewById(R.id.paymentDescription)).getText());
        String receivedAmount = String.valueOf(((AppCompatEditText) activity.findViewById(R.id.paymentReceivedAmount)).getText());
        // Text that is not a number leaves the amount null
        Double paymentAmount;
        try {
            // "12.50" parses to 12.5; an empty field throws and ends up null like any other text
            // that is not a number.
            paymentAmount = Double.valueOf(receivedAmount);
        } catch (NumberFormatException e) {
            paymentAmount = null;
        }
        activity.paymentInfo.paymentReceivedAmount = paymentAmount;

        // The three split values are reset to zero on every save, including edits.
        activity.paymentInfo.splitForTax = 0.0;
        activity.paymentInfo.splitForInvoice = 0.0;
        activity.paymentInfo.splitForCharges = 0.0;

        String currencyCode = activity.getIntent().getStringExtra("currency");
        // A missing currency extra throws NullPointerException here, before any validation
        // message.
        Objects.requireNonNull(currencyCode);
        activity.paymentInfo.paymentCurrency = currencyCode;

        String currency = activity.getIntent().getStringExtra("currency");
        Objects.requireNonNull(currency);
        // The invoice currency equivalent gets the same extra as the payment currency.
        activity.paymentInfo.invoiceCurrencyEquivalent = currency;

        CurrencyUtils.CurrencyFormatter fmt = CurrencyUtils.INSTANCE.getFormatter();
        Double enteredAmount = activity.paymentInfo.paymentReceivedAmount;
        // An amount that did not parse stops the click here with a message, before
        // anything is saved.
        if (enteredAmount == null) {
            Toast.makeText(activity, "Please enter a valid payment amount", Toast.LENGTH_LONG).show();
            return;
        }
        // Both sides are rounded with the system currency from UiHelper, not the payment's
        // currency, before they are compared.
        Double roundEnteredAmount = fmt.roundAmount(enteredAmount, new UiHelper(activity).getSystemCurrency());
        Double roundOutstandingAmount = fmt.roundAmount(activity.invoiceOutstandingPayment, new UiHelper(activity).getSystemCurrency());

        // Only a strictly larger amount is rejected, so paying exactly the outstanding balance is
        // accepted.
        if(roundEnteredAmount > roundOutstandingAmount){
            Toast.makeText(activity, "Payment amount cannot be greater than Outstanding amount", Toast.LENGTH_LONG).show();
            return;
        }

        // ViewModelProvider scoped to the activity gives back the same InvoicePaymentViewModel on
        // every click.
        InvoicePaymentViewModel paymentViewModel = new ViewModelProvider(activity).get(

                InvoicePaymentViewModel.class);

        // With the -1 default, a missing pymtSeqNum extra sends the save down the insert path.
        int paymentSeqNum = activity.getIntent().getIntExtra("pymtSeqNum", -1);
        Job saveJob;
        //editing existing payments
        if (paymentSeqNum != -1) {
            activity.paymentInfo.paymentSeqNum = paymentSeqNum;

            activity.paymentInfo.invoiceId = activity.getIntent().getStringExtra("invoiceId");
            activity.paymentInfo.invoiceSeqNum = activity.getIntent().getIntExtra("invoiceSeqNum",defaultValue);

            // The update path carries the existing sequence number, so the view model can find the
            // stored payment.
            saveJob = paymentViewModel.updateOrDeleteInvoicePayment(activity.paymentInfo);
        } else { //adding new payments
            saveJob = paymentViewModel.insertInvoicePayment(activity.paymentInfo);
        }
        // Runs after either save path, on the main thread once the save's Job has completed.
        saveJob.invokeOnCompletion(cause -> {
            // invokeOnCompletion also fires when the job fails or is cancelled, so the invoice
            // reloads either way; the lambda returns Unit because it stands in for a Kotlin
            // function type.
            activity.runOnUiThread(activity::loadInvoice);
            return Unit.INSTANCE;
        });
    }
}
