// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication (h.d.b.a.f.a.oa): a lazily created singleton that MobileAds initialization readies
// with the application context.
package com.google.android.gms.internal.ads;

import android.content.Context;

import androidx.annotation.Nullable;

public class MediationAdaptersInitializer {

    /** (b) */
    public static MediationAdaptersInitializer instance;

    @Nullable
    private Context context;
    @Nullable
    private String appId;

    /** (a) */
    public void initialize(Context context, @Nullable String appId) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.appId = appId;
    }

    public boolean isInitialized() {
        return context != null;
    }
}
