// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication (h.d.b.a.f.a.cm2): the listener handed (wrapped) to the setting manager; it marks
// the settings initialized.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class InitializationCompleteListenerStub implements OnInitializationCompleteListener {

    private final MobileAdsSettings settings;
    private final Context context;

    public InitializationCompleteListenerStub(MobileAdsSettings settings, Context context) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        settings.onInitializationComplete(initializationStatus);
    }
}
