// Stand-in for Google Mobile Ads internals (play-services-ads-lite; the real class is minified,
// so this one is named for its role), written from this project's callers in
// DayToDayInvoiceApplication (h.d.b.a.c.l's o2 and e2): the SDK's log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdsLogger {

    private static final String TAG = "Ads";

    private AdsLogger() {
    }

    /** (o2) */
    public static void info(String message) {
        Log.i(TAG, message);
    }

    /** (e2) */
    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
