// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication (h.d.b.a.f.a.va): the adapter creator; the app bundles no mediation adapters.
package com.google.android.gms.internal.ads;

public class AdapterCreator {
}
