/*
 * Adapts a Kotlin Function2, which receives the activated item and its MotionEvent, into an
 * OnItemActivatedListener. The function's result is cast to Boolean and unboxed to report whether
 * the activation was handled.
 */
package app.customer.listeners;

import android.view.MotionEvent;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.OnItemActivatedListener;

import kotlin.jvm.functions.Function2;

public final class TouchListenerWrapper implements OnItemActivatedListener<Long> {
    public final Function2 function;

    @Override
    public final boolean onItemActivated(ItemDetailsLookup.ItemDetails<Long> item, MotionEvent event) {
        Function2 function = this.function;
        return (Boolean) function.invoke(item, event);
    }

    public TouchListenerWrapper(Function2 function) {
        this.function = function;
    }
}
