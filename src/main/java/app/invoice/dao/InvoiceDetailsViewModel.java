/*
 * Holds the coroutine scope and detail repository for a screen showing invoice line items. The
 * constructor creates a job on the main dispatcher, uses that scope to get the database, and wraps
 * its details DAO in a holder. loadInvoiceDetails reaches through the holder to run a query for
 * one invoice, and onCleared cancels the job when the view model ends.
 */
package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;


import java.util.List;

import org.gardeto.smb.invoice.database.InvoiceDatabase;

public final class InvoiceDetailsViewModel extends AndroidViewModel {

    public CompletableJob job;
    public final CoroutineScope scope;
    public final InvoiceDetailsHolder repository;

    public InvoiceDetailsViewModel(Application application) {
        super(application);
        this.job = JobKt.Job(null);
        Dispatchers dispatcher = Dispatchers.INSTANCE;
        // The scope combines the job with the main dispatcher, so cancelling the job in onCleared
        // stops every coroutine started in it.
        this.scope = CoroutineScopeKt.CoroutineScope(this.job.plus(Dispatchers.getMain()));
        this.repository = new InvoiceDetailsHolder(InvoiceDatabase.companion.getDatabase(application, this.scope).invoiceDetailsDao());
    }

    // Observes the detail rows of one invoice; the LiveData refreshes when invoice_details changes.
    public final LiveData<List<InvoiceDetail>> loadInvoiceDetails(int invoiceSeqNum) {
        // The cast requires that invoiceDetailsDao be an InvoiceDaoImpl; any other implementation
        // throws ClassCastException here.
        InvoiceDaoImpl invoiceDao = (InvoiceDaoImpl) this.repository.invoiceDetailsDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from invoice_details WHERE INVOICE_SEQ_NUM= ?", 1);
        query.bindLong(1, invoiceSeqNum);
        // Soft-deleted rows are not filtered by this SQL, so they reach the list with
        // isSoftDeleted set to true.
        return invoiceDao.database.getInvalidationTracker().createLiveData(new String[]{"invoice_details"}, false, new InvoiceDetailsQuery(invoiceDao, query));
    }

    @Override
    public void onCleared() {
        this.job.cancel(null);
    }
}
