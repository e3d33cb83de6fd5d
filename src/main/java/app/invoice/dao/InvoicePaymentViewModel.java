/*
 * Carries out payment-detail writes for the UI away from the main thread. Each public method
 * starts a coroutine on the IO dispatcher inside a scope tied to the view model's lifetime and
 * returns that coroutine's Job. The database and its DAO are fetched once in the constructor and
 * reached through the repository. Update or delete work is done by UpdateOrDeleteContinuation, and
 * inserts are handed to InsertPaymentCoroutine.
 */
package app.invoice.dao;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;


import org.gardeto.smb.invoice.database.InvoiceDatabase;

/**
 * View model for payment details. Work from updateOrDeleteInvoicePayment is launched on
 * viewModelScope, which is built on viewModelJob, and onCleared() cancels that same job.
 */
public final class InvoicePaymentViewModel extends AndroidViewModel {
    public final InvoicePaymentDetailsRepository repository;
    public final CoroutineScope viewModelScope;
    public CompletableJob viewModelJob;

    public InvoicePaymentViewModel(final Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // This is a plain Job, not a supervisor, so if one launched child fails, the scope is
        // cancelled and later launches in it do not run.
        viewModelJob = JobKt.Job(null);
        Dispatchers dispatcher = Dispatchers.INSTANCE;
        // Main is the scope's default dispatcher; each launch below replaces it with IO so that
        // database work stays off the main thread.
        viewModelScope = CoroutineScopeKt.CoroutineScope(viewModelJob.plus(Dispatchers.getMain()));
        // The scope is passed into getDatabase, so it has to be built before this line.
        InvoicePaymentDetailsDao dao = InvoiceDatabase.companion.getDatabase(application, viewModelScope).invoicePaymentDetailsDao();
        this.repository = new InvoicePaymentDetailsRepository(dao);
    }

    public final Job updateOrDeleteInvoicePayment( final InvoicePaymentDetails invoicePaymentDetails ) {
        Intrinsics.checkNotNullParameter(invoicePaymentDetails, "invoicePaymentDetails");
        CoroutineScope scope = this.viewModelScope;
        Dispatchers dispatcher = Dispatchers.INSTANCE;
        // launch creates the coroutine that actually runs through create(), so the instance passed
        // here, with its null continuation, acts only as a template carrying the payment details.
        return BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateOrDeleteContinuation(invoicePaymentDetails, null));
    }

    /**
     * Inserts a payment and refreshes its invoice's totals, on IO in viewModelScope.
     */
    public final Job insertInvoicePayment(final InvoicePaymentDetails invoicePaymentDetails) {
        Intrinsics.checkNotNullParameter(invoicePaymentDetails, "invoicePaymentDetails");
        return BuildersKt.launch(this.viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new InsertPaymentCoroutine(this, invoicePaymentDetails, null));
    }

    @Override
    public void onCleared() {
        // Cancellation is cooperative: a DAO call that is already running is not interrupted, and
        // its finally block still ends the transaction.
        this.viewModelJob.cancel(null);
    }

    /**
     * Both invoke() and invokeSuspend() run updateOrDelete between dao.database.beginTransaction()
     * and dao.database.endTransaction().
     */
    @DebugMetadata(
            c = "org.gardeto.smb.invoice.database.InvoicePaymentDetailsModel$updateOrDeleteInvoicePayment$1",
            f = "InvoicePaymentDetailsModel.kt",
            l = {},
            m = "invokeSuspend"
    )
    final class UpdateOrDeleteContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
        // These are the payment details that the update or delete acts on; create() copies them
        // into each new instance.
        private final InvoicePaymentDetails invoicePaymentDetails;

        public UpdateOrDeleteContinuation(InvoicePaymentDetails details, Continuation<? super UpdateOrDeleteContinuation> continuation) {
            // Arity 2 means the lambda takes a receiver, the CoroutineScope, plus a continuation.
            super(2, (Continuation) continuation);
            this.invoicePaymentDetails = details;
        }

        // Does the same update or delete as invokeSuspend(), then returns the unit value.
        @Override
        public Object invoke(final Object p1, final Object p2) {
            Continuation continuation = (Continuation) p2;
            InvoicePaymentDetails details = invoicePaymentDetails;
            if (continuation != null) {
                continuation.getContext();
            }
            Unit unit = Unit.INSTANCE;
            // Unit is never a failure result, so this check cannot throw here.
            ResultKt.throwOnFailure(unit);
            InvoicePaymentDetailsRepository repository = InvoicePaymentViewModel.this.repository;
            Intrinsics.checkNotNullParameter(details, "invoicePaymentDetails");
            // The cast expects the repository's DAO to be InvoicePaymentDao, the type that exposes
            // the database used for the transaction calls; any other DAO type throws
            // ClassCastException at this point.
            InvoicePaymentDao dao = (InvoicePaymentDao) repository.dao;
            // beginTransaction is called before the try, so endTransaction never runs for a
            // transaction that failed to start.
            dao.database.beginTransaction();
            try {
                InvoicePaymentDetailsDao.DefaultImpls.updateOrDelete(dao, details);
                // Reached only if updateOrDelete returns without throwing. dao.database.endTransaction() in
                // finally runs either way, so keep this call inside the try.
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
            return unit;
        }

        @Override
        public final Object invokeSuspend(final Object $result) {
            // A failure result passed in at resume time is thrown here, before any database work
            // starts.
            ResultKt.throwOnFailure($result);
            InvoicePaymentDetailsRepository repository = InvoicePaymentViewModel.this.repository;
            InvoicePaymentDetails details = invoicePaymentDetails;
            Intrinsics.checkNotNullParameter(details, "invoicePaymentDetails");
            InvoicePaymentDao dao = (InvoicePaymentDao) repository.dao;
            // The update or delete runs in one database transaction
            dao.database.beginTransaction();
            try {
                InvoicePaymentDetailsDao.DefaultImpls.updateOrDelete(dao, details);
                // Reached only if updateOrDelete returns without throwing. dao.database.endTransaction() in
                // finally runs either way, so keep this call inside the try.
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
            // launch ignores this return value; callers see only whether the Job completes or
            // fails.
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            // Each start gets a new instance carrying the same payment details, so every running
            // coroutine has its own state and completion.
            return (Continuation<Unit>) (Continuation) new UpdateOrDeleteContinuation(invoicePaymentDetails, (Continuation) continuation);
        }
    }
}
