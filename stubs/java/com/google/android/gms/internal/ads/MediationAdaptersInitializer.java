// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication (h.d.b.a.f.a.oa): a lazily created singleton that the application readies with
// its context; the app bundles no mediation adapters, so there is nothing to ready.
package com.google.android.gms.internal.ads;

import android.content.Context;

import androidx.annotation.Nullable;

public class MediationAdaptersInitializer {

    /** (b) */
    public static MediationAdaptersInitializer instance;

    /** (a) */
    public void initialize(Context context, @Nullable String appId) {
    }
}
