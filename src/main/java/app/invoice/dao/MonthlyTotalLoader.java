/*
 * Builds DashboardModel rows of month label, count and total from a query that returns total,
 * count and monthYear. It produces the same shape as MonthlyCountTotalLoader but reads the total
 * column first. Each row becomes one model in cursor order, and an empty result gives an empty
 * list.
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

public class MonthlyTotalLoader implements Callable<List<DashboardModel>> {

  public final InvoiceDaoImpl database;

  public final RoomSQLiteQuery statement;

  public MonthlyTotalLoader(InvoiceDaoImpl database, RoomSQLiteQuery statement) {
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
      int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(cursor, "total");
      int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
      int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(cursor, "monthYear");
      final List<DashboardModel> _result = new ArrayList<DashboardModel>(cursor.getCount());
      while (cursor.moveToNext()) {
        final DashboardModel _item;
        final Double _tmpCount;
        // Here _tmpCount holds the nullable total and _tmpCount_1 the int count. A NULL total
        // stays null rather than becoming 0.
        if (cursor.isNull(_cursorIndexOfTotal)) {
          _tmpCount = null;
        } else {
          _tmpCount = cursor.getDouble(_cursorIndexOfTotal);
        }
        final int _tmpCount_1;
        _tmpCount_1 = cursor.getInt(_cursorIndexOfCount);
        final String _tmpMonthYear;
        _tmpMonthYear = cursor.getString(_cursorIndexOfMonthYear);
        // _tmpCount_1, the count, goes second and _tmpCount, the total, goes third, so the model
        // gets count and total in the same slots as in MonthlyCountTotalLoader.
        _item = new DashboardModel(_tmpMonthYear, _tmpCount_1, _tmpCount, null);
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
    }
  }
}
