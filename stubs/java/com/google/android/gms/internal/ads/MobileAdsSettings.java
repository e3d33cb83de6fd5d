// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication (h.d.b.a.f.a.am2): the SDK's settings singleton. initialize() runs once: it readies
// the adapters, binds the local setting manager, and is complete when the manager reports back.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;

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
    public RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    /** Set when initialization completes, or to the fallback status (h). */
    @Nullable
    public InitializationStatus initializationStatus;

    private final List<OnInitializationCompleteListener> listeners = new ArrayList<>();

    public static MobileAdsSettings getInstance() {
        return instance;
    }

    public String getVersionString() {
        return VERSION;
    }

    public void ensureSettingManager(Context context) {
        if (settingManager == null) {
            settingManager = new MobileAdsSettingManager(context.getApplicationContext());
        }
    }

    @Nullable
    public InitializationStatus getInitializationStatus() {
        synchronized (lock) {
            return initializationStatus;
        }
    }

    /** What MobileAds.initialize does (and DayToDayInvoiceApplication does inline). */
    public void initialize(Context context, @Nullable OnInitializationCompleteListener listener) {
        synchronized (lock) {
            if (isInitialized) {
                if (listener != null) {
                    listener.onInitializationComplete(initializationStatus);
                }
                return;
            }
            if (listener != null) {
                listeners.add(listener);
            }
            if (isInitializing) {
                return;
            }
            isInitializing = true;
            try {
                if (MediationAdaptersInitializer.instance == null) {
                    MediationAdaptersInitializer.instance = new MediationAdaptersInitializer();
                }
                MediationAdaptersInitializer.instance.initialize(context, null);
                ensureSettingManager(context);
                settingManager.setAdapterCreator(new AdapterCreator());
                settingManager.initialize();
                settingManager.fetchAppSettings(null,
                        ObjectWrapper.wrap(new InitializationCompleteListenerStub(this, context)));
                AdsFlags.initialize(context);
                if (!ClientSingletons.instance.flagValueSource.getValue(AdsFlags.INITIALIZATION_ENABLED)
                        && !getVersionString().endsWith("0")) {
                    AdsLogger.info("Google Mobile Ads SDK initialization functionality unavailable for this "
                            + "session. Ad requests can be made at any time.");
                    initializationStatus = new FallbackInitializationStatus(this);
                }
            } catch (RemoteException e) {
                AdsLogger.error("MobileAdsSettingManager initialization failed", e);
            }
        }
    }

    /** Called by InitializationCompleteListenerStub. */
    void onInitializationComplete(InitializationStatus status) {
        List<OnInitializationCompleteListener> toNotify;
        synchronized (lock) {
            isInitializing = false;
            isInitialized = true;
            initializationStatus = status;
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnInitializationCompleteListener listener : toNotify) {
            listener.onInitializationComplete(status);
        }
    }
}
