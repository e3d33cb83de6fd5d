/*
 * Bottom sheet that edits a single value chosen by a property key: onCreateView reads the current
 * value and the key from the fragment arguments and picks a label and keyboard type for that key,
 * and onViewCreated puts them on the views. The key "currency" instead shows a drop-down of every
 * currency that java.util.Currency reports and hides the plain text field. onViewCreated reads the
 * fields that onCreateView fills, so it relies on the fragment lifecycle running them in that
 * order. The save and cancel buttons get listener objects built with this fragment and the input
 * method manager, and a caller registers its update callback through setDataUpdateListener.
 */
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

public final class BusinessProfileEditSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Text shown in the field when the sheet opens, taken from the "value" argument.
     */
    public String currentValue = "";
    public View rootView;

    /**
     * Key that selects the label and keyboard type, taken from the "property" argument; it is also
     * the key the update callback receives.
     */
    public String propertyName = "";
    /**
     * Stays -1 when the key matches no case in onCreateView; otherwise it holds the InputType
     * flags applied to the edit field.
     */
    public int inputType = -1;
    public ScreenValidator contextHelper;
    public OnDataUpdateListener dataUpdateListener;
    /**
     * Fallback label, kept when the property key matches none of the switch cases.
     */
    public String hintText = "Enter";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle has to run here, before the dialog is built, for the bottom-sheet style and
        // theme to take effect.
        super.onCreate(savedInstanceState);
        // dialog style (normal) and theme
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_bottom_sheet_edit_business_profile, container, false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // getDialog can be null, so the show listener is attached only when a dialog exists.
            dialog.setOnShowListener(BottomSheetShowListener.INSTANCE);
        }
        Bundle arguments = getArguments();
        // String.valueOf turns a missing argument bundle or missing key into the text "null", not
        // an empty string, so the field would show that text.
        currentValue = String.valueOf(arguments == null ? null : arguments.getString("value"));
        // get returns an Object, so String.valueOf converts whatever type was stored under
        // "property" into the string the switch compares.
        propertyName = String.valueOf(arguments != null ? arguments.get("property") : null);
        Context requireContext = requireContext();
        contextHelper = new ScreenValidator(requireContext);

        // hint text and keyboard type depend on the edited property
        switch (propertyName) {
            // Each label is the "enter" string, a space and the field's own label; name and
            // free-text keys use a text keyboard with the person-name variation.
            case "textFirstName":
                hintText = getString(R.string.enter) + " " + getString(R.string.first_name);
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textMiddleName":
                hintText = getString(R.string.enter) + " " + getString(R.string.middle_initial);
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textLastName":
                hintText = getString(R.string.enter) + " " + getString(R.string.last_name);
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textCommonName":
                hintText = getString(R.string.enter) + " " + getString(R.string.common_name);
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textKeyPersonalName":
                hintText = getString(R.string.enter) + " " + getString(R.string.key_personal_name);
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textBusinessName":
                hintText = getString(R.string.enter) + " " + getString(R.string.business_name);
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textProductName":
                hintText = getString(R.string.enter) + " " + getString(R.string.product_name);
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textProductRestriction":
                hintText = getString(R.string.enter) + " " + getString(R.string.product_restriction);
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textCustomerBusinessName":
                hintText = getString(R.string.enter) + " " + getString(R.string.customer_business_name);
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textProductDesc":
                hintText = getString(R.string.enter) + " " + getString(R.string.product_desc);
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "textProductComponents":
                hintText = getString(R.string.enter) + " " + getString(R.string.product_components);
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            // Discount, price, tax and charge amounts use the phone keypad class rather than plain
            // text, giving a numeric-style keyboard.
            case "textDiscountAmount":
                hintText = getString(R.string.enter) + " " + getString(R.string.discount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "textUnitPrice":
                hintText = getString(R.string.enter) + " " + getString(R.string.unit_price);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            // The units-per-sale count uses TYPE_CLASS_NUMBER, a keypad limited to digits.
            case "textN0OfUnitPerSale":
                hintText = getString(R.string.enter) + " " + getString(R.string.no_of_unit_per_sale);
                inputType = InputType.TYPE_CLASS_NUMBER;
                break;
            case "textPhone":
                hintText = getString(R.string.enter) + " " + getString(R.string.phone);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "textFax":
                hintText = getString(R.string.enter) + " " + getString(R.string.fax);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "textMobile":
                hintText = getString(R.string.enter) + " " + getString(R.string.mobile);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "textWorkPhone":
                hintText = getString(R.string.enter) + " " + getString(R.string.work_phone);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            // Email uses the email-address variation, which gives a keyboard laid out for
            // addresses.
            case "textEmail":
                hintText = getString(R.string.enter) + " " + getString(R.string.email_id);
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            // The five tax keys and five charge keys differ only in their label; all of them use
            // the phone keypad.
            case "tax1-amount":
                hintText = getString(R.string.enter) + " " + getString(R.string.tax1Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "tax2-amount":
                hintText = getString(R.string.enter) + " " + getString(R.string.tax2Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "tax3-amount":
                hintText = getString(R.string.enter) + " " + getString(R.string.tax3Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "tax4-amount":
                hintText = getString(R.string.enter) + " " + getString(R.string.tax4Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "tax5-amount":
                hintText = getString(R.string.enter) + " " + getString(R.string.tax5Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "charge1-amount":
                hintText = getString(R.string.enter) + " " + getString(R.string.charge1Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "charge2-amount":
                hintText = getString(R.string.enter) + " " + getString(R.string.charge2Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "charge3-amount":
                hintText = getString(R.string.enter) + " " + getString(R.string.charge3Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "charge4-amount":
                hintText = getString(R.string.enter) + " " + getString(R.string.charge4Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "charge5-amount":
                hintText = getString(R.string.enter) + " " + getString(R.string.charge5Amount);
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
        }
        // The label and input type are only stored here; they are applied to the views later, in
        // onViewCreated.
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view's context gives access to the input method service, which is used here and also
        // handed to both button listeners.
        Context context = getContext();
        InputMethodManager inputMethodManager = (InputMethodManager) (context == null ? null
                : context.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Forces the soft keyboard open as soon as the sheet's views exist, so the user can type
        // at once.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // Currency is edited through a searchable drop-down instead of free text, and it ignores
        // the hintText and inputType set in onCreateView.
        if ("currency".equals(propertyName)) {
            List<String> currencyList = new ArrayList<>();
            for (Currency currency : Currency.getAvailableCurrencies()) {
                // Each entry reads code, display name and symbol, for example "USD - US Dollar
                // ($)"; the list is built fresh every time the view is created.
                currencyList.add(currency.getCurrencyCode() + " - " + currency.getDisplayName() + " (" + currency.getSymbol() + ")");
            }
            // simple_dropdown_item_1line shows each currency string on a single line in the
            // suggestion list.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line, currencyList);
            ((AutoCompleteTextView) getView().findViewById(R.id.currencyTextView)).setAdapter(adapter);
            ((TextView) getView().findViewById(R.id.label)).setText(getString(R.string.enter) + " " + getString(R.string.currency));
            ((AutoCompleteTextView) getView().findViewById(R.id.currencyTextView)).setVisibility(View.VISIBLE);
            ((AutoCompleteTextView) getView().findViewById(R.id.currencyTextView)).setText(currentValue);
            ((EditText) getView().findViewById(R.id.editText)).setVisibility(View.GONE);
        } else {

            ((TextView) getView().findViewById(R.id.label)).setText(hintText);
            ((EditText) getView().findViewById(R.id.editText)).setText(currentValue);
            ((EditText) getView().findViewById(R.id.editText)).setSelection(currentValue.length());
            ((EditText) getView().findViewById(R.id.editText)).setInputType(inputType);
            ((EditText) getView().findViewById(R.id.editText)).requestFocus();
        }
        ((Button) getView().findViewById(R.id.save)).setOnClickListener(new ConfirmButtonListener(this, inputMethodManager));
        ((Button) getView().findViewById(R.id.cancel)).setOnClickListener(new ShowKeyboardClickListener(this, inputMethodManager));
    }

    /**
     * Stores the callback that receives the edited value; it is held in a public field, so setting
     * it again replaces the earlier one.
     */
    public final void setDataUpdateListener(OnDataUpdateListener dataUpdateListener) {
        this.dataUpdateListener = dataUpdateListener;
    }

    /**
     * Callback contract for the edited result: it gets the new text together with the property key
     * it belongs to, so one listener can serve many fields.
     */
    public interface OnDataUpdateListener {

        public void onDataUpdated(String value, String propertyName);
    }

}
