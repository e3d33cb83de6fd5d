package app.invoice.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The DAO for ADDRESS_INFO, implemented by AddressInfoDaoImpl. Reads leave soft-deleted rows out.
 */
public interface AddressInfoDao {
    long insert(AddressInfo addressInfo);

    void update(AddressInfo addressInfo);

    void deleteByIds(List<Long> addressIds);

    LiveData<AddressInfo> getAddressById(int addressId);
}
