/*
 * Runs a query supplied by the caller and turns each row into a DashboardModel built from the
 * columns monthYear, count, total and type. Every column is optional: a missing one gives null, or
 * 0 in the case of count, so a query may select only some of them.
 */
package app.invoice.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.dashboard.chart.DashboardModel;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MonthlyInvoiceSummaryQuery implements Callable {
    public final SupportSQLiteQuery query;
    public final InvoiceDaoImpl dao;

    @Override
    public List<DashboardModel> call() {
        final Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // A value of -1 marks an absent column, and each read below checks for it before
            // touching the cursor.
            final int index_monthYear = CursorUtil.getColumnIndex(cursor, "monthYear");
            final int index_count = CursorUtil.getColumnIndex(cursor, "count");
            final int index_total = CursorUtil.getColumnIndex(cursor, "total");
            final int index_type = CursorUtil.getColumnIndex(cursor, "type");

            final List<DashboardModel> result = new ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()) {
                final String tmpMonthYear;
                tmpMonthYear = index_monthYear == -1 ? null : cursor.getString(index_monthYear);
                final int tmpCount;
                tmpCount = index_count == -1 ? 0 : cursor.getInt(index_count);
                final Double tmpTotal;
                // total is the only column that also checks isNull, so a NULL total stays null
                // instead of becoming a number. For example, a row with count 3 and a NULL total
                // gives a model with count 3 and a null total.
                tmpTotal = index_total == -1 || cursor.isNull(index_total) ? null : cursor.getDouble(index_total);
                final String tmpType;
                tmpType = index_type == -1 ? null : cursor.getString(index_type);
                // The arguments follow the constructor order: month-year, count, total, type.
                final DashboardModel item = new DashboardModel(tmpMonthYear,tmpCount,tmpTotal,tmpType);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();

        }


    }

    public MonthlyInvoiceSummaryQuery(InvoiceDaoImpl dao, SupportSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
}
