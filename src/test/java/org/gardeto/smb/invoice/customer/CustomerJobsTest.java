/*
 * Drives the customer screens with Robolectric against one seeded business named Acme, checking
 * views, toasts, preferences and the CUSTOMER_INFO table. setUp opens a fresh database and inserts
 * the business, and tearDown closes it. Each test moves from screen to screen by building
 * activities from captured Intents. relayout puts back the rows of a list whose window is no
 * longer drawn, and choose drives single-choice dialogs. Table reads through query() are polled
 * with waitFor, because a saved row may appear only after the main looper has run.
 */
package org.gardeto.smb.invoice.customer;

import static org.gardeto.smb.invoice.business.ScreenDriver.closeDatabase;
import static org.gardeto.smb.invoice.business.ScreenDriver.confirmPicker;
import static org.gardeto.smb.invoice.business.ScreenDriver.freshDatabase;
import static org.gardeto.smb.invoice.business.ScreenDriver.query;
import static org.gardeto.smb.invoice.business.ScreenDriver.tap;
import static org.gardeto.smb.invoice.business.ScreenDriver.touch;
import static org.gardeto.smb.invoice.business.ScreenDriver.waitFor;
import static org.gardeto.smb.invoice.product.ProductJobsTest.click;
import static org.gardeto.smb.invoice.product.ProductJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.customer.listeners.CustomerListAdapter;
import app.invoice.dao.OwnedBusinessInfoListItem;

import org.gardeto.smb.invoice.MainActivity;
import org.gardeto.smb.invoice.OnBoardingActivity;
import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.database.InvoiceDatabase;
import org.gardeto.smb.invoice.search.InvoiceSeed;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** With one business, a customer is created (refused while the key person is empty), listed, edited, deleted. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    @Before public void setUp() {
        // In the fresh database the seeded business gets id 1, which the raw insert in the last
        // test uses as BUSINESS_ID.
        InvoiceSeed.business(freshDatabase(), "Acme", "Professional");
    }

    @After public void tearDown() { closeDatabase(); }

    /** Lays the list out again: Robolectric stops drawing the window of an activity that started another. */
    static void relayout(View v) {
        // Measuring at the current size with EXACTLY and laying out at the current bounds keeps
        // the size the same but places the child rows again, so findViewByPosition can return
        // them.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /**
     * ShadowDialog records the most recently shown dialog; casting it to the AppCompat AlertDialog
     * gives access to its list view and buttons.
     */
    static AlertDialog latestDialog() { return (AlertDialog) ShadowDialog.getLatestDialog(); }

    /** Picks the item of the shown single-choice dialog and confirms. */
    static void choose(String item) {
        AlertDialog dialog = latestDialog();
        // Items are compared with equals, so the label must match exactly; if nothing matches,
        // nothing is selected but the positive button is still pressed.
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            if (item.equals(dialog.getListView().getItemAtPosition(i))) dialog.getListView().performItemClick(null, i, i);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the dialog's choice be handled before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createListEditAndDeleteCustomer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // clickMenuItem returns whether the item was handled; the list screen is then built from
        // the Intent it started.
        assertTrue(shadowOf(main).clickMenuItem(R.id.manageCustomers));
        ManageCustomersActivity manage = Robolectric.buildActivity(ManageCustomersActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        click(manage, R.id.fab);
        Intent toCreate = shadowOf(manage).getNextStartedActivity();
        CreateCustomerProfileActivity create = Robolectric.buildActivity(CreateCustomerProfileActivity.class, toCreate).setup().get();
        RecyclerView businesses = create.findViewById(R.id.recyclerview);
        // The create screen first lists businesses to pick from; with one seeded business, it
        // waits for a single row before tapping it.
        waitFor(() -> businesses.getChildCount() == 1);
        tap(businesses, 0);
        ViewAnimator pages = create.findViewById(R.id.viewAnimator);
        // Picking the business moves the animator to its second child, index 1, where the email is
        // entered.
        assertEquals(1, pages.getDisplayedChild());

        type(create, R.id.textEmail, "hank@globex.test");
        assertTrue(create.findViewById(R.id.btnNext).isEnabled());
        click(create, R.id.btnNext);
        type(create, R.id.textCustomerBusinessName, "Globex");
        click(create, R.id.editIncorporationDateIcon);
        // false confirms the picker without tapping a day, keeping the date it shows.
        confirmPicker(create, false);
        click(create, R.id.btnSave);
        // a professional customer without a key person is refused
        assertEquals("Required", ((EditText) create.findViewById(R.id.textKeyPersonalName)).getError().toString());
        assertFalse(create.isFinishing());

        type(create, R.id.textKeyPersonalName, "Hank");
        click(create, R.id.btnSave);
        assertTrue(create.isFinishing());
        // The toast is "Added" followed by the customer's business name.
        assertEquals("Added Globex", ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(create).getBoolean("isCustomerCreated", false));
        // The join checks that the customer belongs to Acme; SQLite's || joins the fields into one
        // string to compare.
        waitFor(() -> "Globex|Hank|hank@globex.test|Professional".equals(query(
                "SELECT c.BUSINESS_NAME||'|'||c.KEY_PERSONAL_NAME||'|'||c.EMAIL_ID||'|'||c.BUSINESS_TYPE FROM CUSTOMER_INFO c JOIN OWNED_BUSINESS_INFO b ON b.BUSINESS_ID = c.BUSINESS_ID WHERE b.BUSINESS_NAME = 'Acme'")));
        // Only one customer exists, so this is its id; it is compared below with the edit Intent's
        // String extra.
        String id = query("SELECT CUSTOMER_ID FROM CUSTOMER_INFO");

        // listed under its business
        CustomerListAdapter adapter = (CustomerListAdapter) ((RecyclerView) manage.findViewById(R.id.recyclerview)).getAdapter();
        // Two items: the Acme header at position 0 and the customer at 1, which is why row 1 is
        // read and tapped.
        waitFor(() -> adapter.items.size() == 2);
        assertEquals("Acme", ((OwnedBusinessInfoListItem) adapter.items.get(0)).businessName);
        RecyclerView customers = manage.findViewById(R.id.recyclerview);
        // The list's window stopped being drawn once the create screen started, so it is laid out
        // by hand before row 1 is read.
        relayout(customers);
        assertEquals("Hank", ((TextView) customers.getLayoutManager().findViewByPosition(1).findViewById(R.id.name)).getText().toString());
        tap(customers, 1);
        Intent toEdit = shadowOf(manage).getNextStartedActivity();
        assertEquals(id, toEdit.getStringExtra("customerId"));

        EditCustomerProfileActivity edit = Robolectric.buildActivity(EditCustomerProfileActivity.class, toEdit).setup().get();
        waitFor(() -> "Globex".equals(((TextView) edit.findViewById(R.id.textCustomerBusinessName)).getText().toString()));
        click(edit, R.id.editCustomerStatus);
        choose("Inactive");
        click(edit, R.id.editCustomerScore);
        choose("Preferred");
        // Status and score are each set through a single-choice dialog, and both must reach the
        // table before the row's score icon is checked.
        waitFor(() -> "Inactive|Preferred".equals(query("SELECT CUSTOMER_STATUS||'|'||CUSTOMER_SCORE FROM CUSTOMER_INFO")));
        // relayout runs inside the condition because each poll may bring new data that only a
        // fresh layout puts on the row.
        waitFor(() -> { relayout(customers); return ((ImageView) customers.getLayoutManager().findViewByPosition(1).findViewById(R.id.customer_score)).getDrawable() != null; });

        // The closure date before the edit is kept so the wait below can detect the change;
        // passing true makes confirmPicker tap day 15.
        String closure = query("SELECT CLOSURE_DATE FROM CUSTOMER_INFO");
        click(edit, R.id.editClosureDateIcon);
        confirmPicker(edit, true);
        waitFor(() -> !closure.equals(query("SELECT CLOSURE_DATE FROM CUSTOMER_INFO")));
        // The unixepoch modifier reads CLOSURE_DATE as seconds since the epoch, and localtime
        // shifts it before strftime takes the day of the month.
        String day = query("SELECT strftime('%d', CLOSURE_DATE, 'unixepoch', 'localtime') FROM CUSTOMER_INFO");
        assertEquals("15", day);

        // Deleting from the edit screen's menu also asks first; confirming finishes the screen and
        // flags the row instead of removing it.
        shadowOf(edit).clickMenuItem(R.id.menu_delete);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.isFinishing());
        waitFor(() -> "1".equals(query("SELECT IS_SOFT_DELETED FROM CUSTOMER_INFO")));
        // The Acme header goes too once the business has no customers, so the adapter ends up
        // empty.
        waitFor(() -> adapter.items.isEmpty());
        assertEquals(View.VISIBLE, manage.findViewById(R.id.list_empty_text).getVisibility());
    }

    @Test
    public void personalCustomerWithoutADateOfBirthIsSaved() {
        // Built without an Intent, the create screen still lists the seeded business to pick from.
        CreateCustomerProfileActivity create = Robolectric.buildActivity(CreateCustomerProfileActivity.class).setup().get();
        RecyclerView businesses = create.findViewById(R.id.recyclerview);
        waitFor(() -> businesses.getChildCount() == 1);
        tap(businesses, 0);
        type(create, R.id.textEmail, "ann@cakes.test");
        click(create, R.id.btnNext);
        type(create, R.id.textCustomerBusinessName, "Ann's Cakes");
        // With Personal chosen, the save goes through without a key person and without a date of
        // birth.
        click(create, R.id.radioPersonal);
        click(create, R.id.btnSave);
        assertEquals("Added Ann's Cakes", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "Ann's Cakes|Personal".equals(query("SELECT BUSINESS_NAME||'|'||BUSINESS_TYPE FROM CUSTOMER_INFO")));
    }

    @Test
    public void onboardingCustomerCardWaitsForABusiness() {
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        click(onboarding, R.id.newUser);
        click(onboarding, R.id.customer);
        // The card is gated on the isBusinessCreated preference, not on the seeded row: with the
        // preference unset it only shows a toast, and getNextStartedActivity is null.
        assertEquals(onboarding.getString(R.string.create_business_profile_first), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(onboarding).getNextStartedActivity());

        // commit writes the flag at once, before a new onboarding screen is built to read it.
        PreferenceManager.getDefaultSharedPreferences(onboarding).edit().putBoolean("isBusinessCreated", true).commit();
        OnBoardingActivity again = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        click(again, R.id.customer);
        assertEquals(CreateCustomerProfileActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectedCustomersAreDeletedFromTheListsActionMode() {
        // Adds one customer straight into CUSTOMER_INFO under BUSINESS_ID 1, the seeded business,
        // without going through the create screen.
        InvoiceDatabase.INSTANCE.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO CUSTOMER_INFO (BUSINESS_ID,"
                + " BUSINESS_NAME, BUSINESS_TYPE, FIRST_NAME, LAST_NAME, MIDDLE_INITIAL, COMMON_NAME, INCORPORATION_DATE,"
                + " KEY_PERSONAL_NAME, EMAIL_ID, PHONE, MOBILE, WORK_PHONE, FAX, CUSTOMER_STATUS, CUSTOMER_SCORE, CLOSURE_DATE,"
                + " IS_SOFT_DELETED) VALUES (1, 'Initech', 'Professional', '', '', '', '', 0, 'Bill', 'bill@initech.test', '',"
                + " '', '', '', 'Active', 'Risky', 4102444800, 0)");
        ManageCustomersActivity manage = Robolectric.buildActivity(ManageCustomersActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.recyclerview);
        // Two children: the business header and the customer row.
        waitFor(() -> list.getChildCount() == 2);
        // the business header cannot be selected; a long press selects the customer
        touch(list, list.getChildAt(0), ViewConfiguration.getLongPressTimeout() + 100);
        // A hold past the long-press timeout plus 100 ms counts as a long press; on the header it
        // selects nothing.
        assertFalse(manage.tracker.hasSelection());
        touch(list, list.getChildAt(1), ViewConfiguration.getLongPressTimeout() + 100);
        // The tracker keys rows by Long, and the inserted customer is selected under key 1.
        assertTrue(manage.tracker.isSelected(1L));
        click(manage, R.id.menu_delete);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1".equals(query("SELECT IS_SOFT_DELETED FROM CUSTOMER_INFO")));
        waitFor(() -> manage.findViewById(R.id.list_empty_text).getVisibility() == View.VISIBLE);
        // Once the delete is confirmed and done, the selection is cleared.
        assertFalse(manage.tracker.hasSelection());
    }
}
