/*
 * Dismisses the EditDueDateBottomSheet given to the constructor whenever the view is clicked; the
 * clicked view is ignored, and a null sheet makes the null check throw before dismiss.
 */
package app.invoice.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final EditDueDateBottomSheet sheet;

    public CloseClickListener(EditDueDateBottomSheet editDueDateBottomSheet) {
        this.sheet = editDueDateBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        EditDueDateBottomSheet editDueDateBottomSheet = this.sheet;
        Intrinsics.checkNotNullParameter(editDueDateBottomSheet, "this$0");
        editDueDateBottomSheet.dismiss();
    }
}
