/*
 * Carries one invoice row as a value that can be compared, hashed, printed and passed between
 * Android components in a Parcel. Every field except companyLogo is final. equals and hashCode
 * cover the same nineteen fields. writeToParcel writes them in one fixed positional order, and
 * CREATOR reads them back in that order through the constructor, so its null checks run again when
 * an item is unparceled.
 */
package app.invoice.dao;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.text.TextBuilders;
import kotlin.jvm.internal.Intrinsics;
import java.time.Instant;

public final class InvoiceListItem implements Parcelable
{
  public final int invoiceSeqNum;
  public final String invoiceName, invoiceId;
  public final Instant invoiceDate;
  public final String invoiceCurrency;
  public final Instant dueDate;
  public final String invoiceDescription, invoiceType;
  public final double totalAmtIncl;
  public final String invoiceStatus;
  public final double totalPaymentReceived, outstandingPayment;
  public final Instant lastPaymentDate;
  /**
   * companyLogo is the one mutable field, and it takes part in equals and hashCode. Reassigning it
   * on an item already held in a hash-based collection changes its hash, and the collection may no
   * longer find it.
   */
  public String companyLogo;
  public final String businessName, customerName, keyPersonalName;
  public final String country, zipcode;

  /**
   * Nine reference arguments, including both invoiceDate and dueDate, are rejected when null.
   * lastPaymentDate, companyLogo, customerName, keyPersonalName, country and zipcode may be null.
   */
  public InvoiceListItem(int invoiceSeqNum, String invoiceName, String invoiceId, Instant invoiceDate,
      String invoiceCurrency, Instant dueDate, String invoiceDescription, String invoiceType,
      double totalAmtIncl, String invoiceStatus, double totalPaymentReceived,
      double outstandingPayment, Instant lastPaymentDate, String companyLogo, String businessName,
      String customerName, String keyPersonalName, String country, String zipcode)
  {
    Intrinsics.checkNotNullParameter(invoiceName, "invoiceName");
    Intrinsics.checkNotNullParameter(invoiceId, "invoiceId");
    Intrinsics.checkNotNullParameter(invoiceDate, "invoiceDate");
    Intrinsics.checkNotNullParameter(invoiceCurrency, "invoiceCurrency");
    Intrinsics.checkNotNullParameter(dueDate, "dueDate");
    Intrinsics.checkNotNullParameter(invoiceDescription, "invoiceDescription");
    Intrinsics.checkNotNullParameter(invoiceType, "invoiceType");
    Intrinsics.checkNotNullParameter(invoiceStatus, "invoiceStatus");
    Intrinsics.checkNotNullParameter(businessName, "businessName");

    this.invoiceSeqNum = invoiceSeqNum;
    this.invoiceName = invoiceName;
    this.invoiceId = invoiceId;
    this.invoiceDate = invoiceDate;
    this.invoiceCurrency = invoiceCurrency;
    this.dueDate = dueDate;
    this.invoiceDescription = invoiceDescription;
    this.invoiceType = invoiceType;
    this.totalAmtIncl = totalAmtIncl;
    this.invoiceStatus = invoiceStatus;
    this.totalPaymentReceived = totalPaymentReceived;
    this.outstandingPayment = outstandingPayment;
    this.lastPaymentDate = lastPaymentDate;
    this.companyLogo = companyLogo;
    this.businessName = businessName;
    this.customerName = customerName;
    this.keyPersonalName = keyPersonalName;
    this.country = country;
    this.zipcode = zipcode;
  }

  @Override
  public boolean equals(final Object o)
  {
    if (this == o) {
      return true;
    }
    if (!(o instanceof InvoiceListItem)) {
      return false;
    }
    final InvoiceListItem that = (InvoiceListItem) o;

    if (this.invoiceSeqNum != that.invoiceSeqNum) {
      return false;
    }
    if (!Intrinsics.areEqual(this.invoiceName, that.invoiceName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.invoiceId, that.invoiceId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.invoiceDate, that.invoiceDate)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.invoiceCurrency, that.invoiceCurrency)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.dueDate, that.dueDate)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.invoiceDescription, that.invoiceDescription)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.invoiceType, that.invoiceType)) {
      return false;
    }
    // Casting to Object boxes the double, so the comparison goes through Double.equals, which
    // compares bit patterns. NaN equals NaN while 0.0 and -0.0 differ, which matches
    // Double.hashCode below.
    if (!Intrinsics.areEqual((Object) this.totalAmtIncl, that.totalAmtIncl)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.invoiceStatus, that.invoiceStatus)) {
      return false;
    }
    if (!Intrinsics.areEqual((Object) this.totalPaymentReceived, that.totalPaymentReceived)) {
      return false;
    }
    if (!Intrinsics.areEqual((Object) this.outstandingPayment, that.outstandingPayment)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.lastPaymentDate, that.lastPaymentDate)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.companyLogo, that.companyLogo)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.businessName, that.businessName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.customerName, that.customerName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.keyPersonalName, that.keyPersonalName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.country, that.country)) {
      return false;
    }
    return Intrinsics.areEqual(this.zipcode, that.zipcode);
  }

  @Override
  public int hashCode()
  {
    int hash;

    hash = this.invoiceSeqNum * 31;
    hash = TextBuilders.hashMix(this.invoiceName, hash, 31);
    hash = TextBuilders.hashMix(this.invoiceId, hash, 31);
    // invoiceDate and dueDate are hashed directly without a null branch, relying on the
    // constructor having refused null for both.
    hash = (this.invoiceDate.hashCode() + hash) * 31;
    hash = TextBuilders.hashMix(this.invoiceCurrency, hash, 31);
    hash = (this.dueDate.hashCode() + hash) * 31;
    hash = TextBuilders.hashMix(this.invoiceDescription, hash, 31);
    hash = TextBuilders.hashMix(this.invoiceType, hash, 31);
    // Double.hashCode folds the 64 bits of the value into an int, so amounts that are equal under
    // the comparison in equals always hash alike.
    hash = (Double.hashCode(this.totalAmtIncl) + hash) * 31;
    hash = TextBuilders.hashMix(this.invoiceStatus, hash, 31);
    hash = (Double.hashCode(this.totalPaymentReceived) + hash) * 31;
    hash = (Double.hashCode(this.outstandingPayment) + hash) * 31;
    // Nullable fields add 0 when null, and the final zipcode term is added without multiplying by
    // 31. A new field must be added to equals, here and in both parcel methods together.
    hash = (hash + (this.lastPaymentDate == null ? 0 : this.lastPaymentDate.hashCode())) * 31;
    hash = (hash + (this.companyLogo == null ? 0 : this.companyLogo.hashCode())) * 31;
    hash = TextBuilders.hashMix(this.businessName, hash, 31);
    hash = (hash + (this.customerName == null ? 0 : this.customerName.hashCode())) * 31;
    hash = (hash + (this.keyPersonalName == null ? 0 : this.keyPersonalName.hashCode())) * 31;
    hash = (hash + (this.country == null ? 0 : this.country.hashCode())) * 31;
    hash = hash + (this.zipcode == null ? 0 : this.zipcode.hashCode());

    return hash;
  }

  @Override
  public String toString()
  {
    // Prints every field in declaration order inside InvoiceListItem(...), with the Instant fields
    // in their own toString form.
    return TextBuilders.newBuilder("InvoiceListItem(invoiceSeqNum=").append(this.invoiceSeqNum)
        .append(", invoiceName=").append(this.invoiceName)
        .append(", invoiceId=").append(this.invoiceId)
        .append(", invoiceDate=").append(this.invoiceDate)
        .append(", invoiceCurrency=").append(this.invoiceCurrency)
        .append(", dueDate=").append(this.dueDate)
        .append(", invoiceDescription=").append(this.invoiceDescription)
        .append(", invoiceType=").append(this.invoiceType)
        .append(", totalAmtIncl=").append(this.totalAmtIncl)
        .append(", invoiceStatus=").append(this.invoiceStatus)
        .append(", totalPaymentReceived=").append(this.totalPaymentReceived)
        .append(", outstandingPayment=").append(this.outstandingPayment)
        .append(", lastPaymentDate=").append(this.lastPaymentDate)
        .append(", companyLogo=").append(this.companyLogo)
        .append(", businessName=").append(this.businessName)
        .append(", customerName=").append(this.customerName)
        .append(", keyPersonalName=").append(this.keyPersonalName)
        .append(", country=").append(this.country)
        .append(", zipcode=").append(this.zipcode)
        .append(')').toString();
  }

  @Override
  public int describeContents()
  {
    // Returns 0 because the parcel holds no file descriptors, only primitives, strings and
    // serialized Instants.
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel out, final int flags)
  {
    // flags is not consulted, so the written form is the same in every write context.
    Intrinsics.checkNotNullParameter(out, "out");

    // Values are written by position with no field names, so this order must match the constructor
    // arguments read in createFromParcel exactly. Swapping two string writes here would silently
    // swap those fields on the reading side.
    out.writeInt(this.invoiceSeqNum);/* invoiceSeqNum */
    out.writeString(this.invoiceName);
    out.writeString(this.invoiceId);
    // Each Instant goes through Java serialization and comes back via readSerializable with a
    // cast, and a null lastPaymentDate round-trips as null.
    out.writeSerializable(this.invoiceDate);
    out.writeString(this.invoiceCurrency);
    out.writeSerializable(this.dueDate);
    out.writeString(this.invoiceDescription);
    out.writeString(this.invoiceType);
    out.writeDouble(this.totalAmtIncl);
    out.writeString(this.invoiceStatus);
    out.writeDouble(this.totalPaymentReceived);
    out.writeDouble(this.outstandingPayment);
    out.writeSerializable(this.lastPaymentDate);
    out.writeString(this.companyLogo);
    out.writeString(this.businessName);
    out.writeString(this.customerName);
    out.writeString(this.keyPersonalName);
    out.writeString(this.country);
    out.writeString(this.zipcode);/* zipcode */
  }

  /**
   * The creator Android uses to rebuild items from a Parcel. It is assigned once in the static
   * block below.
   */
  public static final Parcelable.Creator<InvoiceListItem> CREATOR;

  static {
    final class InvoiceParcelCreator implements Parcelable.Creator
    {
      @Override
      public Object createFromParcel(final Parcel parcel)
      {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        InvoiceListItem invoice;

        // Reads happen in argument order, which Java evaluates left to right, so this sequence
        // mirrors writeToParcel one for one. A null read for a checked field such as invoiceName
        // makes the constructor throw.
        invoice = new InvoiceListItem(parcel.readInt()/* invoiceSeqNum */
            , parcel.readString(), parcel.readString()
            , (Instant) parcel.readSerializable(), parcel.readString()
            , (Instant) parcel.readSerializable(), parcel.readString(), parcel.readString()
            , parcel.readDouble(), parcel.readString(), parcel.readDouble()
            , parcel.readDouble(), (Instant) parcel.readSerializable(), parcel.readString()
            , parcel.readString(), parcel.readString(), parcel.readString()
            , parcel.readString(), parcel.readString()/* zipcode */);

        return invoice;
      }

      @Override
      public Object[] newArray(final int size)
      {
        // Returns a typed InvoiceListItem array of the given size with every slot null, for Parcel
        // code that needs an array.
        return new InvoiceListItem[size];
      }
    }

    CREATOR = new InvoiceParcelCreator();
  }
}
