/*
 * Adapts a Kotlin two-argument function into a selection-library item-activated listener. The
 * function's result is unboxed to the boolean that the library reads as whether the activation was
 * handled.
 */
package app.invoice.ui;

import android.view.MotionEvent;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.OnItemActivatedListener;

import kotlin.jvm.functions.Function2;

public final class TouchPredicateListener implements OnItemActivatedListener {
    public final Function2 predicate;

    public TouchPredicateListener(Function2 predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean onItemActivated(ItemDetailsLookup.ItemDetails item, MotionEvent motionEvent) {
        return (boolean) predicate.invoke(item, motionEvent);
    }
}
