/*
 * Holds the validation rules for one input field as read from JSON by Gson, with each
 * @SerializedName naming the JSON key that a field is filled from. The rules cover text length
 * limits, a regex, numeric bounds, and error texts paired with the regex, minimum and maximum
 * checks, plus flags for optional and currency fields. Nothing in the class assigns the fields, so
 * their values come from deserialization and are exposed only through getters. equals, hashCode
 * and toString cover all twelve fields.
 */
package org.gardeto.smb.invoice.validation;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FieldDictionary {
    /**
     * Must be non-null before the object is hashed, since hashCode calls fieldName.hashCode()
     * without a null check and would throw NullPointerException; the same holds for type.
     */
    @SerializedName("fieldName")
    private String fieldName;

    @SerializedName("type")
    private String type;

    /**
     * Boxed, so a key missing from the JSON leaves null rather than 0; equals treats two nulls as
     * equal and hashCode counts null as 0.
     */
    @SerializedName("minLength")
    private Integer minLength;

    @SerializedName("maxLength")
    private Integer maxLength;

    @SerializedName("regex")
    private String regex;

    @SerializedName("errorTextRegex")
    private String errorTextRegex;

    @SerializedName("errorTextMin")
    private String errorTextMin;

    @SerializedName("errorTextMax")
    private String errorTextMax;

    /**
     * Declared as Number so that either an integer or a decimal bound from the JSON fits the same
     * field.
     */
    @SerializedName("minValue")
    private Number minValue;

    @SerializedName("maxValue")
    private Number maxValue;

    /**
     * Primitive, so a key missing from the JSON leaves false rather than null.
     */
    @SerializedName("isNotMandatory")
    private boolean isNotMandatory;

    @SerializedName("isCurrency")
    private boolean isCurrency;

    public final String getErrorTextMax() {
        return this.errorTextMax;
    }

    public final String getErrorTextMin() {
        return this.errorTextMin;
    }

    public final String getErrorTextRegex() {
        return this.errorTextRegex;
    }

    public final String getFieldName() {
        return this.fieldName;
    }

    public final Integer getMaxLength() {
        return this.maxLength;
    }

    public final Number getMaxValue() {
        return this.maxValue;
    }

    public final Integer getMinLength() {
        return this.minLength;
    }

    public final Number getMinValue() {
        return this.minValue;
    }

    public final String getRegex() {
        return this.regex;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isCurrency() {
        return this.isCurrency;
    }

    public final boolean isNotMandatory() {
        return this.isNotMandatory;
    }

    @Override
    public boolean equals(java.lang.Object object) {
        // Returns true at once for the same instance. Otherwise the other object must be a
        // FieldDictionary whose ten object fields match under Intrinsics.areEqual, which counts
        // two nulls as equal, and whose two flags also match.
        if (this != object) {
            if (!(object instanceof FieldDictionary) || !Intrinsics.areEqual(this.fieldName, ((FieldDictionary) object).fieldName) || !Intrinsics.areEqual(
                    this.type,
                    ((FieldDictionary) object).type
            ) || !Intrinsics.areEqual(this.minLength, ((FieldDictionary) object).minLength) || !Intrinsics.areEqual(this.maxLength, ((FieldDictionary) object).maxLength) || !Intrinsics.areEqual(
                    this.regex,
                    ((FieldDictionary) object).regex
            ) || !Intrinsics.areEqual(this.errorTextRegex, ((FieldDictionary) object).errorTextRegex) || !Intrinsics.areEqual(this.errorTextMin, ((FieldDictionary) object).errorTextMin) || !Intrinsics.areEqual(
                    this.errorTextMax,
                    ((FieldDictionary) object).errorTextMax
            ) || !Intrinsics.areEqual(this.minValue, ((FieldDictionary) object).minValue) || !Intrinsics.areEqual(this.maxValue, ((FieldDictionary) object).maxValue) || this.isNotMandatory != ((FieldDictionary) object).isNotMandatory || this.isCurrency != ((FieldDictionary) object).isCurrency) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds each field in turn as result = (result + h) * 31, counting null as 0 and a flag as
        // 1 or 0, and adds the last flag without multiplying. For example, isNotMandatory true
        // with isCurrency false makes the hash 31 larger than with both flags false.
        int result = this.fieldName.hashCode() * 31;
        result = (this.type.hashCode() + result) * 31;
        result = (result + (this.minLength == null ? 0 : this.minLength.hashCode())) * 31;
        result = (result + (this.maxLength == null ? 0 : this.maxLength.hashCode())) * 31;
        result = (result + (this.regex == null ? 0 : this.regex.hashCode())) * 31;
        result = (result + (this.errorTextRegex == null ? 0 : this.errorTextRegex.hashCode())) * 31;
        result = (result + (this.errorTextMin == null ? 0 : this.errorTextMin.hashCode())) * 31;
        result = (result + (this.errorTextMax == null ? 0 : this.errorTextMax.hashCode())) * 31;
        result = (result + (this.minValue == null ? 0 : this.minValue.hashCode())) * 31;
        result = (result + (this.maxValue == null ? 0 : this.maxValue.hashCode())) * 31;
        result = (result + (this.isNotMandatory ? 1 : 0)) * 31;
        return result + (this.isCurrency ? 1 : 0);
    }

    @Override
    public java.lang.String toString() {
        // String concatenation prints absent values as the text null.
        return "FieldDictionary(fieldName=" + this.fieldName + ", type=" + this.type + ", minLength=" + this.minLength + ", maxLength=" + this.maxLength + ", regex=" + this.regex + ", errorTextRegex=" + this.errorTextRegex + ", errorTextMin=" + this.errorTextMin + ", errorTextMax=" + this.errorTextMax + ", minValue=" + this.minValue + ", maxValue=" + this.maxValue + ", isNotMandatory=" + this.isNotMandatory + ", isCurrency=" + this.isCurrency + ')';
    }
}
