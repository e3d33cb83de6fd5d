/*
 * Holds one invoice line as public mutable fields and carries it between Android components
 * through a Parcel. writeToParcel and the Parcel constructor share one fixed field order. Each
 * boxed number goes through the helpers at the bottom, which put an int presence flag before it.
 * CREATOR rebuilds an instance by calling the Parcel constructor. quantityStep and displayOrder
 * are never parceled, so an unparceled line returns them to their initial values.
 */
package app.invoice.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One INVOICE_DETAILS row (a line of an invoice). Fields are named after the columns, in column
 * order. The constructor takes the 32 columns before INVOICE_DTLS_SEQ_NUM; the two sequence numbers
 * and the soft-delete flag are set afterwards, as the readers do.
 */
public final class InvoiceDetail implements Parcelable {
    public String invoiceId;
    /**
     * Boxed so a line can have no product; it is parceled with writeNullableInt, so null comes
     * back as null rather than as 0.
     */
    public Integer productId;
    public String itemName;
    public String itemDescription;
    public String itemType;
    public String unitType;
    public String unitSubType;
    /**
     * Boxed like every amount in this class: null means no value and is parceled as a lone 0 flag
     * with no double after it.
     */
    public Double unitPrice;
    /**
     * A primitive, so it defaults to 0.0 and has no null case; it is the only double in this class
     * written with a plain writeDouble and no presence flag.
     */
    public double totalUnits;
    public String currency;
    public Double totalItemAmount;
    public Double itemDiscountAmount;
    /**
     * The five tax and five charge slots come as name/amount pairs, and both parcel methods handle
     * them pair by pair in this order.
     */
    public String tax1Name;
    public Double tax1Amount;
    public String tax2Name;
    public Double tax2Amount;
    public String tax3Name;
    public Double tax3Amount;
    public String tax4Name;
    public Double tax4Amount;
    public String tax5Name;
    public Double tax5Amount;
    public String charge1Name;
    public Double charge1Amount;
    public String charge2Name;
    public Double charge2Amount;
    public String charge3Name;
    public Double charge3Amount;
    public String charge4Name;
    public Double charge4Amount;
    public String charge5Name;
    public Double charge5Amount;
    /**
     * Neither constructor sets it and it is not parceled, so it stays 0 on a new or unparceled
     * line until a reader assigns it.
     */
    public int invoiceDetailsSeqNum;
    /**
     * Set only by the 33-argument constructor or by direct assignment; it is not parceled either.
     */
    public int invoiceSeqNum;
    /**
     * Defaults to false; like both sequence numbers it is neither a constructor argument nor
     * written to the parcel.
     */
    public boolean isSoftDeleted;
    /**
     * Create screen only, no column: units added by one step of the quantity picker.
     */
    public double quantityStep = 1.0;
    /**
     * Create screen only, no column: the row's place in the product list.
     */
    public int displayOrder;

    /**
     * Copies each argument into the field of the same name with no checks. The two sequence
     * numbers and isSoftDeleted keep their defaults (0, 0, false), quantityStep starts at 1.0 and
     * displayOrder at 0.
     */
    public InvoiceDetail(String invoiceId, Integer productId, String itemName, String itemDescription, String itemType, String unitType, String unitSubType, Double unitPrice, double totalUnits, String currency, Double totalItemAmount, Double itemDiscountAmount, String tax1Name, Double tax1Amount, String tax2Name, Double tax2Amount, String tax3Name, Double tax3Amount, String tax4Name, Double tax4Amount, String tax5Name, Double tax5Amount, String charge1Name, Double charge1Amount, String charge2Name, Double charge2Amount, String charge3Name, Double charge3Amount, String charge4Name, Double charge4Amount, String charge5Name, Double charge5Amount) {
        this.invoiceId = invoiceId;
        this.productId = productId;
        this.itemName = itemName;
        this.itemDescription = itemDescription;
        this.itemType = itemType;
        this.unitType = unitType;
        this.unitSubType = unitSubType;
        this.unitPrice = unitPrice;
        this.totalUnits = totalUnits;
        this.currency = currency;
        this.totalItemAmount = totalItemAmount;
        this.itemDiscountAmount = itemDiscountAmount;
        this.tax1Name = tax1Name;
        this.tax1Amount = tax1Amount;
        this.tax2Name = tax2Name;
        this.tax2Amount = tax2Amount;
        this.tax3Name = tax3Name;
        this.tax3Amount = tax3Amount;
        this.tax4Name = tax4Name;
        this.tax4Amount = tax4Amount;
        this.tax5Name = tax5Name;
        this.tax5Amount = tax5Amount;
        this.charge1Name = charge1Name;
        this.charge1Amount = charge1Amount;
        this.charge2Name = charge2Name;
        this.charge2Amount = charge2Amount;
        this.charge3Name = charge3Name;
        this.charge3Amount = charge3Amount;
        this.charge4Name = charge4Name;
        this.charge4Amount = charge4Amount;
        this.charge5Name = charge5Name;
        this.charge5Amount = charge5Amount;
    }

    /**
     * Same as the 32-argument form, with the sequence number of the invoice the line belongs to.
     */
    public InvoiceDetail(String invoiceId, Integer productId, String itemName, String itemDescription, String itemType, String unitType, String unitSubType, Double unitPrice, double totalUnits, String currency, Double totalItemAmount, Double itemDiscountAmount, String tax1Name, Double tax1Amount, String tax2Name, Double tax2Amount, String tax3Name, Double tax3Amount, String tax4Name, Double tax4Amount, String tax5Name, Double tax5Amount, String charge1Name, Double charge1Amount, String charge2Name, Double charge2Amount, String charge3Name, Double charge3Amount, String charge4Name, Double charge4Amount, String charge5Name, Double charge5Amount, int invoiceSeqNum) {
        // Delegates the 32 shared assignments so both constructors fill those fields the same way,
        // then adds only invoiceSeqNum; invoiceDetailsSeqNum still stays 0.
        this(invoiceId, productId, itemName, itemDescription, itemType, unitType, unitSubType, unitPrice, totalUnits, currency, totalItemAmount, itemDiscountAmount, tax1Name, tax1Amount, tax2Name, tax2Amount, tax3Name, tax3Amount, tax4Name, tax4Amount, tax5Name, tax5Amount, charge1Name, charge1Amount, charge2Name, charge2Amount, charge3Name, charge3Amount, charge4Name, charge4Amount, charge5Name, charge5Amount);
        this.invoiceSeqNum = invoiceSeqNum;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances from a Parcel;
     * createFromParcel hands the whole parcel to the package-private constructor.
     */
    public static final Parcelable.Creator<InvoiceDetail> CREATOR = new Parcelable.Creator<InvoiceDetail>() {
        @Override
        public InvoiceDetail createFromParcel(Parcel parcel) {
            return new InvoiceDetail(parcel);
        }

        @Override
        public InvoiceDetail[] newArray(int size) {
            // Allocates an array of the requested size with every slot null.
            return new InvoiceDetail[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; changing one method without
     * mirroring the other shifts every later read onto the wrong bytes. Fields not in the parcel
     * keep their defaults, so an unparceled line has both sequence numbers 0, isSoftDeleted false,
     * quantityStep 1.0 and displayOrder 0.
     */
    InvoiceDetail(Parcel parcel) {
        this.invoiceId = parcel.readString();
        // Consumes a flag int and, only when it is non-zero, a second int. For productId 42 the
        // parcel holds 1 then 42; for null it holds just 0.
        this.productId = readNullableInt(parcel);
        this.itemName = parcel.readString();
        this.itemDescription = parcel.readString();
        this.itemType = parcel.readString();
        this.unitType = parcel.readString();
        this.unitSubType = parcel.readString();
        this.unitPrice = readNullableDouble(parcel);
        this.totalUnits = parcel.readDouble();
        this.currency = parcel.readString();
        this.totalItemAmount = readNullableDouble(parcel);
        this.itemDiscountAmount = readNullableDouble(parcel);
        this.tax1Name = parcel.readString();
        this.tax1Amount = readNullableDouble(parcel);
        this.tax2Name = parcel.readString();
        this.tax2Amount = readNullableDouble(parcel);
        this.tax3Name = parcel.readString();
        this.tax3Amount = readNullableDouble(parcel);
        this.tax4Name = parcel.readString();
        this.tax4Amount = readNullableDouble(parcel);
        this.tax5Name = parcel.readString();
        this.tax5Amount = readNullableDouble(parcel);
        this.charge1Name = parcel.readString();
        this.charge1Amount = readNullableDouble(parcel);
        this.charge2Name = parcel.readString();
        this.charge2Amount = readNullableDouble(parcel);
        this.charge3Name = parcel.readString();
        this.charge3Amount = readNullableDouble(parcel);
        this.charge4Name = parcel.readString();
        this.charge4Amount = readNullableDouble(parcel);
        this.charge5Name = parcel.readString();
        this.charge5Amount = readNullableDouble(parcel);
    }

    /**
     * Returning 0 declares no file descriptors in the parceled content, which is only strings and
     * numbers.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every column field except the two sequence numbers and the soft-delete flag is written, in
     * declaration order (as for Invoice); the Parcel constructor reads them back in the same order.
     * A line handed on to another screen is thus a new line, whose insert gets a new sequence number.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Parcel.writeString carries null as well as text, so the String fields need no presence
        // flag.
        parcel.writeString(this.invoiceId);
        writeNullableInt(parcel, this.productId);
        parcel.writeString(this.itemName);
        parcel.writeString(this.itemDescription);
        parcel.writeString(this.itemType);
        parcel.writeString(this.unitType);
        parcel.writeString(this.unitSubType);
        writeNullableDouble(parcel, this.unitPrice);
        parcel.writeDouble(this.totalUnits);
        parcel.writeString(this.currency);
        writeNullableDouble(parcel, this.totalItemAmount);
        writeNullableDouble(parcel, this.itemDiscountAmount);
        parcel.writeString(this.tax1Name);
        writeNullableDouble(parcel, this.tax1Amount);
        parcel.writeString(this.tax2Name);
        writeNullableDouble(parcel, this.tax2Amount);
        parcel.writeString(this.tax3Name);
        writeNullableDouble(parcel, this.tax3Amount);
        parcel.writeString(this.tax4Name);
        writeNullableDouble(parcel, this.tax4Amount);
        parcel.writeString(this.tax5Name);
        writeNullableDouble(parcel, this.tax5Amount);
        parcel.writeString(this.charge1Name);
        writeNullableDouble(parcel, this.charge1Amount);
        parcel.writeString(this.charge2Name);
        writeNullableDouble(parcel, this.charge2Amount);
        parcel.writeString(this.charge3Name);
        writeNullableDouble(parcel, this.charge3Amount);
        parcel.writeString(this.charge4Name);
        writeNullableDouble(parcel, this.charge4Amount);
        parcel.writeString(this.charge5Name);
        writeNullableDouble(parcel, this.charge5Amount);
    }

    @Override
    public String toString() {
        // Lists the identity, price and sequence fields but none of the tax or charge pairs,
        // quantityStep, displayOrder or isSoftDeleted.
        return "InvoiceDetail(invoiceId=" + invoiceId + ", productId=" + productId + ", itemName=" + itemName + ", itemDescription=" + itemDescription + ", itemType=" + itemType + ", unitType=" + unitType + ", unitSubType=" + unitSubType + ", unitPrice=" + unitPrice + ", totalUnits=" + totalUnits + ", currency=" + currency + ", totalItemAmount=" + totalItemAmount + ", itemDiscountAmount=" + itemDiscountAmount + ", invoiceDetailsSeqNum=" + invoiceDetailsSeqNum + ", invoiceSeqNum=" + invoiceSeqNum + ')';
    }

    static void writeNullableDouble(Parcel parcel, Double value) {
        // A flag int comes first, as Invoice does for its nullable ids: 0 means null.
        if (value == null) {
            parcel.writeInt(0);
        } else {
            // Writes 1 before the value. For 12.5 the parcel holds 1 then 12.5, so a present value
            // costs one int plus one double and a null only one int.
            parcel.writeInt(1);
            parcel.writeDouble(value);
        }
    }

    static Double readNullableDouble(Parcel parcel) {
        // The flag is read first and the double only in the non-zero branch, so a null consumes
        // exactly the single int that writeNullableDouble wrote. Any non-zero flag counts as
        // present.
        return parcel.readInt() == 0 ? null : parcel.readDouble();
    }

    /**
     * Uses the same flag layout as writeNullableDouble but with an int payload; productId is its
     * caller here.
     */
    static void writeNullableInt(Parcel parcel, Integer value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(value);
        }
    }

    static Integer readNullableInt(Parcel parcel) {
        // Reads the flag, then the value only if the flag is non-zero; a 0 flag yields null rather
        // than 0, so a missing product id stays distinct from id 0.
        return parcel.readInt() == 0 ? null : parcel.readInt();
    }
}
