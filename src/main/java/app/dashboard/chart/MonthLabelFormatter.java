package app.dashboard.chart;

import j$.time.LocalDate;
import j$.time.format.DateTimeFormatter;
import j$.util.function.Function;

/**
 * The input must be an ISO yyyy-MM-dd string, or LocalDate.parse throws DateTimeParseException.
 * The day 5 of March gives "05 Mar". Month text follows the default locale.
 */
public final class MonthLabelFormatter implements Function<String, CharSequence> {
    public static final MonthLabelFormatter INSTANCE = new MonthLabelFormatter();

    public MonthLabelFormatter() {
    }

    @Override // j$.util.function.Function
    public final CharSequence apply(String it) {
        String date = it;
        j.o.c.h_2.e(date, "it");
        String pattern = "dd MMM";
        j.o.c.h_2.f(date, "date");
        j.o.c.h_2.f(pattern, "pattern");
        LocalDate localDate = LocalDate.parse(date);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
        String formatted = localDate.format(formatter);
        j.o.c.h_2.e(formatted, "localDate.format(DateTimeFormatter.ofPattern(pattern))");
        return formatted;
    }
}
