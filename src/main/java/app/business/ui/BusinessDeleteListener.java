/*
 * Confirm handler for deleting the businesses selected in ManageBusinessesActivity. It asks the
 * OwnedBusinessInfoModel, scoped to the activity, to delete the given ids, then clears the
 * activity's selection tracker and finishes the contextual action mode. Any exception thrown by
 * these steps is caught and shown as a long toast. The steps after the one that failed are
 * skipped, so the selection and the action mode may stay open.
 */
package app.business.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.view.ActionMode;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

import app.invoice.dao.OwnedBusinessInfoDeleteByIdsKt;
import app.invoice.dao.OwnedBusinessInfoModel;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.ManageBusinessesActivity;

public final class BusinessDeleteListener implements DialogInterface.OnClickListener {
    public final ManageBusinessesActivity activity;
    /**
     * Business ids chosen for deletion, passed unchanged to deleteByIds.
     */
    public final List businessIds;
    /**
     * Contextual action mode that was open while the rows were selected; it is closed only after a
     * successful run.
     */
    public final ActionMode mode;

    public BusinessDeleteListener(ManageBusinessesActivity activity, List businessIds, ActionMode mode) {
        this.activity = activity;
        this.businessIds = businessIds;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ManageBusinessesActivity manageBusinessesActivity = this.activity;
        List list = this.businessIds;
        ActionMode mode = this.mode;
        try {
            OwnedBusinessInfoModel ownedBusinessInfoViewModel = new ViewModelProvider(manageBusinessesActivity).get(OwnedBusinessInfoModel.class);
            CoroutineScope scope = ownedBusinessInfoViewModel.getScope();
            Dispatchers instance = Dispatchers.INSTANCE;
            // Starts the deletion of the given businesses in the view model's scope
            OwnedBusinessInfoDeleteByIdsKt.deleteByIds(ownedBusinessInfoViewModel, list);
            // The selection is cleared before the mode is finished, so no selected rows remain
            // once the action bar goes away.
            manageBusinessesActivity.getTracker().clearSelection();
            mode.finish();
        } catch (Exception ex) {
            // The error text comes from resources and is shown with the activity's base context.
            Toast.makeText(manageBusinessesActivity.getBaseContext(), R.string.delete_business_error, Toast.LENGTH_LONG).show();
        }
    }
}
