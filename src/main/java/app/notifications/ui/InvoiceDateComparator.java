package app.notifications.ui;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

import app.invoice.dao.InvoiceListItem;

/**
 * Compares invoices by their due dates.
 */
public final class InvoiceDateComparator<T> implements Comparator<T>,  j$.util.Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // b's due date is passed first and a's second; swapping them reverses the resulting order.
        // Both arguments must be InvoiceListItem, or the cast fails.
        return i.a.a.h.a_2.m(((InvoiceListItem)b).dueDate, ((InvoiceListItem)a).dueDate);
    }

    /**
     * These defaults come from j$.util.Comparator$_CC so the class meets both Comparator
     * interfaces.
     */
    @Override
    public Comparator reversed() {
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator$_CC.$default$thenComparingDouble(this, function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator$_CC.$default$thenComparingInt(this, function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator$_CC.$default$thenComparingLong(this, function);
    }

}
