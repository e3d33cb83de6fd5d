// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication: the local setting manager. There is no ad service: settings are the defaults and
// initialization completes at once with every adapter ready.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MobileAdsSettingManager implements IMobileAdsSettingManager {

    private final Context context;
    private IAdapterCreator adapterCreator;
    private boolean initialized;
    private String appId;

    public MobileAdsSettingManager(Context context) {
        this.context = context;
    }

    @Override
    public void setAdapterCreator(IAdapterCreator adapterCreator) throws RemoteException {
        this.adapterCreator = adapterCreator;
    }

    @Override
    public void initialize() throws RemoteException {
        initialized = true;
    }

    @Override
    public boolean isInitialized() throws RemoteException {
        return initialized;
    }

    @Override
    public void fetchAppSettings(String appId, IObjectWrapper callback) throws RemoteException {
        this.appId = appId;
        Object target = ObjectWrapper.unwrap(callback);
        if (target instanceof OnInitializationCompleteListener) {
            ((OnInitializationCompleteListener) target).onInitializationComplete(readyStatus());
        } else if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }

    private InitializationStatus readyStatus() {
        final Map<String, AdapterStatus> map = new HashMap<>();
        if (adapterCreator != null) {
            for (String adapter : adapterCreator.getAdapterClassNames()) {
                map.put(adapter, new ReadyAdapterStatus(""));
            }
        }
        map.put("com.google.android.gms.ads.MobileAds", new ReadyAdapterStatus(""));
        return new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                return Collections.unmodifiableMap(map);
            }
        };
    }

    /** An adapter that is ready. */
    static final class ReadyAdapterStatus implements AdapterStatus {

        private final String description;

        ReadyAdapterStatus(String description) {
            this.description = description;
        }

        @Override
        public State getInitializationState() {
            return State.READY;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public int getLatency() {
            return 0;
        }
    }
}
