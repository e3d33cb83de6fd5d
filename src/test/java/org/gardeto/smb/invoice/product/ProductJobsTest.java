/*
 * Drives the product screens end to end under Robolectric against a database reset by freshStart
 * before each test and closed by closeDatabase after it. fillProduct walks the three creation
 * slides. Each test then saves, reads the PRODUCT_INFO row back through query, and follows the
 * intents the screens start into the edit, tax, charge, list and onboarding screens. Dialogs are
 * answered through their buttons. Saving and editing reach the database after the click returns,
 * so checks poll with waitFor instead of asserting at once. type, click and select are public or
 * package helpers that other screen tests can reuse.
 */
package org.gardeto.smb.invoice.product;

import static org.gardeto.smb.invoice.business.ScreenDriver.closeDatabase;
import static org.gardeto.smb.invoice.business.ScreenDriver.editThroughSheet;
import static org.gardeto.smb.invoice.business.ScreenDriver.freshStart;
import static org.gardeto.smb.invoice.business.ScreenDriver.query;
import static org.gardeto.smb.invoice.business.ScreenDriver.touch;
import static org.gardeto.smb.invoice.business.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;


import app.invoice.dao.ProductInfo;

import org.gardeto.smb.invoice.MainActivity;
import org.gardeto.smb.invoice.OnBoardingActivity;
import org.gardeto.smb.invoice.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A product is created (a discount equal to the price refused), edited, its taxes edited, deleted. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    /**
     * Every test starts on a fresh database, so queries without a WHERE clause see only the one
     * product the test creates, and counts like "1" hold.
     */
    @Before public void setUp() { freshStart(); }

    @After public void tearDown() { closeDatabase(); }

    /**
     * Sets the text directly, so no key events run. The view must be an EditText or the cast
     * throws.
     */
    public static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    /**
     * Idling the main looper after the click runs the work the click posted (slide change, toast,
     * dialog), so the next line sees its effect.
     */
    public static void click(Activity a, int id) { a.findViewById(id).performClick(); shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Chooses a spinner entry by its displayed text. If nothing matches, the selection stays as it
     * was; if several match, the last one wins because the loop does not stop early.
     */
    static void select(Activity a, int spinnerId, String item) {
        Spinner spinner = a.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i).toString())) spinner.setSelection(i);
        }
        // Idling lets selection listeners finish before the caller goes on, such as refilling the
        // sub-unit list after the unit of sale changes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the three slides: Bolt, sold by weight in kilograms at 10, with VAT 5 and Packing 2. */
    static CreateProductActivity fillProduct(Intent started, String discount) {
        // setup() takes the activity through create, start and resume so its views exist. started
        // may be null for a plain launch, or the intent another screen sent.
        CreateProductActivity create = Robolectric.buildActivity(CreateProductActivity.class, started).setup().get();
        type(create, R.id.textProductName, "Bolt");
        type(create, R.id.textProductDesc, "Steel bolt");
        // Later slides' fields are typed only after Next, in the order the screen presents them.
        click(create, R.id.btnNext);
        select(create, R.id.textUnitOfSale, "Weight");
        select(create, R.id.textUnitSubType, "Kilogram");
        type(create, R.id.textUnitPrice, "10");
        type(create, R.id.textDiscountAmount, discount);
        click(create, R.id.btnNext);
        // Save shows only on the last slide, so this proves both Next clicks advanced.
        assertEquals(View.VISIBLE, create.findViewById(R.id.btnSave).getVisibility());
        // The tax and charge sections are expanded before their fields are typed into.
        click(create, R.id.expandTax);
        type(create, R.id.textTax1Name, "VAT");
        type(create, R.id.textTax1Amount, "5");
        click(create, R.id.expandCharge);
        type(create, R.id.textCharge1Name, "Packing");
        type(create, R.id.textCharge1Amount, "2");
        return create;
    }

    @Test
    public void createEditTaxAndDeleteProduct() {
        // Passing a discount of 10 against the unit price of 10 sets up the refused case.
        CreateProductActivity create = fillProduct(null, "10");
        click(create, R.id.btnSave);
        // a discount equal to the unit price is refused
        assertEquals(create.getString(R.string.discount_error), ShadowToast.getTextOfLatestToast());
        // The refusal is shown twice: as a toast and as the error on the discount field itself.
        assertEquals(create.getString(R.string.discount_error), ((EditText) create.findViewById(R.id.textDiscountAmount)).getError().toString());
        // Still running means the save was refused and nothing was stored.
        assertFalse(create.isFinishing());

        // A discount of 1, below the price of 10, is accepted.
        type(create, R.id.textDiscountAmount, "1");
        // units per sale left empty
        type(create, R.id.textN0OfUnitPerSale, "");
        click(create, R.id.btnSave);
        assertTrue(create.isFinishing());
        // Waits until the count is neither null nor "0", that is, until the saved row can be read.
        waitFor(() -> query("SELECT COUNT(*) FROM PRODUCT_INFO") != null && !"0".equals(query("SELECT COUNT(*) FROM PRODUCT_INFO")));
        // Ten columns are joined with '|' into one string. REAL columns print as 10.0, and the
        // empty units-per-sale field is stored as 0.
        assertEquals("Bolt|Weight|Kilogram|10.0|1.0|VAT|5.0|Packing|2.0|0", query(
                "SELECT PRODUCT_NAME||'|'||UNIT_OF_SALE||'|'||UNIT_SUB_TYPE||'|'||UNIT_PRICE||'|'||DISCOUNT_AMOUNT||'|'||TAX1_NAME||'|'||TAX1_AMOUNT||'|'||CHARGE1_NAME||'|'||CHARGE1_AMOUNT||'|'||NO_OF_UNIT_PER_SALE FROM PRODUCT_INFO"));
        // A successful save also records isProductCreated in default shared preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(create).getBoolean("isProductCreated", false));
        // The id is kept as the string query returns. It is bound into later WHERE clauses and
        // compared with extras.
        String id = query("SELECT PRODUCT_ID FROM PRODUCT_INFO");

        // the list sends the id as a String
        EditProductActivity edit = Robolectric.buildActivity(EditProductActivity.class,
                new Intent().putExtra("productId", id)).setup().get();
        // The edit screen fills its fields after setup. Waiting for the name ensures the sub-unit
        // text is loaded before it is asserted.
        waitFor(() -> "Bolt".equals(((TextView) edit.findViewById(R.id.textProductName)).getText().toString()));
        assertEquals("Kilogram", ((TextView) edit.findViewById(R.id.unitSubType)).getText().toString());
        // The price is changed through its edit sheet and read back as 12.0.
        editThroughSheet(edit, R.id.editUnitPrice, "12");
        waitFor(() -> "12.0".equals(query("SELECT UNIT_PRICE||'' FROM PRODUCT_INFO WHERE PRODUCT_ID = ?", id)));

        // In the product-type dialog, position 1 is checked and confirmed. The later query shows
        // the type stored as Service.
        click(edit, R.id.editProductType);
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        types.getListView().performItemClick(null, 1, 1);
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(edit, R.id.editUnitOfSale);
        AlertDialog units = (AlertDialog) ShadowDialog.getLatestDialog();
        // the dialog opens on the product's unit (Weight, Kilogram); the sub-unit changes to Gram
        assertEquals("Kilogram", ((Spinner) units.findViewById(R.id.subType)).getSelectedItem());
        ((Spinner) units.findViewById(R.id.subType)).setSelection(1);
        // Confirming stores the type chosen above together with Weight and the newly chosen Gram.
        units.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Service|Weight|Gram".equals(query("SELECT PRODUCT_TYPE||'|'||UNIT_OF_SALE||'|'||UNIT_SUB_TYPE FROM PRODUCT_INFO")));
        // a unit whose sub-units lack Gram starts on its first sub-unit
        click(edit, R.id.editUnitOfSale);
        units = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) units.findViewById(R.id.unitOfSale)).setSelection(1); // Length
        // Idling lets the sub-unit spinner refill for Length before confirming, so Metre is stored
        // as its first entry.
        shadowOf(Looper.getMainLooper()).idle();
        units.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Length|Metre".equals(query("SELECT UNIT_OF_SALE||'|'||UNIT_SUB_TYPE FROM PRODUCT_INFO")));

        // taxes open with the id as an int
        click(edit, R.id.editTaxes);
        // getNextStartedActivity returns the intent the edit screen sent without running it. The
        // test builds the tax screen from that intent itself.
        Intent toTaxes = shadowOf(edit).getNextStartedActivity();
        assertEquals(EditProductTaxActivity.class.getName(), toTaxes.getComponent().getClassName());
        // The list passes productId as a String, while the tax screen receives an int. With a
        // missing extra or a wrong type, getIntExtra would return the -1 default.
        assertEquals(Integer.parseInt(id), toTaxes.getIntExtra("productId", -1));
        EditProductTaxActivity taxes = Robolectric.buildActivity(EditProductTaxActivity.class, toTaxes).setup().get();
        // Waits for the stored tax of 5.0 to load before editing.
        waitFor(() -> "5.0".equals(((TextView) taxes.findViewById(R.id.textTax1Amount)).getText().toString()));
        // Only the second edit, 7, reaches the database.
        editThroughSheet(taxes, R.id.editTax1Amount, " "); // blank, not a number: the edit is ignored
        editThroughSheet(taxes, R.id.editTax1Amount, "7");
        // Checking both columns shows the tax was stored and the earlier price of 12.0 was left
        // unchanged.
        waitFor(() -> "7.0|12.0".equals(query("SELECT TAX1_AMOUNT||'|'||UNIT_PRICE FROM PRODUCT_INFO WHERE PRODUCT_ID = ?", id)));

        click(edit, R.id.editCharges);
        EditProductChargeActivity charges = Robolectric.buildActivity(EditProductChargeActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        waitFor(() -> "Packing".equals(((TextView) charges.findViewById(R.id.textCharge1Name)).getText().toString()));
        // The charge saved at creation loads as Packing with 2.0.
        assertEquals("2.0", ((TextView) charges.findViewById(R.id.textCharge1Amount)).getText().toString());

        // The delete menu item asks for confirmation, and the positive button confirms it.
        shadowOf(edit).clickMenuItem(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion is soft: the row stays with IS_SOFT_DELETED set to 1, and the edit screen
        // finishes.
        waitFor(() -> "1".equals(query("SELECT IS_SOFT_DELETED FROM PRODUCT_INFO WHERE PRODUCT_ID = ?", id)));
        assertTrue(edit.isFinishing());
    }

    /**
     * When the calling activity is the invoice product picker, saving asks whether to keep the
     * product. No returns RESULT_OK with the product parcelled but unsaved, so productId is -1.
     * Yes stores it and returns it with its database id. A single final row proves that No wrote
     * nothing.
     */
    @Test
    public void fromTheInvoicePickerNoReturnsTheProductUnsavedAndYesSavesIt() {
        // The picker is named by its class string. setCallingActivity makes the create screen
        // behave as if the picker started it for a result.
        ComponentName picker = new ComponentName(RuntimeEnvironment.getApplication(),
                "org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickProductsActivity");
        CreateProductActivity discard = fillProduct(null, "1");
        shadowOf(discard).setCallingActivity(picker);
        click(discard, R.id.btnSave);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling after No lets the result be set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(discard).getResultCode());
        ProductInfo unsaved = shadowOf(discard).getResultIntent().getParcelableExtra("newlyCreatedProduct");
        assertEquals(-1, unsaved.productId);
        assertEquals("Bolt", unsaved.productName);
        CreateProductActivity keep = fillProduct(null, "1");
        shadowOf(keep).setCallingActivity(picker);
        click(keep, R.id.btnSave);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After Yes, the test waits for the screen to finish before reading its result intent.
        waitFor(keep::isFinishing);
        ProductInfo saved = shadowOf(keep).getResultIntent().getParcelableExtra("newlyCreatedProduct");

        // Compared as strings, because query returns text and productId is numeric.
        assertEquals(query("SELECT PRODUCT_ID FROM PRODUCT_INFO"), String.valueOf(saved.productId));
        assertEquals("1", query("SELECT COUNT(*) FROM PRODUCT_INFO"));
    }


    @Test
    public void listedProductsOpenForEditAndAreDeletedBySelection() {
        CreateProductActivity create = fillProduct(null, "1");
        click(create, R.id.btnSave);
        waitFor(() -> "1".equals(query("SELECT COUNT(*) FROM PRODUCT_INFO")));
        String id = query("SELECT PRODUCT_ID FROM PRODUCT_INFO");

        // Manage Products in the main menu starts the list screen, which is built from that
        // intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shadowOf(main).clickMenuItem(R.id.manageProducts));
        ManageProductsActivity manage = Robolectric.buildActivity(ManageProductsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = manage.findViewById(R.id.recyclerview);
        // Waits until the adapter has bound the single saved product as a child row.
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Bolt", ((TextView) row.findViewById(R.id.productName)).getText().toString());
        // The amount text ends with a slash, two spaces and the sub-unit name.
        assertTrue(((TextView) row.findViewById(R.id.amount)).getText().toString().endsWith("/  Kilogram"));
        // A 10 ms touch is a tap. It opens the edit screen with the id passed as a String.
        touch(list, row, 10);
        Intent toEdit = shadowOf(manage).getNextStartedActivity();
        assertEquals(EditProductActivity.class.getName(), toEdit.getComponent().getClassName());
        assertEquals(id, toEdit.getStringExtra("productId"));

        // a long press selects the row, the action mode's delete removes the selection
        touch(list, list.getChildAt(0), ViewConfiguration.getLongPressTimeout() + 100);
        assertNotNull(manage.getActionMode());
        // The delete item is handed straight to the action mode callback instead of being clicked
        // in a menu view.
        manage.getActionModeCallback().onActionItemClicked(manage.getActionMode(), manage.getActionMode().getMenu().findItem(R.id.menu_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1".equals(query("SELECT IS_SOFT_DELETED FROM PRODUCT_INFO WHERE PRODUCT_ID = ?", id)));
        waitFor(() -> manage.findViewById(R.id.list_empty_text).getVisibility() == View.VISIBLE);
        // After the confirmed delete, the list shows its empty text and the action mode has ended.
        assertNull(manage.getActionMode());
    }

    @Test
    public void onboardingProductCardOpensCreateAndIsTickedOnceAProductExists() {
        // Marks the business step as done before onboarding is built. commit writes synchronously,
        // so the flag is present at setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isBusinessCreated", true).commit();
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // Before any product exists, the product card shows no tick.
        assertEquals(View.GONE, onboarding.findViewById(R.id.productComplete).getVisibility());
        click(onboarding, R.id.product);
        Intent toCreate = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(CreateProductActivity.class.getName(), toCreate.getComponent().getClassName());
        // The create screen is built from the intent onboarding sent, so it runs as onboarding
        // launched it.
        click(fillProduct(toCreate, "1"), R.id.btnSave);
        waitFor(() -> "1".equals(query("SELECT COUNT(*) FROM PRODUCT_INFO")));
        // The tick is checked on a newly built onboarding screen, which reads the current state at
        // setup.
        OnBoardingActivity again = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.productComplete).getVisibility());
    }
}
