package app.invoice.dao;

import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;

/**
 * One ADDRESS_INFO row; each field is named after its column. equals and hashCode compare
 * businessId alone. Two addresses of one business count as equal even if their other columns
 * differ, so a set keeps only one of them.
 */
public final class AddressInfo {
    public String country;
    public Integer customerId;
    public String addressType;
    public String street3;
    public String state;
    public String town;
    public String street2;
    public Integer businessId;
    public String street1;
    public String zipCode;
    public String locationReference;
    public int addressInfoSeqNum;
    public Instant validTill;
    public Instant validSince;
    public boolean isSoftDeleted;
    public String city;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddressInfo)) {
            return false;
        }
        final AddressInfo other = (AddressInfo) o;
        if (!Intrinsics.areEqual(businessId, other.businessId))
            return false;
        return true;
    }


    @Override
    public int hashCode() {
        return businessId == null ? 0 : businessId.hashCode();
    }

    @Override
    public String toString() {
        return "AddressInfo(businessId=" + businessId + ')';
    }

    /**
     * Only businessId is set. The other fields start as null, false or 0.
     */
    public AddressInfo(Integer businessId) {
        this.businessId = businessId;
    }


}
