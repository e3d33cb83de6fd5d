/*
 * Reacts to one row's quantity picker. It rewrites the bound InvoiceDetail's quantity and total,
 * updates the row's amount and total views, and then emits a pair of productId and "number is
 * zero" on the adapter's selectionSubject. InvoiceDetailsAdapter makes a new instance on each
 * bind, so holder and detail come from the same bind. The emit follows the changes to the detail,
 * so subscribers that read the adapter's items see the new total.
 */
package app.invoice.ui;

import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import io.reactivex.rxjava3.subjects.PublishSubject;
import kotlin.Pair;

import app.business.listeners.CurrencyUtils;
import app.business.listeners.UiHelper;
import app.invoice.dao.InvoiceDetail;
import app.util.text.TextBuilders;

import org.gardeto.smb.invoice.customised_number_picker.NumberPickerLayout;

public final class NumberChangeListener implements NumberPickerLayout.OnNumberChangeListener {
    public final InvoiceDetailsAdapter adapter;
    public final InvoiceDetailsAdapter.ItemViewHolder holder;
    public final InvoiceDetail detail;

    public NumberChangeListener(InvoiceDetailsAdapter.ItemViewHolder holder, InvoiceDetail detail, InvoiceDetailsAdapter adapter) {
        this.holder = holder;
        this.detail = detail;
        this.adapter = adapter;
    }

    @Override // org.gardeto.smb.invoice.customised_number_picker.NumberPickerLayout.OnNumberChangeListener
    public void onNumberChange(int number) {
        PublishSubject<Pair<Integer, Boolean>> subject;
        Pair<Integer, Boolean> pair;
        // Zero forces the total to 0.0, hides the total view and shows only the unit price.
        // totalUnits is not touched, so the detail keeps its last nonzero quantity.
        if (number == 0) {
            this.holder.totalView.setVisibility(View.INVISIBLE);
            this.detail.totalItemAmount = Double.valueOf(0.0d);
            TextView textView = this.holder.amountView;
            CurrencyUtils.CurrencyFormatter currencyFormatter = CurrencyUtils.INSTANCE.getFormatter();
            Double d2 = this.detail.unitPrice;
            double doubleValue = d2.doubleValue();
            UiHelper uiHelper = new UiHelper(this.adapter.context);
            textView.setText(currencyFormatter.formatCurrency(doubleValue, uiHelper.getSystemCurrency()) + "/ " + this.detail.unitSubType);
            subject = this.adapter.selectionSubject;
            pair = new Pair<>(this.detail.productId, Boolean.TRUE);
        } else {
            InvoiceDetail invoiceDetail = this.detail;
            // The quantity is picker steps times quantityStep: 5 steps of 0.5 give 2.5 units. This
            // reverses the rounding division done in InvoiceDetailsAdapter's bind.
            invoiceDetail.totalUnits = ((double) number) * invoiceDetail.quantityStep;
            Double d3 = invoiceDetail.unitPrice;
            double doubleValue2 = d3.doubleValue();
            Double d4 = this.detail.itemDiscountAmount;
            double doubleValue3 = d4.doubleValue();
            // The formula matches InvoiceDetailsAdapter's bind: price less discount, passed
            // through the ten addDoubles calls, times the quantity. With price 10, discount 2, no
            // charges and 2.5 units, the total is 20.
            double sum = TextBuilders.addDoubles(this.detail.tax1Amount, doubleValue2 - doubleValue3);
            double sum2 = TextBuilders.addDoubles(this.detail.tax2Amount, sum);
            double sum3 = TextBuilders.addDoubles(this.detail.tax3Amount, sum2);
            double sum4 = TextBuilders.addDoubles(this.detail.tax4Amount, sum3);
            double sum5 = TextBuilders.addDoubles(this.detail.tax5Amount, sum4);
            double sum6 = TextBuilders.addDoubles(this.detail.charge1Amount, sum5);
            double sum7 = TextBuilders.addDoubles(this.detail.charge2Amount, sum6);
            double sum8 = TextBuilders.addDoubles(this.detail.charge3Amount, sum7);
            double sum9 = TextBuilders.addDoubles(this.detail.charge4Amount, sum8);
            double sum10 = TextBuilders.addDoubles(this.detail.charge5Amount, sum9);
            double d5 = this.detail.totalUnits;
            invoiceDetail.totalItemAmount = Double.valueOf(sum10 * d5);
            this.holder.totalView.setVisibility(View.VISIBLE);
            TextView textView2 = this.holder.totalView;
            CurrencyUtils.CurrencyFormatter currencyFormatter2 = CurrencyUtils.INSTANCE.getFormatter();
            Double d6 = this.detail.totalItemAmount;
            double doubleValue4 = d6.doubleValue();
            UiHelper uiHelper2 = new UiHelper(this.adapter.context);
            textView2.setText(currencyFormatter2.formatCurrency(doubleValue4, uiHelper2.getSystemCurrency()));
            TextView textView3 = this.holder.amountView;
            Double d7 = this.detail.unitPrice;
            double doubleValue5 = d7.doubleValue();
            UiHelper uiHelper3 = new UiHelper(this.adapter.context);
            // "0.#" keeps one decimal, so 2.5 shows as 2.5 and 3.0 as 3.
            textView3.setText(currencyFormatter2.formatCurrency(doubleValue5, uiHelper3.getSystemCurrency()) + "/ " + this.detail.unitSubType + " x " + new DecimalFormat("0.#").format(this.detail.totalUnits) + " " + this.detail.unitSubType);
            subject = this.adapter.selectionSubject;
            pair = new Pair<>(this.detail.productId, Boolean.FALSE);
        }
        // PublishSubject delivers this on the calling thread to its current subscribers and does
        // not replay, so a subscriber added later misses earlier changes.
        subject.onNext(pair);
    }
}
