/*
 * Holds one invoice's identifiers, dates, text and money totals, and carries it through an Android
 * Parcel. writeToParcel and the static CREATOR are a matched pair. The writer emits the fields in
 * a fixed order, with a 0/1 flag ahead of each nullable Integer, and createFromParcel reads them
 * back in that same order into the 23-argument constructor. The constructor rejects null for ten
 * of those arguments, and both setters keep that rule for their own field. equals compares 23
 * fields and hashCode mixes the same 23 in the same order.
 */
package app.invoice.dao;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.text.TextBuilders;

import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable holder for one invoice row. invoiceSeqNum and isSoftDeleted are not in the parcel,
 * equals, hashCode or toString. A copy rebuilt from a parcel therefore has 0 and false there, and
 * two invoices that differ only in those fields are equal.
 */
public final class Invoice implements Parcelable
{
    /**
     * Android looks up this public static field by name to rebuild Invoice objects from a Parcel.
     * It is assigned once, in the static block below, when the class loads.
     */
    public static final Parcelable.Creator<Invoice> CREATOR;
    
    /**
     * Nullable. In the parcel a null is a lone 0 flag; a value is a 1 flag followed by the int.
     */
    public Integer customerId;
    
    /**
     * Uses the same null-flag scheme as customerId.
     */
    public Integer businessId;
    
    public String invoiceName;
    
    public String invoiceId;
    
    public Instant invoiceDate;
    
    /**
     * No constructor parameter or setter assigns it, so it stays 0 until code sets the field
     * directly.
     */
    public int invoiceSeqNum;
    
    public String invoiceCurrency;
    
    public Instant createdDate;
    
    public Instant dueDate;
    
    public String invoiceDescription;
    
    public String invoiceType;
    
    public boolean isSoftDeleted;
    
    public String invoiceCycle;
    
    public String purchaseOrderRef;
    
    public String currency;
    
    public double totalInvoiceAmt;
    
    public double totalTaxAmt;
    
    public double totalCharges;
    
    public double totalDiscount;
    
    public double totalAmtIncl;
    
    public String invoiceStatus;
    
    public double totalPaymentReceived;
    
    public double outstandingPayment;
    
    public String invoiceNotes;
    
    public Instant lastPaymentDate;
    
    static {
        // Rebuilds an Invoice from the exact field sequence that writeToParcel produces. Any
        // change to one side must be made to the other in the same position.
        final class InvoiceCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates arguments left to right, so each read takes the next value the
                // writer emitted. For customerId, the first readInt is the flag, and the second
                // runs only when that flag is non-zero. Example: a parcel starting 1, 42, 0 gives
                // customerId 42 and businessId null, and the next read is invoiceName. If a
                // non-null slot such as invoiceName reads back null, the constructor throws.
                return new Invoice(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
                        parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(),
                        parcel.readString(), (Instant) parcel.readSerializable(), parcel.readString(),
                        (Instant) parcel.readSerializable(), (Instant) parcel.readSerializable(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(),
                        parcel.readDouble(), parcel.readString(), parcel.readDouble(), parcel.readDouble(),
                        parcel.readString(), (Instant) parcel.readSerializable());
            }

            @Override
            public Object[] newArray(int size) {
                // Lets the platform allocate a typed Invoice array; every slot starts as null.
                return new Invoice[size];
            }
        }
        CREATOR = new InvoiceCreator();
    }
    
    public final void setDueDate(final Instant dueDate) {
        // Keeps the constructor's non-null rule for dueDate. hashCode calls dueDate.hashCode()
        // with no null branch.
        Intrinsics.checkNotNullParameter(dueDate, "<set-?>");
        this.dueDate = dueDate;
    }
    
    public final void setInvoiceStatus(final String invoiceStatus) {
        // Keeps the constructor's non-null rule for invoiceStatus.
        Intrinsics.checkNotNullParameter(invoiceStatus, "<set-?>");
        this.invoiceStatus = invoiceStatus;
    }
    
    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }
    
    @Override
    public boolean equals(final Object o) {
        // Same reference: equal without comparing any fields.
        if (this == o) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false here.
        if (!(o instanceof Invoice)) {
            return false;
        }
        final Invoice invoice = (Invoice)o;
        // areEqual treats two nulls as equal. Nullable fields such as customerId therefore match
        // when both invoices lack a value. The first differing field returns false.
        if (!Intrinsics.areEqual(this.customerId, invoice.customerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.businessId, invoice.businessId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invoiceName, invoice.invoiceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invoiceId, invoice.invoiceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invoiceDate, invoice.invoiceDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invoiceCurrency, invoice.invoiceCurrency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdDate, invoice.createdDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dueDate, invoice.dueDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invoiceDescription, invoice.invoiceDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invoiceType, invoice.invoiceType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invoiceCycle, invoice.invoiceCycle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.purchaseOrderRef, invoice.purchaseOrderRef)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currency, invoice.currency)) {
            return false;
        }
        // Casting to Object selects the boxed overload, so each total is compared with
        // Double.equals. Two NaN totals match, while 0.0 and -0.0 do not. This agrees with the
        // Double.hashCode values mixed in hashCode.
        if (!Intrinsics.areEqual((Object) this.totalInvoiceAmt, invoice.totalInvoiceAmt)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.totalTaxAmt, invoice.totalTaxAmt)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.totalCharges, invoice.totalCharges)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.totalDiscount, invoice.totalDiscount)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.totalAmtIncl, invoice.totalAmtIncl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invoiceStatus, invoice.invoiceStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.totalPaymentReceived, invoice.totalPaymentReceived)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.outstandingPayment, invoice.outstandingPayment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invoiceNotes, invoice.invoiceNotes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastPaymentDate, invoice.lastPaymentDate)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Builds a base-31 running total over the fields in the same order equals checks them,
        // multiplying by 31 after each field except the last. A null nullable field adds 0. The
        // variable hashCode starts at 0 and is reused at the end as lastPaymentDate's share.
        final Integer customerId = this.customerId;
        int hashCode = 0;
        int hashCode2;
        if (customerId == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = customerId.hashCode();
        }
        final Integer businessId = this.businessId;
        int hashCode3;
        if (businessId == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = businessId.hashCode();
        }
        // Example: customerId 7 and businessId null give (7 * 31 + 0) * 31 = 6727 as the running
        // value handed to hashMix with invoiceName.
        int hashCode4 = TextBuilders.hashMix(this.invoiceName, (hashCode2 * 31 + hashCode3) * 31, 31);
        int n4 = TextBuilders.hashMix(this.invoiceId, hashCode4, 31);
        final Instant invoiceDate = this.invoiceDate;
        int n5;
        if (invoiceDate == null) {
            n5 = 0;
        }
        else {
            n5 = invoiceDate.hashCode();
        }
        final int n6 = TextBuilders.hashMix(this.invoiceCurrency, (n4 + n5) * 31, 31);
        // createdDate and dueDate have no null branch. They rely on the constructor and setDueDate
        // having rejected null.
        int n8 = (this.createdDate.hashCode() + n6) * 31;
        int n10 = (this.dueDate.hashCode() + n8) * 31;
        final String invoiceDescription = this.invoiceDescription;
        int n11;
        if (invoiceDescription == null) {
            n11 = 0;
        }
        else {
            n11 = invoiceDescription.hashCode();
        }
        // The nesting applies invoiceType first, then invoiceCycle, purchaseOrderRef and currency.
        // This is the same order those fields take in equals.
        final int n12 = TextBuilders.hashMix(this.currency, TextBuilders.hashMix(this.purchaseOrderRef, TextBuilders.hashMix(this.invoiceCycle, TextBuilders.hashMix(this.invoiceType, (n10 + n11) * 31, 31), 31), 31), 31);
        // Double.hashCode is derived from the bits of the double. It matches the Double.equals
        // comparison used in equals, including NaN and signed zero.
        int n13 = (Double.hashCode(this.totalInvoiceAmt) + n12) * 31;
        int n14 = (Double.hashCode(this.totalTaxAmt) + n13) * 31;
        int n15 = (Double.hashCode(this.totalCharges) + n14) * 31;
        int n16 = (Double.hashCode(this.totalDiscount) + n15) * 31;
        int n17 = (Double.hashCode(this.totalAmtIncl) + n16) * 31;
        final int hashMix = TextBuilders.hashMix(this.invoiceStatus, n17, 31);
        int n18 = (Double.hashCode(this.totalPaymentReceived) + hashMix) * 31;
        int n19 = (Double.hashCode(this.outstandingPayment) + n18) * 31;
        final String invoiceNotes = this.invoiceNotes;
        int n20;
        if (invoiceNotes == null) {
            n20 = 0;
        }
        else {
            n20 = invoiceNotes.hashCode();
        }
        int n21 = (n19 + n20) * 31;
        final Instant lastPaymentDate = this.lastPaymentDate;
        if (lastPaymentDate != null) {
            hashCode = lastPaymentDate.hashCode();
        }
        // lastPaymentDate is added with no trailing multiply, and a null date adds the initial 0.
        return n21 + hashCode;
    }
    
    @Override
    public String toString() {
        return "Invoice(customerId=" + this.customerId + ", businessId=" + this.businessId + ", invoiceName=" + this.invoiceName + ", invoiceId=" + this.invoiceId + ", invoiceDate=" + this.invoiceDate + ", invoiceCurrency=" + this.invoiceCurrency + ", createdDate=" + this.createdDate + ", dueDate=" + this.dueDate + ", invoiceDescription=" + this.invoiceDescription + ", invoiceType=" + this.invoiceType + ", invoiceCycle=" + this.invoiceCycle + ", purchaseOrderRef=" + this.purchaseOrderRef + ", currency=" + this.currency + ", totalInvoiceAmt=" + this.totalInvoiceAmt + ", totalTaxAmt=" + this.totalTaxAmt + ", totalCharges=" + this.totalCharges + ", totalDiscount=" + this.totalDiscount + ", totalAmtIncl=" + this.totalAmtIncl + ", invoiceStatus=" + this.invoiceStatus + ", totalPaymentReceived=" + this.totalPaymentReceived + ", outstandingPayment=" + this.outstandingPayment + ", invoiceNotes=" + this.invoiceNotes + ", lastPaymentDate=" + this.lastPaymentDate + ')';
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // Fields must be written in exactly the order createFromParcel reads them, because a
        // Parcel has no field names. One swapped pair shifts every later read.
        Intrinsics.checkNotNullParameter(parcel, "out");
        final Integer customerId = this.customerId;
        // The 0/1 flag lets the reader tell a null Integer from a value, since a plain writeInt
        // cannot encode null.
        if (customerId == null) {
            parcel.writeInt(0);
        }
        else {
            parcel.writeInt(1);
            parcel.writeInt(customerId);
        }
        final Integer businessId = this.businessId;
        if (businessId == null) {
            parcel.writeInt(0);
        }
        else {
            parcel.writeInt(1);
            parcel.writeInt(businessId);
        }
        parcel.writeString(this.invoiceName);
        parcel.writeString(this.invoiceId);
        // Instant is Serializable, so each date goes through writeSerializable. On the read side,
        // readSerializable and a cast to Instant bring it back.
        parcel.writeSerializable(this.invoiceDate);
        parcel.writeString(this.invoiceCurrency);
        parcel.writeSerializable(this.createdDate);
        parcel.writeSerializable(this.dueDate);
        parcel.writeString(this.invoiceDescription);
        parcel.writeString(this.invoiceType);
        parcel.writeString(this.invoiceCycle);
        parcel.writeString(this.purchaseOrderRef);
        parcel.writeString(this.currency);
        parcel.writeDouble(this.totalInvoiceAmt);
        parcel.writeDouble(this.totalTaxAmt);
        parcel.writeDouble(this.totalCharges);
        parcel.writeDouble(this.totalDiscount);
        parcel.writeDouble(this.totalAmtIncl);
        // invoiceStatus sits between the two groups of doubles. Its position here and in
        // createFromParcel must stay in step.
        parcel.writeString(this.invoiceStatus);
        parcel.writeDouble(this.totalPaymentReceived);
        parcel.writeDouble(this.outstandingPayment);
        parcel.writeString(this.invoiceNotes);
        parcel.writeSerializable(this.lastPaymentDate);
    }
    
    /**
     * Takes every field except invoiceSeqNum and isSoftDeleted, in the same order createFromParcel
     * reads them. Six arguments are not passed to Intrinsics.checkNotNullParameter: customerId, businessId, invoiceDate,
     * invoiceDescription, invoiceNotes and lastPaymentDate. These are the same fields that
     * hashCode or writeToParcel give a null branch.
     */
    public Invoice(final Integer customerId, final Integer businessId, final String invoiceName, final String invoiceId, final Instant invoiceDate, final String invoiceCurrency, final Instant createdDate, final Instant dueDate, final String invoiceDescription, final String invoiceType, final String invoiceCycle, final String purchaseOrderRef, final String currency, final double totalInvoiceAmt, final double totalTaxAmt, final double totalCharges, final double totalDiscount, final double totalAmtIncl, final String invoiceStatus, final double totalPaymentReceived, final double outstandingPayment, final String invoiceNotes, final Instant lastPaymentDate) {
        // All null checks run before any field is assigned, so a rejected argument stops
        // construction before any field is set.
        Intrinsics.checkNotNullParameter(invoiceName, "invoiceName");
        Intrinsics.checkNotNullParameter(invoiceId, "invoiceId");
        Intrinsics.checkNotNullParameter(invoiceCurrency, "invoiceCurrency");
        Intrinsics.checkNotNullParameter(createdDate, "createdDate");
        Intrinsics.checkNotNullParameter(dueDate, "dueDate");
        Intrinsics.checkNotNullParameter(invoiceType, "invoiceType");
        Intrinsics.checkNotNullParameter(invoiceCycle, "invoiceCycle");
        Intrinsics.checkNotNullParameter(purchaseOrderRef, "purchaseOrderRef");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(invoiceStatus, "invoiceStatus");
        this.customerId = customerId;
        this.businessId = businessId;
        this.invoiceName = invoiceName;
        this.invoiceId = invoiceId;
        this.invoiceDate = invoiceDate;
        this.invoiceCurrency = invoiceCurrency;
        this.createdDate = createdDate;
        this.dueDate = dueDate;
        this.invoiceDescription = invoiceDescription;
        this.invoiceType = invoiceType;
        this.invoiceCycle = invoiceCycle;
        this.purchaseOrderRef = purchaseOrderRef;
        this.currency = currency;
        this.totalInvoiceAmt = totalInvoiceAmt;
        this.totalTaxAmt = totalTaxAmt;
        this.totalCharges = totalCharges;
        this.totalDiscount = totalDiscount;
        this.totalAmtIncl = totalAmtIncl;
        this.invoiceStatus = invoiceStatus;
        this.totalPaymentReceived = totalPaymentReceived;
        this.outstandingPayment = outstandingPayment;
        this.invoiceNotes = invoiceNotes;
        this.lastPaymentDate = lastPaymentDate;
    }
}
