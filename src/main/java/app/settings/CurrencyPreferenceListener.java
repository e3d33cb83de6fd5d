/*
 * Opens the business-profile edit sheet for the currency property when the currency preference is
 * clicked. The sheet is a BusinessProfileEditSheet shown through the activity's support fragment
 * manager. Its arguments set property to currency and value to the currency string captured when
 * the listener was built. SettingsFragment rebuilds the listener whenever a new currency is
 * stored, so the value passed follows the stored one.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.preference.Preference;

import app.business.listeners.BusinessProfileEditSheet;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.R;

public final class CurrencyPreferenceListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment settings;
    /**
     * The currency summary string in use when the listener was created; it becomes the sheet's
     * value argument.
     */
    public final String currentValue;

    public CurrencyPreferenceListener(SettingsFragment settings, String currentValue) {
        this.settings = settings;
        this.currentValue = currentValue;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment fragment = settings;
        String str = currentValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LayoutInflater layoutInflater = fragment.getLayoutInflater();
        if (layoutInflater == null) {
            layoutInflater = fragment.getLayoutInflater();
        }
        View inflate = layoutInflater.inflate(R.layout.layout_bottom_sheet_edit_business_profile, null);
        ((AutoCompleteTextView) inflate.findViewById(R.id.currencyTextView)).setVisibility(View.VISIBLE);
        new BottomSheetDialog(fragment.requireContext(), 0).setContentView(inflate);
        BusinessProfileEditSheet editSheet = new BusinessProfileEditSheet();
        Bundle bundle = new Bundle();
        bundle.putString("property", "currency");
        bundle.putString("value", str);
        editSheet.setArguments(bundle);
        editSheet.show(fragment.requireActivity().getSupportFragmentManager(), editSheet.getTag());
        // Returning false reports the click to the preference framework as not handled.
        return false;
    }
}
