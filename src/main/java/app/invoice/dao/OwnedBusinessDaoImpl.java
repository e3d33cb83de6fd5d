package app.invoice.dao;

import g.v.b;
import g.v.c;
import g.v.h_2;
import g.x.a.f.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Builds the insert and update statements for OWNED_BUSINESS_INFO. Binds go by position, so
 * indices 1 to 16 must follow the column order in the SQL text.
 */
public final class OwnedBusinessDaoImpl implements OwnedBusinessDao {

    
    /**
     * incorporationDate is stored as epoch seconds; a null result from the converter is stored as
     * NULL.
     */
    public final InstantConverter dateConverter=new InstantConverter();;

    public final h_2 database;

    public final c<OwnedBusinessInfo> insertionAdapter;

    public final b<OwnedBusinessInfo> updateAdapter;

   
    public OwnedBusinessDaoImpl(final h_2 database) {

        this.database = database;
        this.insertionAdapter = new c<OwnedBusinessInfo>(database) {
            @Override
            public void d(f_2 statement, OwnedBusinessInfo value) {
                if (value.businessName== null) {
                    statement.e.bindNull(1);
                } else {
                    statement.e.bindString(1, value.businessName);
                }
                // businessId is bound with no null check. The nullif in the insert SQL turns a
                // businessId of 0 into NULL for BUSINESS_ID.
                statement.e.bindLong(2,value.businessId);
                if (value.businessType== null) {
                    statement.e.bindNull(3);
                } else {
                    statement.e.bindString(3, value.businessType);
                }
                if (value.firstName== null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, value.firstName);
                }
                if (value.lastName== null) {
                    statement.e.bindNull(5);
                } else {
                    statement.e.bindString(5, value.lastName);
                }
                if (value.middleInitial== null) {
                    statement.e.bindNull(6);
                } else {
                    statement.e.bindString(6, value.middleInitial);
                }
                if (value.commonName== null) {
                    statement.e.bindNull(7);
                } else {
                    statement.e.bindString(7, value.commonName);
                }
                final Long _tmp = dateConverter.toEpochSeconds(value.incorporationDate);
                if(_tmp== null) {
                    statement.e.bindNull(8);
                } else {
                    statement.e.bindLong(8, _tmp);
                }
                if (value.companyLogo == null) {
                    statement.e.bindNull(9);
                } else {
                    statement.e.bindString(9, value.companyLogo);
                }
                if (value.keyPersonalName== null) {
                    statement.e.bindNull(10);
                } else {
                    statement.e.bindString(10, value.keyPersonalName);
                }
                if (value.emailId== null) {
                    statement.e.bindNull(11);
                } else {
                    statement.e.bindString(11, value.emailId);
                }
                if (value.phone== null) {
                    statement.e.bindNull(12);
                } else {
                    statement.e.bindString(12, value.phone);
                }
                if (value.mobile== null) {
                    statement.e.bindNull(13);
                } else {
                    statement.e.bindString(13, value.mobile);
                }
                if (value.workPhone== null) {
                    statement.e.bindNull(14);
                } else {
                    statement.e.bindString(14, value.workPhone);
                }
                if (value.fax== null) {
                    statement.e.bindNull(15);
                } else {
                    statement.e.bindString(15, value.fax);
                }
                // softDeleted is stored as 1 for true and 0 for false.
                final int _tmp_2 = value.softDeleted ? 1 : 0;
                statement.e.bindLong(16, _tmp_2);
            }

            @Override
            public String b() {
                // INSERT OR IGNORE drops a conflicting row without an error and leaves the stored
                // row unchanged. This column list fixes the bind indices used in d.
                return "INSERT OR IGNORE INTO `OWNED_BUSINESS_INFO` (`BUSINESS_NAME`,`BUSINESS_ID`,`BUSINESS_TYPE`,`FIRST_NAME`,`LAST_NAME`,`MIDDLE_INITIAL`,`COMMON_NAME`,`INCORPORATION_DATE`,`COMPANY_LOGO`,`KEY_PERSONAL_NAME`,`EMAIL_ID`,`PHONE`,`MOBILE`,`WORK_PHONE`,`FAX`,`IS_SOFT_DELETED`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new b<OwnedBusinessInfo>(database) {
            @Override
            public String b() {
                // UPDATE OR ABORT finds the row by BUSINESS_ID, and index 2 writes the same value
                // back. Without nullif here, a businessId of 0 is written and matched as 0.
                return "UPDATE OR ABORT `OWNED_BUSINESS_INFO` SET `BUSINESS_NAME` = ?,`BUSINESS_ID` = ?,`BUSINESS_TYPE` = ?,`FIRST_NAME` = ?,`LAST_NAME` = ?,`MIDDLE_INITIAL` = ?,`COMMON_NAME` = ?,`INCORPORATION_DATE` = ?,`COMPANY_LOGO` = ?,`KEY_PERSONAL_NAME` = ?,`EMAIL_ID` = ?,`PHONE` = ?,`MOBILE` = ?,`WORK_PHONE` = ?,`FAX` = ?,`IS_SOFT_DELETED` = ? WHERE `BUSINESS_ID` = ?";
            }
            @Override
            public void d(f_2 statement, OwnedBusinessInfo value) {
                if (value.businessName== null) {
                    statement.e.bindNull(1);
                } else {
                    statement.e.bindString(1, value.businessName);
                }
                statement.e.bindLong(2,value.businessId);
                if (value.businessType== null) {
                    statement.e.bindNull(3);
                } else {
                    statement.e.bindString(3, value.businessType);
                }
                if (value.firstName== null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, value.firstName);
                }
                if (value.lastName== null) {
                    statement.e.bindNull(5);
                } else {
                    statement.e.bindString(5, value.lastName);
                }
                if (value.middleInitial== null) {
                    statement.e.bindNull(6);
                } else {
                    statement.e.bindString(6, value.middleInitial);
                }
                if (value.commonName== null) {
                    statement.e.bindNull(7);
                } else {
                    statement.e.bindString(7, value.commonName);
                }
                final Long _tmp = dateConverter.toEpochSeconds(value.incorporationDate);
                if(_tmp== null) {
                    statement.e.bindNull(8);
                } else {
                    statement.e.bindLong(8, _tmp);
                }
                if (value.companyLogo == null) {
                    statement.e.bindNull(9);
                } else {
                    statement.e.bindString(9, value.companyLogo);
                }
                if (value.keyPersonalName== null) {
                    statement.e.bindNull(10);
                } else {
                    statement.e.bindString(10, value.keyPersonalName);
                }
                if (value.emailId== null) {
                    statement.e.bindNull(11);
                } else {
                    statement.e.bindString(11, value.emailId);
                }
                if (value.phone== null) {
                    statement.e.bindNull(12);
                } else {
                    statement.e.bindString(12, value.phone);
                }
                if (value.mobile== null) {
                    statement.e.bindNull(13);
                } else {
                    statement.e.bindString(13, value.mobile);
                }
                if (value.workPhone== null) {
                    statement.e.bindNull(14);
                } else {
                    statement.e.bindString(14, value.workPhone);
                }
                if (value.fax== null) {
                    statement.e.bindNull(15);
                } else {
                    statement.e.bindString(15, value.fax);
                }
                final int _tmp_2 = value.softDeleted ? 1 : 0;
                statement.e.bindLong(16, _tmp_2);
                // Bound last because the WHERE placeholder follows all sixteen SET placeholders.
                statement.e.bindLong(17, value.businessId);
            }
        };
        // created but never kept
        new AtomicBoolean(false);
    }



}
