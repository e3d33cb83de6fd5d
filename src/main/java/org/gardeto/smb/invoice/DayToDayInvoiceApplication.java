package org.gardeto.smb.invoice;

import android.os.RemoteException;

import g.r.b;

import h.d.b.a.a.p;
import h.d.b.a.c.l;
import h.d.b.a.f.a.am2;
import h.d.b.a.f.a.cm2;
import h.d.b.a.f.a.dm2;
import h.d.b.a.f.a.k0;
import h.d.b.a.f.a.mj2;
import h.d.b.a.f.a.oa;
import h.d.b.a.f.a.va;
import h.d.b.a.f.a.x;
import h.d.b.a.f.a.xk2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// Initializes the Mobile Ads SDK and registers the test devices when the application starts.
public class DayToDayInvoiceApplication extends b {

	@Override
	public void onCreate() {
		super.onCreate();

		// Mobile Ads SDK is initialized here, only once
		am2 mobileAds = am2.c();
		// The lock on b guards this block. d is set before any call, so later passes skip the
		// block even when the calls below throw.
		synchronized (mobileAds.b) {
			if (!mobileAds.d && !mobileAds.e) {
				mobileAds.d = true;
				try {
					// oa.b is created lazily and only while the lock on b is held.
					if (oa.b == null) {
						oa.b = new oa();
					}
					oa.b.a(this, null);
					mobileAds.b(this);
					mobileAds.c.G4(new va());
					mobileAds.c.L();
					xk2 settingManager = mobileAds.c;
					cm2 initListener = new cm2(mobileAds, this);
					settingManager.t6(null, new h.d.b.a.d.b<>(initListener));
					Objects.requireNonNull(mobileAds.g);
					Objects.requireNonNull(mobileAds.g);
					k0.a(this);
					x<Boolean> initFlag = k0.R2;
					// dm2 is installed only when the k0.R2 lookup is false and a() does not end in
					// "0". Otherwise the listener registered above is the only path.
					if (!mj2.j.f.a(initFlag).booleanValue() && !mobileAds.a().endsWith("0")) {
						l.o2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
						mobileAds.h_3 = new dm2(mobileAds);
					}
				} catch (RemoteException e) {
					// A RemoteException is only logged. d stays true, so startup continues without
					// retrying this block.
					l.e2("MobileAdsSettingManager initialization failed", e);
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
		p configuration = new p(-1, -1, null, testDevices,null);
		am2 requestSettings = am2.c();
		Objects.requireNonNull(requestSettings);
		l.c(true, "Null passed to setRequestConfiguration.");
		// g is swapped under the same lock as the initialization above, so the two cannot
		// interleave.
		synchronized (requestSettings.b) {
			p previousConfiguration = requestSettings.g;
			requestSettings.g = configuration;
			if (requestSettings.c != null) {
				Objects.requireNonNull(previousConfiguration);
			}
		}
	}
}
