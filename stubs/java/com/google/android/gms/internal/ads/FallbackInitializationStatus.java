// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication (h.d.b.a.f.a.dm2): the status the application records when initialization is
// switched off by flag.
package com.google.android.gms.internal.ads;

public class FallbackInitializationStatus {

    public FallbackInitializationStatus(MobileAdsSettings settings) {
    }
}
