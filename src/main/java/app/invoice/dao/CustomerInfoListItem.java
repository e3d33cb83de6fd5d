/*
 * Holds one customer row for a list as an immutable value. Its ten public final fields are set
 * once in the constructor, and equals, hashCode and toString all use those same ten fields, so two
 * items with equal data compare equal and hash alike.
 */
package app.invoice.dao;

import app.util.text.TextBuilders;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerInfoListItem
{
  public final int businessId;
  public final int customerId;
  public final String keyPersonalName;
  public final String customerScore;
  public final String firstName;
  public final String lastName;
  public final String customerBusinessName;
  public final String businessType;
  public final String businessName;
  public final String companyLogo;

  /**
   * The first five strings are checked for null up front and rejected with an exception naming the
   * parameter. businessType, businessName and companyLogo may be null.
   */
  public CustomerInfoListItem(int businessId, int customerId,
      String keyPersonalName, String customerScore, String firstName, String lastName,
      String customerBusinessName, String businessType, String businessName,
      String companyLogo)
  {
    Intrinsics.checkNotNullParameter(keyPersonalName, "keyPersonalName");
    Intrinsics.checkNotNullParameter(customerScore, "customerScore");
    Intrinsics.checkNotNullParameter(firstName, "firstName");
    Intrinsics.checkNotNullParameter(lastName, "lastName");
    Intrinsics.checkNotNullParameter(customerBusinessName, "customerBusinessName");

    this.businessId = businessId;
    this.customerId = customerId;
    this.keyPersonalName = keyPersonalName;
    this.customerScore = customerScore;
    this.firstName = firstName;
    this.lastName = lastName;
    this.customerBusinessName = customerBusinessName;
    this.businessType = businessType;
    this.businessName = businessName;
    this.companyLogo = companyLogo;
  }

  @Override
  public boolean equals(final Object o)
  {
    if (this == o) {
      return true;
    }
    // instanceof also rejects null, so equals(null) returns false without a null pointer.
    if (!(o instanceof CustomerInfoListItem)) {
      return false;
    }
    final CustomerInfoListItem that = (CustomerInfoListItem) o;

    if (this.businessId != that.businessId) {
      return false;
    }
    if (this.customerId != that.customerId) {
      return false;
    }
    // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals, which lets
    // the nullable fields at the end compare without a null pointer.
    if (!Intrinsics.areEqual(this.keyPersonalName, that.keyPersonalName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.customerScore, that.customerScore)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.firstName, that.firstName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.lastName, that.lastName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.customerBusinessName, that.customerBusinessName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.businessType, that.businessType)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.businessName, that.businessName)) {
      return false;
    }
    return Intrinsics.areEqual(this.companyLogo, that.companyLogo);
  }

  @Override
  public int hashCode()
  {
    int hash;

    // Each step adds a field and multiplies by 31. For businessId 2 and customerId 5 this gives (2
    // * 31 + 5) * 31 = 2077 before the strings are mixed in, and int overflow simply wraps.
    hash = (this.businessId * 31 + this.customerId) * 31;
    hash = TextBuilders.hashMix(this.keyPersonalName, hash, 31);
    hash = TextBuilders.hashMix(this.customerScore, hash, 31);
    hash = TextBuilders.hashMix(this.firstName, hash, 31);
    hash = TextBuilders.hashMix(this.lastName, hash, 31);
    hash = TextBuilders.hashMix(this.customerBusinessName, hash, 31);
    // The three nullable fields contribute 0 when null, and the last one is added without a
    // trailing multiply. Any field added here must also be added to equals to keep the two
    // consistent.
    hash = (hash + (this.businessType == null ? 0 : this.businessType.hashCode())) * 31;
    hash = (hash + (this.businessName == null ? 0 : this.businessName.hashCode())) * 31;
    hash = hash + (this.companyLogo == null ? 0 : this.companyLogo.hashCode());

    return hash;
  }

  @Override
  public String toString()
  {
    // Lists every field in declaration order inside CustomerInfoListItem(...), for logging and
    // debugging.
    return TextBuilders.newBuilder("CustomerInfoListItem(businessId=").append(this.businessId)
        .append(", customerId=").append(this.customerId)
        .append(", keyPersonalName=").append(this.keyPersonalName)
        .append(", customerScore=").append(this.customerScore)
        .append(", firstName=").append(this.firstName)
        .append(", lastName=").append(this.lastName)
        .append(", customerBusinessName=").append(this.customerBusinessName)
        .append(", businessType=").append(this.businessType)
        .append(", businessName=").append(this.businessName)
        .append(", companyLogo=").append(this.companyLogo)
        .append(')').toString();
  }
}
