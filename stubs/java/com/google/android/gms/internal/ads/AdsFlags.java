// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication (h.d.b.a.f.a.k0): the SDK flags; each keeps its default value.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdsFlags {

    /** Whether MobileAds initialization is available (R2). */
    public static final Flag<Boolean> INITIALIZATION_ENABLED = new Flag<>(true);

    private AdsFlags() {
    }

    /** (a) */
    public static void initialize(Context context) {
    }
}
