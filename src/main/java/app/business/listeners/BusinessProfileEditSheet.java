package app.business.listeners;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import app.validation.ScreenValidator;
import org.gardeto.smb.invoice.R;

/**
 * Bottom sheet that edits one named property; the key and the starting text arrive in the
 * arguments under "property" and "value", and the callback reports the value back with that key.
 */
public final class BusinessProfileEditSheet extends h.d.b.b.i.e_2 {
    /**
     * Shown as the starting text, with the cursor placed after its last character.
     */
    public String currentValue = "";
    public View rootView;

    public String propertyName = "";
    /**
     * Stays -1 for keys the switch does not list; the "currency" key never reads it because it
     * shows the drop-down instead.
     */
    public int inputType = -1;
    public ScreenValidator contextHelper;
    public OnDataUpdateListener dataUpdateListener;
    /**
     * Used as the label when the key is not listed in the switch.
     */
    public String hintText = "Enter";

    @Override
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);
        // dialog style (normal) and theme
        e0 = 0;
        f0 = R.style.BottomSheetStyle;
    }

    @Override
    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, because the returned view is added by the caller;
        // attaching it here as well would add it twice.
        rootView = inflater.inflate(R.layout.layout_bottom_sheet_edit_business_profile, container, false);
        Dialog dialog = k0;
        if (dialog != null) {
            dialog.setOnShowListener(SheetShowListener.INSTANCE);
        }
        Bundle arguments = j_3;
        // Both arguments must be read before the switch, since the label and keyboard depend on
        // the property key.
        currentValue = String.valueOf(arguments == null ? null : arguments.getString("value"));
        propertyName = String.valueOf(arguments != null ? arguments.get("property") : null);
        Context requireContext = x0();
        contextHelper = new ScreenValidator(requireContext);

        // hint text and keyboard type depend on the edited property
        switch (propertyName) {
            // Keys are matched exactly and case-sensitively against what callers pass as
            // "property"; an unmatched key keeps the defaults above.
            case "textFirstName":
                hintText = E(R.string.enter) + " " + E(R.string.first_name);
                inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textMiddleName":
                hintText = E(R.string.enter) + " " + E(R.string.middle_initial);
                inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textLastName":
                hintText = E(R.string.enter) + " " + E(R.string.last_name);
                inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textCommonName":
                hintText = E(R.string.enter) + " " + E(R.string.common_name);
                inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textKeyPersonalName":
                hintText = E(R.string.enter) + " " + E(R.string.key_personal_name);
                inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textBusinessName":
                hintText = E(R.string.enter) + " " + E(R.string.business_name);
                inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textProductName":
                hintText = E(R.string.enter) + " " + E(R.string.product_name);
                inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textProductRestriction":
                hintText = E(R.string.enter) + " " + E(R.string.product_restriction);
                inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textCustomerBusinessName":
                hintText = E(R.string.enter) + " " + E(R.string.customer_business_name);
                inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textProductDesc":
                hintText = E(R.string.enter) + " " + E(R.string.product_desc);
                inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textProductComponents":
                hintText = E(R.string.enter) + " " + E(R.string.product_components);
                inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            // Money amounts use the phone keypad rather than TYPE_CLASS_NUMBER, which without a
            // decimal flag accepts whole digits only.
            case "textDiscountAmount":
                hintText = E(R.string.enter) + " " + E(R.string.discount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "textUnitPrice":
                hintText = E(R.string.enter) + " " + E(R.string.unit_price);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            // The key contains the digit zero, not the letter O, and callers must pass it exactly
            // so. Unit counts are whole numbers, so the plain number keypad is enough here.
            case "textN0OfUnitPerSale":
                hintText = E(R.string.enter) + " " + E(R.string.no_of_unit_per_sale);
                inputType = InputType.TYPE_CLASS_NUMBER;
                break;
            case "textPhone":
                hintText = E(R.string.enter) + " " + E(R.string.phone);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "textFax":
                hintText = E(R.string.enter) + " " + E(R.string.fax);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "textMobile":
                hintText = E(R.string.enter) + " " + E(R.string.mobile);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "textWorkPhone":
                hintText = E(R.string.enter) + " " + E(R.string.work_phone);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "textEmail":
                hintText = E(R.string.enter) + " " + E(R.string.email_id);
                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            // Tax and charge keys use hyphenated names, unlike the text-prefixed keys above.
            case "tax1-amount":
                hintText = E(R.string.enter) + " " + E(R.string.tax1Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "tax2-amount":
                hintText = E(R.string.enter) + " " + E(R.string.tax2Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "tax3-amount":
                hintText = E(R.string.enter) + " " + E(R.string.tax3Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "tax4-amount":
                hintText = E(R.string.enter) + " " + E(R.string.tax4Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "tax5-amount":
                hintText = E(R.string.enter) + " " + E(R.string.tax5Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "charge1-amount":
                hintText = E(R.string.enter) + " " + E(R.string.charge1Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "charge2-amount":
                hintText = E(R.string.enter) + " " + E(R.string.charge2Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "charge3-amount":
                hintText = E(R.string.enter) + " " + E(R.string.charge3Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "charge4-amount":
                hintText = E(R.string.enter) + " " + E(R.string.charge4Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "charge5-amount":
                hintText = E(R.string.enter) + " " + E(R.string.charge5Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
        }
        // The label and input type are only stored here; they are applied to the views later, in
        // q0.
        return rootView;
    }

    @Override
    public void q0(View view, Bundle savedInstanceState) {
        Context context = q();
        InputMethodManager inputMethodManager = (InputMethodManager) (context == null ? null
                : context.getSystemService(Context.INPUT_METHOD_SERVICE));
        // The keyboard is forced open for both the text field and the currency list.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // "currency" has no case in the switch; it swaps the plain text field for an auto-complete
        // list and hides the text field.
        if ("currency".equals(propertyName)) {
            List<String> currencyList = new ArrayList<>();
            // The set returned here has no defined order, so entries are not sorted. Each reads
            // like "EUR - Euro (€)", and the name and symbol follow the default locale.
            for (Currency currency : Currency.getAvailableCurrencies()) {
                currencyList.add(currency.getCurrencyCode() + " - " + currency.getDisplayName() + " (" + currency.getSymbol() + ")");
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(x0(), android.R.layout.simple_dropdown_item_1line, currencyList);
            ((AutoCompleteTextView) J.findViewById(R.id.currencyTextView)).setAdapter(adapter);
            ((TextView) J.findViewById(R.id.label)).setText(E(R.string.enter) + " " + E(R.string.currency));
            ((AutoCompleteTextView) J.findViewById(R.id.currencyTextView)).setVisibility(View.VISIBLE);
            ((AutoCompleteTextView) J.findViewById(R.id.currencyTextView)).setText(currentValue);
            ((EditText) J.findViewById(R.id.editText)).setVisibility(View.GONE);
        } else {

            ((TextView) J.findViewById(R.id.label)).setText(hintText);
            ((EditText) J.findViewById(R.id.editText)).setText(currentValue);
            ((EditText) J.findViewById(R.id.editText)).setSelection(currentValue.length());
            ((EditText) J.findViewById(R.id.editText)).setInputType(inputType);
            ((EditText) J.findViewById(R.id.editText)).requestFocus();
        }
        ((Button) J.findViewById(R.id.save)).setOnClickListener(new ConfirmButtonListener(this, inputMethodManager));
        ((Button) J.findViewById(R.id.cancel)).setOnClickListener(new ShowKeyboardClickListener(this, inputMethodManager));
    }

    public final void setDataUpdateListener(OnDataUpdateListener dataUpdateListener) {
        this.dataUpdateListener = dataUpdateListener;
    }

    /**
     * The key comes back with the value so that one listener can serve several fields.
     */
    public interface OnDataUpdateListener {

        public void onDataUpdated(String value, String propertyName);
    }

}
