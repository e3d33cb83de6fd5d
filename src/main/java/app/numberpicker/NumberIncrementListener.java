/*
 * Handles the picker's plus button. It adds one to the count, shows the new value in numberText,
 * passes it to the change listener if one is set and logs it. There is no upper limit on the
 * count.
 */
package app.numberpicker;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customised_number_picker.NumberPickerLayout;

public final class NumberIncrementListener implements View.OnClickListener {
    public final NumberPickerLayout numberPicker;

    public NumberIncrementListener(NumberPickerLayout numberPickerLayout) {
        super();
        numberPicker = numberPickerLayout;
    }

    @Override
    public final void onClick(View view) {
        NumberPickerLayout picker;
        int defaultNumber;
        picker = this.numberPicker;
        defaultNumber = NumberPickerLayout.DEFAULT_NUMBER;
        Intrinsics.checkNotNullParameter(picker, "this$0");
        // There is no upper bound: one step past Integer.MAX_VALUE, the int wraps around to
        // Integer.MIN_VALUE.
        ++picker.number;
        ((AppCompatTextView)picker.findViewById(R.id.numberText)).setText((CharSequence)String.valueOf(picker.number));
        // The listener can be unset, and in that case only the text and the log are updated.
        NumberPickerLayout.OnNumberChangeListener listener = picker.getOnNumberChangeListener();
        if (listener != null) {
            listener.onNumberChange(picker.number);
        }

        StringBuilder message = new StringBuilder();
        Log.d(picker.getLogger(), message.append("number ").append(picker.number).toString());
    }
}
