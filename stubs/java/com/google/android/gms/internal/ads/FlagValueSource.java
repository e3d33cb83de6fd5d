// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication: the value of a flag: the override in SharedPreferences, else its default.
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

import java.util.Map;

public class FlagValueSource {

    private volatile SharedPreferences preferences;

    void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** (a) */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Flag<T> flag) {
        SharedPreferences prefs = preferences;
        if (prefs != null) {
            Map<String, ?> all = prefs.getAll();
            Object value = all.get(flag.getKey());
            if (value != null && flag.getDefaultValue() != null
                    && flag.getDefaultValue().getClass().isInstance(value)) {
                return (T) value;
            }
        }
        return flag.getDefaultValue();
    }
}
