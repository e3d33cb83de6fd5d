// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication (h.d.b.a.f.a.cm2): the listener handed (wrapped) to the setting manager; it marks
// the settings initialized.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class InitializationCompleteListenerStub {

    private final MobileAdsSettings settings;

    public InitializationCompleteListenerStub(MobileAdsSettings settings, Context context) {
        this.settings = settings;
    }

    void onInitializationComplete() {
        settings.onInitializationComplete();
    }
}
