/*
 * Defines, creates, checks and opens an SQLite store of seven linked tables for businesses,
 * customers, addresses, products, invoices, invoice lines and payments, and hands out one
 * data-access object per kind. createOpenHelper wraps a RoomOpenHelper delegate in a framework
 * helper; that delegate creates or drops tables, enables foreign keys on each open, and compares
 * the live schema with expected descriptions. clearAllTables empties every table in one
 * transaction, and createInvalidationTracker lists the same seven tables for change notification.
 * The accessors share the database object as their lock and cache each DAO in a volatile field.
 */
package org.gardeto.smb.invoice.database;

import androidx.room.util.DBUtil;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import app.invoice.dao.AddressInfoDaoImpl;
import app.invoice.dao.CustomerDao;
import app.invoice.dao.DataMarker;
import app.invoice.dao.AddressInfoDao;
import app.invoice.dao.CustomerInfoDao;
import app.invoice.dao.InvoiceDao;
import app.invoice.dao.InvoiceDaoImpl;
import app.invoice.dao.InvoicePaymentDao;
import app.invoice.dao.InvoicePaymentDetailsDao;
import app.invoice.dao.ProductInfoDao;
import app.invoice.dao.OwnedBusinessDao;
import app.invoice.dao.OwnedBusinessDaoImpl;
import app.invoice.dao.ProductDaoImpl;

/**
 * Concrete InvoiceDatabase that supplies the three framework hooks (open helper, invalidation
 * tracker, table clearing) plus seven lazily built DAOs that each receive this object in their
 * constructor.
 */
public final class InvoiceDatabase_Impl extends InvoiceDatabase {
    /**
     * Each DAO field starts null and is written at most once under the lock in its accessor;
     * volatile lets the unlocked first read in that accessor see a fully built object set by
     * another thread.
     */
    public volatile AddressInfoDao _addressInfoDao;
    public volatile CustomerInfoDao _customerDao;
    public volatile InvoiceDao _invoiceDao;
    /**
     * Declared as DataMarker, the return type of invoiceDetailsDao, and filled only by that
     * accessor.
     */
    public volatile DataMarker _invoiceDetailsDao;
    public volatile InvoicePaymentDetailsDao _invoicePaymentDetailsDao;
    public volatile OwnedBusinessDao _ownedBusinessDao;
    public volatile ProductInfoDao _productInfoDao;

    /**
     * Called while the database object is being set up; it returns a helper but opens no file, so
     * the delegate methods below first run when a readable or writable database is requested.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version. The first string after the delegate
        // has to equal the value written into room_master_table by createAllTables, because
        // RoomOpenHelper compares the stored value with it on open to decide whether the file
        // already holds this schema.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Runs on a brand-new file, and on a destructive rebuild after dropAllTables, so IF
            // NOT EXISTS keeps a repeat call from failing. Parents are created before the tables
            // whose foreign keys name them.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Root table: BUSINESS_ID is an autoincrement key referenced by CUSTOMER_INFO and
                // INVOICE, and COMPANY_LOGO is its only nullable column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OWNED_BUSINESS_INFO` (`BUSINESS_NAME` TEXT NOT NULL, `BUSINESS_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `BUSINESS_TYPE` TEXT NOT NULL, `FIRST_NAME` TEXT NOT NULL, `LAST_NAME` TEXT NOT NULL, `MIDDLE_INITIAL` TEXT NOT NULL, `COMMON_NAME` TEXT NOT NULL, `INCORPORATION_DATE` INTEGER NOT NULL, `COMPANY_LOGO` TEXT, `KEY_PERSONAL_NAME` TEXT NOT NULL, `EMAIL_ID` TEXT NOT NULL, `PHONE` TEXT NOT NULL, `MOBILE` TEXT NOT NULL, `WORK_PHONE` TEXT NOT NULL, `FAX` TEXT NOT NULL, `IS_SOFT_DELETED` INTEGER NOT NULL)");
                // BUSINESS_ID here is NOT NULL and points at OWNED_BUSINESS_INFO with NO ACTION,
                // so once foreign keys are on, a customer cannot be inserted for a business id
                // that has no row, and a business row still referenced by customers cannot be
                // removed without an error.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CUSTOMER_INFO` (`BUSINESS_ID` INTEGER NOT NULL, `CUSTOMER_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `BUSINESS_NAME` TEXT NOT NULL, `BUSINESS_TYPE` TEXT NOT NULL, `FIRST_NAME` TEXT NOT NULL, `LAST_NAME` TEXT NOT NULL, `MIDDLE_INITIAL` TEXT NOT NULL, `COMMON_NAME` TEXT NOT NULL, `INCORPORATION_DATE` INTEGER NOT NULL, `KEY_PERSONAL_NAME` TEXT NOT NULL, `EMAIL_ID` TEXT NOT NULL, `PHONE` TEXT NOT NULL, `MOBILE` TEXT NOT NULL, `WORK_PHONE` TEXT NOT NULL, `FAX` TEXT NOT NULL, `CUSTOMER_STATUS` TEXT NOT NULL, `CUSTOMER_SCORE` TEXT NOT NULL, `CLOSURE_DATE` INTEGER NOT NULL, `IS_SOFT_DELETED` INTEGER NOT NULL, FOREIGN KEY(`BUSINESS_ID`) REFERENCES `OWNED_BUSINESS_INFO`(`BUSINESS_ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // BUSINESS_ID and CUSTOMER_ID are nullable and carry no foreign key, so SQLite
                // does not check that either id exists; a row may fill one, both or neither.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ADDRESS_INFO` (`BUSINESS_ID` INTEGER, `ADDRESS_INFO_SEQ_NUM` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CUSTOMER_ID` INTEGER, `ADDRESS_TYPE` TEXT NOT NULL, `VALID_SINCE` INTEGER NOT NULL, `VALID_TILL` INTEGER NOT NULL, `STREET1` TEXT NOT NULL, `STREET2` TEXT NOT NULL, `STREET3` TEXT NOT NULL, `CITY` TEXT NOT NULL, `STATE` TEXT NOT NULL, `TOWN` TEXT, `COUNTRY` TEXT NOT NULL, `ZIPCODE` TEXT NOT NULL, `LOCATION_REFERENCE` TEXT, `IS_SOFT_DELETED` INTEGER NOT NULL)");
                // Only PRODUCT_ID, NO_OF_UNIT_PER_SALE, CURRENCY and IS_SOFT_DELETED are NOT NULL;
                // the price, discount and the five tax and five charge name/amount pairs may all
                // be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PRODUCT_INFO` (`PRODUCT_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PRODUCT_NAME` TEXT, `PRODUCT_DESCRIPTION` TEXT, `PRODUCT_TYPE` TEXT, `UNIT_OF_SALE` TEXT, `UNIT_SUB_TYPE` TEXT, `UNIT_PRICE` REAL, `NO_OF_UNIT_PER_SALE` INTEGER NOT NULL, `PRODUCT_COMPONENTS` TEXT, `PRODUCT_RESTRICTION` TEXT, `CURRENCY` TEXT NOT NULL, `DISCOUNT_AMOUNT` REAL, `TAX1_NAME` TEXT, `TAX1_AMOUNT` REAL, `TAX2_NAME` TEXT, `TAX2_AMOUNT` REAL, `TAX3_NAME` TEXT, `TAX3_AMOUNT` REAL, `TAX4_NAME` TEXT, `TAX4_AMOUNT` REAL, `TAX5_NAME` TEXT, `TAX5_AMOUNT` REAL, `CHARGE1_NAME` TEXT, `CHARGE1_AMOUNT` REAL, `CHARGE2_NAME` TEXT, `CHARGE2_AMOUNT` REAL, `CHARGE3_NAME` TEXT, `CHARGE3_AMOUNT` REAL, `CHARGE4_NAME` TEXT, `CHARGE4_AMOUNT` REAL, `CHARGE5_NAME` TEXT, `CHARGE5_AMOUNT` REAL, `IS_SOFT_DELETED` INTEGER NOT NULL)");
                // An invoice has two keys: INVOICE_SEQ_NUM is the integer primary key and
                // INVOICE_ID is a text id. CUSTOMER_ID and BUSINESS_ID are nullable foreign keys,
                // and SQLite skips the check when a foreign key value is NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `INVOICE` (`CUSTOMER_ID` INTEGER, `BUSINESS_ID` INTEGER, `INVOICE_NAME` TEXT NOT NULL, `INVOICE_ID` TEXT NOT NULL, `INVOICE_DATE` INTEGER, `INVOICE_CURRENCY` TEXT NOT NULL, `CREATED_DATE` INTEGER NOT NULL, `DUE_DATE` INTEGER NOT NULL, `INVOICE_DESCRIPTION` TEXT, `INVOICE_TYPE` TEXT NOT NULL, `INVOICE_CYCLE` TEXT NOT NULL, `PURCHASE_ORDER_REF` TEXT NOT NULL, `CURRENCY` TEXT NOT NULL, `TOTAL_INVOICE_AMT` REAL NOT NULL, `TOTAL_TAX_AMT` REAL NOT NULL, `TOTAL_CHARGES` REAL NOT NULL, `TOTAL_DISCOUNT` REAL NOT NULL, `TOTAL_AMT_INCL` REAL NOT NULL, `INVOICE_STATUS` TEXT NOT NULL, `TOTAL_PYMT_RECEIVED` REAL NOT NULL, `OUTSTANDING_PAYMENT` REAL NOT NULL, `INVOICE_NOTES` TEXT, `LAST_PAYMENT_DATE` INTEGER, `INVOICE_SEQ_NUM` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IS_SOFT_DELETED` INTEGER NOT NULL, FOREIGN KEY(`BUSINESS_ID`) REFERENCES `OWNED_BUSINESS_INFO`(`BUSINESS_ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`CUSTOMER_ID`) REFERENCES `CUSTOMER_INFO`(`CUSTOMER_ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Child tables use INVOICE_ID as a foreign-key parent, and SQLite accepts a parent
                // column only if it is a primary key or has a unique index, so dropping this index
                // would make writes to those children fail. It also rejects a second invoice with
                // the same INVOICE_ID.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_INVOICE_INVOICE_ID` ON `INVOICE` (`INVOICE_ID`)");
                // Each line points at its invoice twice, by INVOICE_SEQ_NUM (NOT NULL) and by
                // INVOICE_ID (nullable), both ON DELETE CASCADE, so deleting invoice 7 removes
                // lines whose sequence number is 7 or whose text id matches. PRODUCT_ID uses NO
                // ACTION, so a product still named by a line cannot be deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `INVOICE_DETAILS` (`INVOICE_ID` TEXT, `PRODUCT_ID` INTEGER, `ITEM_NAME` TEXT, `ITEM_DESCRIPTION` TEXT, `ITEM_TYPE` TEXT, `UNIT_TYPE` TEXT, `UNIT_SUB_TYPE` TEXT, `UNIT_PRICE` REAL, `TOTAL_UNITS` REAL NOT NULL, `CURRENCY` TEXT NOT NULL, `TOTAL_ITEM_AMOUNT` REAL, `ITEM_DISCOUNT_AMOUNT` REAL, `TAX1_NAME` TEXT, `TAX1_AMOUNT` REAL, `TAX2_NAME` TEXT, `TAX2_AMOUNT` REAL, `TAX3_NAME` TEXT, `TAX3_AMOUNT` REAL, `TAX4_NAME` TEXT, `TAX4_AMOUNT` REAL, `TAX5_NAME` TEXT, `TAX5_AMOUNT` REAL, `CHARGE1_NAME` TEXT, `CHARGE1_AMOUNT` REAL, `CHARGE2_NAME` TEXT, `CHARGE2_AMOUNT` REAL, `CHARGE3_NAME` TEXT, `CHARGE3_AMOUNT` REAL, `CHARGE4_NAME` TEXT, `CHARGE4_AMOUNT` REAL, `CHARGE5_NAME` TEXT, `CHARGE5_AMOUNT` REAL, `INVOICE_DTLS_SEQ_NUM` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `INVOICE_SEQ_NUM` INTEGER NOT NULL, `IS_SOFT_DELETED` INTEGER NOT NULL, FOREIGN KEY(`PRODUCT_ID`) REFERENCES `PRODUCT_INFO`(`PRODUCT_ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`INVOICE_SEQ_NUM`) REFERENCES `INVOICE`(`INVOICE_SEQ_NUM`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`INVOICE_ID`) REFERENCES `INVOICE`(`INVOICE_ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Payments carry the same two cascading links to INVOICE as invoice lines but no
                // product link; PYMT_CURRENCY and INVOICE_CURRENCY_EQUIVALENT are the only NOT
                // NULL columns apart from the keys and IS_SOFT_DELETED.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `INVOICE_PAYMENT_DETAILS` (`INVOICE_ID` TEXT, `PYMT_REFERENCE` TEXT, `PYMT_DESCRIPTION` TEXT, `PYMT_RECEIVED_DATE` INTEGER, `PYMT_RECEIVED_AMOUNT` REAL, `PYMT_CURRENCY` TEXT NOT NULL, `INVOICE_CURRENCY_EQUIVALENT` TEXT NOT NULL, `SPLIT_FOR_INVOICE` REAL, `SPLIT_FOR_TAX` REAL, `SPLIT_FOR_CHARGES` REAL, `TAX1_NAME` TEXT, `TAX1_AMOUNT` REAL, `TAX2_NAME` TEXT, `TAX2_AMOUNT` REAL, `TAX3_NAME` TEXT, `TAX3_AMOUNT` REAL, `TAX4_NAME` TEXT, `TAX4_AMOUNT` REAL, `TAX5_NAME` TEXT, `TAX5_AMOUNT` REAL, `CHARGE1_NAME` TEXT, `CHARGE1_AMOUNT` REAL, `CHARGE2_NAME` TEXT, `CHARGE2_AMOUNT` REAL, `CHARGE3_NAME` TEXT, `CHARGE3_AMOUNT` REAL, `CHARGE4_NAME` TEXT, `CHARGE4_AMOUNT` REAL, `CHARGE5_NAME` TEXT, `CHARGE5_AMOUNT` REAL, `PYMT_SEQ_NUM` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `INVOICE_SEQ_NUM` INTEGER NOT NULL, `IS_SOFT_DELETED` INTEGER NOT NULL, FOREIGN KEY(`INVOICE_SEQ_NUM`) REFERENCES `INVOICE`(`INVOICE_SEQ_NUM`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`INVOICE_ID`) REFERENCES `INVOICE`(`INVOICE_ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // One-row bookkeeping table that records which schema the file holds; it is not
                // part of the seven app tables and is never dropped or cleared below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is the single slot; INSERT OR REPLACE overwrites it rather than adding
                // a row when tables are rebuilt after a drop.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ab27048c7fa204663f24b610150f0b0')");
            }

            // Used for a destructive rebuild: it drops the seven app tables but keeps
            // room_master_table, whose row createAllTables then replaces.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `OWNED_BUSINESS_INFO`");
                _db.execSQL("DROP TABLE IF EXISTS `CUSTOMER_INFO`");
                _db.execSQL("DROP TABLE IF EXISTS `ADDRESS_INFO`");
                _db.execSQL("DROP TABLE IF EXISTS `PRODUCT_INFO`");
                _db.execSQL("DROP TABLE IF EXISTS `INVOICE`");
                _db.execSQL("DROP TABLE IF EXISTS `INVOICE_DETAILS`");
                _db.execSQL("DROP TABLE IF EXISTS `INVOICE_PAYMENT_DETAILS`");
                // mCallbacks is null when no callbacks were registered, hence the check; the size
                // is read once before the loop.
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        // each callback is told that the tables were dropped
                        mCallbacks.get(i).onDestructiveMigration(_db);
                    }
                }
            }

            // Fires once, after createAllTables has built a new file, and only forwards the event
            // to the registered callbacks.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        // each callback is told that the database was created
                        mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            // Runs on every open after creation or migration and validation, so it is the place
            // for per-connection setup.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The inherited mDatabase field is set before anything else so the database object
                // already refers to this connection when the tracker and the callbacks below run.
                mDatabase = _db;
                // SQLite leaves foreign key enforcement off by default and does not store this
                // setting in the file, so it must be turned on at each open or the NO ACTION and
                // CASCADE clauses above would have no effect.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares change tracking on this connection for the tables named in
                // createInvalidationTracker; it needs the open handle, so it cannot run before the
                // assignment above.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        // Callbacks run last, after foreign keys and tracking are in place, so any
                        // statements they issue are already checked and observed.
                        mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            // Nothing has to happen before migrations run.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // No table here is declared as full-text, so this only clears any full-text sync
                // triggers that a migration may have left behind.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks the seven tables in creation order: for each it builds the expected
            // description, reads the live one, and returns a failure at the first difference; only
            // when all seven match does it report success. The column, key and index values here
            // must agree exactly with the SQL in createAllTables.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity is the column count of this table, 16.
                final HashMap<String, TableInfo.Column> _columnsOWNEDBUSINESSINFO = new HashMap<String, TableInfo.Column>(16);
                // Column arguments are name, type affinity, NOT NULL flag, primary key position,
                // default value and origin. For BUSINESS_NAME TEXT NOT NULL that gives "TEXT",
                // true, 0 (not part of the key) and null (no default).
                _columnsOWNEDBUSINESSINFO.put("BUSINESS_NAME", new TableInfo.Column("BUSINESS_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Primary key position 1 marks BUSINESS_ID as the first and only key column.
                _columnsOWNEDBUSINESSINFO.put("BUSINESS_ID", new TableInfo.Column("BUSINESS_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOWNEDBUSINESSINFO.put("BUSINESS_TYPE", new TableInfo.Column("BUSINESS_TYPE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOWNEDBUSINESSINFO.put("FIRST_NAME", new TableInfo.Column("FIRST_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOWNEDBUSINESSINFO.put("LAST_NAME", new TableInfo.Column("LAST_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOWNEDBUSINESSINFO.put("MIDDLE_INITIAL", new TableInfo.Column("MIDDLE_INITIAL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOWNEDBUSINESSINFO.put("COMMON_NAME", new TableInfo.Column("COMMON_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOWNEDBUSINESSINFO.put("INCORPORATION_DATE", new TableInfo.Column("INCORPORATION_DATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The only false NOT NULL flag in this table, matching the one column declared
                // without NOT NULL in the CREATE statement.
                _columnsOWNEDBUSINESSINFO.put("COMPANY_LOGO", new TableInfo.Column("COMPANY_LOGO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOWNEDBUSINESSINFO.put("KEY_PERSONAL_NAME", new TableInfo.Column("KEY_PERSONAL_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOWNEDBUSINESSINFO.put("EMAIL_ID", new TableInfo.Column("EMAIL_ID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOWNEDBUSINESSINFO.put("PHONE", new TableInfo.Column("PHONE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOWNEDBUSINESSINFO.put("MOBILE", new TableInfo.Column("MOBILE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOWNEDBUSINESSINFO.put("WORK_PHONE", new TableInfo.Column("WORK_PHONE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOWNEDBUSINESSINFO.put("FAX", new TableInfo.Column("FAX", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOWNEDBUSINESSINFO.put("IS_SOFT_DELETED", new TableInfo.Column("IS_SOFT_DELETED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets state that this table has no foreign keys and no indices; the live
                // table must have none either.
                final HashSet<TableInfo.ForeignKey> _foreignKeysOWNEDBUSINESSINFO = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOWNEDBUSINESSINFO = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOWNEDBUSINESSINFO = new TableInfo("OWNED_BUSINESS_INFO", _columnsOWNEDBUSINESSINFO, _foreignKeysOWNEDBUSINESSINFO, _indicesOWNEDBUSINESSINFO);
                final TableInfo _existingOWNEDBUSINESSINFO = TableInfo.read(_db, "OWNED_BUSINESS_INFO");
                // Equality covers table name, columns, foreign keys and indices. If the file's
                // copy lacked COMPANY_LOGO, for example, the column maps would differ and this
                // branch would be taken.
                if (! _infoOWNEDBUSINESSINFO.equals(_existingOWNEDBUSINESSINFO)) {
                    // The message names the table with its entity class in brackets, then prints
                    // both descriptions so a mismatch can be read column by column.
                    return new RoomOpenHelper.ValidationResult(false, "OWNED_BUSINESS_INFO(org.gardeto.smb.invoice.database.OwnedBusinessInfo).\n"
                            + " Expected:\n" + _infoOWNEDBUSINESSINFO + "\n"
                            + " Found:\n" + _existingOWNEDBUSINESSINFO);
                }
                // Nineteen columns, all NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsCUSTOMERINFO = new HashMap<String, TableInfo.Column>(19);
                _columnsCUSTOMERINFO.put("BUSINESS_ID", new TableInfo.Column("BUSINESS_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("CUSTOMER_ID", new TableInfo.Column("CUSTOMER_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("BUSINESS_NAME", new TableInfo.Column("BUSINESS_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("BUSINESS_TYPE", new TableInfo.Column("BUSINESS_TYPE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("FIRST_NAME", new TableInfo.Column("FIRST_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("LAST_NAME", new TableInfo.Column("LAST_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("MIDDLE_INITIAL", new TableInfo.Column("MIDDLE_INITIAL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("COMMON_NAME", new TableInfo.Column("COMMON_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("INCORPORATION_DATE", new TableInfo.Column("INCORPORATION_DATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("KEY_PERSONAL_NAME", new TableInfo.Column("KEY_PERSONAL_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("EMAIL_ID", new TableInfo.Column("EMAIL_ID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("PHONE", new TableInfo.Column("PHONE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("MOBILE", new TableInfo.Column("MOBILE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("WORK_PHONE", new TableInfo.Column("WORK_PHONE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("FAX", new TableInfo.Column("FAX", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("CUSTOMER_STATUS", new TableInfo.Column("CUSTOMER_STATUS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("CUSTOMER_SCORE", new TableInfo.Column("CUSTOMER_SCORE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("CLOSURE_DATE", new TableInfo.Column("CLOSURE_DATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCUSTOMERINFO.put("IS_SOFT_DELETED", new TableInfo.Column("IS_SOFT_DELETED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCUSTOMERINFO = new HashSet<TableInfo.ForeignKey>(1);
                // ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child
                // columns and parent columns, so this row mirrors the BUSINESS_ID reference in the
                // CREATE statement.
                _foreignKeysCUSTOMERINFO.add(new TableInfo.ForeignKey("OWNED_BUSINESS_INFO", "NO ACTION", "NO ACTION", Arrays.asList("BUSINESS_ID"), Arrays.asList("BUSINESS_ID")));
                final HashSet<TableInfo.Index> _indicesCUSTOMERINFO = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCUSTOMERINFO = new TableInfo("CUSTOMER_INFO", _columnsCUSTOMERINFO, _foreignKeysCUSTOMERINFO, _indicesCUSTOMERINFO);
                final TableInfo _existingCUSTOMERINFO = TableInfo.read(_db, "CUSTOMER_INFO");
                if (! _infoCUSTOMERINFO.equals(_existingCUSTOMERINFO)) {
                    return new RoomOpenHelper.ValidationResult(false, "CUSTOMER_INFO(org.gardeto.smb.invoice.database.CustomerInfo).\n"
                            + " Expected:\n" + _infoCUSTOMERINFO + "\n"
                            + " Found:\n" + _existingCUSTOMERINFO);
                }
                // Sixteen columns, four of them nullable: BUSINESS_ID, CUSTOMER_ID, TOWN and
                // LOCATION_REFERENCE.
                final HashMap<String, TableInfo.Column> _columnsADDRESSINFO = new HashMap<String, TableInfo.Column>(16);
                // NOT NULL is false here because the CREATE statement declares BUSINESS_ID as
                // plain INTEGER.
                _columnsADDRESSINFO.put("BUSINESS_ID", new TableInfo.Column("BUSINESS_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsADDRESSINFO.put("ADDRESS_INFO_SEQ_NUM", new TableInfo.Column("ADDRESS_INFO_SEQ_NUM", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsADDRESSINFO.put("CUSTOMER_ID", new TableInfo.Column("CUSTOMER_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsADDRESSINFO.put("ADDRESS_TYPE", new TableInfo.Column("ADDRESS_TYPE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsADDRESSINFO.put("VALID_SINCE", new TableInfo.Column("VALID_SINCE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsADDRESSINFO.put("VALID_TILL", new TableInfo.Column("VALID_TILL", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsADDRESSINFO.put("STREET1", new TableInfo.Column("STREET1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsADDRESSINFO.put("STREET2", new TableInfo.Column("STREET2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsADDRESSINFO.put("STREET3", new TableInfo.Column("STREET3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsADDRESSINFO.put("CITY", new TableInfo.Column("CITY", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsADDRESSINFO.put("STATE", new TableInfo.Column("STATE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsADDRESSINFO.put("TOWN", new TableInfo.Column("TOWN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsADDRESSINFO.put("COUNTRY", new TableInfo.Column("COUNTRY", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsADDRESSINFO.put("ZIPCODE", new TableInfo.Column("ZIPCODE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsADDRESSINFO.put("LOCATION_REFERENCE", new TableInfo.Column("LOCATION_REFERENCE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsADDRESSINFO.put("IS_SOFT_DELETED", new TableInfo.Column("IS_SOFT_DELETED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys are expected for this table even though it stores business and
                // customer ids, so adding a reference to its CREATE statement alone would make
                // validation fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysADDRESSINFO = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesADDRESSINFO = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoADDRESSINFO = new TableInfo("ADDRESS_INFO", _columnsADDRESSINFO, _foreignKeysADDRESSINFO, _indicesADDRESSINFO);
                final TableInfo _existingADDRESSINFO = TableInfo.read(_db, "ADDRESS_INFO");
                if (! _infoADDRESSINFO.equals(_existingADDRESSINFO)) {
                    return new RoomOpenHelper.ValidationResult(false, "ADDRESS_INFO(org.gardeto.smb.invoice.database.AddressInfo).\n"
                            + " Expected:\n" + _infoADDRESSINFO + "\n"
                            + " Found:\n" + _existingADDRESSINFO);
                }
                // Thirty-three columns: twelve product fields, ten tax fields, ten charge fields
                // and IS_SOFT_DELETED.
                final HashMap<String, TableInfo.Column> _columnsPRODUCTINFO = new HashMap<String, TableInfo.Column>(33);
                _columnsPRODUCTINFO.put("PRODUCT_ID", new TableInfo.Column("PRODUCT_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("PRODUCT_NAME", new TableInfo.Column("PRODUCT_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("PRODUCT_DESCRIPTION", new TableInfo.Column("PRODUCT_DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("PRODUCT_TYPE", new TableInfo.Column("PRODUCT_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("UNIT_OF_SALE", new TableInfo.Column("UNIT_OF_SALE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("UNIT_SUB_TYPE", new TableInfo.Column("UNIT_SUB_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Money amounts use REAL affinity and are nullable in this table.
                _columnsPRODUCTINFO.put("UNIT_PRICE", new TableInfo.Column("UNIT_PRICE", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // NO_OF_UNIT_PER_SALE is one of only four NOT NULL columns in this table.
                _columnsPRODUCTINFO.put("NO_OF_UNIT_PER_SALE", new TableInfo.Column("NO_OF_UNIT_PER_SALE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("PRODUCT_COMPONENTS", new TableInfo.Column("PRODUCT_COMPONENTS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("PRODUCT_RESTRICTION", new TableInfo.Column("PRODUCT_RESTRICTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("CURRENCY", new TableInfo.Column("CURRENCY", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("DISCOUNT_AMOUNT", new TableInfo.Column("DISCOUNT_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Taxes occupy five fixed name/amount slots numbered 1 to 5; charges follow the
                // same pattern below.
                _columnsPRODUCTINFO.put("TAX1_NAME", new TableInfo.Column("TAX1_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("TAX1_AMOUNT", new TableInfo.Column("TAX1_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("TAX2_NAME", new TableInfo.Column("TAX2_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("TAX2_AMOUNT", new TableInfo.Column("TAX2_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("TAX3_NAME", new TableInfo.Column("TAX3_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("TAX3_AMOUNT", new TableInfo.Column("TAX3_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("TAX4_NAME", new TableInfo.Column("TAX4_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("TAX4_AMOUNT", new TableInfo.Column("TAX4_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("TAX5_NAME", new TableInfo.Column("TAX5_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("TAX5_AMOUNT", new TableInfo.Column("TAX5_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("CHARGE1_NAME", new TableInfo.Column("CHARGE1_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("CHARGE1_AMOUNT", new TableInfo.Column("CHARGE1_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("CHARGE2_NAME", new TableInfo.Column("CHARGE2_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("CHARGE2_AMOUNT", new TableInfo.Column("CHARGE2_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("CHARGE3_NAME", new TableInfo.Column("CHARGE3_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("CHARGE3_AMOUNT", new TableInfo.Column("CHARGE3_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("CHARGE4_NAME", new TableInfo.Column("CHARGE4_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("CHARGE4_AMOUNT", new TableInfo.Column("CHARGE4_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("CHARGE5_NAME", new TableInfo.Column("CHARGE5_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("CHARGE5_AMOUNT", new TableInfo.Column("CHARGE5_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPRODUCTINFO.put("IS_SOFT_DELETED", new TableInfo.Column("IS_SOFT_DELETED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPRODUCTINFO = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPRODUCTINFO = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPRODUCTINFO = new TableInfo("PRODUCT_INFO", _columnsPRODUCTINFO, _foreignKeysPRODUCTINFO, _indicesPRODUCTINFO);
                final TableInfo _existingPRODUCTINFO = TableInfo.read(_db, "PRODUCT_INFO");
                if (! _infoPRODUCTINFO.equals(_existingPRODUCTINFO)) {
                    return new RoomOpenHelper.ValidationResult(false, "PRODUCT_INFO(org.gardeto.smb.invoice.database.ProductInfo).\n"
                            + " Expected:\n" + _infoPRODUCTINFO + "\n"
                            + " Found:\n" + _existingPRODUCTINFO);
                }
                // Twenty-five columns.
                final HashMap<String, TableInfo.Column> _columnsINVOICE = new HashMap<String, TableInfo.Column>(25);
                _columnsINVOICE.put("CUSTOMER_ID", new TableInfo.Column("CUSTOMER_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("BUSINESS_ID", new TableInfo.Column("BUSINESS_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("INVOICE_NAME", new TableInfo.Column("INVOICE_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // INVOICE_ID has primary key position 0; its uniqueness comes only from the index
                // added further down.
                _columnsINVOICE.put("INVOICE_ID", new TableInfo.Column("INVOICE_ID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("INVOICE_DATE", new TableInfo.Column("INVOICE_DATE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("INVOICE_CURRENCY", new TableInfo.Column("INVOICE_CURRENCY", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("CREATED_DATE", new TableInfo.Column("CREATED_DATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("DUE_DATE", new TableInfo.Column("DUE_DATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("INVOICE_DESCRIPTION", new TableInfo.Column("INVOICE_DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("INVOICE_TYPE", new TableInfo.Column("INVOICE_TYPE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("INVOICE_CYCLE", new TableInfo.Column("INVOICE_CYCLE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("PURCHASE_ORDER_REF", new TableInfo.Column("PURCHASE_ORDER_REF", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("CURRENCY", new TableInfo.Column("CURRENCY", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("TOTAL_INVOICE_AMT", new TableInfo.Column("TOTAL_INVOICE_AMT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("TOTAL_TAX_AMT", new TableInfo.Column("TOTAL_TAX_AMT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("TOTAL_CHARGES", new TableInfo.Column("TOTAL_CHARGES", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("TOTAL_DISCOUNT", new TableInfo.Column("TOTAL_DISCOUNT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("TOTAL_AMT_INCL", new TableInfo.Column("TOTAL_AMT_INCL", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("INVOICE_STATUS", new TableInfo.Column("INVOICE_STATUS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("TOTAL_PYMT_RECEIVED", new TableInfo.Column("TOTAL_PYMT_RECEIVED", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("OUTSTANDING_PAYMENT", new TableInfo.Column("OUTSTANDING_PAYMENT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("INVOICE_NOTES", new TableInfo.Column("INVOICE_NOTES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("LAST_PAYMENT_DATE", new TableInfo.Column("LAST_PAYMENT_DATE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The key column appears near the end here, which does not matter because the map
                // is keyed by column name.
                _columnsINVOICE.put("INVOICE_SEQ_NUM", new TableInfo.Column("INVOICE_SEQ_NUM", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICE.put("IS_SOFT_DELETED", new TableInfo.Column("IS_SOFT_DELETED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Two foreign keys; as with every set here, the order of the adds has no effect on
                // the comparison.
                final HashSet<TableInfo.ForeignKey> _foreignKeysINVOICE = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysINVOICE.add(new TableInfo.ForeignKey("OWNED_BUSINESS_INFO", "NO ACTION", "NO ACTION", Arrays.asList("BUSINESS_ID"), Arrays.asList("BUSINESS_ID")));
                _foreignKeysINVOICE.add(new TableInfo.ForeignKey("CUSTOMER_INFO", "NO ACTION", "NO ACTION", Arrays.asList("CUSTOMER_ID"), Arrays.asList("CUSTOMER_ID")));
                final HashSet<TableInfo.Index> _indicesINVOICE = new HashSet<TableInfo.Index>(1);
                // Index arguments are name, unique flag and columns; the name has to match the
                // CREATE UNIQUE INDEX statement, so renaming it in only one place breaks
                // validation.
                _indicesINVOICE.add(new TableInfo.Index("index_INVOICE_INVOICE_ID", true, Arrays.asList("INVOICE_ID")));
                final TableInfo _infoINVOICE = new TableInfo("INVOICE", _columnsINVOICE, _foreignKeysINVOICE, _indicesINVOICE);
                final TableInfo _existingINVOICE = TableInfo.read(_db, "INVOICE");
                if (! _infoINVOICE.equals(_existingINVOICE)) {
                    return new RoomOpenHelper.ValidationResult(false, "INVOICE(org.gardeto.smb.invoice.database.Invoice).\n"
                            + " Expected:\n" + _infoINVOICE + "\n"
                            + " Found:\n" + _existingINVOICE);
                }
                // Thirty-five columns.
                final HashMap<String, TableInfo.Column> _columnsINVOICEDETAILS = new HashMap<String, TableInfo.Column>(35);
                _columnsINVOICEDETAILS.put("INVOICE_ID", new TableInfo.Column("INVOICE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("PRODUCT_ID", new TableInfo.Column("PRODUCT_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("ITEM_NAME", new TableInfo.Column("ITEM_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("ITEM_DESCRIPTION", new TableInfo.Column("ITEM_DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("ITEM_TYPE", new TableInfo.Column("ITEM_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("UNIT_TYPE", new TableInfo.Column("UNIT_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("UNIT_SUB_TYPE", new TableInfo.Column("UNIT_SUB_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("UNIT_PRICE", new TableInfo.Column("UNIT_PRICE", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // TOTAL_UNITS is REAL and NOT NULL, so a line can hold a fractional quantity such
                // as 2.5 but never an empty one.
                _columnsINVOICEDETAILS.put("TOTAL_UNITS", new TableInfo.Column("TOTAL_UNITS", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("CURRENCY", new TableInfo.Column("CURRENCY", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("TOTAL_ITEM_AMOUNT", new TableInfo.Column("TOTAL_ITEM_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("ITEM_DISCOUNT_AMOUNT", new TableInfo.Column("ITEM_DISCOUNT_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("TAX1_NAME", new TableInfo.Column("TAX1_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("TAX1_AMOUNT", new TableInfo.Column("TAX1_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("TAX2_NAME", new TableInfo.Column("TAX2_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("TAX2_AMOUNT", new TableInfo.Column("TAX2_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("TAX3_NAME", new TableInfo.Column("TAX3_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("TAX3_AMOUNT", new TableInfo.Column("TAX3_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("TAX4_NAME", new TableInfo.Column("TAX4_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("TAX4_AMOUNT", new TableInfo.Column("TAX4_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("TAX5_NAME", new TableInfo.Column("TAX5_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("TAX5_AMOUNT", new TableInfo.Column("TAX5_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("CHARGE1_NAME", new TableInfo.Column("CHARGE1_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("CHARGE1_AMOUNT", new TableInfo.Column("CHARGE1_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("CHARGE2_NAME", new TableInfo.Column("CHARGE2_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("CHARGE2_AMOUNT", new TableInfo.Column("CHARGE2_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("CHARGE3_NAME", new TableInfo.Column("CHARGE3_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("CHARGE3_AMOUNT", new TableInfo.Column("CHARGE3_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("CHARGE4_NAME", new TableInfo.Column("CHARGE4_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("CHARGE4_AMOUNT", new TableInfo.Column("CHARGE4_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("CHARGE5_NAME", new TableInfo.Column("CHARGE5_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("CHARGE5_AMOUNT", new TableInfo.Column("CHARGE5_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Each line's own key.
                _columnsINVOICEDETAILS.put("INVOICE_DTLS_SEQ_NUM", new TableInfo.Column("INVOICE_DTLS_SEQ_NUM", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // NOT NULL means every line must name an invoice by sequence number, while its
                // INVOICE_ID may stay NULL.
                _columnsINVOICEDETAILS.put("INVOICE_SEQ_NUM", new TableInfo.Column("INVOICE_SEQ_NUM", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEDETAILS.put("IS_SOFT_DELETED", new TableInfo.Column("IS_SOFT_DELETED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Three foreign keys: one to products and two to invoices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysINVOICEDETAILS = new HashSet<TableInfo.ForeignKey>(3);
                _foreignKeysINVOICEDETAILS.add(new TableInfo.ForeignKey("PRODUCT_INFO", "NO ACTION", "NO ACTION", Arrays.asList("PRODUCT_ID"), Arrays.asList("PRODUCT_ID")));
                // The second argument is the delete action, CASCADE, matching ON DELETE CASCADE on
                // INVOICE_SEQ_NUM.
                _foreignKeysINVOICEDETAILS.add(new TableInfo.ForeignKey("INVOICE", "CASCADE", "NO ACTION", Arrays.asList("INVOICE_SEQ_NUM"), Arrays.asList("INVOICE_SEQ_NUM")));
                // The second cascade, through INVOICE_ID, matches the other reference in the
                // CREATE statement.
                _foreignKeysINVOICEDETAILS.add(new TableInfo.ForeignKey("INVOICE", "CASCADE", "NO ACTION", Arrays.asList("INVOICE_ID"), Arrays.asList("INVOICE_ID")));
                final HashSet<TableInfo.Index> _indicesINVOICEDETAILS = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoINVOICEDETAILS = new TableInfo("INVOICE_DETAILS", _columnsINVOICEDETAILS, _foreignKeysINVOICEDETAILS, _indicesINVOICEDETAILS);
                final TableInfo _existingINVOICEDETAILS = TableInfo.read(_db, "INVOICE_DETAILS");
                if (! _infoINVOICEDETAILS.equals(_existingINVOICEDETAILS)) {
                    return new RoomOpenHelper.ValidationResult(false, "INVOICE_DETAILS(org.gardeto.smb.invoice.database.InvoiceDetails).\n"
                            + " Expected:\n" + _infoINVOICEDETAILS + "\n"
                            + " Found:\n" + _existingINVOICEDETAILS);
                }
                // Thirty-three columns.
                final HashMap<String, TableInfo.Column> _columnsINVOICEPAYMENTDETAILS = new HashMap<String, TableInfo.Column>(33);
                _columnsINVOICEPAYMENTDETAILS.put("INVOICE_ID", new TableInfo.Column("INVOICE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("PYMT_REFERENCE", new TableInfo.Column("PYMT_REFERENCE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("PYMT_DESCRIPTION", new TableInfo.Column("PYMT_DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("PYMT_RECEIVED_DATE", new TableInfo.Column("PYMT_RECEIVED_DATE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("PYMT_RECEIVED_AMOUNT", new TableInfo.Column("PYMT_RECEIVED_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("PYMT_CURRENCY", new TableInfo.Column("PYMT_CURRENCY", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Declared TEXT and NOT NULL, exactly as in the CREATE statement.
                _columnsINVOICEPAYMENTDETAILS.put("INVOICE_CURRENCY_EQUIVALENT", new TableInfo.Column("INVOICE_CURRENCY_EQUIVALENT", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("SPLIT_FOR_INVOICE", new TableInfo.Column("SPLIT_FOR_INVOICE", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("SPLIT_FOR_TAX", new TableInfo.Column("SPLIT_FOR_TAX", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("SPLIT_FOR_CHARGES", new TableInfo.Column("SPLIT_FOR_CHARGES", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("TAX1_NAME", new TableInfo.Column("TAX1_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("TAX1_AMOUNT", new TableInfo.Column("TAX1_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("TAX2_NAME", new TableInfo.Column("TAX2_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("TAX2_AMOUNT", new TableInfo.Column("TAX2_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("TAX3_NAME", new TableInfo.Column("TAX3_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("TAX3_AMOUNT", new TableInfo.Column("TAX3_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("TAX4_NAME", new TableInfo.Column("TAX4_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("TAX4_AMOUNT", new TableInfo.Column("TAX4_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("TAX5_NAME", new TableInfo.Column("TAX5_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("TAX5_AMOUNT", new TableInfo.Column("TAX5_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("CHARGE1_NAME", new TableInfo.Column("CHARGE1_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("CHARGE1_AMOUNT", new TableInfo.Column("CHARGE1_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("CHARGE2_NAME", new TableInfo.Column("CHARGE2_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("CHARGE2_AMOUNT", new TableInfo.Column("CHARGE2_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("CHARGE3_NAME", new TableInfo.Column("CHARGE3_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("CHARGE3_AMOUNT", new TableInfo.Column("CHARGE3_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("CHARGE4_NAME", new TableInfo.Column("CHARGE4_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("CHARGE4_AMOUNT", new TableInfo.Column("CHARGE4_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("CHARGE5_NAME", new TableInfo.Column("CHARGE5_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("CHARGE5_AMOUNT", new TableInfo.Column("CHARGE5_AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("PYMT_SEQ_NUM", new TableInfo.Column("PYMT_SEQ_NUM", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("INVOICE_SEQ_NUM", new TableInfo.Column("INVOICE_SEQ_NUM", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsINVOICEPAYMENTDETAILS.put("IS_SOFT_DELETED", new TableInfo.Column("IS_SOFT_DELETED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Only the two cascading invoice links are expected here.
                final HashSet<TableInfo.ForeignKey> _foreignKeysINVOICEPAYMENTDETAILS = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysINVOICEPAYMENTDETAILS.add(new TableInfo.ForeignKey("INVOICE", "CASCADE", "NO ACTION", Arrays.asList("INVOICE_SEQ_NUM"), Arrays.asList("INVOICE_SEQ_NUM")));
                _foreignKeysINVOICEPAYMENTDETAILS.add(new TableInfo.ForeignKey("INVOICE", "CASCADE", "NO ACTION", Arrays.asList("INVOICE_ID"), Arrays.asList("INVOICE_ID")));
                final HashSet<TableInfo.Index> _indicesINVOICEPAYMENTDETAILS = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoINVOICEPAYMENTDETAILS = new TableInfo("INVOICE_PAYMENT_DETAILS", _columnsINVOICEPAYMENTDETAILS, _foreignKeysINVOICEPAYMENTDETAILS, _indicesINVOICEPAYMENTDETAILS);
                final TableInfo _existingINVOICEPAYMENTDETAILS = TableInfo.read(_db, "INVOICE_PAYMENT_DETAILS");
                if (! _infoINVOICEPAYMENTDETAILS.equals(_existingINVOICEPAYMENTDETAILS)) {
                    return new RoomOpenHelper.ValidationResult(false, "INVOICE_PAYMENT_DETAILS(org.gardeto.smb.invoice.database.InvoicePaymentDetails).\n"
                            + " Expected:\n" + _infoINVOICEPAYMENTDETAILS + "\n"
                            + " Found:\n" + _existingINVOICEPAYMENTDETAILS);
                }
                // Reached only after all seven tables compared equal.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5ab27048c7fa204663f24b610150f0b0", "e56e638c9b00ee3d17ba82555fc52ef7");
        // Both values come from the configuration the database was built with.
        final Context context = configuration.context;
        final String name = configuration.name;
        // The context is required by the helper builder, so a missing one stops here with an
        // IllegalArgumentException before any helper exists.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // the framework factory is the only one in use, and it builds the helper
        final FrameworkSQLiteOpenHelperFactory factory = (FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory;
        // The helper receives the context, the file name and the RoomOpenHelper built above, which
        // then gets the helper's create, upgrade and open events; with the framework helper a null
        // name gives an in-memory database.
        return factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build());
    }

    /**
     * Empties the seven tables in one transaction. Foreign keys are checked only at commit, so the
     * order of the DELETEs does not matter.
     */
    @Override
    public void clearAllTables() {
        // Rejects a call from the main thread unless the database was configured to allow
        // main-thread queries.
        super.assertNotMainThread();
        // Requesting the writable database opens the file and runs creation, migration and
        // validation first if they have not run yet.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // API 21 and later use deferred foreign key checks; older devices turn enforcement off
        // entirely for the duration of the clear.
        boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                // Must run before the transaction starts, because SQLite ignores changes to
                // foreign_keys inside a transaction.
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                // defer_foreign_keys resets at the end of every transaction, so it is set after
                // beginTransaction and applies only to this one.
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // Parents are deleted before children; for example, removing OWNED_BUSINESS_INFO rows
            // while CUSTOMER_INFO still references them would fail an immediate NO ACTION check,
            // but with checks deferred or off, the later DELETEs remove the children before
            // anything is checked.
            _db.execSQL("DELETE FROM `OWNED_BUSINESS_INFO`");
            _db.execSQL("DELETE FROM `CUSTOMER_INFO`");
            _db.execSQL("DELETE FROM `ADDRESS_INFO`");
            _db.execSQL("DELETE FROM `PRODUCT_INFO`");
            // Deleting invoices also cascades into INVOICE_DETAILS and INVOICE_PAYMENT_DETAILS, so
            // the two DELETEs after it find fewer or no rows.
            _db.execSQL("DELETE FROM `INVOICE`");
            _db.execSQL("DELETE FROM `INVOICE_DETAILS`");
            _db.execSQL("DELETE FROM `INVOICE_PAYMENT_DETAILS`");
            // If any DELETE above throws, this line is skipped and endTransaction rolls every
            // table back, so the clear is all or nothing.
            super.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing only if setTransactionSuccessful was
            // reached.
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                // Restores enforcement on older devices even when the clear failed, so later
                // statements on this connection are checked again.
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // A full WAL checkpoint writes logged changes back into the main file; the returned
            // cursor is closed at once since its rows are not needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so if the caller still holds an outer
            // transaction the file is left as is; otherwise VACUUM rebuilds it and frees the pages
            // of the deleted rows.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Lists the seven app tables for change tracking; queries observing any of these names are
     * told when a write touches them.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty because no table has a full-text shadow table and no views are defined.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OWNED_BUSINESS_INFO","CUSTOMER_INFO","ADDRESS_INFO","PRODUCT_INFO","INVOICE","INVOICE_DETAILS","INVOICE_PAYMENT_DETAILS");
    }

    /**
     * Returns the instance cached in _addressInfoDao, building it on first use. The unlocked read is
     * the fast path. The second null check inside the lock stops two threads that both saw null
     * from building two instances: if threads A and B both miss, A builds, and B then finds the
     * field set and returns A's object.
     */
    @Override
    public AddressInfoDao addressInfoDao() {
        if (_addressInfoDao != null) {
            return _addressInfoDao;
        } else {
            // The lock is the database object itself, shared by all seven accessors, so building
            // one DAO briefly blocks the first call to any other.
            synchronized(this) {
                if(_addressInfoDao == null) {
                    // The DAO receives this database, through which it runs its queries.
                    _addressInfoDao = new AddressInfoDaoImpl(this);
                }
                // Returned inside the lock so a thread that just built the object hands back that
                // same instance.
                return _addressInfoDao;
            }
        }
    }

    /**
     * Same double-checked pattern. One instance per database object is cached in _customerDao.
     */
    @Override
    public CustomerInfoDao customerDao() {
        if (_customerDao != null) {
            return _customerDao;
        } else {
            // The same shared lock as every accessor here.
            synchronized(this) {
                if(_customerDao == null) {
                    // CustomerDao is the class built for the CustomerInfoDao slot.
                    _customerDao = new CustomerDao(this);
                }
                return _customerDao;
            }
        }
    }

    /**
     * Same double-checked pattern. The instance is cached in _invoiceDao.
     */
    @Override
    public InvoiceDao invoiceDao() {
        if (_invoiceDao != null) {
            return _invoiceDao;
        } else {
            synchronized(this) {
                if(_invoiceDao == null) {
                    // Built at most once per database object and shared by every caller after
                    // that.
                    _invoiceDao = new InvoiceDaoImpl(this);
                }
                return _invoiceDao;
            }
        }
    }

    /**
     * Same double-checked pattern. The instance is cached in _invoiceDetailsDao.
     */
    @Override
    public DataMarker invoiceDetailsDao() {
        if (_invoiceDetailsDao != null) {
            return _invoiceDetailsDao;
        } else {
            synchronized(this) {
                if(_invoiceDetailsDao == null) {
                    // Builds its own InvoiceDaoImpl, a separate object from the one cached in
                    // _invoiceDao, and stores it in the DataMarker field.
                    _invoiceDetailsDao = new InvoiceDaoImpl(this);
                }
                return _invoiceDetailsDao;
            }
        }
    }

    /**
     * Same double-checked pattern. The instance is cached in _invoicePaymentDetailsDao.
     */
    @Override
    public InvoicePaymentDetailsDao invoicePaymentDetailsDao() {
        if (_invoicePaymentDetailsDao != null) {
            return _invoicePaymentDetailsDao;
        } else {
            synchronized(this) {
                if(_invoicePaymentDetailsDao == null) {
                    // InvoicePaymentDao is the class built for the InvoicePaymentDetailsDao slot.
                    _invoicePaymentDetailsDao = new InvoicePaymentDao(this);
                }
                return _invoicePaymentDetailsDao;
            }
        }
    }

    /**
     * Same double-checked pattern. The instance is cached in _ownedBusinessDao.
     */
    @Override
    public OwnedBusinessDao ownedBusinessDao() {
        if (_ownedBusinessDao != null) {
            return _ownedBusinessDao;
        } else {
            synchronized(this) {
                if(_ownedBusinessDao == null) {
                    // After this write, the unlocked read at the top of the method returns the
                    // cached object without taking the lock.
                    _ownedBusinessDao = new OwnedBusinessDaoImpl(this);
                }
                return _ownedBusinessDao;
            }
        }
    }

    /**
     * Same double-checked pattern. The instance is cached in _productInfoDao.
     */
    @Override
    public ProductInfoDao productInfoDao() {
        if (_productInfoDao != null) {
            return _productInfoDao;
        } else {
            synchronized(this) {
                if(_productInfoDao == null) {
                    // ProductDaoImpl is the class built for the ProductInfoDao slot.
                    _productInfoDao = new ProductDaoImpl(this);
                }
                return _productInfoDao;
            }
        }
    }
}
