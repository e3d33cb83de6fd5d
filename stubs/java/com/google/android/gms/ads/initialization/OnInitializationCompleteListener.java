// Stand-in for Google Mobile Ads (play-services-ads-lite) (com.google.android.gms.ads.initialization.OnInitializationCompleteListener),
// written from this project's callers: told when MobileAds initialization is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
