/*
 * Immutable list-row value for an owned business that is compared, hashed and printed over all
 * four fields. Null is allowed in each of its string fields.
 */
package app.invoice.dao;

import kotlin.jvm.internal.Intrinsics;

import app.util.text.TextBuilders;

public final class OwnedBusinessInfoListItem {
  public final String businessType;

  public final int businessId;

  public final String businessName;

  public final String companyLogo;

  public OwnedBusinessInfoListItem(String businessType, int businessId,
      String businessName, String companyLogo) {
    this.businessType = businessType;
    this.businessId = businessId;
    this.businessName = businessName;
    this.companyLogo = companyLogo;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OwnedBusinessInfoListItem)) return false;

    OwnedBusinessInfoListItem that = (OwnedBusinessInfoListItem) other;

    // Intrinsics.areEqual treats two nulls as equal, so items whose types are both null go on to
    // be compared by the remaining fields.
    if (!Intrinsics.areEqual(this.businessType, that.businessType)) return false;
    if (this.businessId != that.businessId) return false;
    if (!Intrinsics.areEqual(this.businessName, that.businessName)) return false;

    if (!Intrinsics.areEqual(this.companyLogo, that.companyLogo)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // This is the usual 31-multiplier combination, with a null field counted as 0. For example, a
    // null type, id 5 and a null name and logo give 0, then 5, then 155, then 4805.
    int result = this.businessType == null ? 0 : this.businessType.hashCode();
    result = 31 * result + this.businessId;
    result = 31 * result + (this.businessName == null ? 0 : this.businessName.hashCode());
    result = 31 * result + (this.companyLogo == null ? 0 : this.companyLogo.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return TextBuilders.newBuilder("OwnedBusinessInfoListItem(businessType=").append((Object) businessType).append(", businessId=").append(businessId).append(", businessName=").append((Object) businessName).append(", companyLogo=").append((Object) companyLogo).append(')').toString();
  }
}
