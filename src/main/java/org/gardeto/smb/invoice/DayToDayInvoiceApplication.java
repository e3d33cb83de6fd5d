package org.gardeto.smb.invoice;

import android.os.RemoteException;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.MobileAdsSettings;
import com.google.android.gms.internal.ads.InitializationCompleteListenerStub;
import com.google.android.gms.internal.ads.FallbackInitializationStatus;
import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.internal.ads.ClientSingletons;
import com.google.android.gms.internal.ads.MediationAdaptersInitializer;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.IMobileAdsSettingManager;
import com.google.android.gms.internal.ads.AdsLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// Initializes the Mobile Ads SDK and registers the test devices when the application starts.
public class DayToDayInvoiceApplication extends MultiDexApplication {

	@Override
	public void onCreate() {
		super.onCreate();

		// Mobile Ads SDK is initialized here, only once
		MobileAdsSettings mobileAds = MobileAdsSettings.getInstance();
		// The lock guards this block. isInitializing is set before any call, so later passes skip the
		// block even when the calls below throw.
		synchronized (mobileAds.lock) {
			if (!mobileAds.isInitializing && !mobileAds.isInitialized) {
				mobileAds.isInitializing = true;
				try {
					// The initializer is created lazily and only while the lock on b is held.
					if (MediationAdaptersInitializer.instance == null) {
						MediationAdaptersInitializer.instance = new MediationAdaptersInitializer();
					}
					MediationAdaptersInitializer.instance.initialize(this, null);
					mobileAds.ensureSettingManager(this);
					mobileAds.settingManager.setAdapterCreator(new AdapterCreator());
					mobileAds.settingManager.initialize();
					IMobileAdsSettingManager settingManager = mobileAds.settingManager;
					InitializationCompleteListenerStub initListener = new InitializationCompleteListenerStub(mobileAds, this);
					settingManager.fetchAppSettings(null, com.google.android.gms.dynamic.ObjectWrapper.wrap(initListener));
					Objects.requireNonNull(mobileAds.requestConfiguration);
					Objects.requireNonNull(mobileAds.requestConfiguration);
					AdsFlags.initialize(this);
					Flag<Boolean> initFlag = AdsFlags.INITIALIZATION_ENABLED;
					// FallbackInitializationStatus is installed only when the INITIALIZATION_ENABLED lookup is false and a() does not end in
					// "0". Otherwise the listener registered above is the only path.
					if (!ClientSingletons.instance.flagValueSource.getValue(initFlag).booleanValue() && !mobileAds.getVersionString().endsWith("0")) {
						AdsLogger.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
						mobileAds.initializationStatus = new FallbackInitializationStatus(mobileAds);
					}
				} catch (RemoteException e) {
					// A RemoteException is only logged. isInitializing stays true, so startup continues without
					// retrying this block.
					AdsLogger.error("MobileAdsSettingManager initialization failed", e);
				}
			}
		}

		// Indicate that these devices are test devices
		ArrayList<String> testDeviceIds = new ArrayList<>();
		testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
		testDeviceIds.add("A9E5C043D352954ABCBA99B416BA2C74");
		testDeviceIds.add("0B845309DDD2C24865B997B0758FBFAE");
		testDeviceIds.add("E67E309E2BA63531E79512172472FE42");
		testDeviceIds.add("AC24B370BD46283F8849B02761309634");
		testDeviceIds.add("EB3E001963886866972BB3C5808308BE");
		testDeviceIds.add("2E31261DA3CDE0D12DEF124B84733AB7");
		testDeviceIds.add("55C4C74D8D5E0C89FA37653BA6954260");
		testDeviceIds.add("F06EB2DDFF077EB6B36FFA5D810111AE");

		// Apply the above device IDs as the request configuration
		List<String> testDevices = new ArrayList<>();
		testDevices.clear();
		testDevices.addAll(testDeviceIds);
		// Only the test device list is supplied. The other arguments are passed as -1 or null.
		RequestConfiguration configuration = new RequestConfiguration(-1, -1, null, testDevices,null);
		MobileAdsSettings requestSettings = MobileAdsSettings.getInstance();
		Objects.requireNonNull(requestSettings);
		Preconditions.checkArgument(true, "Null passed to setRequestConfiguration.");
		// The configuration is swapped under the same lock as the initialization above, so the two cannot
		// interleave.
		synchronized (requestSettings.lock) {
			RequestConfiguration previousConfiguration = requestSettings.requestConfiguration;
			requestSettings.requestConfiguration = configuration;
			if (requestSettings.settingManager != null) {
				Objects.requireNonNull(previousConfiguration);
			}
		}
	}
}
