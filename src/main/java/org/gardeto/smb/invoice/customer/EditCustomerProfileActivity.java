/*
 * Shows one existing customer's profile for editing. onCreate reads the customer id from the
 * launching intent and asks the activity-scoped view model for that customer;
 * EditCustomerProfileObserver, given this activity, handles the loaded data. The eleven text-field
 * edit icons share onClick, which opens a bottom sheet holding the field's property name and
 * current text. When the sheet reports a new value, the matching field of customerInfo is set and
 * the whole object is passed to updateCustomerInfo on the view model. Status, score and the two
 * dates use their own listeners. The options menu offers delete behind a confirmation dialog, and
 * callAddressActivity opens the address list for this customer.
 */
package org.gardeto.smb.invoice.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

import app.business.listeners.BusinessProfileEditSheet;
import app.business.listeners.DismissWarningListener;
import app.business.listeners.UiHelper;
import app.customer.listeners.ClosureDatePickerListener;
import app.customer.listeners.EditCustomerProfileObserver;
import app.customer.listeners.EditScoreClickListener;
import app.customer.listeners.EditStatusClickListener;
import app.customer.listeners.IncorporationDatePickerListener;
import app.customer.listeners.SubmitCustomerListener;
import app.invoice.dao.CustomerInfo;
import app.invoice.dao.CustomerInfoViewModel;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.address.AddressListActivity;

public final class EditCustomerProfileActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int ZERO_VALUE = 0;
    /**
     * Holds -1 until onCreate parses the intent extra.
     */
    public int customerId = -1;
    /**
     * getCustomerInfo throws until this is set, so onClick's update callback and
     * callAddressActivity need the customer loaded first.
     */
    public CustomerInfo customerInfo;
    /**
     * Set in onCreate before any click listener can fire; the update callback in onClick reads it.
     */
    public CustomerInfoViewModel customerInfoModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same theme choice as the create screen: "Default" is the fallback, and any unknown value
        // keeps the activity's declared theme. It is applied before setContentView.
        String theme = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default");

        if (theme != null) {
            switch (theme) {
                case "Orange":
                    setTheme(R.style.AppTheme_Orange);
                    break;
                case "Default":
                    setTheme(R.style.AppTheme_Default);
                    break;
                case "Dark":
                    setTheme(R.style.AppTheme_Dark);
                    break;
            }
        }

        setContentView(R.layout.activity_edit_customer_profile);

        setSupportActionBar((Toolbar) findViewById(R.id.toolBar));

        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        FrameLayout container = findViewById(R.id.ad_view_container);
        // The banner is built by UiHelper with the "customer" key and added to the layout's
        // container view.
        AdView bannerAdView = new UiHelper(this).createAdView(this, "customer");

        container.addView(bannerAdView);

        // Each of the following eleven icons sends its click to onClick below, which tells them
        // apart by view id.
        ImageView workPhoneIcon = findViewById(R.id.editWorkPhone);
        workPhoneIcon.setOnClickListener(this);

        ImageView businessNameIcon = findViewById(R.id.editBusinessNameIcon);
        businessNameIcon.setOnClickListener(this);

        ImageView emailIdIcon = findViewById(R.id.editEmailId);
        emailIdIcon.setOnClickListener(this);

        ImageView editFaxIcon = findViewById(R.id.editFax);
        editFaxIcon.setOnClickListener(this);

        ImageView keyPersonalNameIcon = findViewById(R.id.editKeyPersonalNameIcon);
        keyPersonalNameIcon.setOnClickListener(this);

        ImageView individualFirstNameIcon = findViewById(R.id.editFirstNameIcon);
        individualFirstNameIcon.setOnClickListener(this);

        ImageView individualLastNameIcon = findViewById(R.id.editLastNameIcon);
        individualLastNameIcon.setOnClickListener(this);

        ImageView individualMiddleNameIcon = findViewById(R.id.editMiddleNameIcon);
        individualMiddleNameIcon.setOnClickListener(this);

        ImageView commonNameIcon = findViewById(R.id.editCommonNameIcon);
        commonNameIcon.setOnClickListener(this);

        ImageView editMobile = findViewById(R.id.editMobile);
        editMobile.setOnClickListener(this);

        ImageView editPhone = findViewById(R.id.editPhone);
        editPhone.setOnClickListener(this);

        // Status, score, closure date and incorporation date each get their own listener instead
        // of the shared onClick.
        ImageView customerStatusIcon = findViewById(R.id.editCustomerStatus);
        customerStatusIcon.setOnClickListener(new EditStatusClickListener(this));

        ImageView customerScoreIcon = findViewById(R.id.editCustomerScore);
        customerScoreIcon.setOnClickListener(new EditScoreClickListener(this));

        ImageView customerClosureDateIcon = findViewById(R.id.editClosureDateIcon);
        customerClosureDateIcon.setOnClickListener(new ClosureDatePickerListener(this));

        ImageView customerIncorpDateIcon = findViewById(R.id.editIncorporationDateIcon);
        customerIncorpDateIcon.setOnClickListener(new IncorporationDatePickerListener(this));

        // The id arrives as a string extra. For example, "42" becomes 42; a missing or non-numeric
        // extra makes parseInt throw NumberFormatException.
        String customerIdStr = getIntent().getStringExtra("customerId");
        customerId = Integer.parseInt(customerIdStr);
        // The view model is scoped to this activity and kept in customerInfoModel, which the edit
        // callback uses later.
        CustomerInfoViewModel CustomerProfileInfModel = (CustomerInfoViewModel) new ViewModelProvider(this).get(CustomerInfoViewModel.class);
        customerInfoModel = CustomerProfileInfModel;
        // The observer is tied to this activity's lifecycle, so it receives the customer only
        // while the activity is active.
        CustomerProfileInfModel.loadCustomer(customerId).observe(this, new EditCustomerProfileObserver(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_delete) {
            SubmitCustomerListener deleteClickListener = new SubmitCustomerListener(this);
            String confirmMessage = getString(R.string.delete_customer_confirmation);
            AlertDialog.Builder deleteConfDialog = new AlertDialog.Builder(this);
            // An empty customer-specific message falls back to the generic delete confirmation
            // text.
            if (confirmMessage.length() > 0) {
                deleteConfDialog.setMessage(confirmMessage);
            } else {
                deleteConfDialog.setMessage(R.string.delete_confirmation);
            }
            // SubmitCustomerListener handles the confirmed delete; cancel only dismisses the
            // dialog.
            deleteConfDialog.setPositiveButton(R.string.delete, deleteClickListener);
            deleteConfDialog.setNegativeButton(R.string.cancel, DismissWarningListener.instance);
            deleteConfDialog.create().show();
            return true;
        }
        if (itemId == android.R.id.home) {
            // The Up arrow is routed through the back dispatcher, so it behaves like pressing
            // back.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches no branch below.
        Integer viewId = view == null ? null : Integer.valueOf(view.getId());
        String value = "";
        String property = "";
        // Each branch reads the current text of the field tied to the clicked icon and records its
        // property name. That name must equal one of the names checked in onDataUpdated below. A
        // click that matches no branch leaves both strings empty.
        if (viewId != null && viewId.intValue() == R.id.editBusinessNameIcon) {
            AppCompatTextView textView = findViewById(R.id.textCustomerBusinessName);
            value = textView.getText().toString();
            property = "textCustomerBusinessName";
        } else if (viewId != null && viewId.intValue() == R.id.editFirstNameIcon) {
            AppCompatTextView textView = findViewById(R.id.textFirstName);
            value = textView.getText().toString();
            property = "textFirstName";
        } else if (viewId != null && viewId.intValue() == R.id.editLastNameIcon) {
            AppCompatTextView textView = findViewById(R.id.textLastName);
            value = textView.getText().toString();
            property = "textLastName";
        } else if (viewId != null && viewId.intValue() == R.id.editMiddleNameIcon) {
            AppCompatTextView textView = findViewById(R.id.textMiddleName);
            value = textView.getText().toString();
            property = "textMiddleName";
        } else if (viewId != null && viewId.intValue() == R.id.editCommonNameIcon) {
            AppCompatTextView textView = findViewById(R.id.textCommonName);
            value = textView.getText().toString();
            property = "textCommonName";
        } else if (viewId != null && viewId.intValue() == R.id.editEmailId) {
            AppCompatTextView textView = findViewById(R.id.textEmail);
            value = textView.getText().toString();
            property = "textEmail";
        } else if (viewId != null && viewId.intValue() == R.id.editFax) {
            AppCompatTextView textView = findViewById(R.id.textFax);
            value = textView.getText().toString();
            property = "textFax";
        } else if (viewId != null && viewId.intValue() == R.id.editKeyPersonalNameIcon) {
            AppCompatTextView textView = findViewById(R.id.textKeyPersonalName);
            value = textView.getText().toString();
            property = "textKeyPersonalName";
        } else if (viewId != null && viewId.intValue() == R.id.editMobile) {
            AppCompatTextView textView = findViewById(R.id.textMobile);
            value = textView.getText().toString();
            property = "textMobile";
        } else if (viewId != null && viewId.intValue() == R.id.editPhone) {
            AppCompatTextView textView = findViewById(R.id.textPhone);
            value = textView.getText().toString();
            property = "textPhone";
        } else if (viewId != null && viewId.intValue() == R.id.editWorkPhone) {
            AppCompatTextView textView = findViewById(R.id.textWorkPhone);
            value = textView.getText().toString();
            property = "textWorkPhone";
        }
        LayoutInflater inflater = getLayoutInflater();
        View bottomSheetView = inflater.inflate(R.layout.layout_bottom_sheet_edit_business_profile, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(bottomSheetView);

        BusinessProfileEditSheet editBsi = new BusinessProfileEditSheet();
        Bundle bundle = new Bundle();
        // The sheet receives the field's property name and current value as the "property" and
        // "value" arguments.
        bundle.putString("property", property);
        bundle.putString("value", value);
        editBsi.setArguments(bundle);
        editBsi.setDataUpdateListener(new BusinessProfileEditSheet.OnDataUpdateListener() {
            @Override
            public void onDataUpdated(String resourceName, String updatedValue) {
                if (resourceName.equals("textCustomerBusinessName")) {
                    getCustomerInfo().businessName = updatedValue;
                } else if (resourceName.equals("textFirstName")) {
                    getCustomerInfo().firstName = updatedValue;
                } else if (resourceName.equals("textLastName")) {
                    getCustomerInfo().lastName = updatedValue;
                } else if (resourceName.equals("textMiddleName")) {
                    getCustomerInfo().middleInitial = updatedValue;
                } else if (resourceName.equals("textEmail")) {
                    getCustomerInfo().emailId = updatedValue;
                } else if (resourceName.equals("textFax")) {
                    getCustomerInfo().fax = updatedValue;
                } else if (resourceName.equals("textCommonName")) {
                    getCustomerInfo().commonName = updatedValue;
                } else if (resourceName.equals("textKeyPersonalName")) {
                    getCustomerInfo().keyPersonalName = updatedValue;
                } else if (resourceName.equals("textMobile")) {
                    getCustomerInfo().mobile = updatedValue;
                } else if (resourceName.equals("textPhone")) {
                    getCustomerInfo().phone = updatedValue;
                } else if (resourceName.equals("textWorkPhone")) {
                    getCustomerInfo().workPhone = updatedValue;
                }
                // customerInfoModel is set in onCreate, so this throw only happens if the callback
                // runs before onCreate has finished.
                if (customerInfoModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("customerInfoModel");
                    throw null;
                }
                // The whole customer object is pushed after each single-field change, not just the
                // edited field.
                customerInfoModel.updateCustomerInfo(getCustomerInfo());
            }
        });
        editBsi.show(getSupportFragmentManager(), editBsi.getTag());
    }

    /**
     * Sends the loaded customer's id as the "customerId" extra; this needs customerInfo to be set,
     * or getCustomerInfo throws.
     */
    public final void callAddressActivity(View view) {
        Intent addressList = new Intent(this, AddressListActivity.class);
        addressList.putExtra("customerId", getCustomerInfo().customerId);
        startActivity(addressList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates the menu that holds menu_delete, which onOptionsItemSelected handles.
        inflater.inflate(R.menu.delete_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Throws UninitializedPropertyAccessException naming "customerInfo" while the field is null;
     * otherwise it returns the current customer object.
     */
    public final CustomerInfo getCustomerInfo() {
        if (customerInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customerInfo");
            throw null;
        }
        return customerInfo;
    }
}
