// Stand-in for Google Mobile Ads (play-services-ads-lite) (com.google.android.gms.ads.initialization.InitializationStatus), written from
// this project's callers: the adapters' states after MobileAds initialization.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {

    Map<String, AdapterStatus> getAdapterStatusMap();
}
