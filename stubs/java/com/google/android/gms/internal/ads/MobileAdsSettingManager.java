// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication: the local setting manager. There is no ad service: settings are the defaults and
// initialization completes at once.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public class MobileAdsSettingManager implements IMobileAdsSettingManager {

    @Override
    public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
    }

    @Override
    public void initialize() throws RemoteException {
    }

    @Override
    public void fetchAppSettings(String appId, IObjectWrapper callback) throws RemoteException {
        Object target = ObjectWrapper.unwrap(callback);
        if (target instanceof InitializationCompleteListenerStub) {
            ((InitializationCompleteListenerStub) target).onInitializationComplete();
        }
    }
}
