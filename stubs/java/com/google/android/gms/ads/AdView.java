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
    private boolean loading;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
            throw new IllegalStateException("The ad unit ID can only be set once on BaseAdView.");
        }
        this.adUnitId = adUnitId;
    }

    @Nullable
    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) {
            throw new IllegalStateException("The ad size can only be set once on AdView.");
        }
        this.adSize = adSize;
        requestLayout();
    }

    /** Needs the ad size and unit id; no ad is fetched, so the banner stays empty. */
    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        if (adRequest == null) {
            throw new NullPointerException("adRequest");
        }
        loading = false;
    }

    public void pause() {
    }

    public void resume() {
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
