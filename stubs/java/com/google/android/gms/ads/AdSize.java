// Stand-in for Google Mobile Ads (play-services-ads-lite) (com.google.android.gms.ads.AdSize), written from this project's callers:
// a banner size in dp, including the anchored adaptive size for a given width.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    public static final AdSize BANNER = new AdSize(320, 50, "320x50_mb");
    public static final AdSize FULL_BANNER = new AdSize(468, 60, "468x60_as");
    public static final AdSize LARGE_BANNER = new AdSize(320, 100, "320x100_as");
    public static final AdSize LEADERBOARD = new AdSize(728, 90, "728x90_as");
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "300x250_as");

    private final int width;
    private final int height;
    private final String format;

    public AdSize(int width, int height) {
        this(width, height, (width == FULL_WIDTH ? "FULL" : String.valueOf(width)) + "x"
                + (height == AUTO_HEIGHT ? "AUTO" : String.valueOf(height)) + "_as");
    }

    AdSize(int width, int height, String format) {
        if (width < 0 && width != FULL_WIDTH) {
            throw new IllegalArgumentException("Invalid width for AdSize: " + width);
        }
        if (height < 0 && height != AUTO_HEIGHT) {
            throw new IllegalArgumentException("Invalid height for AdSize: " + height);
        }
        this.width = width;
        this.height = height;
        this.format = format;
    }

    /** The anchored adaptive banner for this width (dp) in the current orientation. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
        int height;
        if (width > 655) {
            height = Math.round(width / 728f * 90f);
        } else if (width > 632) {
            height = 81;
        } else if (width > 526) {
            height = Math.round(width / 468f * 60f);
        } else if (width > 432) {
            height = 68;
        } else {
            height = Math.round(width / 320f * 50f);
        }
        height = Math.max(Math.min(height, Math.min(90, Math.round(screenHeightDp * 0.15f))), 50);
        return new AdSize(width, height, width + "x" + height + "_as");
    }

    /** Parses a layout's adSize value: a constant's name or "WIDTHxHEIGHT" (dp). */
    static AdSize fromString(String value) {
        switch (value) {
            case "BANNER":
                return BANNER;
            case "FULL_BANNER":
                return FULL_BANNER;
            case "LARGE_BANNER":
                return LARGE_BANNER;
            case "LEADERBOARD":
                return LEADERBOARD;
            case "MEDIUM_RECTANGLE":
                return MEDIUM_RECTANGLE;
            default:
                String[] parts = value.split("x");
                if (parts.length != 2) {
                    throw new IllegalArgumentException("Could not parse XML attribute \"adSize\": " + value);
                }
                int w = "FULL_WIDTH".equals(parts[0]) ? FULL_WIDTH : Integer.parseInt(parts[0]);
                int h = "AUTO_HEIGHT".equals(parts[1]) ? AUTO_HEIGHT : Integer.parseInt(parts[1]);
                return new AdSize(w, h);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidthInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return width == FULL_WIDTH ? metrics.widthPixels : Math.round(width * metrics.density);
    }

    public int getHeightInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return height == AUTO_HEIGHT ? Math.round(50 * metrics.density) : Math.round(height * metrics.density);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdSize && ((AdSize) other).width == width && ((AdSize) other).height == height
                && ((AdSize) other).format.equals(format);
    }

    @Override
    public int hashCode() {
        return format.hashCode();
    }

    @Override
    public String toString() {
        return format;
    }
}
