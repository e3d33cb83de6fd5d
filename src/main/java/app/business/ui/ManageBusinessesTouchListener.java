package app.business.ui;

import android.view.MotionEvent;

import g.u.b.a0;

/**
 * Adapts a two-argument function to a touch callback.
 */
public final class ManageBusinessesTouchListener implements a0 {

    public final j.o.b.p function;

    public ManageBusinessesTouchListener(j.o.b.p function) {
            this.function = function;
    }

    // hands the touch on to the wrapped two-argument function
    @Override
    public final boolean a(g.u.b.t.a_2 recyclerView, MotionEvent motionEvent) {
        // The function must return a Boolean; a null result throws NullPointerException on
        // unboxing.
        return ((Boolean)function.c( recyclerView,  motionEvent));
    }

}
