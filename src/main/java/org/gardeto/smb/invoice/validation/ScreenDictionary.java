/*
 * Describes one screen as read from JSON by Gson: its name, the ordered list of field names on it
 * and an optional enableField string. equals and hashCode use all three values, and hashCode
 * handles only enableField as possibly null.
 */
package org.gardeto.smb.invoice.validation;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ScreenDictionary {

    @SerializedName("enableField")
    private String enableField;

    @SerializedName("screenName")
    private String screenName;

    @SerializedName("fields")
    private List<String> fields;

    public final String getEnableField() {
        return this.enableField;
    }

    public final List<String> getFields() {
        return this.fields;
    }

    public final String getScreenName() {
        return this.screenName;
    }

    @Override
    public boolean equals(java.lang.Object object) {
        if (this != object) {
            // The lists are compared with List.equals, so the same names in a different order make
            // two screens unequal.
            if (!(object instanceof ScreenDictionary) || !Intrinsics.areEqual(this.screenName, ((ScreenDictionary) object).screenName) || !Intrinsics.areEqual(
                    this.fields,
                    ((ScreenDictionary) object).fields
            ) || !Intrinsics.areEqual(this.enableField, ((ScreenDictionary) object).enableField)) {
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
        // screenName and fields must be non-null here because both are dereferenced directly. A
        // null enableField adds 0, and as the last term it is added without a further multiply by
        // 31.
        int result = this.screenName.hashCode() * 31;
        result = (this.fields.hashCode() + result) * 31;
        String enableField = this.enableField;
        int enableFieldHash = 0;
        if (enableField != null) {
            enableFieldHash = enableField.hashCode();
        }

        return result + enableFieldHash;
    }

    @Override
    public java.lang.String toString() {
        return "ScreenDictionary(screenName=" + this.screenName + ", fields=" + this.fields + ", enableField=" + this.enableField + ')';
    }
}
