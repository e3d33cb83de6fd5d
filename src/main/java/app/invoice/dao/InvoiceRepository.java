/*
 * Passes each invoice read and write straight to an InvoiceDao and adds no logic of its own, so
 * the DAO decides what every call actually does.
 */
package app.invoice.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InvoiceRepository {
    public final InvoiceDao invoiceDao;

    /**
     * Keeps the given InvoiceDao; this final field is set only here.
     */
    public InvoiceRepository(final InvoiceDao invoiceDao) {
        // Fails at once with a Kotlin runtime exception when invoiceDao is null, and not at its
        // first use.
        Intrinsics.checkNotNullParameter(invoiceDao, "invoiceDao");
        this.invoiceDao = invoiceDao;
    }

    /**
     * The database behind the DAO, for callers that wrap several writes in one transaction.
     */
    public final RoomDatabase getDatabase() {
        // The cast throws ClassCastException for any InvoiceDao that is not an InvoiceDaoImpl.
        return ((InvoiceDaoImpl) invoiceDao).database;
    }

    public final LiveData<List<InvoiceListItem>> getInvoiceSummary(final SupportSQLiteQuery query) {
        // The caller builds the raw query, and it reaches the DAO unchanged.
        return invoiceDao.getInvoiceSummary(query);
    }

    public final LiveData<List<InvoiceListItem>> getAllInvoices() {
        return invoiceDao.getAllInvoices();
    }

    public final LiveData<Invoice> getInvoiceById(final String invoiceId) {
        return invoiceDao.getInvoiceById(invoiceId);
    }

    public final long insertInvoice(final Invoice invoice, final List<InvoiceDetail> invoiceDetails) {
        // The invoice and its details go to the DAO in a single call, and the id returned is
        // whatever the DAO's insert reports.
        return invoiceDao.insertInvoice(invoice, invoiceDetails);
    }

    public final void updateInvoice(final Invoice invoice) {
        invoiceDao.updateInvoice(invoice);
    }

    public final void softDeleteInvoice(final int invoiceSeqNum) {
        invoiceDao.softDeleteInvoice(invoiceSeqNum);
    }

    public final void deleteByIds(final List<Long> invoiceSeqNums) {
        invoiceDao.deleteByIds(invoiceSeqNums);
    }
}
