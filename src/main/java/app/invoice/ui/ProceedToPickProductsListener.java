package app.invoice.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import j$.time.Instant;
import j$.time.LocalDateTime;
import j$.time.ZoneId;
import j$.time.ZonedDateTime;
import j$.time.format.DateTimeFormatter;

import app.invoice.dao.Invoice;
import app.invoice.dao.InvoiceListItem;
import app.util.text.TextBuilders;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoiceFillDetailsActivity;
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickProductsActivity;

/**
 * Builds an updated copy of the invoice from the form, gives it a fresh invoiceId and opens
 * CreateInvoicePickProductsActivity with it.
 */
public final class ProceedToPickProductsListener implements View.OnClickListener {
    public final Invoice invoice;
    public final CreateInvoiceFillDetailsActivity activity;
    public final InvoiceListItem business;


    public ProceedToPickProductsListener(Invoice invoice, CreateInvoiceFillDetailsActivity createInvoiceFillDetailsActivity, InvoiceListItem invoiceListItem) {
        this.invoice = invoice;
        this.activity = createInvoiceFillDetailsActivity;
        this.business = invoiceListItem;
    }

    @Override
    public final void onClick(View view) {
        Invoice invoice = this.invoice;
        CreateInvoiceFillDetailsActivity this$0 = this.activity;
        InvoiceListItem item = this.business;
        int i = CreateInvoiceFillDetailsActivity.UNSET_ID;
        j.o.c.h_2.f(invoice, "$invoice");
        j.o.c.h_2.f(this$0, "this$0");
        Integer id = invoice.id;
        Integer businessId = invoice.businessId;
        String invoiceName = invoice.invoiceName;
        String invoiceId = invoice.invoiceId;
        Instant invoiceDate = invoice.invoiceDate;
        String invoiceCurrency = invoice.invoiceCurrency;
        Instant createdDate = invoice.createdDate;
        Instant dueDate = invoice.dueDate;
        String description = invoice.description;
        String invoiceType = invoice.invoiceType;
        String invoiceCycle = invoice.invoiceCycle;
        String purchaseOrderRef = invoice.purchaseOrderRef;
        String currency = invoice.currency;
        double subtotal = invoice.subtotal;
        double taxAmount = invoice.taxAmount;
        double chargeAmount = invoice.chargeAmount;
        double discountAmount = invoice.discountAmount;
        double totalAmount = invoice.totalAmount;
        String invoiceStatus = invoice.invoiceStatus;
        double paidAmount = invoice.paidAmount;
        double balanceAmount = invoice.balanceAmount;
        String notes = invoice.notes;
        Instant updatedDate = invoice.updatedDate;
        j.o.c.h_2.f(invoiceName, "invoiceName");
        j.o.c.h_2.f(invoiceId, "invoiceId");
        j.o.c.h_2.f(invoiceCurrency, "invoiceCurrency");
        j.o.c.h_2.f(createdDate, "createdDate");
        j.o.c.h_2.f(dueDate, "dueDate");
        j.o.c.h_2.f(invoiceType, "invoiceType");
        j.o.c.h_2.f(invoiceCycle, "invoiceCycle");
        j.o.c.h_2.f(purchaseOrderRef, "purchaseOrderRef");
        j.o.c.h_2.f(currency, "currency");
        j.o.c.h_2.f(invoiceStatus, "invoiceStatus");
        // Form values below are written only to this new Invoice, so the invoice this listener
        // holds keeps its earlier values.
        Invoice copy = new Invoice(id, businessId, invoiceName, invoiceId, invoiceDate, invoiceCurrency, createdDate, dueDate, description, invoiceType, invoiceCycle, purchaseOrderRef, currency, subtotal, taxAmount, chargeAmount, discountAmount, totalAmount, invoiceStatus, paidAmount, balanceAmount, notes, updatedDate);
        String nameText = String.valueOf(((AppCompatEditText) this$0.findViewById(R.id.textInvoiceName)).getText());
        j.o.c.h_2.f(nameText, "<set-?>");
        copy.invoiceName = nameText;
        // Spinner positions index DateRangePreset.values(), so the spinner entries must follow
        // enum order. With no selection the position is -1 and the lookup throws
        // ArrayIndexOutOfBoundsException.
        String cycleName = DateRangePreset.values()[((Spinner) this$0.findViewById(R.id.spinnerInvoiceCycle)).getSelectedItemPosition()].name();
        j.o.c.h_2.f(cycleName, "<set-?>");
        copy.invoiceCycle = cycleName;
        copy.description = String.valueOf(((AppCompatEditText) this$0.findViewById(R.id.textDescription)).getText());
        copy.notes = String.valueOf(((AppCompatEditText) this$0.findViewById(R.id.textNotes)).getText());
        // The same position-to-enum rule applies to InvoiceType here and to InvoiceStatus on the
        // next line.
        String typeName = InvoiceType.values()[((Spinner) this$0.findViewById(R.id.spinnerInvoiceType)).getSelectedItemPosition()].name();
        j.o.c.h_2.f(typeName, "<set-?>");
        copy.invoiceType = typeName;
        copy.setInvoiceStatus(InvoiceStatus.values()[((Spinner) this$0.findViewById(R.id.spinnerInvoiceStatus)).getSelectedItemPosition()].name());
        String purchaseOrderText = String.valueOf(((AppCompatEditText) this$0.findViewById(R.id.textPurchaseOrderNo)).getText());
        j.o.c.h_2.f(purchaseOrderText, "<set-?>");
        copy.purchaseOrderRef = purchaseOrderText;
        copy.notes = String.valueOf(((AppCompatEditText) this$0.findViewById(R.id.textNotes)).getText());
        String selectedCurrency = this$0.adHelper.selectedCurrency();
        j.o.c.h_2.f(selectedCurrency, "<set-?>");
        // The selected currency is written to both currency and invoiceCurrency, keeping the two
        // equal.
        copy.currency = selectedCurrency;
        j.o.c.h_2.f(selectedCurrency, "<set-?>");
        copy.invoiceCurrency = selectedCurrency;
        // invoiceId is "INV", then copy.id, then a 12-digit stamp. For example, id 42 gives
        // "INV42" followed by those 12 digits.
        StringBuilder builder = TextBuilders.newBuilder("INV").append(copy.id);
        Instant now = Instant.now();
        j.o.c.h_2.f("yyMMddmmhhss", "pattern");
        Integer noDetailsId = null;
        ZonedDateTime zonedDateTime;
        LocalDateTime localDateTime;
        // The time is taken in the device's default zone, so the stamp follows the local clock
        // settings.
        if (now != null && (zonedDateTime = now.atZone(ZoneId.systemDefault())) != null) {
            localDateTime = zonedDateTime.w();
        } else {
            localDateTime = null;
        }
        // The pattern order is year, month, day, minute, hour, second. hh is the 1-12 clock hour
        // with no AM/PM marker.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyMMddmmhhss");
        String timestamp = formatter.format(localDateTime);
        j.o.c.h_2.e(timestamp, "ofPattern(pattern).format(localDate)");
        String generatedId = builder.append(timestamp).toString();
        j.o.c.h_2.f(generatedId, "<set-?>");
        copy.invoiceId = generatedId;
        Intent intent = new Intent(this$0, CreateInvoicePickProductsActivity.class);
        intent.putExtra("invoice", copy);
        intent.putExtra("customerName", ((TextView) this$0.findViewById(R.id.textCustomerName)).getText());
        // Logo and business name come from the launching intent when present. item is consulted
        // only when the extra is missing.
        String businessLogo = this$0.getIntent().getStringExtra("businessLogo");
        if (businessLogo == null) {
            j.o.c.h_2.d(item);
            businessLogo = item.businessLogo;
        }
        intent.putExtra("businessLogo", businessLogo);
        String businessName = this$0.getIntent().getStringExtra("businessName");
        if (businessName == null) {
            j.o.c.h_2.d(item);
            businessName = item.businessName;
        }
        intent.putExtra("businessName", businessName);
        // draftInvoiceId is sent as a String, and only when item exists and its status equals
        // DRAFT's name.
        String itemStatus = item == null ? null : item.invoiceStatus;
        String draftName = InvoiceStatus.DRAFT.name();
        if (j.o.c.h_2.b(itemStatus, draftName)) {
            intent.putExtra("draftInvoiceId", String.valueOf(item.id));
        }
        // The item id as an Integer, or null when there is no item.
        intent.putExtra("selectedInvoiceDetailsExtra", item != null ? Integer.valueOf(item.id) : noDetailsId);
        Log.d(this$0.logTag, TextBuilders.newBuilder("Business Id ").append(copy.businessId).append(' ').append(copy.invoiceStatus).toString());
        // Request code 3 identifies this launch when the result comes back.
        this$0.startActivityForResult(intent, 3);

    }
}
