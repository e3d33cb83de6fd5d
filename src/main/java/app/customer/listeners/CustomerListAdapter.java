/*
 * Feeds a RecyclerView from a mixed list of OwnedBusinessInfoListItem and CustomerInfoListItem
 * objects, mapped to view types 0 and 1. getItemViewType picks the type from the item's class,
 * onCreateViewHolder inflates item_business or item_customer for it, and onBindViewHolder fills
 * the matching holder. getItemId gives each row a stable id, and an optional Long-keyed
 * SelectionTracker uses customer ids to show a check mark on selected customer rows. The list
 * starts empty and is replaced by assigning items.
 */
package app.customer.listeners;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.selection.SelectionTracker;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.invoice.dao.CustomerInfoListItem;
import app.invoice.dao.OwnedBusinessInfoListItem;

import org.gardeto.smb.invoice.R;

public final class CustomerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; onBindViewHolder then leaves every check mark hidden.
     */
    public SelectionTracker<Long> tracker;
    public Context context;
    public final String logTag;
    /**
     * Read directly by every adapter method, so its element classes decide view types, ids and
     * bindings.
     */
    public List<? extends Object> items;

    public final class BusinessViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public BusinessViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.txtBusinessname);
            this.nameView = (TextView) findViewById;
        }
    }

    public final class CustomerViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView keyPersonalName;
        public final TextView customerId;
        public final ImageView scoreIcon;
        public final ImageView selectedCheckBox;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.name);
            this.nameView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.key_personal_name);
            this.keyPersonalName = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.customerId);
            this.customerId = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.customer_score);
            this.scoreIcon = (ImageView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.selectedCheckBox);
            this.selectedCheckBox = (ImageView) findViewById5;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // Business rows use negated ids so they never clash with customer ids
    @Override
    public long getItemId(int position) {
        int itemType = getItemViewType(position);
        if (itemType != 0) {
            if (itemType != 1) {
                return -1L;
            }
            return ((CustomerInfoListItem) this.items.get(position)).customerId;
        }
        // The cast applies to businessId before the multiplication, so the negation is done in
        // long arithmetic. Example: a business with businessId 7 gets id -7, while a customer with
        // customerId 7 gets 7.
        return (long) ((OwnedBusinessInfoListItem) this.items.get(position)).businessId * -1;
    }

    @Override
    public int getItemViewType(int position) {
        // The business class is tested first, so the result depends only on the item's runtime
        // class.
        Object item = this.items.get(position);
        if (item instanceof OwnedBusinessInfoListItem) {
            return 0;
        }
        if (item instanceof CustomerInfoListItem) {
            return 1;
        }
        // A -1 type still gets a customer layout from onCreateViewHolder(), so every item must be one of the two
        // classes.
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.d(this.logTag, Intrinsics.stringPlus("on bind view holder", this.items.get(position)));
        // Holders of view type 0 are bound as business rows. Every other holder must be a
        // CustomerViewHolder.
        if (holder.getItemViewType() == 0) {
            OwnedBusinessInfoListItem ownedBusinessInfoListItem = (OwnedBusinessInfoListItem) this.items.get(position);
            BusinessViewHolder businessViewHolder = (BusinessViewHolder) holder;
            businessViewHolder.nameView.setText(ownedBusinessInfoListItem.businessName);
            return;
        }
        CustomerViewHolder customerViewHolder = (CustomerViewHolder) holder;
        CustomerInfoListItem customerInfoListItem = (CustomerInfoListItem) this.items.get(position);
        // The mark is hidden up front because a recycled holder may still show a previous row's
        // mark. It is shown again below only when the tracker has this customer's id selected.
        customerViewHolder.selectedCheckBox.setVisibility(View.GONE);
        customerViewHolder.customerId.setText(String.valueOf(customerInfoListItem.customerId));
        // A blank customerBusinessName, meaning empty or whitespace only, is replaced by the
        // customer_business_name and not_specified strings joined with a space.
        customerViewHolder.keyPersonalName.setText(StringsKt.isBlank(customerInfoListItem.customerBusinessName)
                ? this.context.getString(R.string.customer_business_name) + " " + this.context.getString(R.string.not_specified)
                : customerInfoListItem.customerBusinessName);
        // The third argument disables ignoring case. Only the exact text "Professional" shows
        // keyPersonalName; any other value, including null, shows firstName.
        customerViewHolder.nameView.setText(StringsKt.equals(customerInfoListItem.businessType, "Professional", false)
                ? customerInfoListItem.keyPersonalName
                : customerInfoListItem.firstName);
        // areEqual accepts a null customerScore, which falls through to the last branch. Clearing
        // the drawable there stops a reused holder from keeping another row's icon.
        if (Intrinsics.areEqual(customerInfoListItem.customerScore, "Risky")) {
            ImageView imageView = customerViewHolder.scoreIcon;
            Context context2 = this.context;
            imageView.setImageDrawable(context2.getDrawable(R.drawable.ic_error));
        } else if (Intrinsics.areEqual(customerInfoListItem.customerScore, "Preferred")) {
            ImageView imageView2 = customerViewHolder.scoreIcon;
            Context context3 = this.context;
            imageView2.setImageDrawable(context3.getDrawable(R.drawable.ic_favorite));
        } else {
            customerViewHolder.scoreIcon.setImageDrawable(null);
        }
        SelectionTracker<Long> selectionTracker = this.tracker;
        // The tracker key is customerId widened to long, which is the same value getItemId returns
        // for customer rows.
        if (selectionTracker != null && selectionTracker.isSelected((long) customerInfoListItem.customerId)) {
            customerViewHolder.selectedCheckBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(this.logTag, "on create view holder");
        // Only type 0 gets item_business; every other type inflates item_customer. attachToRoot is
        // false because RecyclerView attaches the holder's view itself.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business, parent, false);
            return new BusinessViewHolder(view);
        }
        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer, parent, false);
        return new CustomerViewHolder(view2);
    }

    public CustomerListAdapter(Context mContext) {
        super();
        this.context = mContext;
        // This is set in the constructor because RecyclerView rejects changing stable ids once the
        // adapter has observers. The Long selection keys rely on getItemId being stable.
        setHasStableIds(true);
        this.logTag = "CUSTOMER_ADAPTER";
        this.items = EmptyList.INSTANCE;
    }
}
