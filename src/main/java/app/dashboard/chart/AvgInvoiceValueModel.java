/*
 * Holds one month's invoice figures, an average value and a total value, keyed by a month string,
 * and compares, hashes and prints them by value. CombinedChartObserver parses the month with
 * Integer.parseInt and places it at index month minus 1, so the month must be an integer text to
 * be charted.
 */
package app.dashboard.chart;

import kotlin.jvm.internal.Intrinsics;

import app.util.text.TextBuilders;

public final class AvgInvoiceValueModel {
    public final double averageValue;
    public final String month;
    public final double totalValue;

    /**
     * The month must be non-null; checkNotNullParameter throws otherwise. hashCode relies on this
     * because it calls month.hashCode() with no null check.
     */
    public AvgInvoiceValueModel(String month, double averageValue, double totalValue) {
        Intrinsics.checkNotNullParameter(month, "month");
        this.month = month;
        this.averageValue = averageValue;
        this.totalValue = totalValue;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AvgInvoiceValueModel)) {
            return false;
        }
        AvgInvoiceValueModel model = (AvgInvoiceValueModel) other;
        if (!Intrinsics.areEqual(this.month, model.month)) {
            return false;
        }
        // The doubles are compared boxed, so Double.equals applies: NaN equals NaN, but 0.0 and
        // -0.0 differ. This matches Double.hashCode in hashCode.
        if (!Intrinsics.areEqual(Double.valueOf(this.averageValue), Double.valueOf(model.averageValue))) {
            return false;
        }
        if (Intrinsics.areEqual(Double.valueOf(this.totalValue), Double.valueOf(model.totalValue))) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return (((this.month.hashCode() * 31) + Double.hashCode(this.averageValue)) * 31) + Double.hashCode(this.totalValue);
    }

    public final String toString() {
        return TextBuilders.newBuilder("AvgTotalInvoiceValueModel(month=").append(this.month)
                .append(", averageValue=").append(this.averageValue)
                .append(", totalValue=").append(this.totalValue)
                .append(')').toString();
    }
}
