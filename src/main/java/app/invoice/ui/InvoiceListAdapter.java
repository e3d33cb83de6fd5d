/*
 * Binds a list of InvoiceListItem rows to invoice cards in a RecyclerView. getItemCount, getItemId
 * and onBindViewHolder all read one list, which starts empty. Each item's invoiceSeqNum is its
 * stable id, which InvoiceHolderWrapper passes on as the selection key. onBindViewHolder formats
 * dates in the system zone with DateFormats.defaultPattern and money with the shared currency
 * formatter. It also looks up the status label and colour, flags overdue unpaid invoices with an
 * error icon, and alternates card backgrounds. Row taps go to EditClickListener and overflow-menu
 * taps to MenuClickListener, each built with this adapter.
 */
package app.invoice.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.gardeto.smb.invoice.R;

import app.business.listeners.CurrencyUtils;
import app.business.listeners.DateFormats;
import app.business.listeners.UiHelper;
import app.invoice.dao.InvoiceListItem;

public final class InvoiceListAdapter
        extends RecyclerView.Adapter<InvoiceListAdapter.InvoiceViewHolder> {

    /**
     * Callback for a tapped invoice that keeps the activity it works in; each subclass decides
     * what onInvoiceClick does.
     */
    public abstract  static class InvoiceActionHandler {
        public AppCompatActivity activity;
        public InvoiceActionHandler(AppCompatActivity activity) {
            this.activity = activity;
        }
        public abstract void onInvoiceClick(InvoiceListItem invoiceListItem);
    }

    public final LayoutInflater inflater;
    /**
     * Starts as the immutable Collections.emptyList(), so the list shows no rows and cannot be
     * added to in place.
     */
    public List<InvoiceListItem> invoices;
    /**
     * Left null by the constructor.
     */
    public InvoiceActionHandler onEditListener;
    public Context context;


    /**
     * The context supplies the inflater, resources, theme, package name and each UiHelper used
     * during binding.
     */
    public InvoiceListAdapter(@NonNull Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        invoices = Collections.emptyList();
        // Stable ids let RecyclerView and the selection library follow a row by invoiceSeqNum
        // rather than by its position.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // invoiceSeqNum becomes the id, so two items with the same number would share one id.
        return invoices.get(position).invoiceSeqNum;
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    @NonNull
    @Override
    public InvoiceListAdapter.InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                     int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = inflater.inflate(R.layout.item_invoice, parent, false);
        return new InvoiceListAdapter.InvoiceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceViewHolder holder, int position) {
        InvoiceListItem invoice = invoices.get(position);
        // Any customer name that contains the text "null" anywhere, not only one equal to it,
        // falls back to keyPersonalName.
        holder.customerNameView.setText(invoice.customerName.contains("null") ? invoice.keyPersonalName:invoice.customerName);
        if(invoice.lastPaymentDate != null) {
            // Converted to wall-clock time in the device's zone before formatting, so the
            // displayed day follows the phone's time zone.
            ZonedDateTime paidAt = invoice.lastPaymentDate.atZone(ZoneId.systemDefault());
            LocalDateTime paidOn = paidAt == null ? null : paidAt.toLocalDateTime();
            String dateString = DateTimeFormatter.ofPattern(DateFormats.defaultPattern).format(paidOn);
            holder.lastPaymentView.setText("Last payment on "+ dateString);
        } else {
            holder.lastPaymentView.setText("No payment yet.");
        }
        ZonedDateTime invoicedAt = invoice.invoiceDate == null ? null : invoice.invoiceDate.atZone(ZoneId.systemDefault());
        LocalDateTime invoicedOn = invoicedAt == null ? null : invoicedAt.toLocalDateTime();
        String dateString = DateTimeFormatter.ofPattern(DateFormats.defaultPattern).format(invoicedOn);
        holder.invoicedOnView.setText(dateString);
        // All three amounts use the one shared formatter and the system currency reported by
        // UiHelper.
        holder.outstandingView.setText(CurrencyUtils.INSTANCE.getFormatter().formatCurrency(invoice.outstandingPayment, new UiHelper(context).getSystemCurrency()));
        holder.receivedView.setText(CurrencyUtils.INSTANCE.getFormatter().formatCurrency(invoice.totalPaymentReceived, new UiHelper(context).getSystemCurrency()));
        holder.totalAmountView.setText(CurrencyUtils.INSTANCE.getFormatter().formatCurrency(invoice.totalAmtIncl, new UiHelper(context).getSystemCurrency()));
        ZonedDateTime dueAt = invoice.dueDate == null ? null : invoice.dueDate.atZone(ZoneId.systemDefault());
        LocalDateTime dueOn = dueAt == null ? null : dueAt.toLocalDateTime();
        dateString = DateTimeFormatter.ofPattern(DateFormats.defaultPattern).format(dueOn);
        holder.dueDateView.setText("Due on : "+dateString);
        // Clears any icon left from an earlier binding, because holders are reused across rows.
        holder.dueDateView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        // Overdue means the due instant lies before now and something is still owed. For example,
        // an invoice due yesterday with 50 outstanding gets the icon, while one with 0 outstanding
        // never does.
        if(Instant.ofEpochMilli(invoice.dueDate.toEpochMilli()).isBefore(Instant.ofEpochMilli(Instant.now().toEpochMilli())) && invoice.outstandingPayment!=0) {
            holder.dueDateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error,0,0,0);
            // The padding is in pixels, here 8 px between the icon and the text.
            holder.dueDateView.setCompoundDrawablePadding(8);
        }
        holder.idView.setText(invoice.invoiceId);
        holder.nameView.setText(invoice.invoiceName);
        // The status label is the string resource named after the lower-cased status.
        Resources resources = context.getResources();
        // Locale.ROOT keeps lower-casing independent of the device language. For example, "PAID"
        // becomes "paid", which is then looked up as a string resource of that name.
        String statusName = invoice.invoiceStatus.toLowerCase(Locale.ROOT);
        holder.statusView.setText(context.getString(resources.getIdentifier(statusName, "string", context.getPackageName())));
        // One colour tints both the status text and its badge background.
        int color = new UiHelper(context).getStatusColor(invoice.invoiceStatus);
        holder.statusView.setTextColor(color);
        holder.statusView.getBackground().setTint(color);
        holder.descriptionView.setText(invoice.invoiceDescription);
        // The text is empty only when both country and zipcode are null; otherwise the two are
        // joined with a space.
        holder.customerAddressView.setText(invoice.country == null && invoice.zipcode == null ? "": invoice.country + " " +invoice.zipcode);
        // Cleared on every bind so a reused card does not keep a checked look.
        holder.cardView.setChecked(false);
        // A new listener on each bind captures this row's invoice, so a recycled holder never acts
        // on the item it showed before.
        holder.itemView.setOnClickListener(new EditClickListener(this, invoice));

        // Captures the position at bind time, and it changes only when the row is bound again.
        holder.overflowMenuView.setOnClickListener(new MenuClickListener(this,position));
        new UiHelper(context).bindBusinessLogo(invoice.companyLogo,invoice.businessName,
                holder.logoView, holder.logoAlternativeView);

        // Odd positions get cardBackgroundColor and even ones colorSurface, so rows 0 and 2 use
        // the surface colour and row 1 the card colour.
        int colorStyle = position % 2 == 1 ? R.attr.cardBackgroundColor : R.attr.colorSurface;
        final TypedValue colorAttrVal = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // With resolveRefs set to true, theme references are followed down to the final colour,
        // which colorAttrVal.data then holds.
        theme.resolveAttribute(colorStyle, colorAttrVal, true);
        holder.cardView.setCardBackgroundColor(colorAttrVal.data);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    public final class InvoiceViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView idView;
        public final TextView invoicedOnView;
        public final TextView descriptionView;
        public final TextView dueDateView;
        public final TextView statusView;
        public final TextView totalAmountView;
        public final TextView receivedView;
        public final TextView outstandingView;
        public final TextView lastPaymentView;
        public final TextView customerNameView;
        public final ImageView logoView;
        public final TextView logoAlternativeView;
        public final ImageView overflowMenuView;
        public final TextView customerAddressView;
        public final MaterialCardView cardView;

        /**
         * Looks up every child view once here, so binding does not have to search the item's view
         * tree again.
         */
        public InvoiceViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.textInvoiceName);
            idView = itemView.findViewById(R.id.textInvoiceId);
            invoicedOnView = itemView.findViewById(R.id.textInvoicedOn);
            descriptionView = itemView.findViewById(R.id.textDescription);
            dueDateView = itemView.findViewById(R.id.textDueDate);
            statusView = itemView.findViewById(R.id.textInvoiceStatus);
            totalAmountView = itemView.findViewById(R.id.textTotalAmount);
            receivedView = itemView.findViewById(R.id.textTotalReceived);
            outstandingView = itemView.findViewById(R.id.textOutstanding);
            lastPaymentView = itemView.findViewById(R.id.textLastPayment);
            customerNameView = itemView.findViewById(R.id.textCustomerName);
            logoView = itemView.findViewById(R.id.businessLogo);
            logoAlternativeView = itemView.findViewById(R.id.businessLogoAlternative);
            overflowMenuView = itemView.findViewById(R.id.overflowMenu);
            customerAddressView = itemView.findViewById(R.id.textCustomerAddress);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
