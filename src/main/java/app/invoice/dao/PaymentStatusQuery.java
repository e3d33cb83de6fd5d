package app.invoice.dao;

import android.database.Cursor;

import app.dashboard.chart.PaymentStatusModel;

import g.t.m;
import g.x.a.e_2;

import java.util.concurrent.Callable;

/**
 * Reads the three payment counts from the first row only, and returns null when the result has no
 * row.
 */
public class PaymentStatusQuery implements Callable{
    public final e_2 query;
    public final InvoiceDao dao;

    
    public PaymentStatusQuery(InvoiceDao dao, e_2 query) {
        this.dao = dao;
        this.query = query;
    }
    @Override
    public PaymentStatusModel call() {
        final Cursor cursor = g.v.p.b.c(dao.database, query, false, null);
        try {
            final int index_fullyPaid = m.g(cursor, "fullyPaid");
            final int index_partiallyPaid = m.g(cursor, "partiallyPaid");
            final int index_notPaid = m.g(cursor, "notPaid");

            final PaymentStatusModel result;
            if(cursor.moveToFirst()) {
                final int tmpFullyPaid;
                // A column missing from the result (index -1) counts as 0, so the model always
                // gets three ints.
                tmpFullyPaid = index_fullyPaid == -1 ? 0 : cursor.getInt(index_fullyPaid);
                final int tmpPartiallyPaid;
                tmpPartiallyPaid = index_partiallyPaid == -1 ? 0 : cursor.getInt(index_partiallyPaid);
                final int tmpNotPaid;
                tmpNotPaid = index_notPaid == -1 ? 0 : cursor.getInt(index_notPaid);
                result = new PaymentStatusModel(tmpFullyPaid, tmpPartiallyPaid, tmpNotPaid);
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
