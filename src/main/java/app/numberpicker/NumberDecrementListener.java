/*
 * Handles the picker's minus button. While the count is above one, it lowers the count by one,
 * writes it to numberText, passes it to the change listener if one is set and logs it. At one or
 * below, it switches the picker back to its add button, sets the count to zero and reports zero to
 * the listener.
 */
package app.numberpicker;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customised_number_picker.NumberPickerLayout;

public final class NumberDecrementListener implements View.OnClickListener {
    public final NumberPickerLayout numberPicker;

    public NumberDecrementListener(final NumberPickerLayout numberPickerLayout) {
        this.numberPicker = numberPickerLayout;
    }

    @Override
    public final void onClick(final View view) {
        final NumberPickerLayout picker = this.numberPicker;
        Intrinsics.checkNotNullParameter(picker, "this$0");
        final int current = picker.number;
        // For example, 3 becomes 2 and the text shows "2", while at 1 the else branch runs, so the
        // text never shows 0.
        if (current > 1) {
            picker.number = current - 1;
            final AppCompatTextView numberText = picker.findViewById(R.id.numberText);
            numberText.setText((CharSequence) String.valueOf(picker.number));
            // The listener is fetched after the count changes, so it receives the new value.
            final NumberPickerLayout.OnNumberChangeListener listener = picker.getOnNumberChangeListener();
            if (listener != null) {
                listener.onNumberChange(picker.number);
            }

            final StringBuilder message = new StringBuilder();
            Log.d(picker.getLogger(), message.append("number ").append(picker.number).toString());
        } else {
            // Going below one hides the counter again
            picker.showAddButton();
            // The add button is shown before the count is set to zero, and the listener is then
            // passed the literal 0, which equals picker.number at this point.
            picker.number = 0;
            final NumberPickerLayout.OnNumberChangeListener listener = picker.getOnNumberChangeListener();
            if (listener != null) {
                listener.onNumberChange(0);
            }
        }
    }
}
