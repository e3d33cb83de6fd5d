/*
 * Binds each InvoiceListItem of the notifications list to an item_notification card, filling in
 * the customer, dates, status text and colour, address and logo, and setting click handlers. The
 * invoices list is replaced whole by NotificationsObserver, and getItemId uses invoiceSeqNum as
 * the stable id. Each bind also fetches the invoice by id from InvoiceModel and attaches a
 * CustomerInfoObserver, which loads the customer and fills the email text through
 * CustomerEmailObserver. Clicks on the card and on the send-email button reach onEditListener
 * through EditClickListener and EditNoteClickListener, so it must be set before any click.
 */
package app.notifications.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import app.business.listeners.DateFormats;
import app.business.listeners.UiHelper;
import app.invoice.dao.CustomerInfoViewModel;
import app.invoice.dao.InvoiceListItem;
import app.invoice.dao.InvoiceModel;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.R;

/**
 * Adapter for the invoice cards of the notifications screen.
 */
public final class NotificationsAdapter extends RecyclerView.Adapter {
    /**
     * Must be a FragmentActivity. onBindViewHolder casts it to build the view models and to observe the invoice
     * LiveData.
     */
    public Context context;
    /**
     * Created once from the constructor's context and reused for every card inflation.
     */
    public final LayoutInflater inflater;
    public List<InvoiceListItem> invoices;
    /**
     * Assigned directly by callers, and both click listeners throw if it is still null when a
     * click arrives.
     */
    public EditListener onEditListener;
    public InvoiceModel invoiceModel;
    public CustomerInfoViewModel customerInfoModel;

    public NotificationsAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        this.inflater = from;
        // Starts as EmptyList.INSTANCE and is replaced whole by NotificationsObserver.
        this.invoices = EmptyList.INSTANCE;
        // Stable ids require getItemId to give each row a unique, unchanging id, and invoiceSeqNum
        // is used as that id.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        InvoiceViewHolder holder = (InvoiceViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        InvoiceListItem current = this.invoices.get(i);
        // Only the literal text null, compared case-sensitively, switches to keyPersonalName. An
        // actual null customerName is passed to setText unchanged.
        String customerName = StringsKt.equals(current.customerName, "null", false) ? current.keyPersonalName : current.customerName;
        holder.customerNameText.setText(customerName);
        TextView textView = holder.invoicedOnText;
        Instant instant = current.invoiceDate;
        Intrinsics.checkNotNullParameter(DateFormats.defaultPattern, "pattern");
        ZonedDateTime zonedDateTime;
        // The Instant is converted to a local date-time in the device's default time zone before
        // formatting. A null invoiceDate leaves localDate null, which DateTimeFormatter.format
        // rejects with a NullPointerException.
        LocalDateTime localDate = (instant == null || (zonedDateTime = instant.atZone(ZoneId.systemDefault())) == null) ? null : zonedDateTime.toLocalDateTime();
        String format = DateTimeFormatter.ofPattern(DateFormats.defaultPattern).format(localDate);
        Intrinsics.checkNotNullExpressionValue(format, "ofPattern(pattern).format(localDate)");

        textView.setText(format);
        // Clears any icon left by a previous bind, since a recycled holder keeps its drawables;
        // without this, an on-time invoice could show the error icon.
        holder.dueDateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Overdue invoices get an error icon next to the due date
        if (Instant.ofEpochMilli(current.dueDate.toEpochMilli())
                .isBefore(Instant.ofEpochMilli(Instant.now().toEpochMilli()))) {
            // The icon goes in the left slot of setCompoundDrawablesWithIntrinsicBounds. Any
            // dueDate earlier than the current instant counts as overdue, to the millisecond.
            holder.dueDateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error, 0, 0, 0);
        }
        TextView textView2 = holder.dueDateText;
        Instant instant2 = current.dueDate;
        Intrinsics.checkNotNullParameter(DateFormats.defaultPattern, "pattern");

        ZonedDateTime zonedDateTime2;
        LocalDateTime localDate2 = (instant2 == null || (zonedDateTime2 = instant2.atZone(ZoneId.systemDefault())) == null) ? null : zonedDateTime2.toLocalDateTime();
        String format2 = DateTimeFormatter.ofPattern(DateFormats.defaultPattern).format(localDate2);
        Intrinsics.checkNotNullExpressionValue(format2, "ofPattern(pattern).format(localDate)");
        textView2.setText(Intrinsics.stringPlus("Due on : ", format2));
        holder.invoiceIdText.setText(current.invoiceId);
        holder.invoiceNameText.setText(current.invoiceName);
        TextView textView3 = holder.statusText;
        Context context = this.context;
        String status = current.invoiceStatus;
        Intrinsics.checkNotNullParameter(status, "resourceName");
        Resources resources = context.getResources();
        // The status label is a string resource whose name is the lowercased invoiceStatus, so
        // status PAID reads the resource named paid. Locale.ROOT keeps the lowercasing independent
        // of device language. getIdentifier returns 0 for an unknown name, and getString(0) then
        // throws Resources.NotFoundException.
        String lowerCase = status.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
        String string = context.getString(resources.getIdentifier(lowerCase, "string", context.getPackageName()));
        Intrinsics.checkNotNullExpressionValue(string, "mContext.getString(resourceId)");
        textView3.setText(string);
        // The same colour tints both the text and its background drawable, so the status view's
        // background must exist, as getBackground is used without a null check.
        int statusColor = new UiHelper(context).getStatusColor(current.invoiceStatus);
        holder.statusText.setTextColor(statusColor);
        holder.statusText.getBackground().setTint(statusColor);
        // The address is blank only when both parts are null. If just one is null it appears as
        // the text null: country India with no zipcode gives " India null".
        if (current.country == null && current.zipcode == null) {
            holder.customerAddressText.setText("");
        } else {
            TextView textView4 = holder.customerAddressText;
            String country = current.country;
            String zipcode = current.zipcode;
            textView4.setText(" " + country + ' ' + zipcode);
        }
        // Cards are reset to unchecked because a recycled holder keeps the checked state of the
        // row it showed before.
        holder.cardView.setChecked(false);
        holder.itemView.setOnClickListener(new EditClickListener(this, current));
        FragmentActivity activity = (FragmentActivity) this.context;
        Intrinsics.checkNotNull(activity);
        // A ViewModelProvider scoped to the activity returns the same InvoiceModel instance on
        // every bind, so each bind only re-fetches the shared view model; the same holds for
        // CustomerInfoViewModel below.
        ViewModel viewModel = new ViewModelProvider(activity).get(InvoiceModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider((mContext as FragmentActivity?)!!).get(InvoiceModel::class.java)");
        InvoiceModel invoiceViewModel = (InvoiceModel) viewModel;
        Intrinsics.checkNotNullParameter(invoiceViewModel, "<set-?>");
        this.invoiceModel = invoiceViewModel;
        FragmentActivity activity2 = (FragmentActivity) this.context;
        Intrinsics.checkNotNull(activity2);
        ViewModel customerViewModel = new ViewModelProvider(activity2).get(CustomerInfoViewModel.class);
        Intrinsics.checkNotNullExpressionValue(customerViewModel, "ViewModelProvider((mContext as FragmentActivity?)!!).get(CustomerInfoModel::class.java)");
        this.customerInfoModel = (CustomerInfoViewModel) customerViewModel;
        InvoiceModel invoiceModel = this.invoiceModel;
        if (invoiceModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invoiceModel");
            throw null;
        }
        // A new LiveData query, keyed by the card's invoiceId, is started on each bind. The
        // CustomerInfoObserver constructor detaches the customer observer left on this holder by
        // its previous bind.
        LiveData invoiceData = invoiceModel.getInvoiceById(current.invoiceId);
        FragmentActivity activity3 = (FragmentActivity) this.context;
        Intrinsics.checkNotNull(activity3);
        // With the activity as owner, LiveData keeps this observer until the activity is
        // destroyed. CustomerInfoObserver ignores emissions once the holder points to a newer
        // observer.
        invoiceData.observe(activity3, new CustomerInfoObserver(this, holder));
        // The listener captures the index i, not the item, and looks the item up again when
        // clicked.
        holder.sendEmailButton.setOnClickListener(new EditNoteClickListener(this, i, holder));
        new UiHelper(context).bindBusinessLogo(current.companyLogo, current.businessName, holder.businessLogo, holder.logoAlternativeText);
    }

    /**
     * Receives card actions: onInvoiceEdit for a card click, and onNoteEdit for the send-email
     * button along with the email text currently shown. The activity argument is only null-checked
     * here.
     */
    public abstract static class EditListener {

        public EditListener(AppCompatActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        public abstract void onInvoiceEdit(InvoiceListItem invoiceListItem);

        public abstract void onNoteEdit(InvoiceListItem invoiceListItem, String str);

    }

    @Override
    public long getItemId(int i) {
        // The list is indexed directly, so i must lie between 0 and getItemCount() - 1, and the
        // returned invoiceSeqNum is the row's stable id.
        return this.invoices.get(i).invoiceSeqNum;
    }

    /**
     * Looks up each child view of item_notification once, in the constructor. Every lookup is
     * null-checked, so a layout lacking any of these ids fails when the holder is created.
     * customerInfoObserver is the only mutable field and tracks the observer attached by the
     * latest bind.
     */
    public final class InvoiceViewHolder extends RecyclerView.ViewHolder {

        public InvoiceViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(NotificationsAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.textInvoiceName);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.textInvoiceName)");
            this.invoiceNameText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.textInvoiceId);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.textInvoiceId)");
            this.invoiceIdText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.textInvoicedOn);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.textInvoicedOn)");
            this.invoicedOnText = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.textDueDate);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.textDueDate)");
            this.dueDateText = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.textInvoiceStatus);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.textInvoiceStatus)");
            this.statusText = (TextView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.textCustomerName);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.textCustomerName)");
            this.customerNameText = (TextView) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.businessLogo);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.businessLogo)");
            this.businessLogo = (ImageView) findViewById7;
            View findViewById8 = itemView.findViewById(R.id.businessLogoAlternative);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.businessLogoAlternative)");
            this.logoAlternativeText = (TextView) findViewById8;
            View findViewById9 = itemView.findViewById(R.id.sendEmail);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.sendEmail)");
            this.sendEmailButton = (ImageView) findViewById9;
            View findViewById10 = itemView.findViewById(R.id.textCustomerAddress);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "itemView.findViewById(R.id.textCustomerAddress)");
            this.customerAddressText = (TextView) findViewById10;
            View findViewById11 = itemView.findViewById(R.id.cardView);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "itemView.findViewById(R.id.cardView)");
            this.cardView = (MaterialCardView) findViewById11;
            View findViewById12 = itemView.findViewById(R.id.customerEmailId);
            Intrinsics.checkNotNullExpressionValue(findViewById12, "itemView.findViewById(R.id.customerEmailId)");
            this.customerEmailText = (TextView) findViewById12;
        }

        public final TextView invoiceNameText;

        public final TextView customerAddressText;
        public final TextView invoiceIdText;
        public final TextView invoicedOnText;
        public final ImageView businessLogo;
        public final TextView dueDateText;
        public final TextView statusText;
        public final TextView customerEmailText;
        public final TextView customerNameText;
        public final ImageView sendEmailButton;
        public final TextView logoAlternativeText;
        public final MaterialCardView cardView;
        public CustomerInfoObserver customerInfoObserver;
    }

    @Override
    public int getItemCount() {
        return this.invoices.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false so RecyclerView adds the view itself, while parent still supplies
        // the layout params. The view type i is ignored, so every row uses one layout.
        View itemView = this.inflater.inflate(R.layout.item_notification, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new InvoiceViewHolder(itemView);
    }
}
