// Stand-in for Google Mobile Ads (play-services-ads-lite) (com.google.android.gms.ads.RequestConfiguration), written from this
// project's callers: settings applied to every ad request (here, the test device ids).
package com.google.android.gms.ads;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RequestConfiguration {

    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED = -1;

    /** Whether ads may be personalized for the publisher's own targeting. */
    public enum PublisherPrivacyPersonalizationState { DEFAULT, ENABLED, DISABLED }

    private final int tagForChildDirectedTreatment;
    private final int tagForUnderAgeOfConsent;
    @Nullable
    private final String maxAdContentRating;
    private final List<String> testDeviceIds;
    private final PublisherPrivacyPersonalizationState publisherPrivacyPersonalizationState;

    /** Private in the real library (Builder.build() calls it); the project's code calls it. */
    public RequestConfiguration(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent,
                                @Nullable String maxAdContentRating, @Nullable List<String> testDeviceIds,
                                @Nullable PublisherPrivacyPersonalizationState publisherPrivacyPersonalizationState) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = testDeviceIds == null
                ? Collections.<String>emptyList() : Collections.unmodifiableList(new ArrayList<>(testDeviceIds));
        this.publisherPrivacyPersonalizationState = publisherPrivacyPersonalizationState == null
                ? PublisherPrivacyPersonalizationState.DEFAULT : publisherPrivacyPersonalizationState;
    }

    public static class Builder {

        private int tagForChildDirectedTreatment = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        private int tagForUnderAgeOfConsent = TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED;
        @Nullable
        private String maxAdContentRating = null;
        private final List<String> testDeviceIds = new ArrayList<>();

        public Builder setTagForChildDirectedTreatment(int tag) {
            tagForChildDirectedTreatment = tag;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            tagForUnderAgeOfConsent = tag;
            return this;
        }

        public Builder setMaxAdContentRating(@Nullable String rating) {
            maxAdContentRating = rating;
            return this;
        }

        public Builder setTestDeviceIds(@Nullable List<String> ids) {
            testDeviceIds.clear();
            if (ids != null) {
                testDeviceIds.addAll(ids);
            }
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(tagForChildDirectedTreatment, tagForUnderAgeOfConsent,
                    maxAdContentRating, testDeviceIds, null);
        }
    }
}
