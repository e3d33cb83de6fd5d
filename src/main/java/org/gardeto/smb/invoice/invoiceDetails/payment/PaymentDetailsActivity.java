/*
 * Shows the payments recorded against one invoice and lets the user delete or edit each one.
 * onCreate applies the saved theme and sets up the toolbar, the ad banner and the title, using
 * extras from the launching Intent. It then loads the invoice through InvoiceModel and the payment
 * rows through a Room query on invoice_payment_details. Room wraps that query in LiveData, which
 * re-runs when the table changes and feeds a PaymentListObserver bound to the adapter. The
 * adapter's listener opens a delete confirmation or starts UpdatePaymentActivity, passing along
 * the invoice totals held in invoiceTemp.
 */
package org.gardeto.smb.invoice.invoiceDetails.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.time.Instant;

import java.util.Objects;

import app.invoice.dao.Invoice;
import app.invoice.dao.InvoiceModel;
import app.invoice.dao.InvoicePaymentDao;
import app.invoice.dao.InvoicePaymentDetails;
import app.invoice.dao.InvoicePaymentViewModel;
import app.invoice.dao.PaymentDetailsQuery;
import app.invoice.payment.ui.InvoiceTotalsObserver;
import app.invoice.payment.ui.PaymentAdapter;
import app.invoice.payment.ui.PaymentListObserver;
import app.invoice.payment.ui.SavePaymentClickListener;
import app.business.listeners.DismissWarningListener;
import app.business.listeners.UiHelper;

import org.gardeto.smb.invoice.R;

/**
 * Activity class to display the List of Payment details for an Invoice.
 */
public final class PaymentDetailsActivity extends AppCompatActivity {
    public static final int defaultValue = 0;


    /**
     * The {@link Invoice} object for the selected invoice.
     */
    public Invoice invoiceTemp;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The theme is chosen after super.onCreate but before setContentView, so the views
        // inflated from the layout pick it up. A missing preference reads as "Default". Any
        // unrecognised value falls to the default branch, which keeps whatever theme the activity
        // already had.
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
        setContentView(R.layout.activity_payment_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            // The up arrow is hidden, so the toolbar offers no back navigation of its own.
            actionbar.setDisplayHomeAsUpEnabled(false);
        }
        CollapsingToolbarLayout toolbarLayout = findViewById(R.id.toolbar_layout);
        // With the collapsing layout's own title switched off, the title set on the ActionBar
        // below is the one that shows.
        toolbarLayout.setTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
        }
        UiHelper uiHelper = new UiHelper(this);
        // The banner comes from UiHelper under the "payment" key and is placed inside the
        // container frame from the layout.
        AdView mAdView = uiHelper.createAdView(this, "payment");
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        adContainerView.addView(mAdView);
        ActionBar actionbarTxt = getSupportActionBar();
        if (actionbarTxt != null) {
            actionbarTxt.setTitle(getIntent().getStringExtra("invoiceName"));
        }
        ActionBar actionbarTxt1 = getSupportActionBar();
        if (actionbarTxt1 != null) {
            actionbarTxt1.setSubtitle(getIntent().getStringExtra("invoiceId"));
        }
        String invoiceId = getIntent().getStringExtra("invoiceId");
        // This throws NullPointerException when the Intent carries no invoiceId, before any data
        // is loaded; the subtitle above has already been set from the same extra.
        Objects.requireNonNull(invoiceId);
        loadInvoice(invoiceId);
        // ViewModelProvider scoped to this activity returns the same InvoicePaymentViewModel
        // across configuration changes, so the delete listener and the query below share one
        // repository.
        final InvoicePaymentViewModel paymentModel = new ViewModelProvider(this).
                get(InvoicePaymentViewModel.class);
        final PaymentAdapter adapter = new PaymentAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setAdapter(adapter);
        // The list is laid out top to bottom, not reversed, so rows keep the newest-first order
        // the query returns.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        PaymentAdapter.PaymentActionListener actionListener = new PaymentAdapter.PaymentActionListener() {
            @Override
            public void onDelete(InvoicePaymentDetails invoicePaymentDetails) {
                // Tapping the dialog's positive button hands the chosen row and the view model to
                // SavePaymentClickListener. Cancel uses the shared DismissWarningListener
                // instance.
                DialogInterface.OnClickListener deleteClickListener =
                        new SavePaymentClickListener(invoicePaymentDetails,
                                paymentModel, PaymentDetailsActivity.this);
                AlertDialog.Builder builder = new AlertDialog.Builder(PaymentDetailsActivity.this);
                boolean hasMessage = true;
                if (!("".length() > 0)) {
                    hasMessage = false;
                }
                if (hasMessage) {
                    String message = "";
                    builder.setMessage(message);
                } else {
                    builder.setMessage(R.string.delete_confirmation);
                }
                builder.setPositiveButton(R.string.delete, deleteClickListener);
                builder.setNegativeButton(R.string.cancel, DismissWarningListener.instance);
                AlertDialog txt = builder.create();
                txt.show();
            }

            @Override
            public void onEdit(InvoicePaymentDetails invoicePaymentDetails) {
                // The editor receives the payment and invoice keys plus the invoice totals. The
                // totals are read from invoiceTemp, so that field must be set before an edit is
                // tapped.
                Intent intent = new Intent(PaymentDetailsActivity.this, UpdatePaymentActivity.class);
                intent.putExtra("pymtSeqNum", invoicePaymentDetails.paymentSeqNum);
                intent.putExtra("invoiceSeqNum", invoicePaymentDetails.invoiceSeqNum);
                intent.putExtra("invoiceName", getIntent().getStringExtra("invoiceName"));
                intent.putExtra("invoiceAmount", invoiceTemp.totalAmtIncl);
                intent.putExtra("invoiceId", getIntent().getStringExtra("invoiceId"));
                intent.putExtra("invoicePaymentReceived", invoiceTemp.totalPaymentReceived);
                intent.putExtra("invoiceOutstandingPayment", invoiceTemp.outstandingPayment);
                intent.putExtra("currency", invoicePaymentDetails.invoiceCurrencyEquivalent);
                Instant invoiceDate = invoiceTemp.invoiceDate;
                // The invoice date is sent as epoch milliseconds, or as null when the invoice has
                // no date.
                intent.putExtra("invoiceDate", invoiceDate != null ? invoiceDate.toEpochMilli() : null);
                startActivity(intent);
            }
        };
        adapter.listener = actionListener;
        // Forces every visible row to rebind after the listener has been attached.
        adapter.notifyDataSetChanged();
        // If the extra is missing, -999 is bound into the query below instead of a real invoice
        // number.
        int invoiceSequence = getIntent().getIntExtra("invoiceSeqNum", -999);
        // Observe the payments of the invoice, newest first
        InvoicePaymentDao dao = (InvoicePaymentDao) paymentModel.repository.dao;
        // The argument count of 1 matches the single placeholder, and bindLong uses the 1-based
        // index. Soft-deleted rows are excluded, and rows are sorted by received date, newest
        // first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * from invoice_payment_details WHERE INVOICE_SEQ_NUM= ? AND IS_SOFT_DELETED = 0 order by PYMT_RECEIVED_DATE desc",
                1);
        query.bindLong(1, invoiceSequence);
        // The invalidation tracker re-runs PaymentDetailsQuery whenever invoice_payment_details is
        // invalidated. The observer is bound to this activity's lifecycle, so updates stop once it
        // is destroyed.
        dao.database.getInvalidationTracker().createLiveData(new String[]{"invoice_payment_details"}, false,
                new PaymentDetailsQuery(dao, query)).observe(this, new PaymentListObserver(adapter, this));
    }

    /**
     * Load an {@link Invoice} object into temporary {@link Invoice} {@link PaymentDetailsActivity#invoiceTemp}
     * for the activity.
     *
     * @param invoiceId ID of the invoice to be loaded
     */
    public final void loadInvoice(final String invoiceId) {
        // Passing this activity to ViewModelProvider gives the same InvoiceModel for the lifetime
        // of the activity. Each invoice emission goes to InvoiceTotalsObserver.
        ViewModel viewModel = new ViewModelProvider(this).get(InvoiceModel.class);
        InvoiceModel invoiceModel = (InvoiceModel) viewModel;
        invoiceModel.getInvoiceById(invoiceId).observe(this, new InvoiceTotalsObserver(this));
    }

}
