/*
 * Gives address screens LiveData for a customer's or a business's addresses and for a single
 * address by id, while writes go through the AddressInfoHolder built in the constructor. The
 * constructor creates a main-thread coroutine scope whose parent is a Job, passes that scope to
 * InvoiceDatabase's getDatabase, and wraps the returned DAO; onCleared cancels the Job. The two
 * list methods skip the holder's interface and build Room queries directly on AddressInfoDaoImpl,
 * so each LiveData re-runs its query whenever the address_info table changes.
 */
package app.invoice.dao;

import androidx.room.RoomSQLiteQuery;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import java.util.List;
import java.util.Objects;

import org.gardeto.smb.invoice.database.InvoiceDatabase;

public final class AddressViewModel extends AndroidViewModel {
  public final AddressInfoHolder repository;

  public CompletableJob job;

  public final CoroutineScope scope;

  public AddressViewModel(final Application application) {
    super(application);
    Intrinsics.checkNotNullParameter(application, "application");
    // The Job is the parent of scope, so cancelling it in onCleared stops every coroutine started
    // in scope.
    this.job = JobKt.Job(null);
    final Dispatchers dispatcher = Dispatchers.INSTANCE;
    this.scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain()));
    // The scope is handed to getDatabase, so any coroutine that call launches in it ends when
    // onCleared cancels the Job.
    InvoiceDatabase database = InvoiceDatabase.companion.getDatabase(application, scope);
    AddressInfoDao addressInfoDao = database.addressInfoDao();

    this.repository = new  AddressInfoHolder(addressInfoDao);
  }

  @Override
  public void onCleared() {
    job.cancel(null);
  }

  public final LiveData<List<AddressInfo>> loadCustomerAddresses(int customerId) {
    // The cast requires the holder's dao to be an AddressInfoDaoImpl. Any other AddressInfoDao throws
    // ClassCastException.
    AddressInfoDaoImpl dao = (AddressInfoDaoImpl) repository.addressInfoDao;
    Objects.requireNonNull(dao);
    // The statement is acquired with one argument slot, and bindLong fills the single '?' at index
    // 1, e.g. customerId 7 selects rows with CUSTOMER_ID 7 that are not soft-deleted.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from address_info WHERE CUSTOMER_ID= ? AND IS_SOFT_DELETED = 0", 1);
    statement.bindLong(1, customerId);
    // Because address_info is observed, Room re-runs AddressListQuery on this same statement each
    // time that table is invalidated; false means the query is not wrapped in a transaction.
    return dao.database.getInvalidationTracker().createLiveData(new String[]{"address_info"}, false, new AddressListQuery(dao, statement));
  }

  public final LiveData<AddressInfo> loadAddressById(int addressId) {
    // One address for the edit screen; a soft-deleted address reads as null.
    return repository.addressInfoDao.getAddressById(addressId);
  }

  public final LiveData<List<AddressInfo>> loadBusinessAddresses(int businessId) {
    // The same cast rule as in loadCustomerAddresses applies here, but the rows are read by
    // AddressInfoListQuery instead of AddressListQuery.
    AddressInfoDaoImpl dao = (AddressInfoDaoImpl) repository.addressInfoDao;
    Objects.requireNonNull(dao);
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from address_info WHERE BUSINESS_ID= ? AND IS_SOFT_DELETED = 0", 1);
    statement.bindLong(1, businessId);
    return dao.database.getInvalidationTracker().createLiveData(new String[]{"address_info"}, false, new AddressInfoListQuery(dao, statement));
  }
}
