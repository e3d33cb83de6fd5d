/*
 * Holds one product as public fields and carries it between screens through a Parcel. Every column
 * field except isSoftDeleted has a plain getter and setter. The no-argument constructor leaves all
 * fields at their defaults for the caller to fill. writeToParcel and the Parcel constructor share
 * one fixed order that carries every field, including productId and isSoftDeleted, so an
 * unparceled product keeps both. Nullable amounts go through the presence-flag helpers at the
 * bottom, and CREATOR links the Parcel constructor to the framework.
 */
package app.invoice.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One PRODUCT_INFO row. Fields are named after the columns, in column order; nullable columns are
 * boxed. It is Parcelable so a product can travel back from the create screen as
 * "newlyCreatedProduct".
 */
public final class ProductInfo implements Parcelable {
    /**
     * A primitive int, so unlike InvoiceDetail.productId it has no null case and is parceled with
     * a plain writeInt and no flag.
     */
    public int productId;
    public String productName;
    public String productDescription;
    public String productType;
    public String unitOfSale;
    public String unitSubType;
    /**
     * Boxed: null means no price is set and is parceled as a lone 0 flag; callers multiplying it
     * must check for null first.
     */
    public Double unitPrice;
    /**
     * Primitive, so it defaults to 0 in an empty product and is written with a plain writeInt.
     */
    public int noOfUnitPerSale;
    public String productComponents;
    public String productRestriction;
    public String currency;
    /**
     * Nullable like unitPrice; the empty constructor leaves it null, not 0.0.
     */
    public Double discountAmount;
    /**
     * Five tax slots and then five charge slots follow as name/amount pairs, each name a nullable
     * String and each amount a nullable Double, parceled pair by pair.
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
     * Defaults to false and has no accessor; it is parceled as an int (1 for true, 0 for false)
     * and is the last value in the parcel.
     */
    public boolean isSoftDeleted;

    /**
     * An empty product: id 0 (the insert turns 0 into a new id); the caller fills the fields.
     */
    public ProductInfo() {
    }

    /**
     * Android finds this field by the name CREATOR; createFromParcel passes the parcel to the
     * package-private constructor.
     */
    public static final Parcelable.Creator<ProductInfo> CREATOR = new Parcelable.Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel parcel) {
            return new ProductInfo(parcel);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            // Allocates an array of the given size with every slot null.
            return new ProductInfo[size];
        }
    };

    /**
     * Reads every field in the order writeToParcel wrote it; adding, removing or reordering a
     * field on one side only shifts all later reads onto the wrong bytes.
     */
    ProductInfo(Parcel parcel) {
        // A bare readInt, because productId is written without a flag; a product parceled before
        // its insert comes back with id 0.
        this.productId = parcel.readInt();
        this.productName = parcel.readString();
        this.productDescription = parcel.readString();
        this.productType = parcel.readString();
        this.unitOfSale = parcel.readString();
        this.unitSubType = parcel.readString();
        // A flagged read: one int, then a double only when that int is non-zero.
        this.unitPrice = readNullableDouble(parcel);
        this.noOfUnitPerSale = parcel.readInt();
        this.productComponents = parcel.readString();
        this.productRestriction = parcel.readString();
        this.currency = parcel.readString();
        this.discountAmount = readNullableDouble(parcel);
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
        // Any non-zero int counts as true; this read matches the final write in writeToParcel, so
        // it must stay last.
        this.isSoftDeleted = parcel.readInt() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and numbers, no file descriptors.
        return 0;
    }

    /**
     * Every field is written, in declaration order; the Parcel constructor reads them back in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.productId);
        parcel.writeString(this.productName);
        parcel.writeString(this.productDescription);
        parcel.writeString(this.productType);
        parcel.writeString(this.unitOfSale);
        parcel.writeString(this.unitSubType);
        writeNullableDouble(parcel, this.unitPrice);
        parcel.writeInt(this.noOfUnitPerSale);
        parcel.writeString(this.productComponents);
        parcel.writeString(this.productRestriction);
        parcel.writeString(this.currency);
        writeNullableDouble(parcel, this.discountAmount);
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
        // Written last as 1 or 0 to match the final read in the Parcel constructor.
        parcel.writeInt(this.isSoftDeleted ? 1 : 0);
    }

    /**
     * The accessors read and write the public fields directly, with no checks or conversions.
     */
    public int getProductId() {
        return productId;
    }

    /**
     * Whatever id is set here is carried unchanged through writeToParcel.
     */
    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getUnitOfSale() {
        return unitOfSale;
    }

    public void setUnitOfSale(String unitOfSale) {
        this.unitOfSale = unitOfSale;
    }

    public String getUnitSubType() {
        return unitSubType;
    }

    public void setUnitSubType(String unitSubType) {
        this.unitSubType = unitSubType;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    /**
     * Accepts null, which clears the price; writeNullableDouble then writes just a 0 flag for it.
     */
    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getNoOfUnitPerSale() {
        return noOfUnitPerSale;
    }

    /**
     * Takes a primitive, so the count cannot be null; zero and negative counts are stored
     * unchanged.
     */
    public void setNoOfUnitPerSale(int noOfUnitPerSale) {
        this.noOfUnitPerSale = noOfUnitPerSale;
    }

    public String getProductComponents() {
        return productComponents;
    }

    public void setProductComponents(String productComponents) {
        this.productComponents = productComponents;
    }

    public String getProductRestriction() {
        return productRestriction;
    }

    public void setProductRestriction(String productRestriction) {
        this.productRestriction = productRestriction;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    /**
     * Accepts null like setUnitPrice, and the parcel round trip keeps it null.
     */
    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * All the tax and charge accessors below follow this pattern. Nothing ties a name to its
     * amount, so a name can be set while its amount stays null, and the parcel carries them that
     * way.
     */
    public String getTax1Name() {
        return tax1Name;
    }

    public void setTax1Name(String tax1Name) {
        this.tax1Name = tax1Name;
    }

    public Double getTax1Amount() {
        return tax1Amount;
    }

    public void setTax1Amount(Double tax1Amount) {
        this.tax1Amount = tax1Amount;
    }

    public String getTax2Name() {
        return tax2Name;
    }

    public void setTax2Name(String tax2Name) {
        this.tax2Name = tax2Name;
    }

    public Double getTax2Amount() {
        return tax2Amount;
    }

    public void setTax2Amount(Double tax2Amount) {
        this.tax2Amount = tax2Amount;
    }

    public String getTax3Name() {
        return tax3Name;
    }

    public void setTax3Name(String tax3Name) {
        this.tax3Name = tax3Name;
    }

    public Double getTax3Amount() {
        return tax3Amount;
    }

    public void setTax3Amount(Double tax3Amount) {
        this.tax3Amount = tax3Amount;
    }

    public String getTax4Name() {
        return tax4Name;
    }

    public void setTax4Name(String tax4Name) {
        this.tax4Name = tax4Name;
    }

    public Double getTax4Amount() {
        return tax4Amount;
    }

    public void setTax4Amount(Double tax4Amount) {
        this.tax4Amount = tax4Amount;
    }

    public String getTax5Name() {
        return tax5Name;
    }

    public void setTax5Name(String tax5Name) {
        this.tax5Name = tax5Name;
    }

    public Double getTax5Amount() {
        return tax5Amount;
    }

    public void setTax5Amount(Double tax5Amount) {
        this.tax5Amount = tax5Amount;
    }

    public String getCharge1Name() {
        return charge1Name;
    }

    public void setCharge1Name(String charge1Name) {
        this.charge1Name = charge1Name;
    }

    public Double getCharge1Amount() {
        return charge1Amount;
    }

    public void setCharge1Amount(Double charge1Amount) {
        this.charge1Amount = charge1Amount;
    }

    public String getCharge2Name() {
        return charge2Name;
    }

    public void setCharge2Name(String charge2Name) {
        this.charge2Name = charge2Name;
    }

    public Double getCharge2Amount() {
        return charge2Amount;
    }

    public void setCharge2Amount(Double charge2Amount) {
        this.charge2Amount = charge2Amount;
    }

    public String getCharge3Name() {
        return charge3Name;
    }

    public void setCharge3Name(String charge3Name) {
        this.charge3Name = charge3Name;
    }

    public Double getCharge3Amount() {
        return charge3Amount;
    }

    public void setCharge3Amount(Double charge3Amount) {
        this.charge3Amount = charge3Amount;
    }

    public String getCharge4Name() {
        return charge4Name;
    }

    public void setCharge4Name(String charge4Name) {
        this.charge4Name = charge4Name;
    }

    public Double getCharge4Amount() {
        return charge4Amount;
    }

    public void setCharge4Amount(Double charge4Amount) {
        this.charge4Amount = charge4Amount;
    }

    public String getCharge5Name() {
        return charge5Name;
    }

    public void setCharge5Name(String charge5Name) {
        this.charge5Name = charge5Name;
    }

    public Double getCharge5Amount() {
        return charge5Amount;
    }

    public void setCharge5Amount(Double charge5Amount) {
        this.charge5Amount = charge5Amount;
    }

    @Override
    public String toString() {
        // Lists the descriptive and price fields through discountAmount but none of the tax or
        // charge pairs or isSoftDeleted.
        return "ProductInfo(productId=" + productId + ", productName=" + productName + ", productDescription=" + productDescription + ", productType=" + productType + ", unitOfSale=" + unitOfSale + ", unitSubType=" + unitSubType + ", unitPrice=" + unitPrice + ", noOfUnitPerSale=" + noOfUnitPerSale + ", productComponents=" + productComponents + ", productRestriction=" + productRestriction + ", currency=" + currency + ", discountAmount=" + discountAmount + ')';
    }

    static void writeNullableDouble(Parcel parcel, Double value) {
        // A flag int comes first, as Invoice does for its nullable ids: 0 means null.
        if (value == null) {
            parcel.writeInt(0);
        } else {
            // For a unitPrice of 9.99 the parcel holds the flag 1 then 9.99; for null it holds
            // only 0, with no placeholder double.
            parcel.writeInt(1);
            parcel.writeDouble(value);
        }
    }

    static Double readNullableDouble(Parcel parcel) {
        // Reads the flag first and the double only when the flag is non-zero, consuming exactly
        // what writeNullableDouble wrote for that field.
        return parcel.readInt() == 0 ? null : parcel.readDouble();
    }

    static void writeNullableInt(Parcel parcel, Integer value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(value);
        }
    }

    static Integer readNullableInt(Parcel parcel) {
        return parcel.readInt() == 0 ? null : parcel.readInt();
    }
}
