// Stand-in for material-calendarview 2.0 (com.prolificinteractive.materialcalendarview.OnDateSelectedListener), written from
// this project's callers: told when the user taps a day.
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

public interface OnDateSelectedListener {

    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
