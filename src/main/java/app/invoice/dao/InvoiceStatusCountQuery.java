/*
 * Runs a query supplied by the caller and maps the invoiceStatus and count columns of each row to
 * a ChartStatusModel, keeping cursor order. Unlike the ADDRESS_INFO readers, it holds no pooled
 * query that would need releasing.
 */
package app.invoice.dao;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.Cursor;

import app.dashboard.chart.ChartStatusModel;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class InvoiceStatusCountQuery implements Callable {
    public final SupportSQLiteQuery query;
    public final InvoiceDaoImpl dao;
    @Override
    public List<ChartStatusModel> call() {
        final Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // getColumnIndex returns -1 for a missing name instead of throwing. A query without
            // invoiceStatus therefore yields null statuses, and one without count yields counts of
            // 0.
            final int index_invoiceStatus = CursorUtil.getColumnIndex(cursor, "invoiceStatus");
            final int index_count = CursorUtil.getColumnIndex(cursor, "count");

            // Sized from the row count, so an empty result gives an empty list, not null.
            final List<ChartStatusModel> result = new ArrayList<ChartStatusModel>(cursor.getCount());
            while(cursor.moveToNext()) {
                final ChartStatusModel item;
                item = new ChartStatusModel((index_invoiceStatus == -1 ? null : cursor.getString(index_invoiceStatus)), (index_count == -1 ? 0 : cursor.getInt(index_count)));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();

        }
    }
    
     public InvoiceStatusCountQuery(InvoiceDaoImpl dao, SupportSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    
}
