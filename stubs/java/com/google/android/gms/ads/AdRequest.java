// Stand-in for Google Mobile Ads (play-services-ads-lite) (com.google.android.gms.ads.AdRequest), written from this project's callers:
// an ad request (no targeting is used by the app).
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
