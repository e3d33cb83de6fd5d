/*
 * Shows a list of invoice payments in a RecyclerView, with one row for each InvoicePaymentDetails
 * in items. The constructor starts with an immutable empty list and turns on stable ids, so
 * getItemId must give each row its own value, here the payment sequence number. onCreateViewHolder
 * inflates a row and PaymentViewHolder looks up its child views once. onBindViewHolder then fills
 * those views from the entry at the position. It formats the amount with the shared currency
 * formatter and the date with formatDate, and gives the overflow button an ItemMenuClickListener
 * built from the adapter and that position.
 */
package app.invoice.payment.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.business.listeners.CurrencyUtils;
import app.business.listeners.DateFormats;
import app.invoice.dao.InvoicePaymentDetails;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.Collections;
import java.util.List;

import org.gardeto.smb.invoice.R;

public final class PaymentAdapter extends RecyclerView.Adapter<
        RecyclerView.ViewHolder> {
    /**
     * Callers swap this whole list to change the rows; the starting Collections.emptyList() throws
     * UnsupportedOperationException if something is added to it in place.
     */
    public List<InvoicePaymentDetails> items;
    public final LayoutInflater inflater;
    public Context context;

    public PaymentActionListener listener;

    @Override
    public long getItemId(int position) {
        // Stable ids are on, so RecyclerView matches rows across updates by this value; two
        // payments with the same sequence number would be treated as one item.
        return items.get(position).paymentSeqNum;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InvoicePaymentDetails paymentDetailsEntity = items.get(position);
            // Every holder comes from onCreateViewHolder, which only builds PaymentViewHolder, so
            // this cast holds.
            PaymentViewHolder paymentHolder = (PaymentViewHolder) holder;
            paymentHolder.titleText.setText(paymentDetailsEntity.paymentReference);
            paymentHolder.descriptionText.setText(paymentDetailsEntity.paymentDescription);
            paymentHolder.idText.setText(String.valueOf(paymentDetailsEntity.paymentSeqNum));
            // The amount is turned into a double and formatted in the payment's own currency, not
            // a system one.
            paymentHolder.amountText.setText(CurrencyUtils.INSTANCE.getFormatter().formatCurrency(paymentDetailsEntity.paymentReceivedAmount.doubleValue(), paymentDetailsEntity.paymentCurrency));
            // Counts rows from the bottom: with 5 items, position 0 shows 5 and position 4 shows
            // 1.
            paymentHolder.countText.setText(String.valueOf(getItemCount() - position));
            paymentHolder.dateText.setText(formatDate(paymentDetailsEntity.paymentReceivedDate, DateFormats.defaultPattern));
            // The listener keeps the position from this bind; when the row is reused, the next
            // bind replaces it.
            paymentHolder.menuButton.setOnClickListener(
                    new ItemMenuClickListener(this, position));
            paymentHolder.dateText.setText(formatDate(paymentDetailsEntity.paymentReceivedDate, DateFormats.defaultPattern));
    }

    // Formats the instant in the system time zone with the given pattern
    private static String formatDate(Instant instant, String pattern) {
        ZonedDateTime zonedDate;
        LocalDateTime localDate = null;
        if (instant != null && (zonedDate = instant.atZone(ZoneId.systemDefault())) != null) {
            localDate = zonedDate.toLocalDateTime();
        }
        // The zone is dropped before formatting, so the pattern can only use date and time fields.
        return DateTimeFormatter.ofPattern(pattern).format(localDate);
    }

    /**
     * Callbacks that receive the payment a row's menu acted on.
     */
    public interface PaymentActionListener {
        void onEdit(InvoicePaymentDetails paymentDetailsEntity);
        void onDelete(InvoicePaymentDetails paymentDetailsEntity);
    }

    /**
     * Looks up each child view once per inflated row; the layout must hold these ids with matching
     * view types, or the casts throw ClassCastException.
     */
    public final class PaymentViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView descriptionText;
        public final TextView idText;
        public final TextView amountText;
        public final TextView dateText;
        public final ImageView menuButton;
        public final TextView countText;


        public PaymentViewHolder(View itemView) {
            super(itemView);

            TextView textView = (
                    TextView) itemView.findViewById(R.id.paymentReference);
            titleText = textView;
            View findViewById = itemView.findViewById(R.id.payment_desc);
            descriptionText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.paymentDetailsId);
            idText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.amount);
            amountText = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.paymentDate);
            dateText = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.overflowMenu);
            menuButton = (ImageView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.count);
            countText = (TextView) findViewById6;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches rows itself.
        View itemView = inflater.inflate(R.layout.item_payment_details, parent, false);
        return new PaymentViewHolder(itemView);
    }

    public PaymentAdapter(Context context) {
        super();
        this.context = context;
        LayoutInflater from = LayoutInflater.from(
                context);
        inflater = from;
        items = Collections.emptyList();
        // setHasStableIds throws IllegalStateException once the adapter has observers, so it has
        // to run here, before the adapter is set on a RecyclerView.
        setHasStableIds(true);
    }
}
