/*
 * Loads one OwnedBusinessInfo for a Room query. call runs the caller-bound statement, builds the
 * object from the first row's BUSINESS_NAME, and then overwrites every other field from its own
 * column. When there is no row it returns null. The cursor is closed on every exit, and the
 * statement is released only at finalization, so repeated calls reuse the same bindings.
 */
package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class OwnedBusinessLoader implements Callable<OwnedBusinessInfo> {

  /**
   * Supplies the RoomDatabase to query and the dateConverter for the incorporation date.
   */
  public final OwnedBusinessDaoImpl database;

  public final RoomSQLiteQuery statement;

  public OwnedBusinessLoader(OwnedBusinessDaoImpl database, RoomSQLiteQuery statement) {
    this.database = database;
    this.statement = statement;
  }

  /**
   * The statement's release() runs only at finalization, never inside call().
   */
  @Override
  public void finalize() {
    statement.release();
  }

  @Override
  public OwnedBusinessInfo call() {
    // Runs the bound statement without copying the cursor and without a cancellation signal.
    Cursor cursor = DBUtil.query(database.database, statement, false, null);
    try {
      // All 16 columns are resolved by name first; any missing one throws IllegalArgumentException
      // before a row is read.
      int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_NAME");
      int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_ID");
      int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(cursor, "BUSINESS_TYPE");
      int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "FIRST_NAME");
      int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_NAME");
      int _cursorIndexOfMiddleInitial = CursorUtil.getColumnIndexOrThrow(cursor, "MIDDLE_INITIAL");
      int _cursorIndexOfCommonName = CursorUtil.getColumnIndexOrThrow(cursor, "COMMON_NAME");
      int _cursorIndexOfIncorporationDate = CursorUtil.getColumnIndexOrThrow(cursor, "INCORPORATION_DATE");
      int _cursorIndexOfCompanyLogo = CursorUtil.getColumnIndexOrThrow(cursor, "COMPANY_LOGO");
      int _cursorIndexOfKeyPersonalName = CursorUtil.getColumnIndexOrThrow(cursor, "KEY_PERSONAL_NAME");
      int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(cursor, "EMAIL_ID");
      int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "PHONE");
      int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(cursor, "MOBILE");
      int _cursorIndexOfWorkPhone = CursorUtil.getColumnIndexOrThrow(cursor, "WORK_PHONE");
      int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(cursor, "FAX");
      int _cursorIndexOfSoftDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "IS_SOFT_DELETED");
      final OwnedBusinessInfo _result;
      // Only the first row is used, and any further rows are ignored.
      if (cursor.moveToFirst()) {
        final String _tmpBusinessName;
        _tmpBusinessName = cursor.getString(_cursorIndexOfBusinessName);
        // The constructor checks its argument for null, so a BUSINESS_NAME that reads as null
        // throws here instead of producing an object.
        _result = new OwnedBusinessInfo(_tmpBusinessName);
        // The fields are assigned after construction and replace the constructor's defaults, e.g.
        // a MOBILE value replaces the single-space default.
        _result.businessId = cursor.getInt(_cursorIndexOfBusinessId);
        _result.businessType = cursor.getString(_cursorIndexOfBusinessType);
        _result.firstName = cursor.getString(_cursorIndexOfFirstName);
        _result.lastName = cursor.getString(_cursorIndexOfLastName);
        _result.middleInitial = cursor.getString(_cursorIndexOfMiddleInitial);
        _result.commonName = cursor.getString(_cursorIndexOfCommonName);
        final Long _tmpIncorporationDate;
        // A NULL date column sets incorporationDate to null, overwriting the constructor's fixed
        // instant instead of keeping it.
        if (cursor.isNull(_cursorIndexOfIncorporationDate)) {
          _tmpIncorporationDate = null;
        } else {
          _tmpIncorporationDate = cursor.getLong(_cursorIndexOfIncorporationDate);
        }
        // Epoch seconds become an Instant, e.g. 0 becomes 1970-01-01T00:00:00Z.
        _result.incorporationDate = database.dateConverter.fromEpochSeconds(_tmpIncorporationDate);
        _result.companyLogo = cursor.getString(_cursorIndexOfCompanyLogo);
        _result.keyPersonalName = cursor.getString(_cursorIndexOfKeyPersonalName);
        _result.emailId = cursor.getString(_cursorIndexOfEmailId);
        _result.phone = cursor.getString(_cursorIndexOfPhone);
        _result.mobile = cursor.getString(_cursorIndexOfMobile);
        _result.workPhone = cursor.getString(_cursorIndexOfWorkPhone);
        _result.fax = cursor.getString(_cursorIndexOfFax);
        final boolean _tmpSoftDeleted;
        // Any non-zero value marks the business as soft-deleted, e.g. 1 gives true and 0 gives
        // false.
        _tmpSoftDeleted = cursor.getInt(_cursorIndexOfSoftDeleted) != 0;
        _result.softDeleted = _tmpSoftDeleted;
      } else {
        // No matching row, so the caller receives null.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every exit, including a failed lookup or a failed constructor check, so the cursor
      // is always closed.
      cursor.close();
    }
  }
}
