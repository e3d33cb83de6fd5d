/*
 * Turns each row of a per-month count query into a DashboardModel holding the month label and the
 * count, in cursor order. The statement must alias its columns as count and monthYear, and an
 * empty result gives an empty list.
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

public class MonthlyCountLoader implements Callable<List<DashboardModel>> {

  public final InvoiceDaoImpl database;

  public final RoomSQLiteQuery statement;

  public MonthlyCountLoader(InvoiceDaoImpl database, RoomSQLiteQuery statement) {
    this.database = database;
    this.statement = statement;
  }

  @Override
  public void finalize() {
    statement.release();
  }

  @Override
  public List<DashboardModel> call() {
    Cursor cursor = DBUtil.query(database.database, statement, false, null);
    try {
      // Lookups go by alias, so renaming either alias in the SQL makes this throw
      // IllegalArgumentException.
      int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
      int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(cursor, "monthYear");
      final List<DashboardModel> _result = new ArrayList<DashboardModel>(cursor.getCount());
      while (cursor.moveToNext()) {
        final DashboardModel _item;
        final int _tmpCount;
        // The count is read as a primitive int, with no null check.
        _tmpCount = cursor.getInt(_cursorIndexOfCount);
        final String _tmpMonthYear;
        _tmpMonthYear = cursor.getString(_cursorIndexOfMonthYear);
        // Only the label and the count are filled in; the third and fourth constructor arguments
        // are passed as null.
        _item = new DashboardModel(_tmpMonthYear, _tmpCount, null, null);
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
    }
  }
}
