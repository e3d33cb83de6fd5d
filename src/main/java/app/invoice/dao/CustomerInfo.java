/*
 * Mutable customer record whose identity for equals, hashCode and toString is businessId alone,
 * not customerId or any other field.
 */
package app.invoice.dao;

import java.time.Instant;

import app.util.text.TextBuilders;

public final class CustomerInfo  {
  public int customerId;

  public boolean selected;

  public String customerName;

  public String businessName;

  public int businessId;

  public String firstName;

  public String lastName;

  public String emailId;

  public String phone;

  public String mobile;

  public String workPhone;

  public Instant createdDate;

  public String fax;

  public String companyLogo;

  public String description;

  public String status;

  public String country;

  public String zipCode;

  public Instant dueDate;

  public String businessType;

  public String middleInitial;

  public String commonName;

  public Instant incorporationDate;

  public String keyPersonalName;

  public String customerStatus;

  public String customerScore;

  public Instant closureDate;

  public boolean softDeleted;

  /**
   * Optional text fields start as a single space and createdDate and incorporationDate as a fixed
   * instant, instead of null.
   */
  public CustomerInfo(int businessId) {
    this.businessId = businessId;
    this.firstName = " ";
    this.mobile = " ";
    this.workPhone = " ";
    this.createdDate = Instant.parse("1900-01-01T08:25:24.00Z");
    this.incorporationDate = Instant.parse("1900-01-01T08:25:24.00Z");
    this.fax = " ";
    this.companyLogo = " ";
    this.description = " ";
    this.status = " ";
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CustomerInfo)) return false;

    CustomerInfo that = (CustomerInfo) other;

    // Two records with businessId 3 are equal even when their customerIds are 10 and 11, so a
    // HashSet holding both keeps only the first one added.
    if (this.businessId != that.businessId) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Matches equals because the hash is the businessId itself, e.g. businessId 3 hashes to 3.
    return this.businessId;
  }

  @Override
  public String toString() {
    // Prints only the business id, e.g. CustomerInfo(businessId=3), so two different customers of
    // one business print the same.
    return TextBuilders.newBuilder("CustomerInfo(businessId=").append(businessId).append(')').toString();
  }
}
