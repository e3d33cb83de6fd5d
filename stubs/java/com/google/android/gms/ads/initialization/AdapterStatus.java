// Stand-in for Google Mobile Ads (play-services-ads-lite) (com.google.android.gms.ads.initialization.AdapterStatus), written from this
// project's callers: the state of one ad network adapter after initialization.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {

    enum State { NOT_READY, READY }

    State getInitializationState();

    String getDescription();

    int getLatency();
}
