package app.invoice.dao;

import java.util.Objects;

@j.l.j.a.e_2(c = "org.gardeto.smb.invoice.database.InvoicePaymentDetailsModel$insertInvoicePaymentAndUpdatePaymentDate$1", f = "InvoicePaymentDetailsModel.kt", l = {}, m = "invokeSuspend")
public final class InsertPaymentCoroutine extends j.l.j.a.h_2 implements j.o.b.p<e.a.r, j.l.d<? super j.j_2>, Object> {

    // This body and c() perform the same insert. The call placed in finally runs even when the
    // insert throws, so it always pairs with the call made before try.
    @Override
    public final Object g(Object obj) {
        i.a.a.h.a_2.N(obj);
        InvoicePaymentRepository repository = model.repository;
        InvoicePaymentDetails details = this.details;
        Objects.requireNonNull(repository);
        j.o.c.h_2.f(details, "invoicePaymentDetails");
        InvoicePaymentDao dao = (InvoicePaymentDao) repository.dao;
        // the insert runs inside a database transaction
        dao.database.c();
        try {
            InvoicePaymentDetailsDao.DefaultImpls.insertInvoicePaymentAndUpdatePaymentDate(dao, details);
            // This call is reached only when the insert returns without throwing.
            dao.database.l();
        } finally {
            dao.database.g();
        }
        return j.j_2.a;
    }

    // The scope argument is unused. The continuation is touched only when it is non-null.
    @Override
    public Object c(Object scope, Object o2) {
        e.a.r coroutineScope = (e.a.r) scope;
        j.l.d continuation = (j.l.d) o2;

        InvoicePaymentViewModel model = this.model;
        InvoicePaymentDetails details = this.details;

        if (continuation != null) {
            continuation.getContext();
        }
        j.j_2 unit = j.j_2.a;
        i.a.a.h.a_2.N(unit);
        InvoicePaymentRepository repository = model.repository;
        // A null repository throws NullPointerException here, before anything is sent to the
        // database.
        Objects.requireNonNull(repository);
        j.o.c.h_2.f(details, "invoicePaymentDetails");
        InvoicePaymentDao dao = (InvoicePaymentDao) repository.dao;
        dao.database.c();
        try {
            InvoicePaymentDetailsDao.DefaultImpls.insertInvoicePaymentAndUpdatePaymentDate(dao, details);
            dao.database.l();
        } finally {
            dao.database.g();
        }
        return unit;
    }

    public InsertPaymentCoroutine(InvoicePaymentViewModel model, InvoicePaymentDetails details, j.l.d<? super InsertPaymentCoroutine> completion) {
        super(2, (j.l.d) completion);
        this.model = model;
        this.details = details;
    }

    public final InvoicePaymentViewModel model;
    public final InvoicePaymentDetails details;

    // Each call builds a fresh instance carrying the same model and details, bound to the new
    // completion.
    @Override
    public final j.l.d<j.j_2> f(Object value, j.l.d<?> completion) {
        return (j.l.d<j.j_2>) (j.l.d) new InsertPaymentCoroutine(model, details, (j.l.d) completion);
    }

}
