/*
 * An Android ViewModel that owns a coroutine scope on the main dispatcher, backed by its own Job.
 * It builds an InvoiceRepository from the database's DAO, passing the same scope to getDatabase.
 * Cancelling the job in onCleared cancels every coroutine started in that scope.
 */
package app.dashboard.chart;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import java.util.concurrent.CancellationException;

import androidx.lifecycle.AndroidViewModel;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

import app.invoice.dao.InvoiceDao;
import app.invoice.dao.InvoiceRepository;

import org.gardeto.smb.invoice.database.InvoiceDatabase;

public final class DashboardViewModel extends AndroidViewModel {
    public CompletableJob job;
    public final InvoiceRepository repository;
    public final CoroutineScope scope;

    public DashboardViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // Job(null) creates a job with no parent, so only onCleared cancels it.
        CompletableJob newJob = this.job = JobKt.Job(null);
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // Combining the job with the main dispatcher makes coroutines in this scope run on the
        // main thread unless they switch context.
        this.scope = CoroutineScopeKt.CoroutineScope(newJob.plus(mainDispatcher));
        InvoiceDao dao = InvoiceDatabase.companion.getDatabase(application, this.scope).invoiceDao();
        this.repository = new InvoiceRepository(dao);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // A null cause makes the job cancel with a default CancellationException.
        this.job.cancel((CancellationException) null);
    }
}
