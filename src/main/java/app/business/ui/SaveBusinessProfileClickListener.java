/*
 * Saves a new business from the create profile screen. After checking the key person name when
 * that field is visible, it copies the radio choice and every text field into the activity's
 * record. The record is then inserted through OwnedBusinessInfoModel, a flag in default shared
 * preferences marks that a business exists, a toast names the business and the activity closes.
 * The date is not read here: it is already on the record, put there by
 * IncorporationDatePickedListener.
 */
package app.business.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.invoice.dao.OwnedBusinessInfoInsertKt;
import app.invoice.dao.OwnedBusinessInfoModel;
import app.validation.ScreenValidator;


import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.CreateBusinessProfileActivity;

public final class SaveBusinessProfileClickListener implements View.OnClickListener {

    public final CreateBusinessProfileActivity activity;

    public SaveBusinessProfileClickListener(CreateBusinessProfileActivity activity){
            this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        // isShown is true only when the field and all of its ancestors are visible, so a personal
        // business, whose key person row is hidden, skips this check.
        if (((AppCompatEditText)this.activity.findViewById(R.id.textKeyPersonalName)).isShown()) {
            ScreenValidator validator = new ScreenValidator(this.activity);
            AppCompatEditText keyPersonalNameField = (AppCompatEditText)this.activity.findViewById(R.id.textKeyPersonalName);
            // A failed check returns before anything is copied or stored, leaving the screen open.
            if (!validator.validateField(keyPersonalNameField, "textKeyPersonalName")) {
                return;
            }
        }

         // The type is read again from the radio group at save time; any selection other than
         // radioPersonal, none included, is saved as "Professional".
         boolean isPersonal = ((RadioGroup)this.activity.findViewById(R.id.radioBusinessType)).getCheckedRadioButtonId() == R.id.radioPersonal;;
          String fieldValue;
        if (isPersonal) {
            fieldValue = "Personal";
        } else {
            fieldValue = "Professional";
        }

        this.activity.businessInfo.businessType = fieldValue;
        CreateBusinessProfileActivity owner = this.activity;
        fieldValue = String.valueOf(((AppCompatEditText)this.activity.findViewById(R.id.textBusinessName)).getText());
        owner.businessInfo.businessName = fieldValue;
        // the person name fields only exist while the personal page is shown
        AppCompatEditText firstNameField = (AppCompatEditText)this.activity.findViewById(R.id.textFirstName);
        this.activity.businessInfo.firstName = firstNameField == null ? "" : String.valueOf(firstNameField.getText());
        AppCompatEditText lastNameField = (AppCompatEditText)this.activity.findViewById(R.id.textLastName);
        this.activity.businessInfo.lastName = lastNameField == null ? "" : String.valueOf(lastNameField.getText());
        AppCompatEditText middleNameField = (AppCompatEditText)this.activity.findViewById(R.id.textMiddleName);
        this.activity.businessInfo.middleInitial = middleNameField == null ? "" : String.valueOf(middleNameField.getText());
        AppCompatEditText commonNameField = (AppCompatEditText)this.activity.findViewById(R.id.textCommonName);
        this.activity.businessInfo.commonName = commonNameField == null ? "" : String.valueOf(commonNameField.getText());
        AppCompatEditText keyPersonalNameText = (AppCompatEditText)this.activity.findViewById(R.id.textKeyPersonalName);
        this.activity.businessInfo.keyPersonalName = String.valueOf(keyPersonalNameText == null ? null : keyPersonalNameText.getText());
        // The contact fields are read without a null check, so they must exist in the activity's
        // views whatever the business type.
        this.activity.businessInfo.emailId = String.valueOf(((AppCompatEditText)this.activity.findViewById(R.id.textEmail)).getText());
        this.activity.businessInfo.phone = String.valueOf(((AppCompatEditText)this.activity.findViewById(R.id.textPhone)).getText());
        this.activity.businessInfo.workPhone = String.valueOf(((AppCompatEditText)this.activity.findViewById(R.id.textWorkPhone)).getText());
        this.activity.businessInfo.mobile = String.valueOf(((AppCompatEditText)this.activity.findViewById(R.id.textMobile)).getText());
        this.activity.businessInfo.fax = String.valueOf(((AppCompatEditText)this.activity.findViewById(R.id.textFax)).getText());

        // The provider is scoped to the activity, so an OwnedBusinessInfoModel the activity
        // already created is returned instead of a new one.
        OwnedBusinessInfoModel ownedBusinessViewModel = new ViewModelProvider(activity).get(OwnedBusinessInfoModel.class);
        // store the new business in the background
        OwnedBusinessInfoInsertKt.insert(ownedBusinessViewModel,
                activity.businessInfo);

        // commit writes synchronously, so the isBusinessCreated flag is persisted before the
        // activity finishes.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.activity);
        SharedPreferences.Editor linit = pref.edit();
        linit.putBoolean("isBusinessCreated", true);
        linit.commit();
        // The toast shows the business name just collected, and finish then closes the create
        // screen.
        Toast.makeText(this.activity.getBaseContext(), "Added " + this.activity.businessInfo.businessName, Toast.LENGTH_LONG).show();
        activity.finish();
    }

}
