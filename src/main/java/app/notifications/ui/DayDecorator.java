/*
 * Gives the calendar day equal to currentDay a circle outline background. When selected is true
 * the grey outline is used, and otherwise the plain one. shouldDecorate picks the day by equality,
 * and decorate sets its look.
 */
package app.notifications.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.R;

/**
 * Draws a circle outline around the current day; grey when selected.
 */
public final class DayDecorator implements DayViewDecorator {

    public final Context context;
    /**
     * currentDay and selected are not final, so a caller holding this decorator can change which
     * day it marks and which outline it uses.
     */
    public CalendarDay currentDay;
    public boolean selected;

    public DayDecorator(Context context, CalendarDay currentDay, boolean selected) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(currentDay, "currentDay");
        this.selected = selected;
        this.context = context;
        this.currentDay = currentDay;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        Intrinsics.checkNotNullParameter(day, "day");
        return Intrinsics.areEqual(day, this.currentDay);
    }

    @Override
    public void decorate(DayViewFacade view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Both drawables are loaded and null-checked before one is chosen, so a missing resource
        // throws even when the other drawable would have been used.
        Drawable defaultD = this.context.getDrawable(R.drawable.shape_circle_grey_outline);
        Intrinsics.checkNotNull(defaultD);
        Drawable d = this.context.getDrawable(R.drawable.shape_circle_outline);
        Intrinsics.checkNotNull(d);
        if (this.selected) {
            view.setBackgroundDrawable(defaultD);
        } else {
            view.setBackgroundDrawable(d);
        }
    }
}
