/*
 * Declares the data access for invoices and holds a static helper class. The default insertInvoice
 * hands off to InvoiceDaoHelpers.insert, which casts the DAO to InvoiceDaoImpl and writes the
 * invoice and its lines in one transaction. The helper class also holds overflow-checked long and
 * int arithmetic, floor division and modulus, and readers that decode a compact instant and zone
 * offset from a DataInput. It also holds the two payment write paths that
 * InvoicePaymentDetailsDao.DefaultImpls calls. Each payment path commits its own transaction and
 * then runs the invoice's summary and outstanding-payment updates.
 */
package app.invoice.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteQuery;

import android.util.Log;

import java.io.DataInput;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The DAO for INVOICE (and the INVOICE_DETAILS lines written with it), implemented by
 * InvoiceDaoImpl. Reads leave soft-deleted rows out and are observed as LiveData.
 */
public interface InvoiceDao extends DataMarker {
    LiveData<List<InvoiceListItem>> getInvoiceSummary(SupportSQLiteQuery query);

    LiveData<List<InvoiceListItem>> getAllInvoices();

    LiveData<Invoice> getInvoiceById(String invoiceId);

    void updateInvoice(Invoice invoice);

    void softDeleteInvoice(int invoiceSeqNum);

    void deleteByIds(List<Long> invoiceSeqNums);

    /**
     * Writes the invoice, then its lines under the new INVOICE_SEQ_NUM, and returns that number.
     */
    default long insertInvoice(Invoice invoice, List<InvoiceDetail> invoiceDetails) {
        return InvoiceDaoHelpers.insert(this, invoice, invoiceDetails);
    }

    final class InvoiceDaoHelpers {
        public static int compareInts(int $x, int $y) {
            // Compares instead of subtracting, so extreme values cannot wrap; compareInts(3, 7)
            // gives -1.
            return $x < $y ? -1 : ($x > $y ? 1 : 0);
        }

        public static int compareLongs(long $x, long $y)
        {
            return $x < $y ? -1 : ($x > $y ? 1 : 0);
        }

        public static boolean objectsEqual(final Object a, final Object b) {
            // Two nulls are equal and a null never equals a non-null; otherwise a.equals(b)
            // decides.
            return (a == null) ? (b == null) : (b != null && a.equals(b));
        }

        public static <T> T requireNonNull(final T obj, final String message) {
            if (obj == null) {
                throw new NullPointerException(message + " must not be null");
            }
            return obj;
        }

        public static long addExact(final long x, final long y) {
            long sum = x + y;
            // Overflow happens only when x and y share a sign and the sum does not. The first
            // term's sign bit marks equal signs and the second marks a changed sign. For
            // Long.MAX_VALUE + 1 the sum wraps to Long.MIN_VALUE, so both bits are set and it
            // throws.
            if ((~(x ^ y) & (x ^ sum)) < 0) {
                throw new ArithmeticException("Addition overflows a long: " + x + " + " + y);
            }
            return sum;
        }

        public static long multiplyExactByInt(final long x, final int y) {
            // The -1 and 0 cases return early: 0 would divide by zero in the check below, and
            // Long.MIN_VALUE / -1 wraps back to Long.MIN_VALUE, so that check alone would miss it.
            switch (y) {
                case -1:
                    if (x == Long.MIN_VALUE) {
                        throw new ArithmeticException("Multiplication overflows a long: " + x + " * " + y);
                    }
                    return -x;
                case 0:
                    return 0L;
                case 1:
                    return x;
            }
            long product = x * y;
            // A wrapped product does not divide back to x; for x = 2^62 and y = 4 the product
            // wraps to 0, and 0 / 4 is not x.
            if(product /y != x) {
                throw new ArithmeticException("Multiplication overflows a long: " + x + " * " + y);
            }
            return product;
        }

        public static long floorDivLong(final long num, final long den) {
            // Integer division rounds toward zero, so negative numerators are shifted by one and
            // then lowered by one; num = -7, den = 2 gives (-6 / 2) - 1 = -4, the floor of -3.5.
            return num >= 0 ? num / den : ((num + 1) / den) - 1;
        }

        public static int floorModInt(final int num, final int den) {
            // Adding den lifts a negative remainder; num = -7, den = 3 gives -7 % 3 = -1, then (-1
            // + 3) % 3 = 2.
            return ((num % den) + den) % den;
        }

        public static long floorModLong(final long num, final long den) {
            return ((num % den) + den) % den;
        }

        public static int floorModLongInt(final long num, final int den) {
            // With a positive den the result lies from 0 to den - 1, so the cast to int keeps it.
            return (int) (((num % den) + den) % den);
        }

        public static long multiplyExact(final long x, final long y) {
            if (y == 1) {
                return x;
            }
            if (x == 1) {
                return y;
            }
            // Zero returns early so the division check below never divides by zero.
            if (x == 0 || y == 0) {
                return 0;
            }
            long product = x * y;
            // Long.MIN_VALUE times -1 wraps to itself and passes the division check, so that
            // pairing is tested explicitly.
            if (((y == -1) && (x == Long.MIN_VALUE)) || ((x == -1) && (y == Long.MIN_VALUE)) || (product / y != x)) {
                throw new ArithmeticException("Multiplication overflows a long: " + x + " * " + y);
            }
            return product;
        }

        public static long subtractExact(final long x, final long y) {
            long difference = x - y;
            // Overflow happens only when x and y differ in sign and the result's sign differs from
            // x; Long.MIN_VALUE - 1 throws.
            if (((x ^ y) & (x ^ difference)) < 0) {
                throw new ArithmeticException("Subtraction overflows a long: " + x + " - " + y);
            }
            return difference;
        }

        public static int toIntExact(final long x) {
            // Narrowing 2^31 gives Integer.MIN_VALUE, which differs from the long, so it throws.
            if ((int) x != x) {
                throw new ArithmeticException("Calculation overflows an int: " + x);
            }
            return (int) x;
        }

        public static long readEncodedInstant(final DataInput in) throws IOException {
            // The & 0xff keeps bytes above 127 unsigned. A first byte of 255 means a full 8-byte
            // long follows; any other value is the top byte of a 3-byte count.
            int hiByte = in.readByte() & 0xff;
            if (hiByte == 255) {
                return in.readLong();
            }
            else {
                int midByte = in.readByte() & 0xff;
                int loByte = in.readByte() & 0xff;
                long tot = ((((long) hiByte) << 16L) + (((long) midByte) << 8L) + ((long) loByte));
                // Bytes 0, 0, 1 give tot = 1, so the result is 900 - 4575744000 = -4575743100.
                return (tot * 900L) - 4575744000L;
            }
        }

        public static org.threeten.bp.ZoneOffset readZoneOffset(final DataInput in) throws IOException {
            byte offsetByte = in.readByte();
            // A byte of 127 means an int of total seconds follows; any other signed byte is scaled
            // by 900, so 4 gives 3600 seconds and -20 gives -18000.
            return (offsetByte == 127 ? org.threeten.bp.ZoneOffset.ofTotalSeconds(in.readInt()) : org.threeten.bp.ZoneOffset.ofTotalSeconds(((int) offsetByte) * 900));
        }

        /**
         * The invoice is written first because its returned id is copied into each detail's
         * invoiceSeqNum. The details are then written in the same transaction through the detail
         * insertion adapter, so a failing detail leaves no invoice. An empty list still writes the
         * invoice and returns its id.
         */
        public static long insert(InvoiceDao dao, Invoice invoice, List<InvoiceDetail> invoiceDetails) {
            // These throw on a null argument before any transaction opens.
            Intrinsics.checkNotNullParameter(dao, "this");
            Intrinsics.checkNotNullParameter(invoice, "invoice");
            Intrinsics.checkNotNullParameter(invoiceDetails, "invoiceDetails");
            // Works only with InvoiceDaoImpl; any other implementation fails this cast with
            // ClassCastException.
            InvoiceDaoImpl daoImpl = (InvoiceDaoImpl) dao;
            daoImpl.database.assertNotSuspendingTransaction();
            daoImpl.database.beginTransaction();

            long _insertResult;
            try {
                _insertResult = daoImpl.invoiceInsertionAdapter.insertAndReturnId(invoice);

                for (InvoiceDetail invoiceDetail : invoiceDetails) {
                    // The long row id is narrowed into the int field, but the method still returns
                    // the full long.
                    invoiceDetail.invoiceSeqNum = (int) _insertResult;
                    Log.d("InvocieDao", String.valueOf(invoiceDetail));
                }

                EntityInsertionAdapter detailAdapter = daoImpl.invoiceDetailInsertionAdapter;

                Iterator<InvoiceDetail> iterator = invoiceDetails.iterator();

                while(iterator.hasNext()) {
                    // The adapter binds the detail to its shared statement, inserts it and
                    // releases the statement, also when the insert throws.
                    detailAdapter.insert(iterator.next());
                }

                // Without this mark, endTransaction rolls the invoice and its lines back.
                daoImpl.database.setTransactionSuccessful();
            } finally {
                // Runs even when an insert throws, so the transaction is always closed and, if
                // unmarked, rolled back.
                daoImpl.database.endTransaction();
            }

            return _insertResult;
        }

        public static void replacePaymentDetails(InvoicePaymentDetailsDao dao, InvoicePaymentDetails invoicePaymentDetails) {
            Intrinsics.checkNotNullParameter(dao, "this");
            Intrinsics.checkNotNullParameter(invoicePaymentDetails, "invoicePaymentDetails");
            // Only an InvoicePaymentDao passes this cast.
            InvoicePaymentDao invoicePaymentDao = (InvoicePaymentDao) dao;
            invoicePaymentDao.database.assertNotSuspendingTransaction();
            invoicePaymentDao.database.beginTransaction();

            try {
                // Room's update adapter writes the row whose key matches the entity.
                invoicePaymentDao.updateAdapter.handle(invoicePaymentDetails);
                invoicePaymentDao.database.setTransactionSuccessful();
            } finally {
                invoicePaymentDao.database.endTransaction();
            }

            // The two invoice updates run after the payment's transaction has committed, so if
            // either throws, or invoiceId is null, the payment row stays written.
            String paymentInvoiceId = invoicePaymentDetails.invoiceId;
            Intrinsics.checkNotNull(paymentInvoiceId);
            invoicePaymentDao.updatePaymentSummary(paymentInvoiceId);
            String paymentInvoiceId2 = invoicePaymentDetails.invoiceId;
            Intrinsics.checkNotNull(paymentInvoiceId2);
            invoicePaymentDao.updateOutstandingPayment(paymentInvoiceId2);
        }

        public static void savePaymentDetails(InvoicePaymentDetailsDao dao, final InvoicePaymentDetails invoicePaymentDetails) {
            Intrinsics.checkNotNullParameter(dao, "this");
            Intrinsics.checkNotNullParameter(invoicePaymentDetails, "invoicePaymentDetails");
            final InvoicePaymentDao invoicePaymentDao = (InvoicePaymentDao) dao;
            invoicePaymentDao.database.assertNotSuspendingTransaction();
            invoicePaymentDao.database.beginTransaction();
            try {
                // Inserted alone in its own transaction; the invoice totals follow below, as in
                // replacePaymentDetails.
                invoicePaymentDao.insertionAdapter.insert(invoicePaymentDetails);
                invoicePaymentDao.database.setTransactionSuccessful();
            } finally {
                invoicePaymentDao.database.endTransaction();
            }
            String paymentInvoiceId = invoicePaymentDetails.invoiceId;
            Intrinsics.checkNotNull(paymentInvoiceId);
            invoicePaymentDao.updatePaymentSummary(paymentInvoiceId);
            String paymentInvoiceId2 = invoicePaymentDetails.invoiceId;
            Intrinsics.checkNotNull(paymentInvoiceId2);
            invoicePaymentDao.updateOutstandingPayment(paymentInvoiceId2);
        }
    }
}
