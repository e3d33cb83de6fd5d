// Stand-in for material-calendarview 2.0 (com.prolificinteractive.materialcalendarview.MaterialCalendarView),
// written from this project's callers: a month of day cells (DayView) under a title with arrows to
// the previous and next month; one selected date; decorators applied to the cells; a tap on a day
// selects it and tells the OnDateSelectedListener.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.WeekFields;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {

    private static final int DAYS_IN_WEEK = 7;
    private static final int MAX_WEEKS = 6;

    private final TextView title;
    private final TextView buttonPast;
    private final TextView buttonFuture;
    private final LinearLayout weekDayRow;
    private final LinearLayout monthGrid;
    private final List<DayView> dayViews = new ArrayList<>();
    private final List<DayViewDecorator> dayViewDecorators = new ArrayList<>();
    private final List<CalendarDay> selectedDates = new ArrayList<>();
    private final DayOfWeek firstDayOfWeek;
    private CalendarDay currentMonth;
    private OnDateSelectedListener listener;

    private final OnClickListener dayClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof DayView) {
                onDateClicked((DayView) v);
            }
        }
    };

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The week starts only on the locale's first day, and no calendar XML attributes are read,
        // whereas the library takes the first day of the week, the selection colour and the
        // other-dates mode from attributes.
        firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();

        LinearLayout topbar = new LinearLayout(context);
        topbar.setOrientation(HORIZONTAL);
        buttonPast = newCell(context, "\u2039");
        buttonPast.setContentDescription("Previous month");
        buttonPast.setClickable(true);
        buttonPast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPrevious();
            }
        });
        title = newCell(context, "");
        buttonFuture = newCell(context, "\u203a");
        buttonFuture.setContentDescription("Next month");
        buttonFuture.setClickable(true);
        buttonFuture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNext();
            }
        });
        topbar.addView(buttonPast, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        topbar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5f));
        topbar.addView(buttonFuture, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(topbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        weekDayRow = new LinearLayout(context);
        weekDayRow.setOrientation(HORIZONTAL);
        DayOfWeek dayOfWeek = firstDayOfWeek;
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            weekDayRow.addView(newCell(context, dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())),
                    new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            dayOfWeek = dayOfWeek.plus(1);
        }
        addView(weekDayRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthGrid = new LinearLayout(context);
        monthGrid.setOrientation(VERTICAL);
        addView(monthGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setCurrentDate(CalendarDay.today());
    }

    private static TextView newCell(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    /** Shows the month that holds the given day. */
    public void setCurrentDate(@Nullable CalendarDay day) {
        if (day == null) {
            return;
        }
        currentMonth = CalendarDay.from(day.getYear(), day.getMonth(), 1);
        buildMonth();
    }

    public void setCurrentDate(@Nullable LocalDate date) {
        setCurrentDate(CalendarDay.from(date));
    }

    /**
     * The arrows move without limit and are never disabled, unlike the library, which stops at the
     * minimum and maximum dates set through its state builder.
     */
    public void goToPrevious() {
        setCurrentDate(CalendarDay.from(currentMonth.getDate().minusMonths(1)));
    }

    public void goToNext() {
        setCurrentDate(CalendarDay.from(currentMonth.getDate().plusMonths(1)));
    }

    /**
     * Each month change rebuilds the grid in place, so there is no swiping between months and no
     * page animation, unlike the library's paged widget.
     */
    private void buildMonth() {
        monthGrid.removeAllViews();
        dayViews.clear();
        LocalDate first = currentMonth.getDate();
        title.setText(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault()).format(first));
        int offset = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + DAYS_IN_WEEK) % DAYS_IN_WEEK;
        LocalDate cellDate = first.minusDays(offset);
        for (int week = 0; week < MAX_WEEKS; week++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (int d = 0; d < DAYS_IN_WEEK; d++) {
                View cell;
                if (cellDate.getMonthValue() == first.getMonthValue() && cellDate.getYear() == first.getYear()) {
                    DayView dayView = new DayView(getContext(), CalendarDay.from(cellDate));
                    dayView.setOnClickListener(dayClickListener);
                    dayViews.add(dayView);
                    cell = dayView;
                } else {
                    // Days of the neighbouring months are not shown.
                    cell = new View(getContext());
                }
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                cellDate = cellDate.plusDays(1);
            }
            monthGrid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        updateSelection();
        invalidateDecorators();
    }

    public void setOnDateChangedListener(@Nullable OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects the date alone (null clears the selection); the listener is not told. */
    public void setSelectedDate(@Nullable CalendarDay date) {
        clearSelection();
        if (date != null) {
            setDateSelected(date, true);
        }
    }

    public void setSelectedDate(@Nullable LocalDate date) {
        setSelectedDate(CalendarDay.from(date));
    }

    public void setDateSelected(@Nullable CalendarDay day, boolean selected) {
        if (day == null) {
            return;
        }
        if (selected) {
            if (!selectedDates.contains(day)) {
                selectedDates.add(day);
            }
        } else {
            selectedDates.remove(day);
        }
        updateSelection();
    }

    public void clearSelection() {
        selectedDates.clear();
        updateSelection();
    }

    private void updateSelection() {
        for (DayView dayView : dayViews) {
            dayView.setChecked(selectedDates.contains(dayView.getDate()));
            dayView.invalidate();
        }
    }

    /** A tap on a day: it alone is selected and the listener is told. */
    protected void onDateClicked(@NonNull DayView dayView) {
        CalendarDay date = dayView.getDate();
        selectedDates.clear();
        selectedDates.add(date);
        updateSelection();
        if (listener != null) {
            listener.onDateSelected(this, date, true);
        }
    }

    public void addDecorators(DayViewDecorator... decorators) {
        addDecorators(Arrays.asList(decorators));
    }

    public void addDecorators(Collection<? extends DayViewDecorator> decorators) {
        if (decorators == null) {
            return;
        }
        dayViewDecorators.addAll(decorators);
        invalidateDecorators();
    }

    public void removeDecorator(DayViewDecorator decorator) {
        dayViewDecorators.remove(decorator);
        invalidateDecorators();
    }

    /** Asks every decorator again and applies the result to each day shown. */
    public void invalidateDecorators() {
        List<DayViewDecorator> decorators = new ArrayList<>();
        List<DayViewFacade> results = new ArrayList<>();
        for (DayViewDecorator decorator : dayViewDecorators) {
            DayViewFacade facade = new DayViewFacade();
            decorator.decorate(facade);
            if (facade.isDecorated()) {
                decorators.add(decorator);
                results.add(facade);
            }
        }
        DayViewFacade accumulator = new DayViewFacade();
        for (DayView dayView : dayViews) {
            accumulator.reset();
            for (int i = 0; i < decorators.size(); i++) {
                if (decorators.get(i).shouldDecorate(dayView.getDate())) {
                    results.get(i).applyTo(accumulator);
                }
            }
            dayView.applyFacade(accumulator);
        }
    }
}
