/*
 * Runs an invoice detail query and turns each row into an InvoiceDetail, one list entry per row in
 * cursor order. InvoiceDetailsViewModel builds the query and hands it over together with the DAO,
 * whose database field supplies the connection; the invalidation tracker calls this callable again
 * whenever invoice_details changes. Numeric columns that may be empty become null objects rather
 * than zero, and the cursor is closed when mapping ends or fails.
 */
package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class InvoiceDetailsQuery implements Callable {
    public final InvoiceDaoImpl owner;
    public final RoomSQLiteQuery query;

    public InvoiceDetailsQuery(InvoiceDaoImpl owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public Object call() {
        InvoiceDetail invoiceDetail;
        // Runs without a cancellation signal, and the cursor is closed in the finally block
        // whether mapping ends normally or throws.
        Cursor cursorQuery = DBUtil.query(owner.database, query, false, null);
        try {
            // Each of the 35 columns is looked up by name and the lookup throws if one is missing,
            // so every column that SELECT * returns from invoice_details must keep these names.
            int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(cursorQuery, "INVOICE_ID");
            int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(cursorQuery, "PRODUCT_ID");
            int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ITEM_NAME");
            int _cursorIndexOfItemDescription = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ITEM_DESCRIPTION");
            int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ITEM_TYPE");
            int _cursorIndexOfUnitType = CursorUtil.getColumnIndexOrThrow(cursorQuery, "UNIT_TYPE");
            int _cursorIndexOfUnitSubType = CursorUtil.getColumnIndexOrThrow(cursorQuery, "UNIT_SUB_TYPE");
            int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(cursorQuery, "UNIT_PRICE");
            int _cursorIndexOfTotalUnits = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TOTAL_UNITS");
            int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CURRENCY");
            int _cursorIndexOfTotalItemAmount = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TOTAL_ITEM_AMOUNT");
            int _cursorIndexOfItemDiscountAmount = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ITEM_DISCOUNT_AMOUNT");
            int _cursorIndexOfTax1Name = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX1_NAME");
            int _cursorIndexOfTax1Amount = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX1_AMOUNT");
            int _cursorIndexOfTax2Name = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX2_NAME");
            int _cursorIndexOfTax2Amount = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX2_AMOUNT");
            int _cursorIndexOfTax3Name = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX3_NAME");
            int _cursorIndexOfTax3Amount = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX3_AMOUNT");
            int _cursorIndexOfTax4Name = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX4_NAME");
            int _cursorIndexOfTax4Amount = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX4_AMOUNT");
            int _cursorIndexOfTax5Name = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX5_NAME");
            int _cursorIndexOfTax5Amount = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TAX5_AMOUNT");
            int _cursorIndexOfCharge1Name = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE1_NAME");
            int _cursorIndexOfCharge1Amount = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE1_AMOUNT");
            int _cursorIndexOfCharge2Name = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE2_NAME");
            int _cursorIndexOfCharge2Amount = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE2_AMOUNT");
            int _cursorIndexOfCharge3Name = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE3_NAME");
            int _cursorIndexOfCharge3Amount = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE3_AMOUNT");
            int _cursorIndexOfCharge4Name = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE4_NAME");
            int _cursorIndexOfCharge4Amount = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE4_AMOUNT");
            int _cursorIndexOfCharge5Name = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE5_NAME");
            int _cursorIndexOfCharge5Amount = CursorUtil.getColumnIndexOrThrow(cursorQuery, "CHARGE5_AMOUNT");
            int _cursorIndexOfInvoiceDtlsSeqNum = CursorUtil.getColumnIndexOrThrow(cursorQuery, "INVOICE_DTLS_SEQ_NUM");
            int _cursorIndexOfInvoiceSeqNum = CursorUtil.getColumnIndexOrThrow(cursorQuery, "INVOICE_SEQ_NUM");
            int _cursorIndexOfIsSoftDeleted = CursorUtil.getColumnIndexOrThrow(cursorQuery, "IS_SOFT_DELETED");
            // Sized to the row count; when no row matches, an empty list comes back rather than
            // null.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                String string = cursorQuery.getString(_cursorIndexOfInvoiceId);
                // Checking isNull before getInt keeps a missing product as null; reading getInt
                // alone would turn it into a product id of 0.
                Integer num = cursorQuery.isNull(_cursorIndexOfProductId) ? null : Integer.valueOf(cursorQuery.getInt(_cursorIndexOfProductId));
                String string2 = cursorQuery.getString(_cursorIndexOfItemName);
                String string3 = cursorQuery.getString(_cursorIndexOfItemDescription);
                String string4 = cursorQuery.getString(_cursorIndexOfItemType);
                String string5 = cursorQuery.getString(_cursorIndexOfUnitType);
                String string6 = cursorQuery.getString(_cursorIndexOfUnitSubType);
                // The unit price and all amounts below follow the same rule: NULL in the database
                // stays null in the object instead of 0.0.
                Double valueOf = cursorQuery.isNull(_cursorIndexOfUnitPrice) ? null : Double.valueOf(cursorQuery.getDouble(_cursorIndexOfUnitPrice));
                // TOTAL_UNITS is read as a primitive double with no null check, so the constructor
                // takes it as a plain number rather than a nullable one.
                double d = cursorQuery.getDouble(_cursorIndexOfTotalUnits);
                String string7 = cursorQuery.getString(_cursorIndexOfCurrency);
                Double valueOf2 = cursorQuery.isNull(_cursorIndexOfTotalItemAmount) ? null : Double.valueOf(cursorQuery.getDouble(_cursorIndexOfTotalItemAmount));
                // Arguments go in column order, then five tax name and amount pairs and five
                // charge name and amount pairs, each name read as a string and each amount as a
                // nullable Double.
                invoiceDetail = new InvoiceDetail(string, num, string2, string3, string4, string5, string6, valueOf, d, string7, valueOf2, cursorQuery.isNull(_cursorIndexOfItemDiscountAmount) ? null : Double.valueOf(cursorQuery.getDouble(_cursorIndexOfItemDiscountAmount)), cursorQuery.getString(_cursorIndexOfTax1Name), cursorQuery.isNull(_cursorIndexOfTax1Amount) ? null : Double.valueOf(cursorQuery.getDouble(_cursorIndexOfTax1Amount)), cursorQuery.getString(_cursorIndexOfTax2Name), cursorQuery.isNull(_cursorIndexOfTax2Amount) ? null : Double.valueOf(cursorQuery.getDouble(_cursorIndexOfTax2Amount)), cursorQuery.getString(_cursorIndexOfTax3Name), cursorQuery.isNull(_cursorIndexOfTax3Amount) ? null : Double.valueOf(cursorQuery.getDouble(_cursorIndexOfTax3Amount)), cursorQuery.getString(_cursorIndexOfTax4Name), cursorQuery.isNull(_cursorIndexOfTax4Amount) ? null : Double.valueOf(cursorQuery.getDouble(_cursorIndexOfTax4Amount)), cursorQuery.getString(_cursorIndexOfTax5Name), cursorQuery.isNull(_cursorIndexOfTax5Amount) ? null : Double.valueOf(cursorQuery.getDouble(_cursorIndexOfTax5Amount)), cursorQuery.getString(_cursorIndexOfCharge1Name), cursorQuery.isNull(_cursorIndexOfCharge1Amount) ? null : Double.valueOf(cursorQuery.getDouble(_cursorIndexOfCharge1Amount)), cursorQuery.getString(_cursorIndexOfCharge2Name), cursorQuery.isNull(_cursorIndexOfCharge2Amount) ? null : Double.valueOf(cursorQuery.getDouble(_cursorIndexOfCharge2Amount)), cursorQuery.getString(_cursorIndexOfCharge3Name), cursorQuery.isNull(_cursorIndexOfCharge3Amount) ? null : Double.valueOf(cursorQuery.getDouble(_cursorIndexOfCharge3Amount)), cursorQuery.getString(_cursorIndexOfCharge4Name), cursorQuery.isNull(_cursorIndexOfCharge4Amount) ? null : Double.valueOf(cursorQuery.getDouble(_cursorIndexOfCharge4Amount)), cursorQuery.getString(_cursorIndexOfCharge5Name), cursorQuery.isNull(_cursorIndexOfCharge5Amount) ? null : Double.valueOf(cursorQuery.getDouble(_cursorIndexOfCharge5Amount)));
                // The two sequence numbers and the soft-delete flag are not constructor arguments
                // and are set on the built object afterwards.
                invoiceDetail.invoiceDetailsSeqNum = cursorQuery.getInt(_cursorIndexOfInvoiceDtlsSeqNum);
                invoiceDetail.invoiceSeqNum = cursorQuery.getInt(_cursorIndexOfInvoiceSeqNum);
                // Any nonzero value counts as deleted, so a stored 1 gives true and 0 gives false;
                // rows are kept either way, leaving filtering to the caller.
                invoiceDetail.isSoftDeleted = cursorQuery.getInt(_cursorIndexOfIsSoftDeleted) != 0;
                arrayList.add(invoiceDetail);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
        }
    }

    // Releases the query once this callable is collected.
    @Override
    public void finalize() {
        query.release();
    }
}
