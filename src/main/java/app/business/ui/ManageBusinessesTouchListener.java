/*
 * Adapts an item activation in a RecyclerView selection list to a Kotlin two-argument function, so
 * the reaction can be passed in as a lambda.
 */
package app.business.ui;

import android.view.MotionEvent;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.OnItemActivatedListener;

import kotlin.jvm.functions.Function2;

public final class ManageBusinessesTouchListener implements OnItemActivatedListener<Long> {

    public final Function2 function;

    public ManageBusinessesTouchListener(Function2 function) {
            this.function = function;
    }

    // hands the touch on to the wrapped two-argument function
    @Override
    public final boolean onItemActivated(ItemDetailsLookup.ItemDetails<Long> recyclerView, MotionEvent motionEvent) {
        // The function must return a Boolean; that result tells the selection library whether the
        // activation was handled.
        return ((Boolean)function.invoke( recyclerView,  motionEvent));
    }

}
