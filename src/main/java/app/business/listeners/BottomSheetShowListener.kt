/*
 * Expands a bottom sheet dialog to its full height as soon as it is shown, then asks the sheet's
 * grandparent view to lay out again so the new state is drawn.
 */
package app.business.listeners

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.gardeto.smb.invoice.R

object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // The cast throws ClassCastException if this listener is set on any dialog that is not a
        // BottomSheetDialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheetInternal: View? = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
        // Nothing happens when the dialog has no design_bottom_sheet view.
        bottomSheetInternal?.let {
            val mBehavior: BottomSheetBehavior<*> = bottomSheetDialog.behavior
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            val parent = bottomSheetInternal.parent.parent
            parent.requestLayout()
        }
    }
}
