/*
 * Maps each row of a per-month query that returns count, total and monthYear into a DashboardModel
 * carrying all three, in cursor order. The statement is bound by the caller, reused by every call
 * and released only in finalize, and an empty result gives an empty list.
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

public class MonthlyCountTotalLoader implements Callable<List<DashboardModel>> {

  public final InvoiceDaoImpl database;

  public final RoomSQLiteQuery statement;

  public MonthlyCountTotalLoader(InvoiceDaoImpl database, RoomSQLiteQuery statement) {
    this.database = database;
    this.statement = statement;
  }

  @Override
  public void finalize() {
    statement.release();
  }

  @Override
  public List<DashboardModel> call() {
    // Runs the bound statement without copying the cursor; the cursor is closed in the finally
    // block even when a lookup fails.
    Cursor cursor = DBUtil.query(database.database, statement, false, null);
    try {
      int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
      int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(cursor, "total");
      int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(cursor, "monthYear");
      final List<DashboardModel> _result = new ArrayList<DashboardModel>(cursor.getCount());
      while (cursor.moveToNext()) {
        final DashboardModel _item;
        final int _tmpCount;
        _tmpCount = cursor.getInt(_cursorIndexOfCount);
        final Double _tmpCount_1;
        // Despite its name, _tmpCount_1 holds the total column. A NULL total, e.g. from a SUM over
        // no values, stays null instead of becoming 0.
        if (cursor.isNull(_cursorIndexOfTotal)) {
          _tmpCount_1 = null;
        } else {
          _tmpCount_1 = cursor.getDouble(_cursorIndexOfTotal);
        }
        final String _tmpMonthYear;
        _tmpMonthYear = cursor.getString(_cursorIndexOfMonthYear);
        // The arguments are label, count, total and a null fourth value, so the total goes into
        // the third slot.
        _item = new DashboardModel(_tmpMonthYear, _tmpCount, _tmpCount_1, null);
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
    }
  }
}
