// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication: the value of a flag, which is its default (nothing overrides flags here).
package com.google.android.gms.internal.ads;

public class FlagValueSource {

    /** (a) */
    public <T> T getValue(Flag<T> flag) {
        return flag.getDefaultValue();
    }
}
