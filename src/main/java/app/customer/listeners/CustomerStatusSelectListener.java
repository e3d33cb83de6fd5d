/*
 * Records which status the user taps in the status dialog by storing that entry of statuses into
 * an ObjectRef, which CustomerStatusConfirmListener reads later. Nothing is saved at this step.
 */
package app.customer.listeners;

import android.content.DialogInterface;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

import org.gardeto.smb.invoice.customer.EditCustomerProfileActivity;

public final class CustomerStatusSelectListener implements DialogInterface.OnClickListener {
    public final Ref.ObjectRef selectedItem;
    public final ArrayList statuses;

    public CustomerStatusSelectListener(Ref.ObjectRef selectedItem, ArrayList statuses) {
        this.selectedItem = selectedItem;
        this.statuses = statuses;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        final Ref.ObjectRef selectedItem = this.selectedItem;
        final ArrayList statuses = this.statuses;
        // The position i indexes statuses directly, so the list must be in the same order as the
        // dialog's items.
        final Object element = statuses.get(i);
        selectedItem.element = element;
    }
}
