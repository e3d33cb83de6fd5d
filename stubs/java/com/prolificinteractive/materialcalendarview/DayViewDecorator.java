// Stand-in for material-calendarview 2.0 (com.prolificinteractive.materialcalendarview.DayViewDecorator), written from this
// project's callers: decorate() fills a facade once; it is applied to each day shouldDecorate accepts.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
