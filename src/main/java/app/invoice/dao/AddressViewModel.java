package app.invoice.dao;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Objects;

import org.gardeto.smb.invoice.database.InvoiceDatabase;

/**
 * Exposes address lists for a customer or a business, each excluding soft-deleted rows.
 */
public final class AddressViewModel extends g.o.a_2 {
  public final AddressInfoHolder repository;

  public e.a.h_2 job;

  public final e.a.r scope;

  public AddressViewModel(final Application application) {
    super(application);
    j.o.c.h_2.f(application, "application");
    // The job must exist before the scope, because the scope is built from it.
    this.job = i.a.a.h.a_2.b(null, 1, null);
    final e.a.z dispatcher = e.a.z.c;
    this.scope = i.a.a.h.a_2.a(job.plus(e.a.a.n.b));
    InvoiceDatabase database = InvoiceDatabase.Companion.getDatabase(application, scope);
    EmptyMarker addressInfoDao = database.addressInfoDao();

    this.repository = new  AddressInfoHolder(addressInfoDao);
  }

  @Override
  public void b() {
    // Acts on the same job that backs scope.
    i.a.a.h.a_2.g(job, null, 1, null);
  }

  public final LiveData<List<AddressInfo>> loadCustomerAddresses(int customerId) {
    // The cast requires the holder's dao to be an AddressInfoDaoImpl. Any other EmptyMarker throws
    // ClassCastException.
    AddressInfoDaoImpl dao = (AddressInfoDaoImpl) repository.addressInfoDao;
    Objects.requireNonNull(dao);
    // The single ? placeholder receives the id passed with position 1. Only rows with
    // IS_SOFT_DELETED = 0 are returned.
    g.v.j_2 statement = g.v.j_2.c("SELECT * from address_info WHERE CUSTOMER_ID= ? AND IS_SOFT_DELETED = 0", 1);
    statement.d(1, customerId);
    // The table list names the same table the query reads.
    return dao.__db.e.b(new String[]{"address_info"}, false, new CustomerAddressLoader(dao, statement));
  }

  public final LiveData<List<AddressInfo>> loadBusinessAddresses(int businessId) {
    AddressInfoDaoImpl dao = (AddressInfoDaoImpl) repository.addressInfoDao;
    Objects.requireNonNull(dao);
    g.v.j_2 statement = g.v.j_2.c("SELECT * from address_info WHERE BUSINESS_ID= ? AND IS_SOFT_DELETED = 0", 1);
    statement.d(1, businessId);
    return dao.__db.e.b(new String[]{"address_info"}, false, new BusinessAddressLoader(dao, statement));
  }
}
