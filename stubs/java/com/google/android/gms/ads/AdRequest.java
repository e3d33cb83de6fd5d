// Stand-in for Google Mobile Ads (play-services-ads-lite) (com.google.android.gms.ads.AdRequest), written from this project's callers:
// an ad request (no targeting is used by the app).
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest {


    private final Set<String> keywords;

    protected AdRequest(Builder builder) {
        keywords = Collections.unmodifiableSet(new LinkedHashSet<>(builder.keywords));
    }

    public static class Builder {

        private final Set<String> keywords = new LinkedHashSet<>();

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
