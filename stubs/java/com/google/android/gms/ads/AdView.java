// Stand-in for Google Mobile Ads (play-services-ads-lite) (com.google.android.gms.ads.AdView), written from this project's callers:
// the banner is an empty view of the ad size's height; loadAd checks the request can be made and
// makes no network call. A layout may set the res-auto attributes adSize and adUnitId.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public final class AdView extends ViewGroup {

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    @Nullable
    private AdSize adSize;
    @Nullable
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            String size = attrs.getAttributeValue(RES_AUTO, "adSize");
            if (size != null) {
                adSize = AdSize.fromString(size);
            }
            adUnitId = attrs.getAttributeValue(RES_AUTO, "adUnitId");
        }
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("this banner already has its ad unit id");
        }
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) {
            throw new IllegalStateException("this banner already has its size");
        }
        this.adSize = adSize;
        requestLayout();
    }

    /** Needs the ad size and unit id; no ad is fetched, so the banner stays empty. */
    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("a banner needs its size and ad unit id before loadAd");
        }
        if (adRequest == null) {
            throw new NullPointerException("adRequest");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = adSize == null ? 0 : adSize.getWidthInPixels(getContext());
        int height = adSize == null ? 0 : adSize.getHeightInPixels(getContext());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
