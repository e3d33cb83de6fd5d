package app.invoice.dao;

/**
 * Holds the write statements for the PRODUCT_INFO table. The insert and update binders use fixed
 * positional indices that must match the column lists in their SQL text. Adding, removing or
 * reordering a column means editing the SQL, both binders and ProductListLoader together.
 */
public final class ProductDaoImpl implements ProductDao {

    /**
     * ProductListLoader reads this field directly to open its cursor.
     */
    public final g.v.h_2 database;
    public final g.v.c<ProductInfo> insertAdapter;
    public final g.v.b<ProductInfo> updateAdapter;
    public final g.v.m softDeleteStatement;

    public ProductDaoImpl(g.v.h_2 database) {
        this.database = database;
        // With INSERT OR IGNORE, a row that breaks a constraint, such as an existing PRODUCT_ID,
        // is skipped without an error and the stored row is left unchanged. This adapter therefore
        // can't overwrite an existing product.
        this.insertAdapter = new g.v.c<ProductInfo>(database) {
            // A PRODUCT_ID of 0 is inserted as null so the database assigns one.
            @Override
            public String b() {
                // There are 33 placeholders, matching bind indices 1 to 33 below; only the first
                // is wrapped in nullif.
                return  "INSERT OR IGNORE INTO `PRODUCT_INFO` (`PRODUCT_ID`,`PRODUCT_NAME`,`PRODUCT_DESCRIPTION`,`PRODUCT_TYPE`,`UNIT_OF_SALE`,`UNIT_SUB_TYPE`,`UNIT_PRICE`,`NO_OF_UNIT_PER_SALE`,`PRODUCT_COMPONENTS`,`PRODUCT_RESTRICTION`,`CURRENCY`,`DISCOUNT_AMOUNT`,`TAX1_NAME`,`TAX1_AMOUNT`,`TAX2_NAME`,`TAX2_AMOUNT`,`TAX3_NAME`,`TAX3_AMOUNT`,`TAX4_NAME`,`TAX4_AMOUNT`,`TAX5_NAME`,`TAX5_AMOUNT`,`CHARGE1_NAME`,`CHARGE1_AMOUNT`,`CHARGE2_NAME`,`CHARGE2_AMOUNT`,`CHARGE3_NAME`,`CHARGE3_AMOUNT`,`CHARGE4_NAME`,`CHARGE4_AMOUNT`,`CHARGE5_NAME`,`CHARGE5_AMOUNT`,`IS_SOFT_DELETED`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(g.x.a.f.f_2 statement, Object value) {
                // Any value that is not a ProductInfo throws ClassCastException here.
                ProductInfo entity = (ProductInfo) value;
                // The id is bound as given, 0 included; the conversion to NULL happens in the
                // SQL's nullif.
                statement.e.bindLong(1, entity.productId);
                // Null fields are bound as SQL NULL rather than as an empty string or zero, so
                // ProductListLoader reads them back as null.
                if (entity.productName == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, entity.productName);
                }
                if (entity.productDescription == null) {
                    statement.e.bindNull(3);
                } else {
                    statement.e.bindString(3, entity.productDescription);
                }
                if (entity.productType == null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, entity.productType);
                }
                if (entity.unitOfSale == null) {
                    statement.e.bindNull(5);
                } else {
                    statement.e.bindString(5, entity.unitOfSale);
                }
                if (entity.unitSubType == null) {
                    statement.e.bindNull(6);
                } else {
                    statement.e.bindString(6, entity.unitSubType);
                }
                // unitPrice is nullable: null stays NULL in the column and stays distinct from a
                // price of 0.0.
                if (entity.unitPrice == null) {
                    statement.e.bindNull(7);
                } else {
                    statement.e.bindDouble(7, entity.unitPrice);
                }
                // This is bound without a null check; ProductListLoader reads it with getInt,
                // which gives 0 for a NULL column.
                statement.e.bindLong(8, entity.noOfUnitPerSale);
                if (entity.productComponents == null) {
                    statement.e.bindNull(9);
                } else {
                    statement.e.bindString(9, entity.productComponents);
                }
                if (entity.productRestriction == null) {
                    statement.e.bindNull(10);
                } else {
                    statement.e.bindString(10, entity.productRestriction);
                }
                if (entity.currency == null) {
                    statement.e.bindNull(11);
                } else {
                    statement.e.bindString(11, entity.currency);
                }
                if (entity.discountAmount == null) {
                    statement.e.bindNull(12);
                } else {
                    statement.e.bindDouble(12, entity.discountAmount);
                }
                // Taxes and charges come in five fixed name/amount pairs. Tax n takes indices 11 +
                // 2n and 12 + 2n (tax1 is 13/14, tax5 is 21/22), and charge n takes 21 + 2n and 22
                // + 2n (charge1 is 23/24, charge5 is 31/32).
                if (entity.tax1Name == null) {
                    statement.e.bindNull(13);
                } else {
                    statement.e.bindString(13, entity.tax1Name);
                }
                if (entity.tax1Amount == null) {
                    statement.e.bindNull(14);
                } else {
                    statement.e.bindDouble(14, entity.tax1Amount);
                }
                if (entity.tax2Name == null) {
                    statement.e.bindNull(15);
                } else {
                    statement.e.bindString(15, entity.tax2Name);
                }
                if (entity.tax2Amount == null) {
                    statement.e.bindNull(16);
                } else {
                    statement.e.bindDouble(16, entity.tax2Amount);
                }
                if (entity.tax3Name == null) {
                    statement.e.bindNull(17);
                } else {
                    statement.e.bindString(17, entity.tax3Name);
                }
                if (entity.tax3Amount == null) {
                    statement.e.bindNull(18);
                } else {
                    statement.e.bindDouble(18, entity.tax3Amount);
                }
                if (entity.tax4Name == null) {
                    statement.e.bindNull(19);
                } else {
                    statement.e.bindString(19, entity.tax4Name);
                }
                if (entity.tax4Amount == null) {
                    statement.e.bindNull(20);
                } else {
                    statement.e.bindDouble(20, entity.tax4Amount);
                }
                if (entity.tax5Name == null) {
                    statement.e.bindNull(21);
                } else {
                    statement.e.bindString(21, entity.tax5Name);
                }
                if (entity.tax5Amount == null) {
                    statement.e.bindNull(22);
                } else {
                    statement.e.bindDouble(22, entity.tax5Amount);
                }
                if (entity.charge1Name == null) {
                    statement.e.bindNull(23);
                } else {
                    statement.e.bindString(23, entity.charge1Name);
                }
                if (entity.charge1Amount == null) {
                    statement.e.bindNull(24);
                } else {
                    statement.e.bindDouble(24, entity.charge1Amount);
                }
                if (entity.charge2Name == null) {
                    statement.e.bindNull(25);
                } else {
                    statement.e.bindString(25, entity.charge2Name);
                }
                if (entity.charge2Amount == null) {
                    statement.e.bindNull(26);
                } else {
                    statement.e.bindDouble(26, entity.charge2Amount);
                }
                if (entity.charge3Name == null) {
                    statement.e.bindNull(27);
                } else {
                    statement.e.bindString(27, entity.charge3Name);
                }
                if (entity.charge3Amount == null) {
                    statement.e.bindNull(28);
                } else {
                    statement.e.bindDouble(28, entity.charge3Amount);
                }
                if (entity.charge4Name == null) {
                    statement.e.bindNull(29);
                } else {
                    statement.e.bindString(29, entity.charge4Name);
                }
                if (entity.charge4Amount == null) {
                    statement.e.bindNull(30);
                } else {
                    statement.e.bindDouble(30, entity.charge4Amount);
                }
                if (entity.charge5Name == null) {
                    statement.e.bindNull(31);
                } else {
                    statement.e.bindString(31, entity.charge5Name);
                }
                if (entity.charge5Amount == null) {
                    statement.e.bindNull(32);
                } else {
                    statement.e.bindDouble(32, entity.charge5Amount);
                }
                // The flag is stored as 1 or 0, and readers treat any non-zero value as true.
                final int tmp = entity.isSoftDeleted ? 1 : 0;
                statement.e.bindLong(33, tmp);
            }
        };
        // This binds 34 parameters: the same 33 as the insert, plus the id again for the WHERE
        // clause. Under OR ABORT, a constraint conflict aborts this statement, undoes its changes
        // and raises an error instead of skipping the row.
        this.updateAdapter = new g.v.b<ProductInfo>(database) {
            @Override
            public String b() {
                // PRODUCT_ID is set from parameter 1 and matched by parameter 34. Both receive
                // entity.productId, so the key never changes. An id with no row updates nothing
                // and raises no error.
                return  "UPDATE OR ABORT `PRODUCT_INFO` SET `PRODUCT_ID` = ?,`PRODUCT_NAME` = ?,`PRODUCT_DESCRIPTION` = ?,`PRODUCT_TYPE` = ?,`UNIT_OF_SALE` = ?,`UNIT_SUB_TYPE` = ?,`UNIT_PRICE` = ?,`NO_OF_UNIT_PER_SALE` = ?,`PRODUCT_COMPONENTS` = ?,`PRODUCT_RESTRICTION` = ?,`CURRENCY` = ?,`DISCOUNT_AMOUNT` = ?,`TAX1_NAME` = ?,`TAX1_AMOUNT` = ?,`TAX2_NAME` = ?,`TAX2_AMOUNT` = ?,`TAX3_NAME` = ?,`TAX3_AMOUNT` = ?,`TAX4_NAME` = ?,`TAX4_AMOUNT` = ?,`TAX5_NAME` = ?,`TAX5_AMOUNT` = ?,`CHARGE1_NAME` = ?,`CHARGE1_AMOUNT` = ?,`CHARGE2_NAME` = ?,`CHARGE2_AMOUNT` = ?,`CHARGE3_NAME` = ?,`CHARGE3_AMOUNT` = ?,`CHARGE4_NAME` = ?,`CHARGE4_AMOUNT` = ?,`CHARGE5_NAME` = ?,`CHARGE5_AMOUNT` = ?,`IS_SOFT_DELETED` = ? WHERE `PRODUCT_ID` = ?";
            }

            @Override
            public void d(g.x.a.f.f_2 statement, Object value) {
                ProductInfo entity = (ProductInfo) value;
                // There is no nullif here, so an id of 0 is matched literally. An entity that was
                // never inserted updates no row unless a row with id 0 exists.
                statement.e.bindLong(1, entity.productId);
                if (entity.productName == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, entity.productName);
                }
                if (entity.productDescription == null) {
                    statement.e.bindNull(3);
                } else {
                    statement.e.bindString(3, entity.productDescription);
                }
                if (entity.productType == null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, entity.productType);
                }
                if (entity.unitOfSale == null) {
                    statement.e.bindNull(5);
                } else {
                    statement.e.bindString(5, entity.unitOfSale);
                }
                if (entity.unitSubType == null) {
                    statement.e.bindNull(6);
                } else {
                    statement.e.bindString(6, entity.unitSubType);
                }
                if (entity.unitPrice == null) {
                    statement.e.bindNull(7);
                } else {
                    statement.e.bindDouble(7, entity.unitPrice);
                }
                statement.e.bindLong(8, entity.noOfUnitPerSale);
                if (entity.productComponents == null) {
                    statement.e.bindNull(9);
                } else {
                    statement.e.bindString(9, entity.productComponents);
                }
                if (entity.productRestriction == null) {
                    statement.e.bindNull(10);
                } else {
                    statement.e.bindString(10, entity.productRestriction);
                }
                if (entity.currency == null) {
                    statement.e.bindNull(11);
                } else {
                    statement.e.bindString(11, entity.currency);
                }
                if (entity.discountAmount == null) {
                    statement.e.bindNull(12);
                } else {
                    statement.e.bindDouble(12, entity.discountAmount);
                }
                if (entity.tax1Name == null) {
                    statement.e.bindNull(13);
                } else {
                    statement.e.bindString(13, entity.tax1Name);
                }
                if (entity.tax1Amount == null) {
                    statement.e.bindNull(14);
                } else {
                    statement.e.bindDouble(14, entity.tax1Amount);
                }
                if (entity.tax2Name == null) {
                    statement.e.bindNull(15);
                } else {
                    statement.e.bindString(15, entity.tax2Name);
                }
                if (entity.tax2Amount == null) {
                    statement.e.bindNull(16);
                } else {
                    statement.e.bindDouble(16, entity.tax2Amount);
                }
                if (entity.tax3Name == null) {
                    statement.e.bindNull(17);
                } else {
                    statement.e.bindString(17, entity.tax3Name);
                }
                if (entity.tax3Amount == null) {
                    statement.e.bindNull(18);
                } else {
                    statement.e.bindDouble(18, entity.tax3Amount);
                }
                if (entity.tax4Name == null) {
                    statement.e.bindNull(19);
                } else {
                    statement.e.bindString(19, entity.tax4Name);
                }
                if (entity.tax4Amount == null) {
                    statement.e.bindNull(20);
                } else {
                    statement.e.bindDouble(20, entity.tax4Amount);
                }
                if (entity.tax5Name == null) {
                    statement.e.bindNull(21);
                } else {
                    statement.e.bindString(21, entity.tax5Name);
                }
                if (entity.tax5Amount == null) {
                    statement.e.bindNull(22);
                } else {
                    statement.e.bindDouble(22, entity.tax5Amount);
                }
                if (entity.charge1Name == null) {
                    statement.e.bindNull(23);
                } else {
                    statement.e.bindString(23, entity.charge1Name);
                }
                if (entity.charge1Amount == null) {
                    statement.e.bindNull(24);
                } else {
                    statement.e.bindDouble(24, entity.charge1Amount);
                }
                if (entity.charge2Name == null) {
                    statement.e.bindNull(25);
                } else {
                    statement.e.bindString(25, entity.charge2Name);
                }
                if (entity.charge2Amount == null) {
                    statement.e.bindNull(26);
                } else {
                    statement.e.bindDouble(26, entity.charge2Amount);
                }
                if (entity.charge3Name == null) {
                    statement.e.bindNull(27);
                } else {
                    statement.e.bindString(27, entity.charge3Name);
                }
                if (entity.charge3Amount == null) {
                    statement.e.bindNull(28);
                } else {
                    statement.e.bindDouble(28, entity.charge3Amount);
                }
                if (entity.charge4Name == null) {
                    statement.e.bindNull(29);
                } else {
                    statement.e.bindString(29, entity.charge4Name);
                }
                if (entity.charge4Amount == null) {
                    statement.e.bindNull(30);
                } else {
                    statement.e.bindDouble(30, entity.charge4Amount);
                }
                if (entity.charge5Name == null) {
                    statement.e.bindNull(31);
                } else {
                    statement.e.bindString(31, entity.charge5Name);
                }
                if (entity.charge5Amount == null) {
                    statement.e.bindNull(32);
                } else {
                    statement.e.bindDouble(32, entity.charge5Amount);
                }
                final int tmp = entity.isSoftDeleted ? 1 : 0;
                statement.e.bindLong(33, tmp);
                // This must stay equal to parameter 1; binding a different value here would move
                // the matched row to a new key.
                statement.e.bindLong(34, entity.productId);
            }
        };
        // This only sets the flag; the row, its id and all its other columns stay in the table.
        // The lowercase table name still targets PRODUCT_INFO because SQLite matches identifiers
        // regardless of case.
        this.softDeleteStatement = new g.v.m(database) {
            @Override
            public String b() {
                // The single parameter is the product id; an unknown id changes no row.
                return "UPDATE product_info SET IS_SOFT_DELETED = 1 WHERE PRODUCT_ID = ?";
            }
        };
    }
}
