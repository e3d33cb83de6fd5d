/*
 * Holds one payment recorded against an invoice as a value object whose fields are public, each
 * with a plain getter. The 30-argument constructor fills the column fields. paymentSeqNum,
 * invoiceSeqNum and softDeleted start at 0, 0 and false and are assigned directly by the code that
 * reads rows. Unlike the line and product types it does not implement Parcelable, so it cannot
 * travel in a Bundle or Intent the way they do.
 */
package app.invoice.dao;

import java.time.Instant;

/**
 * One INVOICE_PAYMENT_DETAILS row. Fields are named after the columns (PYMT_ spelled out as
 * payment), in column order. The constructor takes the 30 columns before PYMT_SEQ_NUM; the two
 * sequence numbers and the soft-delete flag are set afterwards, as the readers do.
 */
public final class InvoicePaymentDetails {
    public String invoiceId;
    public String paymentReference;
    public String paymentDescription;
    /**
     * An Instant is a point on the UTC timeline with no zone; any local date shown for it depends
     * on the zone used to format it.
     */
    public Instant paymentReceivedDate;
    /**
     * Boxed like every amount here, so null means no value; unboxing a null for arithmetic throws
     * NullPointerException, so callers must check first.
     */
    public Double paymentReceivedAmount;
    public String paymentCurrency;
    /**
     * A String, unlike the Double amounts beside it, so it is stored and returned as text.
     */
    public String invoiceCurrencyEquivalent;
    /**
     * splitForInvoice, splitForTax and splitForCharges are independent nullable amounts; this
     * class does not check that they add up to paymentReceivedAmount.
     */
    public Double splitForInvoice;
    public Double splitForTax;
    public Double splitForCharges;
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
     * Not a constructor argument; it stays 0 until a reader assigns it, and the same holds for
     * invoiceSeqNum and softDeleted.
     */
    public int paymentSeqNum;
    public int invoiceSeqNum;
    public boolean softDeleted;

    /**
     * Copies each argument into the same-named field without checks, so nulls and negative amounts
     * are stored as given.
     */
    public InvoicePaymentDetails(String invoiceId, String paymentReference, String paymentDescription, Instant paymentReceivedDate, Double paymentReceivedAmount, String paymentCurrency, String invoiceCurrencyEquivalent, Double splitForInvoice, Double splitForTax, Double splitForCharges, String tax1Name, Double tax1Amount, String tax2Name, Double tax2Amount, String tax3Name, Double tax3Amount, String tax4Name, Double tax4Amount, String tax5Name, Double tax5Amount, String charge1Name, Double charge1Amount, String charge2Name, Double charge2Amount, String charge3Name, Double charge3Amount, String charge4Name, Double charge4Amount, String charge5Name, Double charge5Amount) {
        this.invoiceId = invoiceId;
        this.paymentReference = paymentReference;
        this.paymentDescription = paymentDescription;
        this.paymentReceivedDate = paymentReceivedDate;
        this.paymentReceivedAmount = paymentReceivedAmount;
        this.paymentCurrency = paymentCurrency;
        this.invoiceCurrencyEquivalent = invoiceCurrencyEquivalent;
        this.splitForInvoice = splitForInvoice;
        this.splitForTax = splitForTax;
        this.splitForCharges = splitForCharges;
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
     * The getters only return the fields. The fields are public and there are no setters, so
     * values change only by assigning the fields directly.
     */
    public String getInvoiceId() {
        return invoiceId;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public Instant getPaymentReceivedDate() {
        return paymentReceivedDate;
    }

    public Double getPaymentReceivedAmount() {
        return paymentReceivedAmount;
    }

    public String getPaymentCurrency() {
        return paymentCurrency;
    }

    public String getInvoiceCurrencyEquivalent() {
        return invoiceCurrencyEquivalent;
    }

    public Double getSplitForInvoice() {
        return splitForInvoice;
    }

    public Double getSplitForTax() {
        return splitForTax;
    }

    public Double getSplitForCharges() {
        return splitForCharges;
    }

    public String getTax1Name() {
        return tax1Name;
    }

    public Double getTax1Amount() {
        return tax1Amount;
    }

    public String getTax2Name() {
        return tax2Name;
    }

    public Double getTax2Amount() {
        return tax2Amount;
    }

    public String getTax3Name() {
        return tax3Name;
    }

    public Double getTax3Amount() {
        return tax3Amount;
    }

    public String getTax4Name() {
        return tax4Name;
    }

    public Double getTax4Amount() {
        return tax4Amount;
    }

    public String getTax5Name() {
        return tax5Name;
    }

    public Double getTax5Amount() {
        return tax5Amount;
    }

    public String getCharge1Name() {
        return charge1Name;
    }

    public Double getCharge1Amount() {
        return charge1Amount;
    }

    public String getCharge2Name() {
        return charge2Name;
    }

    public Double getCharge2Amount() {
        return charge2Amount;
    }

    public String getCharge3Name() {
        return charge3Name;
    }

    public Double getCharge3Amount() {
        return charge3Amount;
    }

    public String getCharge4Name() {
        return charge4Name;
    }

    public Double getCharge4Amount() {
        return charge4Amount;
    }

    public String getCharge5Name() {
        return charge5Name;
    }

    public Double getCharge5Amount() {
        return charge5Amount;
    }

    public int getPaymentSeqNum() {
        return paymentSeqNum;
    }

    public int getInvoiceSeqNum() {
        return invoiceSeqNum;
    }

    /**
     * Uses the get prefix rather than is for a boolean and returns softDeleted unchanged.
     */
    public boolean getSoftDeleted() {
        return softDeleted;
    }

    @Override
    public String toString() {
        // Covers the identifying and headline payment fields, the two sequence numbers and
        // softDeleted, but none of the split, tax or charge fields.
        return "InvoicePaymentDetails(invoiceId=" + invoiceId + ", paymentReference=" + paymentReference + ", paymentDescription=" + paymentDescription + ", paymentReceivedDate=" + paymentReceivedDate + ", paymentReceivedAmount=" + paymentReceivedAmount + ", paymentCurrency=" + paymentCurrency + ", paymentSeqNum=" + paymentSeqNum + ", invoiceSeqNum=" + invoiceSeqNum + ", softDeleted=" + softDeleted + ')';
    }
}
