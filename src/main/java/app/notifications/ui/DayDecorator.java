package app.notifications.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import h.f.a.b;
import h.f.a.i_2;
import h.f.a.j_2;

import j.o.c.Intrinsics;

import org.gardeto.smb.invoice.R;

/**
 * Draws a circle outline around the current day; grey when selected.
 */
public final class DayDecorator implements i_2 {

    public final Context context;
    public b currentDay;
    public boolean selected;

    public DayDecorator(Context context, b currentDay, boolean selected) {
        Intrinsics.f(context, "context");
        Intrinsics.f(currentDay, "currentDay");
        this.selected = selected;
        this.context = context;
        this.currentDay = currentDay;
    }

    @Override
    public boolean b(b day) {
        Intrinsics.f(day, "day");
        return Intrinsics.b(day, this.currentDay);
    }

    @Override
    public void a(j_2 view) {
        Intrinsics.f(view, "view");
        Drawable defaultD = this.context.getDrawable(R.drawable.shape_circle_grey_outline);
        Intrinsics.d(defaultD);
        Drawable d = this.context.getDrawable(R.drawable.shape_circle_outline);
        Intrinsics.d(d);
        if (this.selected) {
            view.a(defaultD);
        } else {
            view.a(d);
        }
    }
}
