/*
 * Reads monthly invoice figures from a Room query into one AvgInvoiceValueModel per row, each
 * holding the month label with its average and total value. The column indices are found by name
 * once per call and the rows are read in cursor order. The query object is released when this
 * callable is finalized, not at the end of each call, so call() can run the same query more than
 * once.
 */
package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.dashboard.chart.AvgInvoiceValueModel;

public class MonthlyTotalsQuery implements Callable<List<AvgInvoiceValueModel>> {
    public final InvoiceDaoImpl database;
    public final RoomSQLiteQuery query;

    public MonthlyTotalsQuery(InvoiceDaoImpl invoiceDao, RoomSQLiteQuery query1) {
        super();
        this.database = invoiceDao;
        this.query = query1;
    }

    @Override
    public void finalize() {
        // release() hands the RoomSQLiteQuery back to Room's shared pool, and the query must not
        // be used after that point.
        this.query.release();
    }

    @Override
    public List<AvgInvoiceValueModel> call() {
        Cursor cursor = DBUtil.query(this.database.database , this.query, false,null);

        ArrayList list ;
        try {
            // getColumnIndexOrThrow fails at once if averageValue, totalValue or month is missing
            // from the result.
            int averageValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "averageValue");
            int totalValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalValue");
            int monthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "month");
            list = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                double averageValue = cursor.getDouble(averageValueIndex);
                double totalValue = cursor.getDouble(totalValueIndex);
                String month = cursor.getString(monthIndex);
                list.add(new AvgInvoiceValueModel(month,averageValue,totalValue));
            }
        } catch (Throwable e) {
            // The failure path closes the cursor and rethrows, and the success path closes it
            // below, so it is closed once either way.
            cursor.close();
            throw e;
        }

        cursor.close();
        return list;
    }
}
