/*
 * Connects a BusinessProfileEditSheet and the system InputMethodManager in one click handler that
 * needs no other state.
 */
package app.business.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * On click, dismisses the sheet, then shows the soft keyboard when the input method is not
 * active.
 */
public final class ShowKeyboardClickListener implements View.OnClickListener {
    public final InputMethodManager inputMethodManager;
    public final BusinessProfileEditSheet owner;

    public ShowKeyboardClickListener(BusinessProfileEditSheet businessProfileEditSheet, InputMethodManager inputMethodManager) {
        this.owner = businessProfileEditSheet;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final void onClick(View view) {
        // The owner is used as a BottomSheetDialogFragment, so BusinessProfileEditSheet has to be
        // one for this assignment to compile.
        com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet = this.owner;
        InputMethodManager inputMethodManager = this.inputMethodManager;
        sheet.dismiss();
        if (!inputMethodManager.isActive()) {
            // Flag 2 is InputMethodManager.SHOW_FORCED and 0 means no hide flags. Because
            // toggleSoftInput toggles, the isActive check above keeps it from hiding a keyboard
            // that is already in use.
            inputMethodManager.toggleSoftInput(2, 0);
        }
    }
}
