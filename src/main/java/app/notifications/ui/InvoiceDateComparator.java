/*
 * Orders InvoiceListItem objects by dueDate with the latest date first. The other overrides keep
 * Comparator's usual chaining behaviour.
 */
package app.notifications.ui;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import kotlin.comparisons.ComparisonsKt;

import app.invoice.dao.InvoiceListItem;

/**
 * Compares invoices by their due dates.
 */
public final class InvoiceDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(Object a, Object b) {
        // The arguments are swapped to give descending order: with a due on the 1st and b on the
        // 5th, the result is positive, so b sorts first. compareValues treats null as smaller than
        // any date, so items with a null dueDate end up last. Objects that are not InvoiceListItem
        // fail the cast.
        return ComparisonsKt.compareValues(((InvoiceListItem)b).dueDate, ((InvoiceListItem)a).dueDate);
    }

    /**
     * These defaults come from java.util.Comparator.
     */
    @Override
    public Comparator reversed() {
        return Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator.super.thenComparing(function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator.super.thenComparing(comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator.super.thenComparingDouble(function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator.super.thenComparingInt(function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator.super.thenComparingLong(function);
    }

}
