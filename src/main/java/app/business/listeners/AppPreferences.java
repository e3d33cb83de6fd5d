/*
 * Wraps the app's default shared preferences and exposes the setup flags as read-only checks, each
 * reading false until true is stored, while the public editor lets callers stage writes to the
 * same store.
 */
package app.business.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class AppPreferences {
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        // One editor is created per instance and reused; its staged changes reach storage only
        // after apply or commit is called on it.
        editor = pref.edit();
    }

    public final boolean isBusinessCreated () { return pref.getBoolean("isBusinessCreated",false); }
    public final boolean isProductCreated() { return pref.getBoolean("isProductCreated",false); }
    public final boolean isCustomerCreated() { return pref.getBoolean("isCustomerCreated",false); }
    /**
     * Reads as true until onboarding or the main screen writes false.
     */
    public final boolean isFirstTimeLaunch() { return pref.getBoolean("isFirstTimeLaunch", true); }

}
