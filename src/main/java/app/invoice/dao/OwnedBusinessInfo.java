/*
 * Mutable business record whose equals, hashCode and toString depend only on businessName, which
 * the constructor requires to be non-null. Several optional text fields start as a single space
 * and incorporationDate as a fixed instant, instead of null.
 */
package app.invoice.dao;

import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;

import app.util.text.TextBuilders;

public final class OwnedBusinessInfo {
  public String businessName;

  public int businessId;

  public String businessType;

  public String firstName;

  public String lastName;

  public String middleInitial;

  public String commonName;

  public Instant incorporationDate;

  public String companyLogo;

  public String keyPersonalName;

  public String emailId;

  public String phone;

  public String mobile;

  public String workPhone;

  public String fax;

  public boolean softDeleted;

  public OwnedBusinessInfo(String businessName) {
    Intrinsics.checkNotNullParameter(businessName, "businessName");
    this.businessName = businessName;
    this.middleInitial = " ";
    this.commonName = " ";
    this.incorporationDate = Instant.parse("1900-01-01T08:25:24.00Z");
    this.mobile = " ";
    this.workPhone = " ";
    this.fax = " ";
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OwnedBusinessInfo)) return false;

    OwnedBusinessInfo that = (OwnedBusinessInfo) other;

    // Two records with the same name but different businessIds are equal.
    if (!Intrinsics.areEqual(this.businessName, that.businessName)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Changing businessName after the object is stored in a HashSet or used as a HashMap key
    // changes its hash, so it can no longer be found there.
    return this.businessName.hashCode();
  }

  @Override
  public String toString() {
    // Prints only the name, so records that differ in every other field print the same.
    return TextBuilders.newBuilder("OwnedBusinessInfo(businessName=").append(businessName).append(')').toString();
  }
}
