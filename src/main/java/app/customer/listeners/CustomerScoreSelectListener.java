/*
 * Records which score the user taps in the score dialog by storing that entry of scores into an
 * ObjectRef, which CustomerScoreConfirmListener reads later. Nothing is saved at this step.
 */
package app.customer.listeners;

import android.content.DialogInterface;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

import org.gardeto.smb.invoice.customer.EditCustomerProfileActivity;

public final class CustomerScoreSelectListener implements DialogInterface.OnClickListener {
    public final Ref.ObjectRef selectedItem;
    public final ArrayList scores;

    public CustomerScoreSelectListener(Ref.ObjectRef selectedItem, ArrayList scores) {
        this.selectedItem = selectedItem;
        this.scores = scores;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        final Ref.ObjectRef selectedItem = this.selectedItem;
        final ArrayList scores = this.scores;
        // The position i indexes scores directly, so the list must be in the same order as the
        // dialog's items.
        final Object element = scores.get(i);
        selectedItem.element = element;
    }
}
