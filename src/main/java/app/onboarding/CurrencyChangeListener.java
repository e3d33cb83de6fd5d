/*
 * Callback given to BusinessProfileEditSheet that refreshes the onboarding screen's textCurrency
 * from the system_currency preference after the currency property is edited. Edits to any other
 * property are ignored. The text shown comes from the preference, not from updatedValue.
 */
package app.onboarding;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Currency;

import app.business.listeners.BusinessProfileEditSheet;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.OnBoardingActivity;
import org.gardeto.smb.invoice.R;

public final class CurrencyChangeListener implements BusinessProfileEditSheet.OnDataUpdateListener {
    public final OnBoardingActivity activity;

    public CurrencyChangeListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataUpdated(String property, String updatedValue) {
        // Both arguments must be non-null, or the Kotlin checks throw NullPointerException.
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(updatedValue, "updatedValue");
        if (Intrinsics.areEqual(property, "currency")) {
            AppCompatTextView textCurrency = (AppCompatTextView) this.activity.findViewById(R.id.textCurrency);
            OnBoardingActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "context");
            SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
            // Falls back to the system locale's currency when none is saved.
            String defaultCurrency = "INR - Indian Rupee (Rs.)";
            // Currency.getInstance throws for a locale without a supported country, such as a
            // language-only locale. The catch then keeps the fixed INR text.
            try {
                // API 24 and later read the first locale in the system list; older versions use
                // the single deprecated locale field.
                Currency instance = Currency.getInstance(Build.VERSION.SDK_INT >= 24
                        ? Resources.getSystem().getConfiguration().getLocales().get(0)
                        : Resources.getSystem().getConfiguration().locale);
                // For a US locale this builds something like "USD - US Dollar ($)". The display
                // name and symbol follow the default locale.
                defaultCurrency = instance.getCurrencyCode() + " - " + instance.getDisplayName() + " (" + instance.getSymbol() + ")";
            } catch (Exception unused) {
            }
            textCurrency.setText(preferences.getString("system_currency", defaultCurrency));
        }
    }
}
