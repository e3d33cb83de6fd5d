/*
 * RecyclerView adapter for the owned-business list, which also shows the rows chosen by a
 * selection tracker keyed by Long. Callers replace the whole list through the public businesses
 * field and then notify, as BusinessListObserver does. Each row's stable item id is its
 * businessId, and the tracker uses the same value as its selection key. While selectedIds is
 * unset, no row shows a checkmark.
 */
package app.business.ui;

import android.content.Context;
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

import app.business.listeners.UiHelper;
import app.invoice.dao.OwnedBusinessInfoListItem;

import org.gardeto.smb.invoice.R;

public final class BusinessListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public final LayoutInflater inflater;
    /**
     * Starts as an empty list, so getItemCount returns 0 until the first data arrives.
     */
    public List<OwnedBusinessInfoListItem> businesses = (List) EmptyList.INSTANCE;
    /**
     * Set from outside after construction; while it is null, binding skips the selection check.
     */
    public SelectionTracker<Long> selectedIds;

    /**
     * Looks up each row view once when the holder is created, so binding only sets values.
     */
    public final class BusinessViewHolder extends RecyclerView.ViewHolder {
        public final TextView alternativeLogoText;
        public final ImageView logoImage;
        public final TextView nameText;
        public final ImageView selectedCheckBox;
        public final TextView typeText;
        public final TextView idText;

        public BusinessViewHolder(View view) {
            super(view);
            View nameView = view.findViewById(R.id.name);
            this.nameText = (TextView) nameView;
            View alternativeLogoView = view.findViewById(R.id.businessLogoAlternative);
            this.alternativeLogoText = (TextView) alternativeLogoView;
            View typeView = view.findViewById(R.id.business_type);
            this.typeText = (TextView) typeView;
            View idView = view.findViewById(R.id.businessId);
            this.idText = (TextView) idView;
            View logoView = view.findViewById(R.id.businessLogo);
            this.logoImage = (ImageView) logoView;
            View checkBoxView = view.findViewById(R.id.selectedCheckBox);
            this.selectedCheckBox = (ImageView) checkBoxView;
        }
    }

    public BusinessListAdapter(Context context) {
        this.context = context;
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
        // The selection library needs stable ids; getItemId must keep returning the same id for a
        // business when the list changes.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.businesses.size();
    }

    @Override
    public long getItemId(int position) {
        // The int businessId is widened to long. For example, business 42 gets item id 42, which
        // is the key that isSelected is asked about during binding.
        return (long) this.businesses.get(position).businessId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BusinessViewHolder businessViewHolder = (BusinessViewHolder) holder;
        OwnedBusinessInfoListItem ownedBusinessInfoListItem = this.businesses.get(position);
        businessViewHolder.nameText.setText(ownedBusinessInfoListItem.businessName);
        businessViewHolder.typeText.setText(ownedBusinessInfoListItem.businessType);
        businessViewHolder.idText.setText(String.valueOf(ownedBusinessInfoListItem.businessId));
        // Holders are recycled, so the checkmark is reset first; otherwise a row that once showed
        // a selected business could keep its mark. INVISIBLE keeps the mark's layout space, so
        // rows do not shift.
        businessViewHolder.selectedCheckBox.setVisibility(View.INVISIBLE);
        // A new UiHelper is created on every bind, using the adapter's context.
        UiHelper uiHelper = new UiHelper(this.context);
        String companyLogo = ownedBusinessInfoListItem.companyLogo;
        String businessName = ownedBusinessInfoListItem.businessName;
        // bindBusinessLogo gets a non-null name; a business with a null name throws here and
        // binding stops.
        Intrinsics.checkNotNull(businessName);
        uiHelper.bindBusinessLogo(companyLogo, businessName, businessViewHolder.logoImage, businessViewHolder.alternativeLogoText);
        SelectionTracker<Long> selection = this.selectedIds;
        if (selection != null) {
            boolean selected = false;
            if (selection != null && selection.isSelected((long) ownedBusinessInfoListItem.businessId)) {
                selected = true;
            }
            if (selected) {
                businessViewHolder.selectedCheckBox.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so that layout params are applied.
        View inflate = this.inflater.inflate(R.layout.item_manage_businesses, viewGroup, false);
        return new BusinessViewHolder(inflate);
    }
}
