// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication (h.d.b.a.f.a.am2): the SDK's settings singleton, whose fields the
// application's start-up block sets under the lock; it is initialized when the setting manager
// reports back.
package com.google.android.gms.internal.ads;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.RequestConfiguration;

public class MobileAdsSettings {

    private static final String VERSION = "stand-in-1";
    private static final MobileAdsSettings instance = new MobileAdsSettings();

    /** Guards every field below (b). */
    public final Object lock = new Object();
    /** Set when initialization starts (d). */
    public boolean isInitializing;
    /** Set when the setting manager reported initialization complete (e). */
    public boolean isInitialized;
    /** The setting manager, bound by ensureSettingManager (c). */
    @Nullable
    public IMobileAdsSettingManager settingManager;
    /** Applied to every request (g). */
    public RequestConfiguration requestConfiguration = new RequestConfiguration(-1, -1, null, null, null);
    /** The fallback status, when initialization is switched off by flag (h). */
    @Nullable
    public FallbackInitializationStatus initializationStatus;

    public static MobileAdsSettings getInstance() {
        return instance;
    }

    public String getVersionString() {
        return VERSION;
    }

    public void ensureSettingManager(Context context) {
        if (settingManager == null) {
            settingManager = new MobileAdsSettingManager();
        }
    }

    /** Called by InitializationCompleteListenerStub. */
    void onInitializationComplete() {
        synchronized (lock) {
            isInitializing = false;
            isInitialized = true;
        }
    }
}
