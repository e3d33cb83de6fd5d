package app.invoice.dao;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;

import org.gardeto.smb.invoice.database.InvoiceDatabase;

public final class InvoiceDetailsViewModel extends g.o.a_2 {

    public e.a.h_2 job;
    public final e.a.r scope;
    public final InvoiceDetailsHolder repository;

    public InvoiceDetailsViewModel(Application application) {
        super(application);
        this.job = i.a.a.h.a_2.b(null, 1, null);
        e.a.z dispatcher = e.a.z.c;
        // scope is built on job, so the two share one lifetime. The database is then opened with
        // that scope.
        this.scope = i.a.a.h.a_2.a(this.job.plus(e.a.a.n.b));
        this.repository = new InvoiceDetailsHolder(InvoiceDatabase.companion.a(application, this.scope).settingsDao());
    }

    // Observes the detail rows of one invoice; the LiveData refreshes when invoice_details changes.
    public final LiveData<List<InvoiceDetail>> loadInvoiceDetails(int invoiceSeqNum) {
        InvoiceDaoImpl invoiceDao = (InvoiceDaoImpl) this.repository.dao;
        // One placeholder is declared and one argument is bound, at index 1, since binding is
        // 1-based.
        g.v.j_2 query = g.v.j_2.c("SELECT * from invoice_details WHERE INVOICE_SEQ_NUM= ?", 1);
        query.d(1, invoiceSeqNum);
        return invoiceDao.database.e.b(new String[]{"invoice_details"}, false, new InvoiceDetailsQuery(invoiceDao, query));
    }

    @Override
    public void b() {
        // Passes the same job that scope is built on.
        i.a.a.h.a_2.g(this.job, null, 1, null);
    }
}
