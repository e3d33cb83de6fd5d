package app.invoice.dao;

/**
 * Holds the three write statements for CUSTOMER_INFO: insert, full-row update keyed by
 * CUSTOMER_ID, and soft delete. Binders fill placeholders by 1-based position, so a column list
 * and its bind indices must always change together.
 */
public final class CustomerDao implements EntityMarker {
    public final g.v.h_2 database;
    public final g.v.c<CustomerInfo> insertAdapter;
    public final g.v.b<CustomerInfo> updateAdapter;
    public final g.v.m softDeleteStatement;
    public final InstantConverter converters = new InstantConverter();

    public CustomerDao(g.v.h_2 database) {
        this.database = database;
        // Binds all 19 columns in the exact order of the INSERT column list.
        this.insertAdapter = new g.v.c(database) {
            @Override
            public void d(g.x.a.f.f_2 statement, Object item) {
                CustomerInfo entity = (CustomerInfo) item;
                statement.e.bindLong(1, (long) entity.businessId);
                statement.e.bindLong(2, (long) entity.customerId);
                String str = entity.businessName;
                if (str == null) {
                    statement.e.bindNull(3);
                } else {
                    statement.e.bindString(3, str);
                }
                String str2 = entity.businessType;
                if (str2 == null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, str2);
                }
                String str3 = entity.firstName;
                if (str3 == null) {
                    statement.e.bindNull(5);
                } else {
                    statement.e.bindString(5, str3);
                }
                String str4 = entity.lastName;
                if (str4 == null) {
                    statement.e.bindNull(6);
                } else {
                    statement.e.bindString(6, str4);
                }
                String str5 = entity.middleInitial;
                if (str5 == null) {
                    statement.e.bindNull(7);
                } else {
                    statement.e.bindString(7, str5);
                }
                String str6 = entity.commonName;
                if (str6 == null) {
                    statement.e.bindNull(8);
                } else {
                    statement.e.bindString(8, str6);
                }
                // Dates are written as the converter's Long. A null result is bound as SQL NULL.
                Long epochSeconds = CustomerDao.this.converters.toEpochSeconds(entity.incorporationDate);
                if (epochSeconds == null) {
                    statement.e.bindNull(9);
                } else {
                    statement.e.bindLong(9, epochSeconds);
                }
                String str7 = entity.keyPersonalName;
                if (str7 == null) {
                    statement.e.bindNull(10);
                } else {
                    statement.e.bindString(10, str7);
                }
                String str8 = entity.emailId;
                if (str8 == null) {
                    statement.e.bindNull(11);
                } else {
                    statement.e.bindString(11, str8);
                }
                String str9 = entity.phone;
                if (str9 == null) {
                    statement.e.bindNull(12);
                } else {
                    statement.e.bindString(12, str9);
                }
                String str10 = entity.mobile;
                if (str10 == null) {
                    statement.e.bindNull(13);
                } else {
                    statement.e.bindString(13, str10);
                }
                String str11 = entity.workPhone;
                if (str11 == null) {
                    statement.e.bindNull(14);
                } else {
                    statement.e.bindString(14, str11);
                }
                String str12 = entity.fax;
                if (str12 == null) {
                    statement.e.bindNull(15);
                } else {
                    statement.e.bindString(15, str12);
                }
                String str13 = entity.customerStatus;
                if (str13 == null) {
                    statement.e.bindNull(16);
                } else {
                    statement.e.bindString(16, str13);
                }
                String str14 = entity.customerScore;
                if (str14 == null) {
                    statement.e.bindNull(17);
                } else {
                    statement.e.bindString(17, str14);
                }
                Long epochSeconds2 = CustomerDao.this.converters.toEpochSeconds(entity.closureDate);
                if (epochSeconds2 == null) {
                    statement.e.bindNull(18);
                } else {
                    statement.e.bindLong(18, epochSeconds2);
                }
                // The boolean is stored as 1 or 0.
                statement.e.bindLong(19, entity.softDeleted ? 1 : 0);
            }

            @Override
            public String b() {
                // CUSTOMER_ID goes through nullif, so a customerId of 0 is written as NULL instead
                // of 0. OR IGNORE skips a row that breaks a constraint without raising an error,
                // so a rejected insert is silent.
                return "INSERT OR IGNORE INTO `CUSTOMER_INFO` (`BUSINESS_ID`,`CUSTOMER_ID`,`BUSINESS_NAME`,`BUSINESS_TYPE`,`FIRST_NAME`,`LAST_NAME`,`MIDDLE_INITIAL`,`COMMON_NAME`,`INCORPORATION_DATE`,`KEY_PERSONAL_NAME`,`EMAIL_ID`,`PHONE`,`MOBILE`,`WORK_PHONE`,`FAX`,`CUSTOMER_STATUS`,`CUSTOMER_SCORE`,`CLOSURE_DATE`,`IS_SOFT_DELETED`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Same 19 bindings as the insert, plus a twentieth for the WHERE clause.
        this.updateAdapter = new g.v.b(database) {
            @Override
            public void d(g.x.a.f.f_2 statement, Object item) {
                CustomerInfo entity = (CustomerInfo) item;
                statement.e.bindLong(1, (long) entity.businessId);
                statement.e.bindLong(2, (long) entity.customerId);
                String str = entity.businessName;
                if (str == null) {
                    statement.e.bindNull(3);
                } else {
                    statement.e.bindString(3, str);
                }
                String str2 = entity.businessType;
                if (str2 == null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, str2);
                }
                String str3 = entity.firstName;
                if (str3 == null) {
                    statement.e.bindNull(5);
                } else {
                    statement.e.bindString(5, str3);
                }
                String str4 = entity.lastName;
                if (str4 == null) {
                    statement.e.bindNull(6);
                } else {
                    statement.e.bindString(6, str4);
                }
                String str5 = entity.middleInitial;
                if (str5 == null) {
                    statement.e.bindNull(7);
                } else {
                    statement.e.bindString(7, str5);
                }
                String str6 = entity.commonName;
                if (str6 == null) {
                    statement.e.bindNull(8);
                } else {
                    statement.e.bindString(8, str6);
                }
                Long epochSeconds = CustomerDao.this.converters.toEpochSeconds(entity.incorporationDate);
                if (epochSeconds == null) {
                    statement.e.bindNull(9);
                } else {
                    statement.e.bindLong(9, epochSeconds);
                }
                String str7 = entity.keyPersonalName;
                if (str7 == null) {
                    statement.e.bindNull(10);
                } else {
                    statement.e.bindString(10, str7);
                }
                String str8 = entity.emailId;
                if (str8 == null) {
                    statement.e.bindNull(11);
                } else {
                    statement.e.bindString(11, str8);
                }
                String str9 = entity.phone;
                if (str9 == null) {
                    statement.e.bindNull(12);
                } else {
                    statement.e.bindString(12, str9);
                }
                String str10 = entity.mobile;
                if (str10 == null) {
                    statement.e.bindNull(13);
                } else {
                    statement.e.bindString(13, str10);
                }
                String str11 = entity.workPhone;
                if (str11 == null) {
                    statement.e.bindNull(14);
                } else {
                    statement.e.bindString(14, str11);
                }
                String str12 = entity.fax;
                if (str12 == null) {
                    statement.e.bindNull(15);
                } else {
                    statement.e.bindString(15, str12);
                }
                String str13 = entity.customerStatus;
                if (str13 == null) {
                    statement.e.bindNull(16);
                } else {
                    statement.e.bindString(16, str13);
                }
                String str14 = entity.customerScore;
                if (str14 == null) {
                    statement.e.bindNull(17);
                } else {
                    statement.e.bindString(17, str14);
                }
                Long epochSeconds2 = CustomerDao.this.converters.toEpochSeconds(entity.closureDate);
                if (epochSeconds2 == null) {
                    statement.e.bindNull(18);
                } else {
                    statement.e.bindLong(18, epochSeconds2);
                }
                statement.e.bindLong(19, entity.softDeleted ? 1 : 0);
                // Index 20 feeds WHERE CUSTOMER_ID. It repeats the value bound at index 2, so the
                // row is matched by the same id it is set to.
                statement.e.bindLong(20, (long) entity.customerId);
            }

            @Override
            public String b() {
                // OR ABORT: a constraint violation undoes this statement's changes and raises an
                // error. Unlike the insert, CUSTOMER_ID is written as given, 0 included.
                return "UPDATE OR ABORT `CUSTOMER_INFO` SET `BUSINESS_ID` = ?,`CUSTOMER_ID` = ?,`BUSINESS_NAME` = ?,`BUSINESS_TYPE` = ?,`FIRST_NAME` = ?,`LAST_NAME` = ?,`MIDDLE_INITIAL` = ?,`COMMON_NAME` = ?,`INCORPORATION_DATE` = ?,`KEY_PERSONAL_NAME` = ?,`EMAIL_ID` = ?,`PHONE` = ?,`MOBILE` = ?,`WORK_PHONE` = ?,`FAX` = ?,`CUSTOMER_STATUS` = ?,`CUSTOMER_SCORE` = ?,`CLOSURE_DATE` = ?,`IS_SOFT_DELETED` = ? WHERE `CUSTOMER_ID` = ?";
            }
        };
        this.softDeleteStatement = new g.v.m(database) {
            @Override
            public String b() {
                // Marks the row deleted instead of removing it; the single ? is the customer id.
                // The row stays readable unless a query filters on IS_SOFT_DELETED.
                return "UPDATE customer_info SET IS_SOFT_DELETED = 1 WHERE CUSTOMER_ID = ?";
            }
        };
    }
}
