/*
 * Edits an existing payment or records a new one for an invoice. onCreate reads the invoice totals
 * and a payment sequence number from the Intent. A number other than -1 loads that payment through
 * a Room query observed by PaymentInfoObserver. -1 instead builds a blank InvoicePaymentDetails
 * dated now and shows today's date. The header shows the invoice name, id, total, amount received
 * and amount outstanding. The date and save controls, along with back presses, are handed to
 * separate listener classes that act on this activity's public fields.
 */
package org.gardeto.smb.invoice.invoiceDetails.payment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.room.RoomSQLiteQuery;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.Objects;

import app.invoice.dao.InvoiceModel;
import app.invoice.dao.InvoicePaymentDao;
import app.invoice.dao.InvoicePaymentDetails;
import app.invoice.dao.InvoicePaymentViewModel;
import app.invoice.dao.PaymentDetailsLoader;
import app.invoice.payment.ui.CancelClickListener;
import app.invoice.payment.ui.DatePickerClickListener;
import app.invoice.payment.ui.PaymentInfoObserver;
import app.invoice.payment.ui.PaymentSaveClickListener;
import app.invoice.payment.ui.UpdatePaymentStatusObserver;
import app.business.listeners.CurrencyUtils;
import app.business.listeners.DateFormats;
import app.business.listeners.DismissDialogListener;
import app.business.listeners.UiHelper;
import app.validation.ScreenValidator;

import org.gardeto.smb.invoice.R;

/**
 * Activity Class to add a new payment or edit an existing payment for an invoice.
 */
public final class UpdatePaymentActivity extends AppCompatActivity {
    public static final int defaultValue = 0;


    /**
     * {@link InvoicePaymentDetails} Object to capture all the fields on the UI
     */
    public InvoicePaymentDetails paymentInfo;

    /**
     * Payment received so far on the invoice.
     * This value is 0 unless it is passed from the previous screen.
     */
    public double invoicePaymentReceived;

    /**
     * Outstanding payment on the invoice.
     * This value is displayed on the UI.
     */
    public double invoiceOutstandingPayment;

    /**
     * {@link ScreenValidator} object to track and validate data input on the form
     */
    public ScreenValidator screenTracker;

    /**
     * Asks for confirmation before discarding the changes and leaving the screen.
     */
    @Override
    public void onBackPressed() {
        // Back never closes the screen directly, because super is not called. Leaving goes through
        // CancelClickListener when the user confirms the discard.
        DialogInterface.OnClickListener saveClickListener = new CancelClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A non-cancelable dialog cannot be dismissed by tapping outside it or pressing back, so
        // the user has to pick one of the two buttons.
        builder.setCancelable(false);
        builder.setMessage(R.string.discardChanges);
        builder.setPositiveButton(R.string.discard, saveClickListener);
        builder.setNegativeButton(R.string.cancel, DismissDialogListener.instance);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The theme is set before setContentView so the inflated views use it. An unknown or
        // missing preference leaves the activity's existing theme in place.
        super.onCreate(savedInstanceState);
        // Apply the theme chosen in the preferences
        String theme = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default");
        if (theme != null) {
            switch (theme) {
                case "Dark":
                    setTheme(R.style.AppTheme_Dark);
                    break;
                case "Default":
                    setTheme(R.style.AppTheme_Default);
                    break;
                case "Orange":
                    setTheme(R.style.AppTheme_Orange);
                    break;
                default:
                    break;
            }
        }
        setContentView(R.layout.activity_update_payment_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(false);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
        }
        // The validator is built and bound after setContentView, once the layout's views exist.
        screenTracker = new ScreenValidator(this, "activity_update_payment_details");
        screenTracker.bindFields();

        // -1 is the marker for "no existing payment"; it selects the new-payment branch below.
        int paymentID = getIntent().getIntExtra("pymtSeqNum", -1);
        // Both totals default to 0.0 when the caller passes no extra, and those zeros are what the
        // header then shows.
        invoicePaymentReceived = getIntent().getDoubleExtra("invoicePaymentReceived", 0.0);
        invoiceOutstandingPayment = getIntent().getDoubleExtra("invoiceOutstandingPayment", 0.0);
        if (paymentID != -1) {
            final InvoicePaymentViewModel paymentModel = new ViewModelProvider(this).
                    get(InvoicePaymentViewModel.class);
            InvoicePaymentDao dao = (InvoicePaymentDao) paymentModel.repository.dao;
            // One bound argument is the payment sequence number. Soft-deleted payments do not
            // match, and the tracker re-runs PaymentDetailsLoader whenever invoice_payment_details
            // is invalidated.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                    "SELECT * from invoice_payment_details WHERE PYMT_SEQ_NUM = ? AND IS_SOFT_DELETED = 0",
                    1);
            query.bindLong(1, paymentID);
            dao.database.getInvalidationTracker().createLiveData(new String[]{"invoice_payment_details"}, false,
                    new PaymentDetailsLoader(dao, query)).observe(this, new PaymentInfoObserver(this));
        } else {
            // The new payment starts with the current instant, "USD" in both currency slots, and
            // zero or null in every other amount and text slot.
            paymentInfo = new InvoicePaymentDetails("1", null,
                    null, Instant.now(), 0.0, "USD",
                    "USD", 0.0, 0.0, 0.0,
                    null, 0.0, null, 0.0,
                    null, 0.0, null, 0.0, null,
                    0.0, null, 0.0, null, 0.0, null, 0.0,
                    null, 0.0, null, 0.0);

            TextView paymentDateControl = findViewById(R.id.textPaymentDate);
            Instant instant = Instant.now();
            String pattern = DateFormats.defaultPattern;
            ZonedDateTime zonedDateTime;
            LocalDateTime localDate;
            // The instant is turned into local date-time in the device's zone first, because a
            // pattern formatter needs calendar fields that a bare Instant does not provide.
            if (instant != null && (zonedDateTime = instant.atZone(ZoneId.systemDefault())) != null) {
                localDate = zonedDateTime.toLocalDateTime();
            } else {
                localDate = null;
            }
            paymentDateControl.setText(DateTimeFormatter.ofPattern(pattern).format(localDate));
            // The stored received date is reset to the current instant, in line with the date just
            // displayed.
            paymentInfo.paymentReceivedDate = Instant.now();

        }
        TextView invoiceNameView = findViewById(R.id.textInvoiceName);
        invoiceNameView.setText(getIntent().getStringExtra("invoiceName"));
        TextView invoiceIdView = findViewById(R.id.textInvoiceId);
        invoiceIdView.setText(getIntent().getStringExtra("invoiceId"));
        AppCompatTextView totalAmount = findViewById(R.id.textTotalAmount);
        // All three totals are formatted in the device currency from UiHelper, not in the
        // payment's own currency fields.
        totalAmount.setText(CurrencyUtils.INSTANCE.getFormatter().formatCurrency(getIntent().getDoubleExtra("invoiceAmount", 0.0),
                new UiHelper(this).getSystemCurrency()));
        final AppCompatTextView totalPayment = findViewById(R.id.textTotalReceived);
        totalPayment.setText(CurrencyUtils.INSTANCE.getFormatter().formatCurrency(invoicePaymentReceived,
                new UiHelper(this).getSystemCurrency()));
        final AppCompatTextView outstandingAmount = findViewById(R.id.textOutstanding);
        outstandingAmount.setText(CurrencyUtils.INSTANCE.getFormatter().formatCurrency(invoiceOutstandingPayment,
                new UiHelper(this).getSystemCurrency()));
        AppCompatTextView paymentDate = findViewById(R.id.paymentDate);
        // The date field and the save button each get a listener holding this activity, so they
        // read and update paymentInfo and screenTracker directly.
        View.OnClickListener datePickerListener = new DatePickerClickListener(this);
        paymentDate.setOnClickListener(datePickerListener);
        FloatingActionButton fab = findViewById(R.id.fab);
        View.OnClickListener paymentSaveListener = new PaymentSaveClickListener(this);
        fab.setOnClickListener(paymentSaveListener);
    }

    /**
     * Load the invoice with the ID passed to this activity and observe it with an
     * {@link UpdatePaymentStatusObserver}.
     */
    public final void loadInvoice() {
        // The model is resolved through ViewModelProvider for this activity, so it is the same
        // InvoiceModel instance for the activity's lifetime.
        ViewModel viewModel = new ViewModelProvider(this).get(InvoiceModel.class);
        InvoiceModel invoiceModel = (InvoiceModel) viewModel;
        String invoiceId = getIntent().getStringExtra("invoiceId");
        // This throws NullPointerException when the Intent has no invoiceId.
        Objects.requireNonNull(invoiceId);
        LiveData invoiceLiveData = invoiceModel.getInvoiceById(invoiceId);
        // The observer receives the LiveData and the model as well as this activity, not only each
        // emitted invoice.
        invoiceLiveData.observe(this, new UpdatePaymentStatusObserver(this, invoiceLiveData,
                invoiceModel));
    }
}
