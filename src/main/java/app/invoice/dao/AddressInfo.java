package app.invoice.dao;

import j$.time.Instant;

/**
 * equals and hashCode compare businessId alone. Two entries for one business count as equal even
 * if their customer or invoice differs, so a set keeps only one of them.
 */
public final class AddressInfo {
    public String logo;
    public Integer customerId;
    public String name;
    public String firstName;
    public String country;
    public String zipCode;
    public String businessName;
    public Integer businessId;
    public String invoiceId;
    public String description;
    public String status;
    public int sequenceNumber;
    public Instant dueDate;
    public Instant createdDate;
    public boolean selected;
    public String keyPersonalName;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddressInfo)) {
            return false;
        }
        final AddressInfo other = (AddressInfo) o;
        if (!j.o.c.h_2.b(businessId, other.businessId))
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
