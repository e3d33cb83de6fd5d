/*
 * Shows one invoice with its header, totals and lines, in one of two modes chosen by whether an
 * "invoiceItem" extra arrived. For a stored invoice the list item supplies the parties and ids,
 * and onCreate binds no invoice itself. For a new invoice the invoice and line extras are bound at
 * once. In both modes the invoice is then observed by id through PreviewInvoiceObserver, and the
 * listeners each receive this activity, whose public fields hold the state they can reach. invoice
 * is set here only in the new-invoice branch or by bindInvoice, and openUpdatePayment reads it.
 */
package org.gardeto.smb.invoice.invoiceDetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.business.listeners.CurrencyUtils;
import app.business.listeners.DateFormats;
import app.business.listeners.DismissAlertListener;
import app.business.listeners.UiHelper;
import app.invoice.dao.Invoice;
import app.invoice.dao.InvoiceDetail;
import app.invoice.dao.InvoiceListItem;
import app.invoice.dao.InvoiceModel;
import app.invoice.ui.DeleteInvoiceDialogListener;
import app.invoice.ui.InvoiceDetailsAdapter;
import app.invoice.ui.PreviewInvoiceObserver;
import app.invoice.ui.InvoicePreviewClickListener;
import app.invoice.ui.PaymentDetailsClickListener;
import app.invoice.ui.PdfTemplateClickListener;
import app.invoice.ui.ProceedToCreateInvoiceListener;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.payment.UpdatePaymentActivity;

/**
 * Shows one invoice and its lines. Opened by the create screens for result 3 with the unsaved
 * invoice ("invoice", "invoiceDetailsList"), where the create button saves it; or with a saved
 * invoice ("invoiceItem"), which is loaded from the database with its lines and can take payments,
 * be exported as PDF or be deleted.
 */
public final class InvoicePreviewActivity extends AppCompatActivity {
    public final String logTag = "INVOICE-PREVIEW-ACTIVITY";
    /**
     * Null for a stored invoice until bindInvoice runs.
     */
    public Invoice invoice;
    /**
     * Starts empty and is replaced only when the line extra is present.
     */
    public ArrayList<InvoiceDetail> invoiceDetails = new ArrayList<>();
    /**
     * Stays -1 unless a stored invoice supplies its sequence number; openUpdatePayment passes it
     * on unchanged.
     */
    public int invoiceSeqNum = -1;
    /**
     * True once the invoice is in the database: payments, PDF and delete are offered, and changes
     * to the stored invoice are shown.
     */
    public boolean isEditable;
    /**
     * Set here only for a stored invoice.
     */
    public boolean invoiceCreated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView, so the layout inflates with it.
        new UiHelper(this).applyTheme();
        setContentView(R.layout.activity_invoice_preview);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The lines are listed without quantity pickers.
        InvoiceDetailsAdapter adapter = new InvoiceDetailsAdapter(this);
        adapter.pickerVisible = false;
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        InvoiceModel invoiceModel = new ViewModelProvider(this).get(InvoiceModel.class);
        // Whether this extra is present alone decides the mode, and the two branches read
        // different extras.
        InvoiceListItem invoiceItem = getIntent().getParcelableExtra("invoiceItem");
        String invoiceId;
        if (invoiceItem != null) {
            // A saved invoice: it and its lines come from the database.
            isEditable = true;
            invoiceCreated = true;
            invoiceSeqNum = invoiceItem.invoiceSeqNum;
            invoiceId = invoiceItem.invoiceId;
            // A customer name that starts with the text "null" is replaced by the key person's
            // name.
            bindParties(invoiceItem.customerName.startsWith("null") ? invoiceItem.keyPersonalName : invoiceItem.customerName,
                    invoiceItem.businessName, invoiceItem.companyLogo);
            // Save is hidden and the payment and PDF buttons are shown; no bindInvoice call
            // happens in this branch.
            findViewById(R.id.btnSave).setVisibility(View.GONE);
            findViewById(R.id.btnUpdatePayment).setVisibility(View.VISIBLE);
            findViewById(R.id.imageButton).setVisibility(View.VISIBLE);
        } else {
            // The invoice built by the create screens, not saved yet.
            invoice = getIntent().getParcelableExtra("invoice");
            ArrayList<InvoiceDetail> detailsExtra = getIntent().getParcelableArrayListExtra("invoiceDetailsList");
            if (detailsExtra != null) {
                // Without the extra the empty list stays, so the adapter gets no lines.
                invoiceDetails = detailsExtra;
            }
            // This branch needs the "invoice" extra; when it is missing, invoice is null and this
            // line throws.
            invoiceId = invoice.invoiceId;
            bindParties(getIntent().getStringExtra("customerName"), getIntent().getStringExtra("businessName"),
                    getIntent().getStringExtra("businessLogo"));
            bindInvoice(invoice, invoiceDetails, adapter);
        }
        // Once the invoice is stored (at once for a saved one, after the create button for a new
        // one) the stored invoice and its lines are shown.
        invoiceModel.getInvoiceById(invoiceId).observe(this, new PreviewInvoiceObserver(this, adapter));

        // All four listeners are set in both modes; in the stored mode the save button is already
        // hidden.
        findViewById(R.id.btnSave).setOnClickListener(new ProceedToCreateInvoiceListener(this));
        findViewById(R.id.btnUpdatePayment).setOnClickListener(new InvoicePreviewClickListener(this));
        findViewById(R.id.imageButton).setOnClickListener(new PdfTemplateClickListener(this));
        findViewById(R.id.paymentSummary).setOnClickListener(new PaymentDetailsClickListener(this));
    }

    private void bindParties(String customerName, String businessName, String businessLogo) {
        ((TextView) findViewById(R.id.textCustomerName)).setText(customerName);
        ((TextView) findViewById(R.id.textBusinessName)).setText(businessName);
        // The logo is bound only for a non-empty business name; otherwise the logo views keep
        // their layout state.
        if (businessName != null && !businessName.isEmpty()) {
            new UiHelper(this).bindBusinessLogo(businessLogo, businessName,
                    (ImageView) findViewById(R.id.businessLogo), (TextView) findViewById(R.id.businessInitial));
        }
    }

    /**
     * Shows the invoice header, its totals and its lines.
     */
    public final void bindInvoice(Invoice invoice, List<InvoiceDetail> invoiceDetails, InvoiceDetailsAdapter adapter) {
        // Storing the invoice here is what gives a stored invoice a value for openUpdatePayment.
        this.invoice = invoice;
        // Amounts are formatted with the currency UiHelper reports for the system; invoiceCurrency
        // is only passed on by openUpdatePayment.
        String currency = new UiHelper(this).getSystemCurrency();
        CurrencyUtils.CurrencyFormatter formatter = CurrencyUtils.INSTANCE.getFormatter();
        ((TextView) findViewById(R.id.invoiceName)).setText(invoice.invoiceName);
        ((TextView) findViewById(R.id.invoiceId)).setText(invoice.invoiceId);
        ((TextView) findViewById(R.id.textInvoiceStatus)).setText(invoice.invoiceStatus);
        ((TextView) findViewById(R.id.textDescription)).setText(invoice.invoiceDescription);
        ((TextView) findViewById(R.id.textDueDate)).setText(
                DateFormats.helper.formatDate(invoice.dueDate, DateFormats.defaultPattern));
        ((TextView) findViewById(R.id.textSubTotal)).setText(formatter.formatCurrency(invoice.totalInvoiceAmt, currency));
        ((TextView) findViewById(R.id.textTotalTax)).setText(formatter.formatCurrency(invoice.totalTaxAmt, currency));
        ((TextView) findViewById(R.id.textTotalCharges)).setText(formatter.formatCurrency(invoice.totalCharges, currency));
        ((TextView) findViewById(R.id.textTotalDiscount)).setText(formatter.formatCurrency(invoice.totalDiscount, currency));
        ((TextView) findViewById(R.id.totalAmount)).setText(formatter.formatCurrency(invoice.totalAmtIncl, currency));
        ((TextView) findViewById(R.id.textTotalPaymentReceived)).setText(formatter.formatCurrency(invoice.totalPaymentReceived, currency));
        ((TextView) findViewById(R.id.textOutstandingPayment)).setText(formatter.formatCurrency(invoice.outstandingPayment, currency));
        // The lines are handed over last, so the header, totals and lines all come from the same
        // call.
        adapter.setInvoiceDetails(invoiceDetails);
    }

    /**
     * Opens the payment screen for a new payment of this invoice.
     */
    public final void openUpdatePayment() {
        // Reads invoice, so it needs bindInvoice or the new-invoice extras to have set it.
        Intent intent = new Intent(this, UpdatePaymentActivity.class);
        intent.putExtra("invoiceName", invoice.invoiceName);
        intent.putExtra("invoiceAmount", invoice.totalAmtIncl);
        intent.putExtra("invoiceSeqNum", invoiceSeqNum);
        intent.putExtra("invoiceId", invoice.invoiceId);
        intent.putExtra("currency", invoice.invoiceCurrency);
        intent.putExtra("invoicePaymentReceived", invoice.totalPaymentReceived);
        intent.putExtra("invoiceOutstandingPayment", invoice.outstandingPayment);
        // The invoice date goes as epoch milliseconds and the key is left out when there is no
        // date.
        if (invoice.invoiceDate != null) {
            intent.putExtra("invoiceDate", invoice.invoiceDate.toEpochMilli());
        }
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Delete is offered only for a stored invoice.
        if (isEditable) {
            getMenuInflater().inflate(R.menu.menu_invoice_preview, menu);
        }
        // True is returned in both modes, so a new invoice gets a menu with no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.delete_confirmation);
            // Confirming goes to DeleteInvoiceDialogListener with this activity; cancel goes to
            // the shared DismissAlertListener instance.
            builder.setPositiveButton(R.string.delete, new DeleteInvoiceDialogListener(this));
            builder.setNegativeButton(R.string.cancel, DismissAlertListener.instance);
            builder.create().show();
            return true;
        }
        // The toolbar up arrow acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
