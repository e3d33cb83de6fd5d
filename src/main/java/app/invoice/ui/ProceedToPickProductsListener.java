/*
 * Collects the create-invoice form into a new Invoice and starts CreateInvoicePickProductsActivity
 * with it. The invoice passed in supplies defaults: a copy is made, then overwritten with the
 * form's name, cycle, description, notes, type, status and purchase order, the system currency and
 * a generated invoice id. Business logo and name come from the launching intent, or from the list
 * item when the intent lacks them, and the list item also decides the draft and details extras.
 */
package app.invoice.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.jvm.internal.Intrinsics;

import app.invoice.dao.Invoice;
import app.invoice.dao.InvoiceListItem;
import app.util.text.TextBuilders;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoiceFillDetailsActivity;
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickProductsActivity;

public final class ProceedToPickProductsListener implements View.OnClickListener {
    public final Invoice invoice;
    public final CreateInvoiceFillDetailsActivity activity;
    /**
     * May be null; the draft and details extras below handle that, but the logo and name fallbacks
     * require it.
     */
    public final InvoiceListItem business;


    public ProceedToPickProductsListener(Invoice invoice, CreateInvoiceFillDetailsActivity createInvoiceFillDetailsActivity, InvoiceListItem invoiceListItem) {
        this.invoice = invoice;
        this.activity = createInvoiceFillDetailsActivity;
        this.business = invoiceListItem;
    }

    @Override
    public final void onClick(View view) {
        Invoice invoice = this.invoice;
        InvoiceListItem item = this.business;
        Intrinsics.checkNotNullParameter(invoice, "$invoice");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Integer id = invoice.customerId;
        Integer businessId = invoice.businessId;
        String invoiceName = invoice.invoiceName;
        String invoiceId = invoice.invoiceId;
        Instant invoiceDate = invoice.invoiceDate;
        String invoiceCurrency = invoice.invoiceCurrency;
        Instant createdDate = invoice.createdDate;
        Instant dueDate = invoice.dueDate;
        String description = invoice.invoiceDescription;
        String invoiceType = invoice.invoiceType;
        String invoiceCycle = invoice.invoiceCycle;
        String purchaseOrderRef = invoice.purchaseOrderRef;
        String currency = invoice.currency;
        double subtotal = invoice.totalInvoiceAmt;
        double taxAmount = invoice.totalTaxAmt;
        double chargeAmount = invoice.totalCharges;
        double discountAmount = invoice.totalDiscount;
        double totalAmount = invoice.totalAmtIncl;
        String invoiceStatus = invoice.invoiceStatus;
        double paidAmount = invoice.totalPaymentReceived;
        double balanceAmount = invoice.outstandingPayment;
        String notes = invoice.invoiceNotes;
        Instant updatedDate = invoice.lastPaymentDate;
        // These fields must be non-null on the source invoice or the click throws before anything
        // is sent; the ids, invoiceDate, lastPaymentDate, description and notes are not checked.
        Intrinsics.checkNotNullParameter(invoiceName, "invoiceName");
        Intrinsics.checkNotNullParameter(invoiceId, "invoiceId");
        Intrinsics.checkNotNullParameter(invoiceCurrency, "invoiceCurrency");
        Intrinsics.checkNotNullParameter(createdDate, "createdDate");
        Intrinsics.checkNotNullParameter(dueDate, "dueDate");
        Intrinsics.checkNotNullParameter(invoiceType, "invoiceType");
        Intrinsics.checkNotNullParameter(invoiceCycle, "invoiceCycle");
        Intrinsics.checkNotNullParameter(purchaseOrderRef, "purchaseOrderRef");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(invoiceStatus, "invoiceStatus");
        // Later writes go to this copy, so this.invoice keeps its values if the user comes back
        // and proceeds again.
        Invoice copy = new Invoice(id, businessId, invoiceName, invoiceId, invoiceDate, invoiceCurrency, createdDate, dueDate, description, invoiceType, invoiceCycle, purchaseOrderRef, currency, subtotal, taxAmount, chargeAmount, discountAmount, totalAmount, invoiceStatus, paidAmount, balanceAmount, notes, updatedDate);
        String nameText = String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textInvoiceName)).getText());
        Intrinsics.checkNotNullParameter(nameText, "<set-?>");
        copy.invoiceName = nameText;
        // Spinner positions index straight into the DateRangePreset, InvoiceType and InvoiceStatus
        // values, so each spinner's entries must follow its enum's declaration order; a position
        // outside the array, such as -1 when nothing is selected, throws.
        String cycleName = DateRangePreset.values()[((Spinner) activity.findViewById(R.id.spinnerInvoiceCycle)).getSelectedItemPosition()].name();
        Intrinsics.checkNotNullParameter(cycleName, "<set-?>");
        copy.invoiceCycle = cycleName;
        copy.invoiceDescription = String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textDescription)).getText());
        // Notes are read here and again below; both reads take the same field.
        copy.invoiceNotes = String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textNotes)).getText());
        String typeName = InvoiceType.values()[((Spinner) activity.findViewById(R.id.spinnerInvoiceType)).getSelectedItemPosition()].name();
        Intrinsics.checkNotNullParameter(typeName, "<set-?>");
        copy.invoiceType = typeName;
        copy.setInvoiceStatus(InvoiceStatus.values()[((Spinner) activity.findViewById(R.id.spinnerInvoiceStatus)).getSelectedItemPosition()].name());
        String purchaseOrderText = String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textPurchaseOrderNo)).getText());
        Intrinsics.checkNotNullParameter(purchaseOrderText, "<set-?>");
        copy.purchaseOrderRef = purchaseOrderText;
        copy.invoiceNotes = String.valueOf(((AppCompatEditText) activity.findViewById(R.id.textNotes)).getText());
        // The system currency replaces both currency fields, whatever the source invoice held.
        String selectedCurrency = activity.adHelper.getSystemCurrency();
        Intrinsics.checkNotNullParameter(selectedCurrency, "<set-?>");
        copy.currency = selectedCurrency;
        Intrinsics.checkNotNullParameter(selectedCurrency, "<set-?>");
        copy.invoiceCurrency = selectedCurrency;
        // invoiceId is "INV", then copy.customerId, then a 12-digit stamp. For example, id 42 gives
        // "INV42" followed by those 12 digits.
        StringBuilder builder = TextBuilders.newBuilder("INV").append(copy.customerId);
        Instant now = Instant.now();
        Intrinsics.checkNotNullParameter("yyMMddmmHHss", "pattern");
        Integer noDetailsId = null;
        ZonedDateTime zonedDateTime;
        LocalDateTime localDateTime;
        // The stamp uses the device's default time zone, so the same moment gives different digits
        // on devices set to different zones.
        if (now != null && (zonedDateTime = now.atZone(ZoneId.systemDefault())) != null) {
            localDateTime = zonedDateTime.toLocalDateTime();
        } else {
            localDateTime = null;
        }
        // The pattern order is year, month, day, minute, hour, second. HH is the 0-23 hour of
        // day.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyMMddmmHHss");
        // At 14:05:09 local time the last six digits are 051409; two taps in the same second for
        // the same customer yield the same id.
        String timestamp = formatter.format(localDateTime);
        Intrinsics.checkNotNullExpressionValue(timestamp, "ofPattern(pattern).format(localDate)");
        // A null customerId was appended above as the text "null", so the id then starts with
        // "INVnull".
        String generatedId = builder.append(timestamp).toString();
        Intrinsics.checkNotNullParameter(generatedId, "<set-?>");
        copy.invoiceId = generatedId;
        Intent intent = new Intent(activity, CreateInvoicePickProductsActivity.class);
        intent.putExtra("invoice", copy);
        // getText returns a CharSequence, so the customer name is put as a CharSequence extra, not
        // a String.
        intent.putExtra("customerName", ((TextView) activity.findViewById(R.id.textCustomerName)).getText());
        String businessLogo = activity.getIntent().getStringExtra("businessLogo");
        // The intent value wins; only when it is missing is the list item used, and then a null
        // item throws NullPointerException from checkNotNull.
        if (businessLogo == null) {
            Intrinsics.checkNotNull(item);
            businessLogo = item.companyLogo;
        }
        intent.putExtra("businessLogo", businessLogo);
        String businessName = activity.getIntent().getStringExtra("businessName");
        if (businessName == null) {
            Intrinsics.checkNotNull(item);
            businessName = item.businessName;
        }
        intent.putExtra("businessName", businessName);
        // A null item gives a null status, which never equals "DRAFT", so the branch below runs
        // only with a non-null item.
        String itemStatus = item == null ? null : item.invoiceStatus;
        String draftName = InvoiceStatus.DRAFT.name();
        if (Intrinsics.areEqual(itemStatus, draftName)) {
            intent.putExtra("draftInvoiceId", String.valueOf(item.invoiceSeqNum));
        }
        // Holds the item's invoiceSeqNum boxed as an Integer, or a null Integer when there is no
        // item.
        intent.putExtra("selectedInvoiceDetailsExtra", item != null ? Integer.valueOf(item.invoiceSeqNum) : noDetailsId);
        Log.d(activity.logTag, TextBuilders.newBuilder("Business Id ").append(copy.businessId).append(' ').append(copy.invoiceStatus).toString());
        // Request code 3 identifies this launch when the result comes back to the activity.
        activity.startActivityForResult(intent, 3);

    }
}
