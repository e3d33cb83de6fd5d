/*
 * Holds three invoice counts, fully paid, partially paid and not paid, and compares, hashes and
 * prints them by value. All fields are primitives, so there are no null cases. Two instances are
 * equal only when all three counts match.
 */
package app.dashboard.chart;

import app.util.text.TextBuilders;

public final class PaymentStatusModel {
    public final int fullyPaid;
    public final int partiallyPaid;
    public final int notPaid;

    public PaymentStatusModel(int fullyPaid, int partiallyPaid, int notPaid) {
        this.fullyPaid = fullyPaid;
        this.partiallyPaid = partiallyPaid;
        this.notPaid = notPaid;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentStatusModel)) {
            return false;
        }
        PaymentStatusModel paymentStatusModel = (PaymentStatusModel) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (this.fullyPaid != paymentStatusModel.fullyPaid) {
            return false;
        }
        if (this.partiallyPaid != paymentStatusModel.partiallyPaid) {
            return false;
        }
        if (this.notPaid == paymentStatusModel.notPaid) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so (1, 2, 3) hashes to (1*31+2)*31+3 = 1026.
        // Swapping two counts changes the hash.
        return (((Integer.hashCode(this.fullyPaid) * 31) + Integer.hashCode(this.partiallyPaid)) * 31) + Integer.hashCode(this.notPaid);
    }

    public final String toString() {
        // The output lists the three counts in constructor order, for example
        // PaymentStatusModel(fullyPaid=1, partiallyPaid=2, notPaid=3).
        return TextBuilders.newBuilder("PaymentStatusModel(fullyPaid=").append(this.fullyPaid)
                .append(", partiallyPaid=").append(this.partiallyPaid)
                .append(", notPaid=").append(this.notPaid)
                .append(')').toString();
    }
}
