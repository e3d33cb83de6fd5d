/*
 * Date and time helpers that convert between epoch instants and local calendar dates in the
 * device's time zone. The RFC 3339 formatter turns a timestamp string into a short localized
 * date-time. The start-of-day methods read a millisecond value as a UTC calendar day and return
 * local midnight for that same day, or for the day after it.
 */
package app.business.listeners;

import android.util.Log;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

public final class DateFormats {
    /**
     * Day/month/year pattern, for use as the pattern argument of formatDate.
     */
    public static String defaultPattern = "dd/MM/yyyy";
    /**
     * Shared instance through which callers reach the converter methods.
     */
    public static final DateConverter helper = new DateConverter(null);

    public static final class DateConverter {

        public DateConverter(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
        }

        // on a parse failure the unparsed string is returned
        public static String formatShortDateTime$default(DateConverter dateConverter, String rfcString, String defaultValue, int mask) {
            int defaultMask = mask & 2;
            try {
                // Parses the RFC 3339 text to epoch milliseconds and moves it into the system time
                // zone, so the output shows local wall-clock time.
                ZonedDateTime zoned = Instant.ofEpochMilli(com.google.api.client.util.DateTime.parseRfc3339(rfcString).getValue()).atZone(ZoneId.systemDefault());
                LocalDateTime date = zoned == null ? null : zoned.toLocalDateTime();
                return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).format(date);
            } catch (NumberFormatException e) {
                return rfcString;
            }
        }

        public final String formatDate(Instant dateMillis, String pattern) {
            // Moves the instant into the system time zone before formatting, so the calendar day
            // shown is the local one.
            return DateTimeFormatter.ofPattern(pattern).format(dateMillis == null ? null : dateMillis.atZone(ZoneId.systemDefault()).toLocalDateTime());
        }

        public final Instant toStartOfDay(long dateMillis) {
            // Reads the millis in UTC, so a value at UTC midnight keeps its own calendar day even
            // in a zone west of UTC, where local time would still be the evening before.
            LocalDateTime today = LocalDateTime.ofInstant(Instant.ofEpochMilli(dateMillis), ZoneId.ofOffset("UTC", ZoneOffset.UTC));
            // The day is set last, so if withMonth clamped it, for example from 31 to 30,
            // withDayOfMonth still sets the intended day.
            ZonedDateTime corrected = ZonedDateTime.ofInstant(Instant.now(), ZoneId.systemDefault()).withYear(today.getYear()).withMonth(today.getMonthValue()).withDayOfMonth(today.getDayOfMonth());
            // Drops the current time of day and keeps local midnight at the start of the chosen
            // day.
            ZonedDateTime correctedTime = corrected.toLocalDate().atStartOfDay(ZoneId.systemDefault());
            Log.d("DATEFORMATTER", today + " , " + correctedTime + " , " + Instant.ofEpochMilli(dateMillis) + " , " + correctedTime.toInstant().toEpochMilli() + " ");
            Instant startOfDay = correctedTime.toInstant();
            return startOfDay;
        }

        public final Instant toStartOfDayOrNextDay(long dateMillis, boolean atStartOfDay) {
            // Finds the calendar day the same way as toStartOfDay: the year, month and day are
            // read in UTC and then placed in the system zone.
            LocalDateTime today = LocalDateTime.ofInstant(Instant.ofEpochMilli(dateMillis), ZoneId.ofOffset("UTC", ZoneOffset.UTC));
            ZonedDateTime correctedTime = ZonedDateTime.ofInstant(Instant.now(), ZoneId.systemDefault()).withYear(today.getYear()).withMonth(today.getMonthValue()).withDayOfMonth(today.getDayOfMonth());
            if (atStartOfDay) {
                correctedTime = correctedTime.toLocalDate().atStartOfDay(ZoneId.systemDefault());
            }
            else {
                // When atStartOfDay is false, this gives the midnight that ends the chosen day
                // rather than the one that starts it.
                correctedTime = correctedTime.toLocalDate().atStartOfDay(ZoneId.systemDefault()).plusDays(1L);
            }
            Log.d("DATEFORMATTER", today + " , " + correctedTime + " , " + Instant.ofEpochMilli(dateMillis) + " , " + correctedTime.toInstant().toEpochMilli() + " ");
            Instant startOfDay = correctedTime.toInstant();
            return startOfDay;
        }
    }
}
