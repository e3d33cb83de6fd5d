package app.invoice.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The DAO for OWNED_BUSINESS_INFO, implemented by OwnedBusinessDaoImpl. Reads leave soft-deleted
 * rows out.
 */
public interface OwnedBusinessDao {
    long insert(OwnedBusinessInfo ownedBusinessInfo);

    void update(OwnedBusinessInfo ownedBusinessInfo);

    void deleteByIds(List<Long> businessIds);

    LiveData<List<OwnedBusinessInfoListItem>> loadOwnedBusinessSummaries();

    LiveData<OwnedBusinessInfo> loadBusinessById(int businessId);
}
