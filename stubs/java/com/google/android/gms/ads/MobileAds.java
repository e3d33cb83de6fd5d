// Stand-in for Google Mobile Ads (play-services-ads-lite) (com.google.android.gms.ads.MobileAds), written from this project's callers:
// the public face of the SDK settings (MobileAdsSettings) that the application initializes.
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.MobileAdsSettings;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
        MobileAdsSettings.getInstance().initialize(context, null);
    }

    public static void initialize(Context context, @Nullable OnInitializationCompleteListener listener) {
        MobileAdsSettings.getInstance().initialize(context, listener);
    }

    @Nullable
    public static InitializationStatus getInitializationStatus() {
        return MobileAdsSettings.getInstance().getInitializationStatus();
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        Preconditions.checkArgument(requestConfiguration != null, "Null passed to setRequestConfiguration.");
        MobileAdsSettings settings = MobileAdsSettings.getInstance();
        synchronized (settings.lock) {
            settings.requestConfiguration = requestConfiguration;
        }
    }

    public static String getVersionString() {
        return MobileAdsSettings.getInstance().getVersionString();
    }
}
