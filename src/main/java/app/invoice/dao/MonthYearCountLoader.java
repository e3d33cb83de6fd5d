/*
 * Callable that runs a prepared Room query and maps each row's count and monthYear columns to a
 * DashboardModel, passing null for the two other constructor values. The cursor is closed after
 * each read. The query is released only when the loader is finalized, so call can run the same
 * query again until then.
 */
package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.dashboard.chart.DashboardModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MonthYearCountLoader implements Callable<List<DashboardModel>> {
    public final InvoiceDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public void finalize() {
        // The release waits for garbage collection, not for call to end, which keeps the query
        // usable for every call made before that.
        query.release();
    }

    public MonthYearCountLoader(InvoiceDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<DashboardModel> call() {
        // The rows are read without being copied into memory first, and there is no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Both columns must be in the result, or getColumnIndexOrThrow throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "monthYear");
            // Sized to the row count; a query with no rows returns an empty list, never null.
            final List<DashboardModel> _result = new ArrayList<DashboardModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DashboardModel _item;
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final String _tmpMonthYear;
                _tmpMonthYear = _cursor.getString(_cursorIndexOfMonthYear);
                _item = new DashboardModel(_tmpMonthYear,_tmpCount,null,null);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
