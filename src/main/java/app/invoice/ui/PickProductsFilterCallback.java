/*
 * Subscriber to selectionSubject that works on the selected subset. It keeps as previousItems only
 * the adapter rows whose total is above zero. updateItemSelection then merges the pair into the
 * card adapter's unpaid items. Cards whose total is exactly zero are dropped before they are
 * shown, and the Next button is enabled only if any cards remain.
 */
package app.invoice.ui;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.invoice.dao.InvoiceDetail;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Pair;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickProductsActivity;

public final class PickProductsFilterCallback implements Consumer<Pair<Integer, Boolean>> {
    public final CreateInvoicePickProductsActivity activity;
    public final InvoiceDetailsAdapter adapter;

    public PickProductsFilterCallback(CreateInvoicePickProductsActivity createInvoicePickProductsActivity, InvoiceDetailsAdapter invoiceDetailsAdapter) {
        this.activity = createInvoicePickProductsActivity;
        this.adapter = invoiceDetailsAdapter;
    }

    @Override
    public final void accept(Pair<Integer, Boolean> obj) {
        CreateInvoicePickProductsActivity createInvoicePickProductsActivity = this.activity;
        InvoiceDetailsAdapter invoiceDetailsAdapter = this.adapter;
        Pair pair = obj;
        // keep only the products that already have a positive total
        ArrayList<InvoiceDetail> selectedItems = new ArrayList<>();
        for (InvoiceDetail item : invoiceDetailsAdapter.items) {
            Double total = item.totalItemAmount;
            // The total is unboxed, so a null throws; a detail still at the -999 marker fails the
            // test and is left out.
            if (total > 0.0d) {
                selectedItems.add(item);
            }
        }
        createInvoicePickProductsActivity.previousItems = selectedItems;
        InvoiceItemCardAdapter invoiceDetailsAdapter2 = createInvoicePickProductsActivity.cardAdapter;
        createInvoicePickProductsActivity.cardItems = invoiceDetailsAdapter2.getUnpaidItems();
        // Previous items come first here, the reverse of the order in PickProductsCallback.
        createInvoicePickProductsActivity.updateItemSelection(createInvoicePickProductsActivity.previousItems, createInvoicePickProductsActivity.cardItems, (Boolean) pair.getSecond(), (Integer) pair.getFirst());
        List<InvoiceDetail> cardItems = createInvoicePickProductsActivity.cardItems;
        // Matches are collected first and removed afterwards, because removing inside the for-each
        // loop would throw ConcurrentModificationException.
        ArrayList arrayList = new ArrayList();
        for (InvoiceDetail item : cardItems) {
            // Objects.equals matches only a boxed 0.0, so -0.0, the -999 marker and a null total
            // all stay.
            if (Objects.equals(item.totalItemAmount, 0.0d)) {
                arrayList.add(item);
            }
        }
        // This changes the activity's own cardItems list, which is then handed to the card
        // adapter.
        cardItems.removeAll(arrayList);
        InvoiceItemCardAdapter invoiceDetailsAdapter22 = createInvoicePickProductsActivity.cardAdapter;
        invoiceDetailsAdapter22.setInvoiceDetails(createInvoicePickProductsActivity.cardItems);
        ((FloatingActionButton) createInvoicePickProductsActivity.findViewById(R.id.fabNext)).setEnabled(!createInvoicePickProductsActivity.cardItems.isEmpty());
    }
}
