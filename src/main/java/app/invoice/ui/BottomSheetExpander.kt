package app.invoice.ui

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.gardeto.smb.invoice.R

// Opens the bottom sheet fully expanded as soon as the dialog is shown.
object BottomSheetExpander : DialogInterface.OnShowListener {

    /**
     * Works only for a BottomSheetDialog, because the cast throws on any other dialog. If the
     * sheet view is missing, nothing changes.
     */
    override fun onShow(di: DialogInterface?) {
        val d = di as BottomSheetDialog
        val sheetInternal = d.findViewById<View>(R.id.design_bottom_sheet)
        sheetInternal?.let {
            d.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            it.parent.parent.requestLayout()
        }
    }
}
