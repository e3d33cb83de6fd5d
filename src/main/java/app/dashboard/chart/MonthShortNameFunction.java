/*
 * Maps a java.time.Month to its short English name, such as JANUARY to "Jan", through one shared
 * stateless instance.
 */
package app.dashboard.chart;

import java.time.Month;
import java.time.format.TextStyle;
import java.util.function.Function;

import java.util.Locale;

public final class MonthShortNameFunction implements Function {

    public static final MonthShortNameFunction INSTANCE = new MonthShortNameFunction();

    @Override
    public final Object apply(Object month) {
        return ((Month) month).getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
    }
}
