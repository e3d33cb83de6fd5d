package app.invoice.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The DAO for CUSTOMER_INFO, implemented by CustomerDao. Reads leave soft-deleted rows out.
 */
public interface CustomerInfoDao {
    long add(CustomerInfo customerInfo);

    void update(CustomerInfo customerInfo);

    LiveData<CustomerInfo> getCustomerById(int customerId);

    LiveData<List<CustomerInfoListItem>> getCustomerListItems();

    void deleteById(int customerId);

    void deleteByIds(List<Long> customerIds);
}
