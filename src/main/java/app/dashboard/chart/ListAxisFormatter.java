package app.dashboard.chart;

import java.util.List;

public final class ListAxisFormatter extends h.c.a.a.f.e_2 {
    public final List<String> labels;

    public ListAxisFormatter(List<String> dateList) {
        j.o.c.h_2.f(dateList, "dateList");
        this.labels = dateList;
    }

    @Override
    public String a(float f, h.c.a.a.d.a_2 axis) {
        // The cast truncates toward zero, so 2.7 shows labels[2] and -0.5 shows labels[0]. Indexes
        // outside the list show a single space.
        int value = (int) f;
        return (value <= -1 || value >= this.labels.size()) ? " " : labels.get(value);
    }
}
