package app.dashboard.chart;

import android.app.Application;

import e.a.r0;
import e.a.u0;
import e.a.z;

import app.invoice.dao.InvoiceDao2;
import app.invoice.dao.InvoiceRepository;

import org.gardeto.smb.invoice.database.InvoiceDatabase;

/**
 * Owns a job and a scope built from it. The repository's DAO comes from the database obtained with
 * that scope.
 */
public final class DashboardViewModel extends g.o.a_2 {
    public e.a.h_2 job;
    public final InvoiceRepository repository;
    public final e.a.r scope;

    public DashboardViewModel(Application application) {
        super(application);
        j.o.c.h_2.f(application, "application");
        e.a.h_2 newJob = this.job = i.a.a.h.a_2.b(null, 1, null);
        z dispatchers = z.c;
        u0 mainDispatcher = e.a.a.n.b;
        // The scope must exist before getDatabase is called, because it is passed in.
        this.scope = i.a.a.h.a_2.a(((r0) newJob).plus(mainDispatcher));
        InvoiceDao2 dao = InvoiceDatabase.companion.getDatabase(application, this.scope).itemDao();
        this.repository = new InvoiceRepository(dao);
    }
}
