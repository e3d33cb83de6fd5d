/*
 * Copies the selected key of the activity's selectionTracker into stepIndex and
 * businessInfo.businessId whenever the selection changes. An empty selection leaves both fields as
 * they were.
 */
package app.customer.listeners;

import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;

import kotlin.collections.CollectionsKt;

import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;

public final class SelectionChangeObserver extends SelectionTracker.SelectionObserver<Long> {
    public final CreateCustomerProfileActivity activity;

    @Override
    public void onSelectionChanged() {
        SelectionTracker<Long> tracker = this.activity.selectionTracker;
        if (tracker.getSelection().size() > 0) {
            CreateCustomerProfileActivity createCustomerProfileActivity = this.activity;
            SelectionTracker<Long> selectionTracker = createCustomerProfileActivity.selectionTracker;
            Selection<Long> selection = selectionTracker.getSelection();
            // The selected key is the business id
            createCustomerProfileActivity.stepIndex = Integer.parseInt(CollectionsKt.joinToString(selection, ",", "", "", -1, "...", null));
            CreateCustomerProfileActivity current = this.activity;
            current.businessInfo.businessId = current.stepIndex;
        }
    }

    public SelectionChangeObserver(CreateCustomerProfileActivity activity) {
        super();
        this.activity = activity;
    }
}
