/*
 * Backs a RecyclerView of invoice item cards. Each bind computes the card's line total from unit
 * price, discount, five taxes, five charges and quantity, then rounds it in the system currency.
 * It fills in text for price per unit times quantity, total, tax, charge and discount. Edit and
 * remove buttons get new listeners on every bind, each carrying the detail object and the
 * bind-time position. An edit flows through ItemEditClickListener and EditInvoiceItemSheet to
 * InvoiceUpdateListener, which rebinds the row and pushes onto selectionSubject. setInvoiceDetails
 * swaps in a whole new list and rebinds the visible rows.
 */
package app.invoice.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import org.gardeto.smb.invoice.R;

import app.business.listeners.CurrencyUtils;
import app.business.listeners.UiHelper;
import app.invoice.dao.InvoiceDetail;
import app.util.text.TextBuilders;

/**
 * Shows one card per InvoiceDetail and, while binding, writes each detail's rounded totalItemAmount
 * back into it, so getUnpaidItems reads values set by binding.
 */
public final class InvoiceItemCardAdapter extends RecyclerView.Adapter<InvoiceItemCardAdapter.ItemViewHolder> {
    /**
     * Used for every UiHelper currency lookup, and by ItemEditClickListener to get the fragment
     * manager.
     */
    public AppCompatActivity activity;
    public final LayoutInflater inflater;

    /**
     * Starts empty, so the RecyclerView shows no rows until setInvoiceDetails is called.
     */
    public List<InvoiceDetail> items;

    /**
     * InvoiceUpdateListener sends (product id, false) here after an edit; the Integer is
     * InvoiceDetail.productId, not a list position.
     */
    public final PublishSubject<Pair<Integer, Boolean>> selectionSubject;

    public InvoiceItemCardAdapter(AppCompatActivity appCompatActivity) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
        LayoutInflater from = LayoutInflater.from(appCompatActivity);
        Intrinsics.checkNotNullExpressionValue(from, "from(appCompatActivity)");
        this.inflater = from;
        this.items = new ArrayList();
        this.activity = appCompatActivity;
        PublishSubject<Pair<Integer, Boolean>> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "create()");
        this.selectionSubject = create;
        // Stable ids come from getItemId, so productId must be unique within items and stay the same
        // for an item across setInvoiceDetails calls.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return (long) this.items.get(position).productId;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Throws if unitPrice, itemDiscountAmount, tax1Amount or charge1Amount is null; the other
        // taxes and charges go to TextBuilders.addDoubles without a check.
        InvoiceDetail invoiceDetail = this.items.get(position);
        Double unitPrice = invoiceDetail.unitPrice;
        Intrinsics.checkNotNull(unitPrice);
        double doubleValue = unitPrice.doubleValue();
        Double discount = invoiceDetail.itemDiscountAmount;
        Intrinsics.checkNotNull(discount);
        // Per-unit value starts at unitPrice minus discount; the five taxes and five charges are
        // combined in one at a time, then the result is multiplied by quantity.
        double doubleValue2 = doubleValue - discount.doubleValue();
        // Example: unitPrice 10 and itemDiscountAmount 2 give a per-unit starting value of 8,
        // before any taxes or charges.
        double addDoubles = TextBuilders.addDoubles(invoiceDetail.tax1Amount, doubleValue2);
        double addDoubles2 = TextBuilders.addDoubles(invoiceDetail.tax2Amount, addDoubles);
        double addDoubles3 = TextBuilders.addDoubles(invoiceDetail.tax3Amount, addDoubles2);
        double addDoubles4 = TextBuilders.addDoubles(invoiceDetail.tax4Amount, addDoubles3);
        double addDoubles5 = TextBuilders.addDoubles(invoiceDetail.tax5Amount, addDoubles4);
        double addDoubles6 = TextBuilders.addDoubles(invoiceDetail.charge1Amount, addDoubles5);
        double addDoubles7 = TextBuilders.addDoubles(invoiceDetail.charge2Amount, addDoubles6);
        double addDoubles8 = TextBuilders.addDoubles(invoiceDetail.charge3Amount, addDoubles7);
        double addDoubles9 = TextBuilders.addDoubles(invoiceDetail.charge4Amount, addDoubles8);
        // If taxes and charges bring the per-unit value to 9.5 and totalUnits is 3, lineTotal is
        // 28.5 before rounding.
        Double lineTotal = Double.valueOf(TextBuilders.addDoubles(invoiceDetail.charge5Amount, addDoubles9) * invoiceDetail.totalUnits);
        invoiceDetail.totalItemAmount = lineTotal;
        CurrencyUtils.CurrencyFormatter currencyFormatter = CurrencyUtils.INSTANCE.getFormatter();
        Intrinsics.checkNotNull(lineTotal);
        // The stored total is the rounded value, so both the total text below and getUnpaidItems
        // see the amount after roundAmount.
        invoiceDetail.totalItemAmount = currencyFormatter.roundAmount(lineTotal, new UiHelper(this.activity).getSystemCurrency());
        holder.nameView.setText(invoiceDetail.itemName);
        holder.descriptionView.setText(invoiceDetail.itemDescription);
        holder.idView.setText(String.valueOf(invoiceDetail.productId));
        TextView textView = holder.amountView;
        Double price = invoiceDetail.unitPrice;
        Intrinsics.checkNotNull(price);
        // Builds formatted price, "/ ", unit, " x ", quantity, unit; the pattern 0.## prints 3.0
        // as 3 and 2.456 as 2.46.
        StringBuilder sb = new StringBuilder();
        sb.append(currencyFormatter.formatCurrency(price.doubleValue(), new UiHelper(this.activity).getSystemCurrency()));
        sb.append("/ ");
        sb.append(invoiceDetail.unitSubType);
        sb.append(" x ");
        sb.append(new DecimalFormat("0.##").format(invoiceDetail.totalUnits));
        sb.append(" ");
        sb.append(invoiceDetail.unitSubType);
        textView.setText(sb.toString());
        TextView textView2 = holder.totalView;
        Double totalAmount = invoiceDetail.totalItemAmount;
        Intrinsics.checkNotNull(totalAmount);
        textView2.setText(currencyFormatter.formatCurrency(totalAmount.doubleValue(), new UiHelper(this.activity).getSystemCurrency()));
        // Tax is tax1Amount to tax5Amount times quantity; the charge below is charge1Amount to
        // charge5Amount times quantity; neither goes through roundAmount.
        TextView textView3 = holder.taxView;
        Double firstTax = invoiceDetail.tax1Amount;
        Intrinsics.checkNotNull(firstTax);
        double doubleValue5 = firstTax.doubleValue();
        double addDoubles10 = TextBuilders.addDoubles(invoiceDetail.tax2Amount, doubleValue5);
        double addDoubles11 = TextBuilders.addDoubles(invoiceDetail.tax3Amount, addDoubles10);
        double addDoubles12 = TextBuilders.addDoubles(invoiceDetail.tax4Amount, addDoubles11);
        textView3.setText(currencyFormatter.formatCurrency(TextBuilders.addDoubles(invoiceDetail.tax5Amount, addDoubles12) * invoiceDetail.totalUnits, new UiHelper(this.activity).getSystemCurrency()));
        TextView textView4 = holder.chargeView;
        Double firstCharge = invoiceDetail.charge1Amount;
        Intrinsics.checkNotNull(firstCharge);
        double doubleValue6 = firstCharge.doubleValue();
        double addDoubles13 = TextBuilders.addDoubles(invoiceDetail.charge2Amount, doubleValue6);
        double addDoubles14 = TextBuilders.addDoubles(invoiceDetail.charge3Amount, addDoubles13);
        double addDoubles15 = TextBuilders.addDoubles(invoiceDetail.charge4Amount, addDoubles14);
        textView4.setText(currencyFormatter.formatCurrency(TextBuilders.addDoubles(invoiceDetail.charge5Amount, addDoubles15) * invoiceDetail.totalUnits, new UiHelper(this.activity).getSystemCurrency()));
        TextView textView5 = holder.discountView;
        Double discountPerUnit = invoiceDetail.itemDiscountAmount;
        Intrinsics.checkNotNull(discountPerUnit);
        // The discount text is the per-unit discount times quantity: 2 off on 3 units shows 6.
        textView5.setText(currencyFormatter.formatCurrency(discountPerUnit.doubleValue() * invoiceDetail.totalUnits, new UiHelper(this.activity).getSystemCurrency()));
        // Both listeners keep the position from this bind; after items move, a row must be rebound
        // before its buttons point at the right index again.
        holder.editButton.setOnClickListener(new ItemEditClickListener(invoiceDetail, this, position));
        holder.closeButton.setOnClickListener(new RemoveItemClickListener(this, position, invoiceDetail));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the view itself; the parent still
        // supplies the layout params.
        View inflate = this.inflater.inflate(R.layout.item_invoice_details_card, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        return new ItemViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final List<InvoiceDetail> getUnpaidItems() {
        // Keeps items whose totalItemAmount is above zero, in list order; throws if any item's
        // totalItemAmount is null.
        List arrayList = new ArrayList();
        for (Object next : this.items) {
            Double total = ((InvoiceDetail) next).totalItemAmount;
            Intrinsics.checkNotNull(total);
            if (total.doubleValue() > 0.0d) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Stable ids keyed on productId let RecyclerView match old rows to new ones across this swap.
     */
    public final void setInvoiceDetails(List<InvoiceDetail> list) {
        Intrinsics.checkNotNullParameter(list, "invoiceDetails");
        this.items = TypeIntrinsics.asMutableList(list);
        // Every visible row is rebound, which recomputes totalItemAmount for those rows; items not
        // yet bound keep whatever total the caller set.
        notifyDataSetChanged();
    }

    /**
     * An inner class, so it can reach the adapter. It looks up the ten card views once per
     * inflated card, and each cast requires the layout to use TextView or ImageButton for those
     * ids.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView descriptionView;
        public final TextView idView;
        public final TextView amountView;
        public final TextView totalView;
        public final TextView taxView;
        public final TextView chargeView;
        public final TextView discountView;
        public final ImageButton editButton;
        public final ImageButton closeButton;

        public ItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(InvoiceItemCardAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.productName);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.productName)");
            this.nameView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.prod_desc);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.prod_desc)");
            this.descriptionView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.productId);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.productId)");
            this.idView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.amount);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.amount)");
            this.amountView = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.total);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.total)");
            this.totalView = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.totalTaxAmount);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.totalTaxAmount)");
            this.taxView = (TextView) findViewById6;
            View findViewById7 = view.findViewById(R.id.totalChargeAmount);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.totalChargeAmount)");
            this.chargeView = (TextView) findViewById7;
            View findViewById8 = view.findViewById(R.id.totalDiscountAmount);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.totalDiscountAmount)");
            this.discountView = (TextView) findViewById8;
            View findViewById9 = view.findViewById(R.id.edit);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.edit)");
            this.editButton = (ImageButton) findViewById9;
            View findViewById10 = view.findViewById(R.id.close);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "itemView.findViewById(R.id.close)");
            this.closeButton = (ImageButton) findViewById10;
        }
    }
}
