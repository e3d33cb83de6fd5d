/*
 * Adapts a two-argument function to the RecyclerView selection library's item-activation callback,
 * passing it the activated item's details and the touch event.
 */
package app.customer.listeners;

import android.view.MotionEvent;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.OnItemActivatedListener;

import kotlin.jvm.functions.Function2;

import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;

// Forwards the callback to the wrapped function
public final class BusinessTouchListenerWrapper implements OnItemActivatedListener<Long> {
    public final Function2 handler;

    public BusinessTouchListenerWrapper(Function2 handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onItemActivated(ItemDetailsLookup.ItemDetails<Long> v, MotionEvent event) {
        final Function2 handler = this.handler;
        // The function's result is cast to Boolean and unboxed for the primitive return, so it
        // must return a non-null Boolean.
        return (Boolean)handler.invoke(v, event);
    }
}
