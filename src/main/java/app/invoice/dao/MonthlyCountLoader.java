package app.invoice.dao;

import android.database.Cursor;

import app.dashboard.chart.DashboardModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps per-month counts to DashboardModel entries. The query must alias its columns exactly as
 * count and monthYear.
 */
public class MonthlyCountLoader implements Callable<List<DashboardModel>> {

  public final InvoiceDao database;

  public final g.v.j_2 statement;

  public MonthlyCountLoader(InvoiceDao database, g.v.j_2 statement) {
    this.database = database;
    this.statement = statement;
  }

  @Override
  public void finalize() {
    statement.g();
  }

  @Override
  public List<DashboardModel> call() {
    Cursor cursor = g.v.p.b.c(database.__db, statement, false, null);
    try {
      int _cursorIndexOfCount = g.t.m.h(cursor, "count");
      int _cursorIndexOfMonthYear = g.t.m.h(cursor, "monthYear");
      final List<DashboardModel> _result = new ArrayList<DashboardModel>(cursor.getCount());
      while (cursor.moveToNext()) {
        final DashboardModel _item;
        final int _tmpCount;
        _tmpCount = cursor.getInt(_cursorIndexOfCount);
        final String _tmpMonthYear;
        _tmpMonthYear = cursor.getString(_cursorIndexOfMonthYear);
        // Only the month and the count are known here, so the last two arguments are null.
        _item = new DashboardModel(_tmpMonthYear, _tmpCount, null, null);
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
    }
  }
}
