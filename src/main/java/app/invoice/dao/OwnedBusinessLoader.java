package app.invoice.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Reads at most one owned-business row and maps it onto an OwnedBusinessInfo.
 */
public class OwnedBusinessLoader implements Callable<OwnedBusinessInfo> {

  public final OwnedBusinessDaoImpl database;

  public final g.v.j_2 statement;

  public OwnedBusinessLoader(OwnedBusinessDaoImpl database, g.v.j_2 statement) {
    this.database = database;
    this.statement = statement;
  }

  /**
   * The statement's g() runs only at finalization, never inside call().
   */
  @Override
  public void finalize() {
    statement.g();
  }

  @Override
  public OwnedBusinessInfo call() {
    Cursor cursor = g.v.p.b.c(database.__db, statement, false, null);
    try {
      int _cursorIndexOfBusinessName = g.t.m.h(cursor, "BUSINESS_NAME");
      int _cursorIndexOfBusinessId = g.t.m.h(cursor, "BUSINESS_ID");
      int _cursorIndexOfBusinessType = g.t.m.h(cursor, "BUSINESS_TYPE");
      int _cursorIndexOfFirstName = g.t.m.h(cursor, "FIRST_NAME");
      int _cursorIndexOfLastName = g.t.m.h(cursor, "LAST_NAME");
      int _cursorIndexOfMiddleInitial = g.t.m.h(cursor, "MIDDLE_INITIAL");
      int _cursorIndexOfCommonName = g.t.m.h(cursor, "COMMON_NAME");
      int _cursorIndexOfIncorporationDate = g.t.m.h(cursor, "INCORPORATION_DATE");
      int _cursorIndexOfCompanyLogo = g.t.m.h(cursor, "COMPANY_LOGO");
      int _cursorIndexOfKeyPersonalName = g.t.m.h(cursor, "KEY_PERSONAL_NAME");
      int _cursorIndexOfEmailId = g.t.m.h(cursor, "EMAIL_ID");
      int _cursorIndexOfPhone = g.t.m.h(cursor, "PHONE");
      int _cursorIndexOfMobile = g.t.m.h(cursor, "MOBILE");
      int _cursorIndexOfWorkPhone = g.t.m.h(cursor, "WORK_PHONE");
      int _cursorIndexOfFax = g.t.m.h(cursor, "FAX");
      int _cursorIndexOfSoftDeleted = g.t.m.h(cursor, "IS_SOFT_DELETED");
      final OwnedBusinessInfo _result;
      // Only the first row is used. No rows returns null.
      if (cursor.moveToFirst()) {
        final String _tmpBusinessName;
        _tmpBusinessName = cursor.getString(_cursorIndexOfBusinessName);
        // Only businessName goes through the constructor. Every other field is assigned afterwards
        // and replaces the constructor's placeholder, with null wherever the column is NULL.
        _result = new OwnedBusinessInfo(_tmpBusinessName);
        _result.businessId = cursor.getInt(_cursorIndexOfBusinessId);
        _result.businessType = cursor.getString(_cursorIndexOfBusinessType);
        _result.firstName = cursor.getString(_cursorIndexOfFirstName);
        _result.lastName = cursor.getString(_cursorIndexOfLastName);
        _result.middleInitial = cursor.getString(_cursorIndexOfMiddleInitial);
        _result.commonName = cursor.getString(_cursorIndexOfCommonName);
        final Long _tmpIncorporationDate;
        // A NULL incorporation date becomes null here rather than keeping the constructor's
        // default instant.
        if (cursor.isNull(_cursorIndexOfIncorporationDate)) {
          _tmpIncorporationDate = null;
        } else {
          _tmpIncorporationDate = cursor.getLong(_cursorIndexOfIncorporationDate);
        }
        _result.incorporationDate = database.dateConverter.fromEpochSeconds(_tmpIncorporationDate);
        _result.companyLogo = cursor.getString(_cursorIndexOfCompanyLogo);
        _result.keyPersonalName = cursor.getString(_cursorIndexOfKeyPersonalName);
        _result.emailId = cursor.getString(_cursorIndexOfEmailId);
        _result.phone = cursor.getString(_cursorIndexOfPhone);
        _result.mobile = cursor.getString(_cursorIndexOfMobile);
        _result.workPhone = cursor.getString(_cursorIndexOfWorkPhone);
        _result.fax = cursor.getString(_cursorIndexOfFax);
        final boolean _tmpSoftDeleted;
        // Any nonzero value marks the business soft-deleted.
        _tmpSoftDeleted = cursor.getInt(_cursorIndexOfSoftDeleted) != 0;
        _result.softDeleted = _tmpSoftDeleted;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
    }
  }
}
