package app.customer.listeners;

import android.view.MotionEvent;

/**
 * Passes item and event to function; its result must be a non-null Boolean.
 */
public final class TouchListenerWrapper implements g.u.b.a0 {
    public final j.o.b.p function;

    @Override
    public final boolean a(g.u.b.t.a_2 item, MotionEvent event) {
        j.o.b.p function = this.function;
        return (Boolean) function.c(item, event);
    }

    public TouchListenerWrapper(j.o.b.p function) {
        this.function = function;
    }
}
