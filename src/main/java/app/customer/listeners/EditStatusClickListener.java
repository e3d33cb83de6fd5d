package app.customer.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customer.EditCustomerProfileActivity;

/**
 * Opens a dialog for choosing the customer status. The choices come from R.array.customer_status,
 * and the starting position is looked up in a list built from that same array, so the index and
 * the shown items line up only while both use one resource.
 */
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
        j.o.c.h_2.f(activity, "this$0");
        final g.b.c.j_2.a_2 builder = new g.b.c.j_2.a_2(activity);
        builder.h(R.string.customer_status);
        String[] array = activity.getResources().getStringArray(R.array.customer_status);
        j.o.c.h_2.e(array,"resources.getStringArray(R.array.customer_status)");
        List<String> customerStatus = j.k.d.d(Arrays.copyOf(array,array.length));
        // new ArrayList copies the array's values, so CustomerStatusSelectListener gets its own
        // list, in the same order as the resource.
        final ArrayList customerStatusList = new ArrayList(customerStatus);
        int index = j.k.d.a(customerStatusList, activity.getCustomerInfo().customerStatus);
        final j.o.c.n selectedStatus = new j.o.c.n();
        selectedStatus.e = String.valueOf(activity.getCustomerInfo().customerStatus);
        builder.g(R.array.customer_status, index, new CustomerStatusSelectListener(selectedStatus, customerStatusList));
        // Both listeners receive the same selectedStatus object. It starts as the current status
        // converted with String.valueOf.
        final CustomerStatusConfirmListener listener = new CustomerStatusConfirmListener(activity, selectedStatus);
        AlertController.b alertController = builder.a;
        alertController.g = "OK";
        alertController.h = listener;
        alertController.i = "Cancel";
        alertController.j = null;
        final Dialog dialog = builder.a();
        j.o.c.h_2.e(dialog, "builder.create()");
        dialog.show();
    }
}
