/*
 * Walks one customer's addresses through the real screens. The customer profile opens
 * AddressListActivity, its add button opens CreateAddressActivity for new rows, and the list's
 * action mode edits or deletes a selected row. The table is read directly at the end to check what
 * was stored, including the soft-deleted row the list no longer shows. Set-up goes through the
 * same view models and insert helpers the app uses. Each step waits for the asynchronous list or
 * form to catch up before the next.
 */
package org.gardeto.smb.invoice.address;

import static org.gardeto.smb.invoice.business.ScreenDriver.*;
import static org.gardeto.smb.invoice.invoiceDetails.PayPdfFixture.join;
import static org.gardeto.smb.invoice.invoiceDetails.PayPdfFixture.run;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.Arrays;

import app.invoice.dao.CustomerInfo;
import app.invoice.dao.CustomerInfoInsert;
import app.invoice.dao.CustomerInfoViewModel;
import app.invoice.dao.OwnedBusinessInfo;
import app.invoice.dao.OwnedBusinessInfoInsertKt;
import app.invoice.dao.OwnedBusinessInfoModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customer.EditCustomerProfileActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** From a customer's profile, its addresses are added (one refused first), edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AddressListTest {
    /**
     * The column order matches the expected rows below, with each row's values joined by "|" and
     * IS_SOFT_DELETED last.
     */
    private static final String ADDRESS_ROWS = "SELECT ADDRESS_INFO_SEQ_NUM, CUSTOMER_ID, ADDRESS_TYPE, STREET1, CITY, COUNTRY, ZIPCODE, IS_SOFT_DELETED FROM ADDRESS_INFO";

    /**
     * Each test starts from freshStart and closes the database afterwards.
     */
    @Before public void fresh() { freshStart(); }
    @After public void close() { closeDatabase(); }

    /** Every text column left empty gets "-" (the tables want them NOT NULL). */
    private static <T> T filled(T entity) {
        try {
            // getFields sees public fields only, inherited ones included; non-String fields such
            // as the Instant dates keep whatever the test set.
            for (Field f : entity.getClass().getFields())
                if (f.getType() == String.class && f.get(entity) == null) f.set(entity, "-");
        } catch (IllegalAccessException e) { throw new AssertionError(e); }
        return entity;
    }

    private static RecyclerView list(AddressListActivity screen) { return screen.findViewById(R.id.recyclerview); }

    private static String rowText(AddressListActivity screen, int position) {
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, so callers wait
        // for the holder first.
        return text(list(screen).findViewHolderForAdapterPosition(position).itemView, R.id.addressInfo);
    }

    private static CreateAddressActivity openForm(AddressListActivity screen) {
        // Takes, and so consumes, the intent the list started; the customer id must arrive as the
        // int 1.
        Intent create = shadowOf(screen).getNextStartedActivity();
        assertEquals(1, create.getIntExtra("customerId", -999));
        return Robolectric.buildActivity(CreateAddressActivity.class, create).setup().get();
    }

    @Test
    public void customerAddressesAreAddedEditedAndDeleted() {
        // a business and its customer, then the customer's profile: its Addresses button opens the list
        OwnedBusinessInfoModel businesses = new OwnedBusinessInfoModel(RuntimeEnvironment.getApplication());
        join(OwnedBusinessInfoInsertKt.insert(businesses, filled(new OwnedBusinessInfo("Acme Tools"))));
        // Customer id 1: the profile receives it as the string "1", while the list and the form
        // receive the int 1.
        CustomerInfo customer = new CustomerInfo(1);
        customer.businessName = "Bolt Traders";
        customer.businessType = "Professional";
        customer.incorporationDate = Instant.parse("2015-04-01T00:00:00Z");
        customer.closureDate = Instant.parse("2099-12-31T18:35:24Z");
        CustomerInfoViewModel customers = new CustomerInfoViewModel(RuntimeEnvironment.getApplication());
        run((scope, c) -> new CustomerInfoInsert(customers, filled(customer)).insert((Continuation<? super Unit>) c));
        EditCustomerProfileActivity profile = Robolectric.buildActivity(EditCustomerProfileActivity.class,
                new Intent().putExtra("customerId", "1")).setup().get();
        waitFor("the customer", () -> text(profile.getWindow().getDecorView(), R.id.textCustomerBusinessName).equals("Bolt Traders"));
        profile.findViewById(R.id.btnAddresses).performClick();
        Intent forCustomer = shadowOf(profile).getNextStartedActivity();
        assertEquals(1, forCustomer.getIntExtra("customerId", -999));
        AddressListActivity screen = Robolectric.buildActivity(AddressListActivity.class, forCustomer).setup().get();
        // The empty-list text must show before anything is added, so the later counts start from
        // zero.
        waitFor("the empty list", () -> screen.findViewById(R.id.list_empty_text).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.fab).performClick();
        CreateAddressActivity first = openForm(screen);
        View form = first.getWindow().getDecorView();
        type(form, R.id.textStreet1, "12 Hill Road");
        type(form, R.id.textCity, "Pune");
        Spinner country = first.findViewById(R.id.textCountry);
        country.setSelection(((ArrayAdapter<CharSequence>) country.getAdapter()).getPosition("India"));
        // Two characters, below the minimum of 3 named in the validator's message.
        type(form, R.id.textZipCode, "41");
        // the zip code is too short: the screen's validator marks it and keeps Save off
        assertEquals("Enter a valid zip code (3 to 10 letters or digits)", ((TextView) first.findViewById(R.id.textZipCode)).getError().toString());
        assertFalse(first.findViewById(R.id.btnSave).isEnabled());
        // checkedPerformClick throws on a disabled view, which proves Save cannot be pressed, and
        // the table stays empty.
        assertThrows(RuntimeException.class, () -> shadowOf((View) first.findViewById(R.id.btnSave)).checkedPerformClick());
        assertEquals(0, rows(ADDRESS_ROWS).size());
        // Six digits fall within the 3 to 10 range, so Save turns on.
        type(form, R.id.textZipCode, "411001");
        assertTrue(first.findViewById(R.id.btnSave).isEnabled());
        first.findViewById(R.id.btnSave).performClick();
        waitFor("the first address", () -> list(screen).getAdapter().getItemCount() == 1);

        screen.findViewById(R.id.fab).performClick();
        CreateAddressActivity second = openForm(screen);
        form = second.getWindow().getDecorView();
        ((Spinner) second.findViewById(R.id.addressType)).setSelection(2);
        type(form, R.id.textStreet1, "5 Bay Street");
        type(form, R.id.textCity, "Mumbai");
        type(form, R.id.textZipCode, "400001");
        second.findViewById(R.id.btnSave).performClick();
        // Also waits for the second row's holder, which the long press on position 1 needs later.
        waitFor("two addresses", () -> list(screen).getAdapter().getItemCount() == 2
                && list(screen).findViewHolderForAdapterPosition(1) != null);
        System.out.println("after adding: " + rows(ADDRESS_ROWS));

        // select the first row, edit its city
        longPress(list(screen), 0);
        screen.getActionMode().getMenu().performIdentifierAction(R.id.menu_edit, 0);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        // The first inserted address has id 1.
        assertEquals(1, edit.getIntExtra("addressId", -1));
        CreateAddressActivity editing = Robolectric.buildActivity(CreateAddressActivity.class, edit).setup().get();
        View editForm = editing.getWindow().getDecorView();
        // Waits until the stored address fills the form before typing the new city.
        waitFor("the address in the form", () -> text(editForm, R.id.textCity).equals("Pune"));
        type(editForm, R.id.textCity, "Nashik");
        editing.findViewById(R.id.btnSave).performClick();
        waitFor("the new city in the list", () -> list(screen).findViewHolderForAdapterPosition(0) != null
                && rowText(screen, 0).contains("Nashik"));

        // select the other row, delete it
        longPress(list(screen), 1);
        screen.getActionMode().getMenu().performIdentifierAction(R.id.menu_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list drops the deleted row, but the table keeps it with IS_SOFT_DELETED set to 1, as
        // the final assertion shows.
        waitFor("one address left", () -> list(screen).getAdapter().getItemCount() == 1);
        assertTrue(rowText(screen, 0).contains("12 Hill Road"));
        System.out.println("after edit and delete: " + rows(ADDRESS_ROWS));
        // Row 1 keeps its address with the edited city; row 2 is still present and marked deleted.
        assertEquals(Arrays.asList("1|1|Communication|12 Hill Road|Nashik|India|411001|0",
                "2|1|Work|5 Bay Street|Mumbai|Argentina|400001|1"), rows(ADDRESS_ROWS));
    }
}
