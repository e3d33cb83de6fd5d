/*
 * Handles the picker's add button: it switches the picker to its counter view, sets the count to
 * one, shows it and reports it to the change listener if one is set.
 */
package app.numberpicker;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customised_number_picker.NumberPickerLayout;

public final class NumberResetListener implements View.OnClickListener {
    public final NumberPickerLayout numberPicker;

    public NumberResetListener(final NumberPickerLayout numberPickerLayout) {
        this.numberPicker = numberPickerLayout;
    }

    @Override
    public final void onClick(final View view) {
        final NumberPickerLayout picker = this.numberPicker;
        Intrinsics.checkNotNullParameter(picker, "this$0");
        picker.showCounter();
        // The count is set to 1 no matter what it was before. So add gives 1, plus gives 2, and
        // minus at 1 gives 0 and shows the add button again.
        picker.number = 1;
        ((AppCompatTextView) picker.findViewById(R.id.numberText)).setText((CharSequence) String.valueOf(picker.number));
        NumberPickerLayout.OnNumberChangeListener listener = picker.getOnNumberChangeListener();
        if (listener != null) {
            listener.onNumberChange(picker.number);
        }
    }
}
