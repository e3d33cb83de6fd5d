// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication: creates the mediation adapters (an AIDL interface in the real SDK).
package com.google.android.gms.internal.ads;

import java.util.List;

public interface IAdapterCreator {

    List<String> getAdapterClassNames();
}
