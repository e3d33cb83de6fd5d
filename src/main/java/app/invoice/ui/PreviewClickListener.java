/*
 * Totals the line items of the product picker and writes those totals into the activity's invoice,
 * then opens the invoice preview. For each item, the tax, charge and discount amounts are per
 * unit, multiplied by the unit count. totalItemAmount is summed without that multiplication. The
 * preview is started for a result with request code 3. It receives the customer name, the item
 * list, the invoice and three values passed through from the picker's own intent.
 */
package app.invoice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import app.invoice.dao.Invoice;
import app.invoice.dao.InvoiceDetail;
import app.util.text.TextBuilders;
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickProductsActivity;
import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity;

public final class PreviewClickListener implements View.OnClickListener {
    public final CreateInvoicePickProductsActivity activity;
    public final String customerName;

    @Override
    public final void onClick(View view) {
        CreateInvoicePickProductsActivity activity = this.activity;
        String customerName = this.customerName;
        double totalTax = 0.0D;
        double totalInvoiceAmount = 0.0D;
        double totalCharges = 0.0D;
        double totalDiscount = 0.0D;
        // The loop walks the activity's live cardItems, so it sees whatever the picker holds at
        // the moment of the click.
        Iterator iterator = activity.cardItems.iterator();

        while(iterator.hasNext()) {
            InvoiceDetail item = (InvoiceDetail)iterator.next();
            Log.d(activity.tag, item.productId + " " + item.unitSubType + " " + item.invoiceDetailsSeqNum + " " + item.invoiceSeqNum);
            Log.d(activity.tag, item.totalItemAmount + " " + item.totalUnits);
            // totalItemAmount is summed as-is and becomes the gross total. Line 546 treats it as
            // already including tax and charges and as already net of discount.
            totalInvoiceAmount = TextBuilders.addDoubles(item.totalItemAmount, totalInvoiceAmount);
            Log.d("TotalInvoiceAmount", totalInvoiceAmount + " " + item.totalItemAmount + " " + item.totalUnits);
            // The five tax amounts are first summed per unit and then multiplied by totalUnits.
            // For example, taxes of 3 and 2 on 2 units add 10.
            totalTax += item.totalUnits * /* lvl - tax */TextBuilders.addDoubles(item.tax5Amount,
                                          TextBuilders.addDoubles(item.tax4Amount,
                                        TextBuilders.addDoubles(item.tax3Amount,
                                      TextBuilders.addDoubles(item.tax2Amount, item.tax1Amount))));
            totalCharges += item.totalUnits * /* lvl - charge */TextBuilders.addDoubles(item.charge5Amount,
                                               TextBuilders.addDoubles(item.charge4Amount,
                                             TextBuilders.addDoubles(item.charge3Amount,
                                           TextBuilders.addDoubles(item.charge2Amount, item.charge1Amount))));
            // Only positive discounts are counted, so zero or negative values add nothing. Like
            // the other amounts, the discount is per unit times the unit count.
            if (item.itemDiscountAmount > 0.0D) {totalDiscount += (Double)item.itemDiscountAmount * item.totalUnits; //lvl - discount
            }
        }

        Invoice invoice = activity.invoice;
        invoice.totalAmtIncl = totalInvoiceAmount;
        // Worked example, treating addDoubles as a sum: one item with totalItemAmount 120, 2
        // units, per-unit tax 5, charge 2 and discount 3. That gives tax 10, charges 4 and
        // discount 6. The net total is 120 - 10 - 4 + 6 = 112.
        invoice.totalInvoiceAmt = totalInvoiceAmount - totalTax - totalCharges + totalDiscount;
        invoice.totalTaxAmt = totalTax;
        invoice.totalCharges = totalCharges;
        invoice.totalDiscount = totalDiscount;
        // Outstanding is measured against the gross total: in the example, 120 minus any payment
        // already received.
        invoice.outstandingPayment = totalInvoiceAmount - invoice.totalPaymentReceived;

        Intent intent = new Intent((Context)activity, InvoicePreviewActivity.class);
        intent.putExtra("customerName", customerName);
        // cardItems must actually be an ArrayList, or this cast throws ClassCastException.
        intent.putParcelableArrayListExtra("invoiceDetailsList", (ArrayList<? extends Parcelable>)activity.cardItems);
        Invoice selectedInvoice = activity.invoice;

        intent.putExtra("invoice", selectedInvoice);
        // The logo, business name and draft id are copied unchanged from the intent that started
        // the picker. Any that are absent pass on as null.
        intent.putExtra("businessLogo", activity.getIntent().getStringExtra("businessLogo"));
        intent.putExtra("businessName", activity.getIntent().getStringExtra("businessName"));
        intent.putExtra("draftInvoiceId", activity.getIntent().getStringExtra("draftInvoiceId"));


        activity.startActivityForResult(intent, 3);
    }


    public PreviewClickListener(CreateInvoicePickProductsActivity activity, String customerName) {
        this.activity = activity;
        this.customerName = customerName;
    }
}
