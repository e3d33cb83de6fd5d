/*
 * Hosts the settings screen built from the preferences XML and keeps its summaries and click
 * handlers in step with stored values. onCreatePreferences wires the backup entry, fills the
 * currency summary from stored data or the system locale, and shows the app version. Between
 * onResume and onPause the fragment listens for shared-preference changes. A theme change restarts
 * the settings activity, a date-format change updates the DateFormats pattern, and a currency
 * change refreshes that preference's summary and click listener.
 */
package app.settings;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.Preference;

import app.business.listeners.DateFormats;
import app.business.listeners.UiHelper;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.Currency;
import java.util.Locale;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.settings.SettingsActivity;

public final class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final int defaultIndex;

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        // The backup entry is keyed by the last-modified-time preference string. If the screen
        // lacks it, both the listener and the summary are skipped.
        Preference backupPreference = findPreference(getString(R.string.preference_last_modified_time));
        if (backupPreference != null) {
            backupPreference.setOnPreferenceClickListener(new BackupPreferenceListener(this));
        }
        if (backupPreference != null) {
            DateFormats.DateConverter converter = DateFormats.helper;
            // The summary shows the stored backup time, or the google_drive_summary string when
            // none is stored, passed through the DateFormats short date-time formatter.
            String backupTime = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getString(R.string.preference_google_backup_time), getString(R.string.google_drive_summary));
            if (backupTime == null) {
                backupTime = "--:--";
            }
            backupPreference.setSummary(DateFormats.DateConverter.formatShortDateTime$default(converter, backupTime, null, 2));
        }
        Preference currencyPreference = findPreference(getString(R.string.preference_system_currency));
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        String preferenceKey = getString(R.string.preference_system_currency);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Intrinsics.checkNotNullParameter(requireContext, "context");
        // Fallback for when the system locale has no currency, for example a locale without a
        // country, where Currency.getInstance throws.
        String currency = "INR - Indian Rupee (Rs.)";
        try {
            Configuration configuration = Resources.getSystem().getConfiguration();
            // API 24 and later read the first of the configured locales; older versions use the
            // configuration's single locale.
            Locale locale = Build.VERSION.SDK_INT >= 24 ? configuration.getLocales().get(0) : configuration.locale;
            Currency systemCurrency = Currency.getInstance(locale);
            currency = systemCurrency.getCurrencyCode() + " - " + systemCurrency.getDisplayName() + " (" + systemCurrency.getSymbol() + ")";
        } catch (Exception unused) {
        }
        // A stored currency takes precedence over the derived default. The result is both the
        // summary and the value the click listener opens the edit sheet with.
        String string = sharedPreferences.getString(preferenceKey, currency);
        // The screen must define the currency preference, or checkNotNull throws here.
        Intrinsics.checkNotNull(currencyPreference);
        currencyPreference.setSummary(string);
        currencyPreference.setOnPreferenceClickListener(new CurrencyPreferenceListener(this, string));
        Preference versionPreference = findPreference(getString(R.string.preference_app_version));
        PackageInfo packageInfo;
        try {
            packageInfo = requireActivity().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrown unchecked, so onCreatePreferences needs no throws clause.
            throw sneakyThrow(e);
        }
        Intrinsics.checkNotNull(versionPreference);
        versionPreference.setSummary(packageInfo.versionName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume. Otherwise the fragment stays registered,
        // or is never notified.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume, so changes made while the screen is paused do not
        // reach this listener.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    @TargetApi(23)
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(key, "key");
        // Looked up for every key but used only in the currency branch; keys matching no branch
        // are ignored.
        Preference findPreference = findPreference(key);
        if (Intrinsics.areEqual(key, getString(R.string.preference_theme))) {
            UiHelper.isAdLoaded = true;
            // A new SettingsActivity is started and the current activity is finished, so the
            // settings screen is recreated from scratch.
            startActivity(new Intent(getActivity(), SettingsActivity.class));
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else if (Intrinsics.areEqual(key, getString(R.string.preference_date_format))) {
            // The new pattern, or dd/MM/yyyy if none is stored, becomes
            // DateFormats.defaultPattern.
            String string = String.valueOf(sharedPreferences.getString(key, "dd/MM/yyyy"));
            Intrinsics.checkNotNullParameter(string, "<set-?>");
            DateFormats.defaultPattern = string;
            UiHelper.isAdEnabled = true;
        } else if (Intrinsics.areEqual(key, getString(R.string.preference_system_currency))) {
            // The currency preference must exist whenever this key changes, or checkNotNull
            // throws.
            Intrinsics.checkNotNull(findPreference);
            // The summary is refreshed, with "Not set" if the key is gone. The click listener is
            // rebuilt with the stored value when one exists.
            findPreference.setSummary(findPreference.getSharedPreferences().getString(getString(R.string.preference_system_currency), "Not set"));
            String storedCurrency = sharedPreferences.getString(key, null);
            if (storedCurrency != null) {
                findPreference.setOnPreferenceClickListener(new CurrencyPreferenceListener(this, storedCurrency));
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        defaultIndex = 0;
    }
}
