/*
 * Pairs an invoice status string with a count, and compares, hashes and prints them by value. Two
 * instances are equal only when both the status text and the count match.
 */
package app.dashboard.chart;

import kotlin.jvm.internal.Intrinsics;

import app.util.text.TextBuilders;

public final class ChartStatusModel {
    public final int count;
    public final String invoiceStatus;

    /**
     * The status must be non-null, or the constructor throws. hashCode depends on this because it
     * calls invoiceStatus.hashCode() directly.
     */
    public ChartStatusModel(String invoiceStatus, int count) {
        Intrinsics.checkNotNullParameter(invoiceStatus, "invoiceStatus");
        this.invoiceStatus = invoiceStatus;
        this.count = count;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChartStatusModel)) {
            return false;
        }
        ChartStatusModel charStatusModel = (ChartStatusModel) other;
        if (!Intrinsics.areEqual(this.invoiceStatus, charStatusModel.invoiceStatus)) {
            return false;
        }
        if (this.count == charStatusModel.count) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // For example, the status hash h with count 4 gives h*31+4, because Integer.hashCode
        // returns the value itself.
        return (this.invoiceStatus.hashCode() * 31) + Integer.hashCode(this.count);
    }

    public final String toString() {
        return TextBuilders.newBuilder("ChartStatusModel(invoiceStatus=").append(this.invoiceStatus)
                .append(", count=").append(this.count)
                .append(')').toString();
    }
}
