// Stand-in for material-calendarview 2.0 (com.prolificinteractive.materialcalendarview.CalendarDay), written from this
// project's callers: one day; months are 1-based (January = 1), backed by a threetenbp LocalDate.
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.threeten.bp.LocalDate;

/**
 * Unlike the library's CalendarDay, which implements Parcelable, this stub does not, so a day
 * cannot be written to a Bundle or an Intent extra as it stands.
 */
public final class CalendarDay {

    @NonNull
    private final LocalDate date;

    private CalendarDay(int year, int month, int day) {
        date = LocalDate.of(year, month, day);
    }

    private CalendarDay(@NonNull LocalDate date) {
        this.date = date;
    }

    @NonNull
    public static CalendarDay today() {
        return from(LocalDate.now());
    }

    @NonNull
    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    public static CalendarDay from(@Nullable LocalDate date) {
        if (date == null) {
            return null;
        }
        return new CalendarDay(date);
    }

    public int getYear() {
        return date.getYear();
    }

    /** 1 to 12. */
    public int getMonth() {
        return date.getMonthValue();
    }

    public int getDay() {
        return date.getDayOfMonth();
    }

    @NonNull
    public LocalDate getDate() {
        return date;
    }

    public boolean isBefore(@NonNull CalendarDay other) {
        return date.isBefore(other.getDate());
    }

    public boolean isAfter(@NonNull CalendarDay other) {
        return date.isAfter(other.getDate());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && date.equals(((CalendarDay) o).getDate());
    }

    @Override
    public int hashCode() {
        return hashCode(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    private static int hashCode(int year, int month, int day) {
        return (year * 10000) + (month * 100) + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth() + "}";
    }
}
