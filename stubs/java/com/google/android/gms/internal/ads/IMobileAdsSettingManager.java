// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication (h.d.b.a.f.a.xk2): the SDK's setting manager interface (an AIDL interface, hence
// RemoteException).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IMobileAdsSettingManager {

    /** (G4) */
    void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException;

    /** (L) */
    void initialize() throws RemoteException;

    /** (t6) Loads the app's settings, then notifies the wrapped callback. */
    void fetchAppSettings(String appId, IObjectWrapper callback) throws RemoteException;
}
