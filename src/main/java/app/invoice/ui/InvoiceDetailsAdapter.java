/*
 * Shows InvoiceDetail rows in a RecyclerView, one per product, each with a number picker for the
 * quantity. Binding fills in any total still marked unset, formats the price and total in the
 * system currency, and attaches a NumberChangeListener. That listener recomputes the total and
 * pushes a pair of productId and "quantity is zero" on selectionSubject. Subscribers such as
 * PickProductsCallback react to those pairs and hand a list back through setInvoiceDetails, which
 * rebinds every row. pickerVisible switches between an editable picker and a read-only row.
 */
package app.invoice.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.math.MathKt;

import app.business.listeners.CurrencyUtils;
import app.business.listeners.UiHelper;
import app.invoice.dao.InvoiceDetail;
import app.util.text.TextBuilders;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customised_number_picker.NumberPickerLayout;

public final class InvoiceDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    /**
     * setInvoiceDetails stores the list by reference, and binding writes totalItemAmount and
     * itemType back into these objects, so the caller's list sees those changes.
     */
    public List<InvoiceDetail> items;
    /**
     * NumberChangeListener emits to this subject; the Boolean is true when the picker reached
     * zero.
     */
    public final PublishSubject<Pair<Integer, Boolean>> selectionSubject;
    public Context context;
    /**
     * True by default; when false, pickers are hidden and the total view is made visible.
     */
    public boolean pickerVisible;

    /**
     * Holds the row's six views, found by id once per holder from item_invoice_details.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView descView;
        public final TextView idView;
        public final TextView nameView;
        public final NumberPickerLayout numberPicker;
        public final TextView totalView;
        public final TextView amountView;

        public ItemViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.productName);
            this.nameView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.prod_desc);
            this.descView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.productId);
            this.idView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.amount);
            this.amountView = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.total);
            this.totalView = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.numberPicker);
            this.numberPicker = (NumberPickerLayout) findViewById6;
        }
    }

    /**
     * Starts with an empty list and visible pickers; because stable ids are on, every row needs a
     * distinct id from getItemId.
     */
    public InvoiceDetailsAdapter(Context context) {
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
        this.items = new ArrayList();
        this.pickerVisible = true;
        this.context = context;
        PublishSubject<Pair<Integer, Boolean>> subject = PublishSubject.create();
        this.selectionSubject = subject;
        // Must run before the adapter is set on a RecyclerView, or it throws.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int i) {
        // Row id is the detail's product id, so ids should be unique within items. The position
        // must be within items.
        return this.items.get(i).productId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder b0Var, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) b0Var;
        InvoiceDetail invoiceDetail = this.items.get(position);
        // -999 marks a total that still has to be computed
        if (Objects.equals(invoiceDetail.totalItemAmount, -999.0d)) {
            // unitPrice and itemDiscountAmount are unboxed, so a null in either throws here.
            Double d2 = invoiceDetail.unitPrice;
            double doubleValue = d2.doubleValue();
            Double d3 = invoiceDetail.itemDiscountAmount;
            double doubleValue2 = d3.doubleValue();
            // Unit price less discount, then each of the ten charges applied in order through
            // addDoubles, then multiplied by quantity. Example: price 10, discount 2 and quantity 3
            // give 24 if every charge is null or zero. NumberChangeListener uses
            // the same formula, so keep the two in step.
            double sum = TextBuilders.addDoubles(invoiceDetail.tax1Amount, doubleValue - doubleValue2);
            double sum2 = TextBuilders.addDoubles(invoiceDetail.tax2Amount, sum);
            double sum3 = TextBuilders.addDoubles(invoiceDetail.tax3Amount, sum2);
            double sum4 = TextBuilders.addDoubles(invoiceDetail.tax4Amount, sum3);
            double sum5 = TextBuilders.addDoubles(invoiceDetail.tax5Amount, sum4);
            double sum6 = TextBuilders.addDoubles(invoiceDetail.charge1Amount, sum5);
            double sum7 = TextBuilders.addDoubles(invoiceDetail.charge2Amount, sum6);
            double sum8 = TextBuilders.addDoubles(invoiceDetail.charge3Amount, sum7);
            double sum9 = TextBuilders.addDoubles(invoiceDetail.charge4Amount, sum8);
            double sum10 = TextBuilders.addDoubles(invoiceDetail.charge5Amount, sum9);
            double d4 = invoiceDetail.totalUnits;
            // Storing the total replaces the -999 marker, so later binds of the same detail skip
            // this block.
            invoiceDetail.totalItemAmount = Double.valueOf(sum10 * d4);
        }
        itemViewHolder.nameView.setText(invoiceDetail.itemName);
        itemViewHolder.descView.setText(invoiceDetail.itemDescription);
        itemViewHolder.idView.setText(String.valueOf(invoiceDetail.productId));
        TextView textView = itemViewHolder.amountView;
        CurrencyUtils.CurrencyFormatter currencyFormatter = CurrencyUtils.INSTANCE.getFormatter();
        Double d5 = invoiceDetail.unitPrice;
        double doubleValue3 = d5.doubleValue();
        UiHelper uiHelper = new UiHelper(this.context);
        // The amount line shows the unit price, then "x", the quantity and the unit. The "0.##"
        // pattern keeps up to two decimals: 2.5 prints as 2.5 and 3.0 as 3. NumberChangeListener
        // uses "0.#", so after a picker change the quantity shows at most one decimal.
        textView.setText(currencyFormatter.formatCurrency(doubleValue3, uiHelper.getSystemCurrency()) + "/ " + invoiceDetail.unitSubType + " x " + new DecimalFormat("0.##").format(invoiceDetail.totalUnits) + " " + invoiceDetail.unitSubType);
        TextView textView2 = itemViewHolder.totalView;
        Double d6 = invoiceDetail.totalItemAmount;
        double doubleValue4 = d6.doubleValue();
        UiHelper uiHelper2 = new UiHelper(this.context);
        textView2.setText(currencyFormatter.formatCurrency(doubleValue4, uiHelper2.getSystemCurrency()));
        // Maps unitType to itemType: Length, Volume and Weight become MATERIAL, Quantity becomes
        // PIECE and Time becomes TIME. A null or any other value leaves itemType as it was; the
        // match is case-sensitive.
        String str = invoiceDetail.unitType;
        if (str != null) {
            switch (str) {
                case "Length":
                    invoiceDetail.itemType = AmountType.MATERIAL.name();
                    break;
                case "Volume":
                    invoiceDetail.itemType = AmountType.MATERIAL.name();
                    break;
                case "Weight":
                    invoiceDetail.itemType = AmountType.MATERIAL.name();
                    break;
                case "Quantity":
                    invoiceDetail.itemType = AmountType.PIECE.name();
                    break;
                case "Time":
                    invoiceDetail.itemType = AmountType.TIME.name();
                    break;
                default:
                    break;
            }
        }
        // A new listener is made on each bind, so a recycled holder's picker reports to the detail
        // now at this position, not to the one it showed before.
        itemViewHolder.numberPicker.setOnNumberChangeListener(new NumberChangeListener(itemViewHolder, invoiceDetail, this));
        if (this.pickerVisible) {
            itemViewHolder.numberPicker.setVisibility(View.VISIBLE);
            // A zero total means no quantity is chosen. The amount line drops the quantity part,
            // the picker starts at 0 and the total is hidden. The early return skips the VISIBLE
            // reset at the end.
            if (Objects.equals(invoiceDetail.totalItemAmount, 0.0d)) {
                TextView textView3 = itemViewHolder.amountView;
                Double d8 = invoiceDetail.unitPrice;
                double doubleValue5 = d8.doubleValue();
                UiHelper uiHelper3 = new UiHelper(this.context);
                textView3.setText(currencyFormatter.formatCurrency(doubleValue5, uiHelper3.getSystemCurrency()) + "/ " + invoiceDetail.unitSubType);
                itemViewHolder.numberPicker.setInitialNumber(0);
                itemViewHolder.totalView.setVisibility(View.INVISIBLE);
                return;
            }
            Log.d("Initial number ", invoiceDetail.totalItemAmount + " " + invoiceDetail.totalUnits / invoiceDetail.quantityStep);
            // The picker value is the quantity divided by quantityStep, rounded to an int; for
            // example 2.5 / 0.5 = 5. A zero quantityStep gives infinity or NaN before rounding.
            itemViewHolder.numberPicker.setInitialNumber(MathKt.roundToInt(invoiceDetail.totalUnits / invoiceDetail.quantityStep));
        } else {
            // Read-only mode: the picker is hidden, and the total is still shown below.
            itemViewHolder.numberPicker.setVisibility(View.INVISIBLE);
        }
        // Needed because a recycled holder may have had its total hidden by the zero case or by
        // NumberChangeListener.
        itemViewHolder.totalView.setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With attachToRoot false, RecyclerView adds the row itself; the parent only supplies the
        // layout params.
        View inflate = this.inflater.inflate(R.layout.item_invoice_details, viewGroup, false);
        return new ItemViewHolder(inflate);
    }

    /**
     * Rebinds every row. With stable ids, RecyclerView can match the old rows to the new ones by
     * productId.
     */
    public final void setInvoiceDetails(List<InvoiceDetail> invoiceDetails) {
        this.items = invoiceDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
