/*
 * Turns an axis value into a label by using its integer part as an index into a fixed list.
 * Out-of-range values get a blank label.
 */
package app.dashboard.chart;

import kotlin.jvm.internal.Intrinsics;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public final class ListAxisFormatter extends ValueFormatter {
    public final List<String> labels;

    public ListAxisFormatter(List<String> dateList) {
        Intrinsics.checkNotNullParameter(dateList, "dateList");
        this.labels = dateList;
    }

    @Override
    public String getAxisLabel(float f, AxisBase axis) {
        // The int cast truncates toward zero: 2.7 becomes 2, and -0.5 becomes 0, which gets the
        // first label. Anything outside 0 to size-1 returns a single space.
        int value = (int) f;
        return (value <= -1 || value >= this.labels.size()) ? " " : labels.get(value);
    }
}
