// Stand-in for Google Mobile Ads (play-services-ads-lite) (com.google.android.gms.ads.RequestConfiguration), written from this
// project's callers: settings applied to every ad request (here, the test device ids).
package com.google.android.gms.ads;

import androidx.annotation.Nullable;

import java.util.List;

public class RequestConfiguration {

    /** Whether ads may be personalized for the publisher's own targeting. */
    public enum PublisherPrivacyPersonalizationState { DEFAULT, ENABLED, DISABLED }

    /** Private in the real library (Builder.build() calls it); the project's code calls it. */
    public RequestConfiguration(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent,
                                @Nullable String maxAdContentRating, @Nullable List<String> testDeviceIds,
                                @Nullable PublisherPrivacyPersonalizationState publisherPrivacyPersonalizationState) {
    }

    public static class Builder {

        public RequestConfiguration build() {
            return new RequestConfiguration(-1, -1, null, null, null);
        }
    }
}
