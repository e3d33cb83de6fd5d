// Stand-in for Google Mobile Ads (play-services-ads-lite) (com.google.android.gms.ads.RequestConfiguration), written from this
// project's callers: settings applied to every ad request (here, the test device ids).
package com.google.android.gms.ads;

import androidx.annotation.Nullable;

import java.util.List;

public class RequestConfiguration {

    /** The type of the constructor's last argument (the app passes null). */
    public enum PublisherPrivacyPersonalizationState { }

    /** Private in the real library; the project's code calls it. */
    public RequestConfiguration(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent,
                                @Nullable String maxAdContentRating, @Nullable List<String> testDeviceIds,
                                @Nullable PublisherPrivacyPersonalizationState publisherPrivacyPersonalizationState) {
    }
}
