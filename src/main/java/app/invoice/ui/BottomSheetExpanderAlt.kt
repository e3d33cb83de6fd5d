package app.invoice.ui

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.gardeto.smb.invoice.R

// Opens the bottom sheet fully expanded as soon as the dialog is shown.
object BottomSheetExpanderAlt : DialogInterface.OnShowListener {

    /**
     * The cast throws on any dialog that isn't a BottomSheetDialog. Without a design_bottom_sheet
     * view, the sheet state stays untouched.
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
