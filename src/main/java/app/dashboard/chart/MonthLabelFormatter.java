/*
 * A shared function that turns an ISO date string into a two-digit day and a short month name,
 * such as "05" followed by the abbreviated month.
 */
package app.dashboard.chart;

import kotlin.jvm.internal.Intrinsics;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.function.Function;

public final class MonthLabelFormatter implements Function<String, CharSequence> {
    public static final MonthLabelFormatter INSTANCE = new MonthLabelFormatter();

    public MonthLabelFormatter() {
    }

    @Override // java.util.function.Function
    public final CharSequence apply(String it) {
        String date = it;
        Intrinsics.checkNotNullExpressionValue(date, "it");
        String pattern = "dd MMM";
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        // LocalDate.parse accepts only the ISO-8601 year-month-day form; other text throws
        // DateTimeParseException.
        LocalDate localDate = LocalDate.parse(date);
        // The formatter is rebuilt on every call and uses the default locale for the month
        // abbreviation.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
        String formatted = localDate.format(formatter);
        Intrinsics.checkNotNullExpressionValue(formatted, "localDate.format(DateTimeFormatter.ofPattern(pattern))");
        return formatted;
    }
}
