/*
 * Opens a single-choice dialog for changing the customer's status on the edit-profile screen. The
 * options are the customer_status string array, and the customer's current status is checked by
 * looking for its text among them. A shared Ref.ObjectRef holder starts with that status and goes
 * to both CustomerStatusSelectListener and CustomerStatusConfirmListener. Cancel only closes the
 * dialog.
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

public final class EditStatusClickListener implements View.OnClickListener {
    public final EditCustomerProfileActivity activity;

    public EditStatusClickListener(final EditCustomerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        int zeroValue;
        final EditCustomerProfileActivity activity = this.activity;
        zeroValue = EditCustomerProfileActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.customer_status);
        String[] array = activity.getResources().getStringArray(R.array.customer_status);
        Intrinsics.checkNotNullExpressionValue(array,"resources.getStringArray(R.array.customer_status)");
        // The array is copied into a list, which the select listener gets along with the holder so
        // it can map a tapped position to its text.
        List<String> customerStatus = CollectionsKt.listOf(Arrays.copyOf(array,array.length));
        final ArrayList customerStatusList = new ArrayList(customerStatus);
        // A status that is not in the array, null included, gives -1 here, and the dialog then
        // shows no checked item.
        int index = CollectionsKt.indexOf(customerStatusList, activity.getCustomerInfo().customerStatus);
        final Ref.ObjectRef selectedStatus = new Ref.ObjectRef();
        // A null status is stored as the text "null" rather than as null.
        selectedStatus.element = String.valueOf(activity.getCustomerInfo().customerStatus);
        builder.setSingleChoiceItems(R.array.customer_status, index, new CustomerStatusSelectListener(selectedStatus, customerStatusList));
        final CustomerStatusConfirmListener listener = new CustomerStatusConfirmListener(activity, selectedStatus);
        builder.setPositiveButton("OK", listener);
        builder.setNegativeButton("Cancel", null);
        final Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        dialog.show();
    }
}
