package org.gardeto.smb.invoice.address;

import static org.gardeto.smb.invoice.business.ScreenDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.gardeto.smb.invoice.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J7 as far as it builds today: a customer's address form refuses a bad zip code, then saves; an
 * address opened by id (as the list's edit action opens it) gets a new city. The list, its
 * selection and delete join once AddressListActivity is in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddressListTest {
    private static final String ADDRESS_ROWS = "SELECT ADDRESS_INFO_SEQ_NUM, CUSTOMER_ID, ADDRESS_TYPE, STREET1, CITY, COUNTRY, ZIPCODE, IS_SOFT_DELETED FROM ADDRESS_INFO";

    @Before public void fresh() { freshStart(); }
    @After public void close() { closeDatabase(); }

    @Test
    public void customerAddressIsRefusedThenSavedThenEdited() {
        // what AddAddressClickListener sends for a customer's list
        CreateAddressActivity first = Robolectric.buildActivity(CreateAddressActivity.class,
                new Intent().putExtra("customerId", 7)).setup().get();
        View form = first.getWindow().getDecorView();
        type(form, R.id.textStreet1, "12 Hill Road");
        type(form, R.id.textCity, "Pune");
        Spinner country = first.findViewById(R.id.textCountry);
        country.setSelection(((ArrayAdapter<CharSequence>) country.getAdapter()).getPosition("India"));
        type(form, R.id.textZipCode, "41");
        // the zip code is too short: the screen's validator marks it and keeps Save off
        assertEquals("Enter a valid zip code (3 to 10 letters or digits)", ((TextView) first.findViewById(R.id.textZipCode)).getError().toString());
        assertThrows(RuntimeException.class, () -> shadowOf((View) first.findViewById(R.id.btnSave)).checkedPerformClick());
        assertEquals("[]", rows(ADDRESS_ROWS).toString());
        type(form, R.id.textZipCode, "411001");
        first.findViewById(R.id.btnSave).performClick();
        waitFor("the address row", () -> rows(ADDRESS_ROWS).size() == 1);

        // what the list's edit action sends for the selected row
        CreateAddressActivity editing = Robolectric.buildActivity(CreateAddressActivity.class,
                new Intent().putExtra("addressId", 1)).setup().get();
        View editForm = editing.getWindow().getDecorView();
        waitFor("the address in the form", () -> text(editForm, R.id.textCity).equals("Pune"));
        type(editForm, R.id.textCity, "Nashik");
        editing.findViewById(R.id.btnSave).performClick();
        waitFor("the new city", () -> rows(ADDRESS_ROWS).toString().contains("Nashik"));
        System.out.println("after add and edit: " + rows(ADDRESS_ROWS));
        assertEquals(Arrays.asList("1|7|Communication|12 Hill Road|Nashik|India|411001|0"), rows(ADDRESS_ROWS));
    }
}
