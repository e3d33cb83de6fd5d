// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication (h.d.b.a.f.a.mj2): holds the SDK client's singletons.
package com.google.android.gms.internal.ads;

public class ClientSingletons {

    /** (j) */
    public static final ClientSingletons instance = new ClientSingletons();

    /** (f) */
    public final FlagValueSource flagValueSource = new FlagValueSource();
}
