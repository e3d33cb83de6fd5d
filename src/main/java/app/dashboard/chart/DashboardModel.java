/*
 * Records one month-year key with an invoice count, an optional total and an optional type, and
 * compares, hashes and prints them by value. Only monthYear is required; total and type may be
 * null, and equals and hashCode treat null as a value in its own right.
 */
package app.dashboard.chart;

import kotlin.jvm.internal.Intrinsics;

import app.util.text.TextBuilders;

public final class DashboardModel {
    public final int count;
    public final String monthYear;
    public final Double total;
    public final String type;

    /**
     * Only monthYear is null-checked; a null total or type is accepted.
     */
    public DashboardModel(String monthYear, int count, Double total, String type) {
        Intrinsics.checkNotNullParameter(monthYear, "monthYear");
        this.monthYear = monthYear;
        this.count = count;
        this.total = total;
        this.type = type;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DashboardModel)) {
            return false;
        }
        DashboardModel dashboardModel = (DashboardModel) other;
        if (!Intrinsics.areEqual(this.monthYear, dashboardModel.monthYear)) {
            return false;
        }
        if (this.count != dashboardModel.count) {
            return false;
        }
        // Intrinsics.areEqual handles null on either side. Boxed Double equality makes NaN equal
        // to NaN, while 0.0 and -0.0 differ.
        if (!Intrinsics.areEqual(this.total, dashboardModel.total)) {
            return false;
        }
        if (Intrinsics.areEqual(this.type, dashboardModel.type)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int result = ((this.monthYear.hashCode() * 31) + Integer.hashCode(this.count)) * 31;
        Double d = this.total;
        // A null total or type adds 0 at its position in the 31-based hash.
        int hashCode = (result + (d == null ? 0 : d.hashCode())) * 31;
        String str = this.type;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    /**
     * A null total or type is printed as "null".
     */
    public final String toString() {
        return TextBuilders.newBuilder("DashboardModel(monthYear=").append(this.monthYear)
                .append(", count=").append(this.count)
                .append(", total=").append(this.total)
                .append(", type=").append(this.type)
                .append(')')
                .toString();
    }
}
