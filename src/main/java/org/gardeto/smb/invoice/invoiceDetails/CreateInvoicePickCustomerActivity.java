/*
 * Shows the customer list from which a new invoice is started. It applies the theme saved under
 * the "theme" preference, lists customers from CustomerInfoViewModel in a RecyclerView, and tracks
 * which row is touched with a SelectionTracker whose item activation goes to
 * CustomerItemClickHandler. Draft invoices and all invoices are observed through the
 * activity-scoped InvoiceModel, and each result goes to an observer that receives this activity.
 * When a child screen started with request code 3 reports RESULT_OK, the same result is passed up
 * to this activity's caller and the screen closes.
 */
package org.gardeto.smb.invoice.invoiceDetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StableIdKeyProvider;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.customer.listeners.CustomerListAdapter;
import app.invoice.dao.CustomerInfoViewModel;
import app.invoice.dao.InvoiceModel;
import app.invoice.ui.BackPressDialogListener;
import app.invoice.ui.CreateFromPreviousInvoicesClickListener;
import app.invoice.ui.CreateNewInvoiceClickListener;
import app.invoice.ui.CustomerItemClickHandler;
import app.invoice.ui.CustomerListObserver;
import app.invoice.ui.CustomersObserver;
import app.invoice.ui.DraftVisibilityObserver;
import app.invoice.ui.InvoiceStatus;
import app.invoice.ui.TouchPredicateListener;
import app.invoice.ui.SingleKeySelectionPredicate;
import app.business.listeners.DismissDialogListener;
import app.business.listeners.RecyclerItemDetailsLookup;

import org.gardeto.smb.invoice.R;

public final class CreateInvoicePickCustomerActivity extends AppCompatActivity {
    public static final int initialCode = 0;
    /**
     * Assigned in onCreate before any observer is registered. It is public, so helpers that
     * receive this activity can reach it; it stays null before onCreate.
     */
    public InvoiceModel invoiceModel;
    public final String tag = "CREATE-INVOICE-PICK-CUSTOMER-ACTIVITY";

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back only opens this dialog. Leaving the screen
        // is up to the listener on the discard button.
        BackPressDialogListener saveClickListener = new BackPressDialogListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // With cancelable off, tapping outside or pressing back does not close the dialog, so the
        // user must pick discard or cancel.
        builder.setCancelable(false);
        builder.setMessage(R.string.discardChanges);
        builder.setPositiveButton(R.string.discard, saveClickListener);
        builder.setNegativeButton(R.string.cancel, DismissDialogListener.instance);
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme must run before setContentView inflates the layout, or the theme would not
        // apply. A missing key yields "Default", and any other stored value keeps the theme the
        // manifest gives the activity.
        String theme = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default");
        if (theme != null) {
            switch (theme) {
                case "Default":
                    setTheme(R.style.AppTheme_Default);
                    break;
                case "Dark":
                    setTheme(R.style.AppTheme_Dark);
                    break;
                case "Orange":
                    setTheme(R.style.AppTheme_Orange);
                    break;
            }
        }
        setContentView(R.layout.activity_create_invoice_pick_customer);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change, so the customer data is not loaded again on rotation.
        CustomerInfoViewModel customerInfoModel = new ViewModelProvider(this).get(CustomerInfoViewModel.class);
        Context applicationContext = getApplicationContext();
        CustomerListAdapter customerListAdapter = new CustomerListAdapter(applicationContext);
        RecyclerView customerRecyclerView = findViewById(R.id.customerRecyclerView);
        customerRecyclerView.setAdapter(customerListAdapter);
        customerRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        customerRecyclerView.setNestedScrollingEnabled(false);

        CustomerItemClickHandler onItemActivatedListener = new CustomerItemClickHandler(this);
        // StableIdKeyProvider needs an adapter with stable ids, and the adapter must already be
        // attached, which happens earlier in this method. The "mySelection" id and long storage
        // let the selection be saved and restored with the instance state. Item activation reaches
        // CustomerItemClickHandler only through the TouchPredicateListener wrapper.
        SelectionTracker<Long> tracker = new SelectionTracker.Builder<>(
                "mySelection",
                customerRecyclerView,
                new StableIdKeyProvider(customerRecyclerView),
                new RecyclerItemDetailsLookup(customerRecyclerView),
                StorageStrategy.createLongStorage()
        ).withSelectionPredicate(
                new SingleKeySelectionPredicate()
        ).withOnItemActivatedListener(new TouchPredicateListener(onItemActivatedListener))
                .build();

        // Handed to the adapter after build(), because the tracker can only be built once the
        // adapter is attached to the RecyclerView.
        customerListAdapter.tracker = tracker;

        invoiceModel = new ViewModelProvider(this).get(InvoiceModel.class);
        customerInfoModel.getCustomerListItems().observe(this, new CustomersObserver(this, customerListAdapter));

        // Holds only the DRAFT status name, so the search below returns draft invoices only.
        ArrayList<String> invoiceStatusList = new ArrayList<>();
        invoiceStatusList.add(InvoiceStatus.DRAFT.name());

        // The filter arguments after the status list are passed at their defaults
        invoiceModel.searchInvoices(invoiceStatusList, "", "", " ", null, null, false)
                .observe(this, new DraftVisibilityObserver(this));

        invoiceModel.getAllInvoices().observe(this, new CustomerListObserver(this));

        ((TextView) findViewById(R.id.createFromDraft)).setOnClickListener(new CreateNewInvoiceClickListener(this));

        ((TextView) findViewById(R.id.createFromPreviousInvoices)).setOnClickListener(
                new CreateFromPreviousInvoicesClickListener(this)
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a non-OK result, leaves the screen open. The result is passed
        // on without a data Intent.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            setResult(resultCode);
            finish();
        }
    }
}
