/*
 * Click handler that opens a BusinessProfileEditSheet for the currency property, pre-filled with
 * the current textCurrency label. It registers a CurrencyChangeListener, so the label is refreshed
 * after an edit. It also inflates the edit layout, makes its currency field visible and sets it as
 * the content of a new BottomSheetDialog. Before returning, it resets textCurrency from the
 * system_currency preference, using the same locale-based default as CurrencyChangeListener.
 */
package app.onboarding;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Currency;

import app.business.listeners.BusinessProfileEditSheet;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.OnBoardingActivity;
import org.gardeto.smb.invoice.R;

public final class CurrencyPickerListener implements View.OnClickListener {
    public final OnBoardingActivity activity;

    public CurrencyPickerListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OnBoardingActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        View inflate = activity.getLayoutInflater().inflate(R.layout.layout_bottom_sheet_edit_business_profile, null);
        ((AutoCompleteTextView) inflate.findViewById(R.id.currencyTextView)).setVisibility(View.VISIBLE);
        new com.google.android.material.bottomsheet.BottomSheetDialog(activity, 0).setContentView(inflate);
        BusinessProfileEditSheet businessProfileEditSheet = new BusinessProfileEditSheet();
        Bundle bundle = new Bundle();
        // CurrencyChangeListener checks for the "currency" property name when the update comes
        // back.
        bundle.putString("property", "currency");
        bundle.putString("value", ((AppCompatTextView) activity.findViewById(R.id.textCurrency)).getText().toString());
        businessProfileEditSheet.setArguments(bundle);
        businessProfileEditSheet.setDataUpdateListener(new CurrencyChangeListener(activity));
        // FragmentManager commits the show asynchronously, so the preference read below runs
        // before any edit is made.
        businessProfileEditSheet.show(activity.getSupportFragmentManager(), businessProfileEditSheet.getTag());
        TextView textCurrency = (AppCompatTextView) activity.findViewById(R.id.textCurrency);
        Intrinsics.checkNotNullParameter(activity, "context");
        SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        // Falls back to the system locale's currency when none is saved.
        String defaultCurrency = "INR - Indian Rupee (Rs.)";
        try {
            // Same fallback as CurrencyChangeListener: if the locale's currency cannot be
            // resolved, the fixed INR text stays.
            Currency currency = Currency.getInstance(Build.VERSION.SDK_INT >= 24
                    ? Resources.getSystem().getConfiguration().getLocales().get(0)
                    : Resources.getSystem().getConfiguration().locale);
            defaultCurrency = currency.getCurrencyCode() + " - " + currency.getDisplayName() + " (" + currency.getSymbol() + ")";
        } catch (Exception unused) {
        }
        textCurrency.setText(preferences.getString("system_currency", defaultCurrency));
    }
}
