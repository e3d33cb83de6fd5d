/*
 * Subscriber to the adapter's selectionSubject that folds a picker change into the activity's
 * selection state. It stores the adapter's list as previousItems and reads the card adapter's
 * unpaid items into cardItems. updateItemSelection then adjusts them for the pair of productId and
 * "quantity is zero". Finally previousItems goes back into the adapter, and the Next button is
 * enabled only while cardItems is non-empty.
 */
package app.invoice.ui;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Pair;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickProductsActivity;

public final class PickProductsCallback implements Consumer<Pair<Integer, Boolean>> {
    public final CreateInvoicePickProductsActivity activity;
    public final InvoiceDetailsAdapter adapter;

    public PickProductsCallback(CreateInvoicePickProductsActivity createInvoicePickProductsActivity, InvoiceDetailsAdapter invoiceDetailsAdapter) {
        this.activity = createInvoicePickProductsActivity;
        this.adapter = invoiceDetailsAdapter;
    }

    @Override
    public final void accept(Pair<Integer, Boolean> obj) {
        CreateInvoicePickProductsActivity createInvoicePickProductsActivity = this.activity;
        InvoiceDetailsAdapter invoiceDetailsAdapter = this.adapter;
        // Expects a pair of an Integer and a Boolean.
        Pair pair = obj;
        createInvoicePickProductsActivity.previousItems = invoiceDetailsAdapter.items;
        InvoiceItemCardAdapter invoiceDetailsAdapter2 = createInvoicePickProductsActivity.cardAdapter;
        createInvoicePickProductsActivity.cardItems = invoiceDetailsAdapter2.getUnpaidItems();
        // Here cards come first and previous items second; PickProductsFilterCallback passes them
        // in the reverse order.
        createInvoicePickProductsActivity.updateItemSelection(createInvoicePickProductsActivity.cardItems, createInvoicePickProductsActivity.previousItems, (Boolean) pair.getSecond(), (Integer) pair.getFirst());
        // Rebinds every row, so each picker is set again from its updated detail.
        invoiceDetailsAdapter.setInvoiceDetails(createInvoicePickProductsActivity.previousItems);
        ((FloatingActionButton) createInvoicePickProductsActivity.findViewById(R.id.fabNext)).setEnabled(!createInvoicePickProductsActivity.cardItems.isEmpty());
    }
}
