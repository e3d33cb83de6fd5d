// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication (h.d.b.a.f.a.dm2): the status used when initialization is switched off by flag:
// the SDK itself reports ready.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Collections;
import java.util.Map;

public class FallbackInitializationStatus implements InitializationStatus {

    private final MobileAdsSettings settings;

    public FallbackInitializationStatus(MobileAdsSettings settings) {
        this.settings = settings;
    }

    @Override
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return Collections.<String, AdapterStatus>singletonMap("com.google.android.gms.ads.MobileAds",
                new MobileAdsSettingManager.ReadyAdapterStatus(
                        "Initialization is unavailable for this session; " + settings.getVersionString()));
    }
}
