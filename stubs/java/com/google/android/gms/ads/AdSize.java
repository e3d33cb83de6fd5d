// Stand-in for Google Mobile Ads (play-services-ads-lite) (com.google.android.gms.ads.AdSize), written from this project's callers:
// a banner size in dp, including the anchored adaptive size for a given width.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The banner for this width (dp): as high as a 320x50 banner scaled to the width, at least 50 dp
     * and at most 90 dp or 15% of the screen's height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
        int height = Math.round(width / 320f * 50f);
        height = Math.max(Math.min(height, Math.min(90, Math.round(screenHeightDp * 0.15f))), 50);
        return new AdSize(width, height);
    }

    /** A layout's adSize value; the app's layouts use BANNER only. */
    static AdSize fromString(String value) {
        if ("BANNER".equals(value)) {
            return BANNER;
        }
        throw new IllegalArgumentException("adSize " + value + " is not one the stand-in knows");
    }

    public int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
