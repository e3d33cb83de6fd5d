/*
 * Reads the first row of a query supplied by the caller into a PaymentStatusModel holding three
 * counts: fullyPaid, partiallyPaid and notPaid. It fits aggregate queries that return a single
 * row; any further rows are never read.
 */
package app.invoice.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.dashboard.chart.PaymentStatusModel;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;

public class PaymentStatusQuery implements Callable{
    public final SupportSQLiteQuery query;
    public final InvoiceDaoImpl dao;

    
    public PaymentStatusQuery(InvoiceDaoImpl dao, SupportSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
    @Override
    public PaymentStatusModel call() {
        final Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // A value of -1 means the column is absent, and the matching count then becomes 0. For
            // example, a query that selects only fullyPaid gives that value followed by 0 and 0.
            final int index_fullyPaid = CursorUtil.getColumnIndex(cursor, "fullyPaid");
            final int index_partiallyPaid = CursorUtil.getColumnIndex(cursor, "partiallyPaid");
            final int index_notPaid = CursorUtil.getColumnIndex(cursor, "notPaid");

            final PaymentStatusModel result;
            // When the query returns no row at all, the result is null and not a model of zeros.
            if(cursor.moveToFirst()) {
                final int tmpFullyPaid;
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
            // The cursor is closed even when a read throws.
            cursor.close();
        }
    }
}
