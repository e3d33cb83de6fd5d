/*
 * Saves a new customer when the create screen's save button is clicked. The key personal name is
 * validated only when its field is visible. The business type, names, contact fields and the two
 * spinner choices are then copied into the activity's businessInfo record, and an asynchronous
 * insert starts on the view model's scope. Without waiting for that insert, it records in default
 * shared preferences that a customer exists, shows a toast and closes the activity.
 */
package app.customer.listeners;

import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.invoice.dao.CustomerInfo;
import app.invoice.dao.CustomerInfoInsert;
import app.invoice.dao.CustomerInfoViewModel;
import app.validation.ScreenValidator;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;

public final class CreateCustomerSaveListener implements View.OnClickListener {
    public final CreateCustomerProfileActivity activity;

    public CreateCustomerSaveListener(CreateCustomerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final CreateCustomerProfileActivity activity = this.activity;
        // Validation runs only while the key personal name field is visible; when the field is
        // hidden, its text is saved without any check.
        if (((AppCompatEditText)activity.findViewById(R.id.textKeyPersonalName)).isShown()) {
            final ScreenValidator validator = new ScreenValidator(activity);
            final AppCompatEditText editText = (AppCompatEditText)activity.findViewById(R.id.textKeyPersonalName);
            // A failed check returns before any field is copied, so businessInfo keeps its earlier
            // values and the screen stays open.
            if (!validator.validateField(editText, "textKeyPersonalName")) {
                return;
            }
        }
        // Any checked button other than radioPersonal yields "Professional". No selection at all
        // also yields "Professional", because getCheckedRadioButtonId then reports -1.
        if (((RadioGroup)activity.findViewById(R.id.radioBusinessType)).getCheckedRadioButtonId() == R.id.radioPersonal) {
            activity.businessInfo.businessType = "Personal";
        }
        else {
            activity.businessInfo.businessType = "Professional";
        }
        activity.businessInfo.businessName = String.valueOf(((AppCompatEditText)activity.findViewById(R.id.textCustomerBusinessName)).getText());
        final CustomerInfo businessInfo2 = activity.businessInfo;
        final AppCompatEditText editText2 = (AppCompatEditText)activity.findViewById(R.id.textFirstName);
        Editable text;
        // The name views are looked up with a null check. If a view is missing, String.valueOf on
        // the null Editable stores the four-letter text "null" as that name.
        if (editText2 == null) {
            text = null;
        }
        else {
            text = editText2.getText();
        }
        businessInfo2.firstName = String.valueOf(text);
        final CustomerInfo businessInfo3 = activity.businessInfo;
        final AppCompatEditText editText3 = (AppCompatEditText)activity.findViewById(R.id.textLastName);
        Editable text2;
        if (editText3 == null) {
            text2 = null;
        }
        else {
            text2 = editText3.getText();
        }
        businessInfo3.lastName = String.valueOf(text2);
        final CustomerInfo businessInfo4 = activity.businessInfo;
        final AppCompatEditText editText4 = (AppCompatEditText)activity.findViewById(R.id.textMiddleName);
        Editable text3;
        if (editText4 == null) {
            text3 = null;
        }
        else {
            text3 = editText4.getText();
        }
        businessInfo4.middleInitial = String.valueOf(text3);
        final CustomerInfo businessInfo5 = activity.businessInfo;
        final AppCompatEditText editText5 = (AppCompatEditText)activity.findViewById(R.id.textCommonName);
        Editable text4;
        if (editText5 == null) {
            text4 = null;
        }
        else {
            text4 = editText5.getText();
        }
        businessInfo5.commonName = String.valueOf(text4);
        // Unlike the name fields, these views are used without a null check, so each one must be
        // present in the layout.
        activity.businessInfo.keyPersonalName = String.valueOf(((AppCompatEditText)activity.findViewById(R.id.textKeyPersonalName)).getText());
        activity.businessInfo.emailId = String.valueOf(((AppCompatEditText)activity.findViewById(R.id.textEmail)).getText());
        activity.businessInfo.phone = String.valueOf(((AppCompatEditText)activity.findViewById(R.id.textPhone)).getText());
        activity.businessInfo.workPhone = String.valueOf(((AppCompatEditText)activity.findViewById(R.id.textWorkPhone)).getText());
        activity.businessInfo.mobile = String.valueOf(((AppCompatEditText)activity.findViewById(R.id.textMobile)).getText());
        activity.businessInfo.fax = String.valueOf(((AppCompatEditText)activity.findViewById(R.id.textFax)).getText());
        // Both spinners need a selected item, because toString is called on that item directly.
        activity.businessInfo.customerStatus = ((Spinner)activity.findViewById(R.id.textCustomerStatus)).getSelectedItem().toString();
        activity.businessInfo.customerScore = ((Spinner)activity.findViewById(R.id.textCustomerScore)).getSelectedItem().toString();
        // The provider is keyed to this activity, so repeated clicks reuse one view model instance
        // rather than creating a new one.
        final CustomerInfoViewModel customerInfoModel = new ViewModelProvider(activity).get(CustomerInfoViewModel.class);
        final CustomerInfo customerInfo = activity.businessInfo;
        // Insert the customer in the background
        BuildersKt.launch(customerInfoModel.getViewModelScope(), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new CustomerInfoInsert(customerInfoModel, customerInfo).insert(continuation));
        // launch returns at once, so the flag below is written whether or not the insert later
        // succeeds.
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        final SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.putBoolean("isCustomerCreated", true);
        // commit writes the preference synchronously, so it is stored before the activity is
        // finished.
        editor.commit();
        Toast.makeText(activity.getBaseContext(), "Added " + activity.businessInfo.businessName, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
