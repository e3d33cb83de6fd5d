/*
 * Coroutine body that inserts one payment detail record and updates the payment date through the
 * DAO, inside a database transaction. create builds a fresh instance with the same view model and
 * details for each launch. invokeSuspend and invoke both run the same steps without suspending and
 * return Unit. The repository reached through the view model supplies the DAO, whose database owns
 * the transaction.
 */
package app.invoice.dao;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;


/**
 * The metadata only names the Kotlin source and method for stack traces and debuggers; it does not
 * affect the insert.
 */
@DebugMetadata(c = "org.gardeto.smb.invoice.database.InvoicePaymentDetailsModel$insertInvoicePaymentAndUpdatePaymentDate$1", f = "InvoicePaymentDetailsModel.kt", l = {}, m = "invokeSuspend")
public final class InsertPaymentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // This body and invoke() perform the same insert. The call placed in finally runs even when the
    // insert throws, so it always pairs with the call made before try.
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if obj carries a failure from an earlier step, so the insert does not run after
        // a failure.
        ResultKt.throwOnFailure(obj);
        InvoicePaymentDetailsRepository repository = model.repository;
        InvoicePaymentDetails details = this.details;
        // Throws NullPointerException when the view model has no repository, before any
        // transaction starts.
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(details, "invoicePaymentDetails");
        InvoicePaymentDao dao = (InvoicePaymentDao) repository.dao;
        // the insert runs inside a database transaction
        dao.database.beginTransaction();
        try {
            InvoicePaymentDetailsDao.DefaultImpls.insertInvoicePaymentAndUpdatePaymentDate(dao, details);
            // Without this mark, endTransaction rolls the work back; an exception from the insert
            // skips the mark, so nothing from the failed insert is kept.
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object o2) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) o2;

        InvoicePaymentViewModel model = this.model;
        InvoicePaymentDetails details = this.details;

        // Only the context is read from the continuation; invoke does not go through create, so
        // this same instance runs the body.
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        // Unit is never a failure value, so this check always passes.
        ResultKt.throwOnFailure(unit);
        InvoicePaymentDetailsRepository repository = model.repository;
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(details, "invoicePaymentDetails");
        InvoicePaymentDao dao = (InvoicePaymentDao) repository.dao;
        dao.database.beginTransaction();
        try {
            InvoicePaymentDetailsDao.DefaultImpls.insertInvoicePaymentAndUpdatePaymentDate(dao, details);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return unit;
    }

    // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
    public InsertPaymentCoroutine(InvoicePaymentViewModel model, InvoicePaymentDetails details, Continuation<? super InsertPaymentCoroutine> completion) {
        super(2, (Continuation) completion);
        this.model = model;
        this.details = details;
    }

    public final InvoicePaymentViewModel model;
    public final InvoicePaymentDetails details;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each call gets a new instance that carries the same model and details, so separate
        // launches run on separate objects.
        return (Continuation<Unit>) (Continuation) new InsertPaymentCoroutine(model, details, (Continuation) completion);
    }

}
