package app.invoice.dao;

import android.app.Application;

import org.gardeto.smb.invoice.database.InvoiceDatabase;

/**
 * View model for payment details. Work from updateOrDeleteInvoicePayment is launched on
 * viewModelScope, which is built on viewModelJob, and b() hands that same job on.
 */
public final class InvoicePaymentViewModel extends g.o.a_2 {
    public final InvoicePaymentDetailsRepository repository;
    public final e.a.r viewModelScope;
    public e.a.h_2 viewModelJob;

    public InvoicePaymentViewModel(final Application application) {
        super(application);
        j.o.c.h_2.f(application, "application");
        viewModelJob = i.a.a.h.a_2.b(null, 1, null);
        e.a.z dispatcher = e.a.z.c;
        viewModelScope = i.a.a.h.a_2.a(viewModelJob.plus(e.a.a.n.b));
        // The database accessor is given viewModelScope as well as the application.
        InvoicePaymentDetailsDao dao = InvoiceDatabase.companion.a(application, viewModelScope).invoicePaymentDetailsDao();
        this.repository = new InvoicePaymentDetailsRepository(dao);
    }

    public final e.a.m0 updateOrDeleteInvoicePayment( final InvoicePaymentDetails invoicePaymentDetails ) {
        j.o.c.h_2.f(invoicePaymentDetails, "invoicePaymentDetails");
        e.a.r scope = this.viewModelScope;
        e.a.z dispatcher = e.a.z.c;
        // Each call launches a new UpdateOrDeleteContinuation that holds the given details.
        return i.a.a.h.a_2.B(scope, e.a.z.b_3, null, new UpdateOrDeleteContinuation(invoicePaymentDetails, null), 2, null);
    }

    @Override
    public void b() {
        i.a.a.h.a_2.g(this.viewModelJob, null, 1, null);
    }

    /**
     * Both c() and g() run updateOrDelete between dao.database.c() and dao.database.g().
     */
    @j.l.j.a.e_2(
            c = "org.gardeto.smb.invoice.database.InvoicePaymentDetailsModel$updateOrDeleteInvoicePayment$1",
            f = "InvoicePaymentDetailsModel.kt",
            l = {},
            m = "invokeSuspend"
    )
    final class UpdateOrDeleteContinuation extends j.l.j.a.h_2 implements j.o.b.p<e.a.r, j.l.d<? super j.j_2>, Object> {
        private final InvoicePaymentDetails invoicePaymentDetails;

        public UpdateOrDeleteContinuation(InvoicePaymentDetails details, j.l.d<? super UpdateOrDeleteContinuation> continuation) {
            super(2, (j.l.d) continuation);
            this.invoicePaymentDetails = details;
        }

        // Does the same update or delete as g(), then returns the unit value.
        @Override
        public Object c(final Object p1, final Object p2) {
            j.l.d continuation = (j.l.d) p2;
            InvoicePaymentDetails details = invoicePaymentDetails;
            if (continuation != null) {
                continuation.getContext();
            }
            j.j_2 unit = j.j_2.a;
            i.a.a.h.a_2.N(unit);
            InvoicePaymentDetailsRepository repository = InvoicePaymentViewModel.this.repository;
            j.o.c.h_2.f(details, "invoicePaymentDetails");
            InvoicePaymentDetailsDaoImpl dao = (InvoicePaymentDetailsDaoImpl) repository.dao;
            dao.database.c();
            try {
                PaymentDetailsDaoDefaults.Impls.updateOrDelete(dao, details);
                // Reached only if updateOrDelete returns without throwing. dao.database.g() in
                // finally runs either way, so keep this call inside the try.
                dao.database.l();
            } finally {
                dao.database.g();
            }
            return unit;
        }

        @Override
        public final Object g(final Object $result) {
            i.a.a.h.a_2.N($result);
            InvoicePaymentDetailsRepository repository = InvoicePaymentViewModel.this.repository;
            InvoicePaymentDetails details = invoicePaymentDetails;
            j.o.c.h_2.f(details, "invoicePaymentDetails");
            InvoicePaymentDetailsDaoImpl dao = (InvoicePaymentDetailsDaoImpl) repository.dao;
            // The update or delete runs in one database transaction
            dao.database.c();
            try {
                PaymentDetailsDaoDefaults.Impls.updateOrDelete(dao, details);
                // Reached only if updateOrDelete returns without throwing. dao.database.g() in
                // finally runs either way, so keep this call inside the try.
                dao.database.l();
            } finally {
                dao.database.g();
            }
            return j.j_2.a;
        }

        // Makes a fresh instance with the same details and the given continuation, so every launch
        // works on its own object.
        @Override
        public final j.l.d<j.j_2> f(Object value, j.l.d<?> continuation) {
            return (j.l.d<j.j_2>) (j.l.d) new UpdateOrDeleteContinuation(invoicePaymentDetails, (j.l.d) continuation);
        }
    }
}
