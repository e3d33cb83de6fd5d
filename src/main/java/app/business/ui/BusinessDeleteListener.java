package app.business.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import e.a.z;

import java.util.List;

import app.invoice.dao.OwnedBusinessInfoDeleteByIds;
import app.invoice.dao.OwnedBusinessInfoViewModel;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.ManageBusinessesActivity;

/**
 * Dialog button handler that deletes the given businesses, then clears the list selection and
 * finishes the given mode.
 */
public final class BusinessDeleteListener implements DialogInterface.OnClickListener {
    public final ManageBusinessesActivity activity;
    public final List businessIds;
    public final g.b.h.a_2 mode;

    public BusinessDeleteListener(ManageBusinessesActivity activity, List businessIds, g.b.h.a_2 mode) {
        this.activity = activity;
        this.businessIds = businessIds;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ManageBusinessesActivity manageBusinessesActivity = this.activity;
        List list = this.businessIds;
        g.b.h.a_2 mode = this.mode;
        // Any exception in these steps ends in a long toast instead of a crash, and the steps
        // after the failing one are skipped.
        try {
            // A provider keyed on the activity returns the activity's existing instance of this
            // view model, not a fresh one.
            OwnedBusinessInfoViewModel ownedBusinessInfoViewModel = new ViewModelProvider(manageBusinessesActivity).get(OwnedBusinessInfoViewModel.class);
            e.a.r scope = ownedBusinessInfoViewModel.scope;
            z instance = z.c;
            // Starts the deletion of the given businesses in the view model's scope
            i.a.a.h.a_2.B(scope, z.b_3, null, new OwnedBusinessInfoDeleteByIds(ownedBusinessInfoViewModel, list, null), 2, null);
            manageBusinessesActivity.getSelectionTracker().e();
            mode.c();
        } catch (Exception ex) {
            Toast.makeText(manageBusinessesActivity.getBaseContext(), R.string.delete_business_error, 1).show();
        }
    }
}
