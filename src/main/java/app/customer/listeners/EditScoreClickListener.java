/*
 * Opens a single-choice dialog for changing the customer's score on the edit-profile screen. The
 * options come from the customer_score string array, and the customer's current score is
 * preselected by finding it among those strings. A single Ref.ObjectRef holder starts with the
 * current score and goes to both the item-select listener and the OK listener. Cancel has no
 * listener and only closes the dialog.
 */
package app.customer.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customer.EditCustomerProfileActivity;

public final class EditScoreClickListener implements View.OnClickListener {
    public final EditCustomerProfileActivity activity;

    public EditScoreClickListener(final EditCustomerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        int zeroValue;
        final EditCustomerProfileActivity activity = this.activity;
        zeroValue = EditCustomerProfileActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.customer_score);
        String[] array = activity.getResources().getStringArray(R.array.customer_score);
        Intrinsics.checkNotNullExpressionValue(array, "resources.getStringArray(R.array.customer_score)");
        // The array is copied into a mutable list so the select listener can look up the chosen
        // text by position.
        List<String> customerScore = CollectionsKt.listOf(Arrays.copyOf(array, array.length));
        final ArrayList customerScoreList = new ArrayList(customerScore);
        // indexOf returns -1 when the stored score matches no option, for example when it is null,
        // and the dialog then opens with no item checked.
        int index = CollectionsKt.indexOf(customerScoreList, activity.getCustomerInfo().customerScore);
        // The select listener and the confirm listener get this same holder object, so both work
        // on one shared element.
        final Ref.ObjectRef selectedScore = new Ref.ObjectRef();
        // String.valueOf turns a null score into the text "null", so the holder never starts out
        // as null.
        selectedScore.element = String.valueOf(activity.getCustomerInfo().customerScore);
        builder.setSingleChoiceItems(R.array.customer_score, index, new CustomerScoreSelectListener(selectedScore, customerScoreList));
        final CustomerScoreConfirmListener listener = new CustomerScoreConfirmListener(activity, selectedScore);
        builder.setPositiveButton("OK", listener);
        builder.setNegativeButton("Cancel", null);
        final Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        dialog.show();
    }
}
