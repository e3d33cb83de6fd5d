/*
 * Drives the business screens through Robolectric as a user would, checking both the views and the
 * OWNED_BUSINESS_INFO table. Before each test, freshStart resets the database, the view-model
 * factory and the FileProvider roots, so the first business saved gets id 1. createAcmeFromList is
 * the shared setup: it opens the business list from the onboarding menu, creates one business
 * through the wizard, and brings the list back to the foreground. Each test reaches the next
 * screen by passing a captured Intent to Robolectric.buildActivity. It uses waitFor wherever data
 * arrives through the main looper.
 */
package org.gardeto.smb.invoice.business;

import static org.gardeto.smb.invoice.business.ScreenDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.gardeto.smb.invoice.OnBoardingActivity;
import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.address.CreateAddressActivity;
import org.gardeto.smb.invoice.address.AddressListActivity;
import org.robolectric.android.controller.ActivityController;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the onboarding screen's menu to the business list, whose wizard refuses an empty key
 * person, then saves; the business is listed, edited and deleted; a logo is picked, cropped and
 * deleted; the card is shared.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessProfileTest {
    /**
     * Column order here fixes the field order in each pipe-joined string from rows(), so every
     * expected row string below depends on it; the last field is 0 for a live business and 1 after
     * deletion.
     */
    private static final String BUSINESS_ROWS =
            "SELECT BUSINESS_ID, BUSINESS_NAME, BUSINESS_TYPE, KEY_PERSONAL_NAME, EMAIL_ID, PHONE, IS_SOFT_DELETED FROM OWNED_BUSINESS_INFO";

    /**
     * Without this, a database or cached factory left by an earlier test would leak in, and the
     * created business would not be the only row with id 1.
     */
    @Before public void fresh() { freshStart(); }
    @After public void close() { closeDatabase(); }

    /**
     * Used inside waitFor conditions, which call it again on every poll.
     */
    private static RecyclerView list(ManageBusinessesActivity manage) {
        return manage.findViewById(R.id.recyclerview);
    }

    /** From the business list: + opens the wizard, which refuses the empty key person, then saves. */
    private static ManageBusinessesActivity createAcmeFromList() {
        // first launch: the onboarding screen's overflow menu opens the business list
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // clickMenuItem only records the Intent the menu started; the next statement builds the
        // list screen from it.
        shadowOf(onboarding).clickMenuItem(R.id.manageBusinesses);
        ActivityController<ManageBusinessesActivity> listScreen = Robolectric.buildActivity(ManageBusinessesActivity.class,
                shadowOf(onboarding).getNextStartedActivity()).setup();
        ManageBusinessesActivity manage = listScreen.get();
        manage.findViewById(R.id.fab).performClick();
        // The list goes to the background while the wizard is on top, as it would on a device; it
        // is brought back after the save so that it is in the foreground again when the row is
        // awaited.
        listScreen.pause().stop();
        Intent create = shadowOf(manage).getNextStartedActivity();
        CreateBusinessProfileActivity wizard = Robolectric.buildActivity(CreateBusinessProfileActivity.class, create).setup().get();
        View screen = wizard.getWindow().getDecorView();
        // Next starts disabled and is enabled once a business name is typed, which these two
        // assertions check on either side of the typing.
        assertFalse(wizard.findViewById(R.id.btnNext).isEnabled());
        type(screen, R.id.textBusinessName, "Acme Tools");
        assertTrue(wizard.findViewById(R.id.btnNext).isEnabled());
        wizard.findViewById(R.id.btnNext).performClick();
        type(screen, R.id.textEmail, "sales@acme.test");
        type(screen, R.id.textPhone, "020 5550 1234");
        wizard.findViewById(R.id.btnSave).performClick();
        // the key person is shown and empty: the validator refuses it and nothing is written
        assertEquals("Required", ((TextView) wizard.findViewById(R.id.textKeyPersonalName)).getError().toString());
        // The refused save leaves the wizard open, and an empty List prints as "[]", so this shows
        // the table still has no business row.
        assertFalse(wizard.isFinishing());
        assertEquals("[]", rows(BUSINESS_ROWS).toString());

        type(screen, R.id.textKeyPersonalName, "Jane Roe");
        wizard.findViewById(R.id.btnSave).performClick();
        // A successful save finishes the wizard and sets isBusinessCreated, the preference that
        // gates customer creation on the onboarding screen.
        assertTrue(wizard.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(wizard).getBoolean("isBusinessCreated", false));
        // The wait needs both an adapter item and a bound view holder, because the adapter can
        // hold the item before the RecyclerView has laid out a row for it.
        listScreen.restart().start().resume();
        waitFor("the business in the list", () -> list(manage).getAdapter().getItemCount() == 1
                && list(manage).findViewHolderForAdapterPosition(0) != null);
        return manage;
    }

    @Test
    public void professionalBusinessIsCreatedListedEditedAndDeleted() {
        ManageBusinessesActivity manage = createAcmeFromList();
        View row = list(manage).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Acme Tools", text(row, R.id.name));
        // The test never picks a type, so Professional is what the wizard saves by default.
        assertEquals("Professional", text(row, R.id.business_type));
        System.out.println("after create: " + rows(BUSINESS_ROWS));
        // Fields follow BUSINESS_ROWS: id 1 from the fresh database, name, type, key person,
        // email, phone, then 0 for not deleted.
        assertEquals(Arrays.asList("1|Acme Tools|Professional|Jane Roe|sales@acme.test|020 5550 1234|0"), rows(BUSINESS_ROWS));

        // tap the row: the profile opens, and the name is changed through the edit sheet
        tap(list(manage), 0);
        Intent edit = shadowOf(manage).getNextStartedActivity();
        // The business id travels as a String extra, so the comparison uses "1" and not the
        // integer 1.
        assertEquals("1", edit.getStringExtra("businessId"));
        EditBusinessProfileActivity profile = Robolectric.buildActivity(EditBusinessProfileActivity.class, edit).setup().get();
        // The name field is filled only after the profile's data arrives, so the test polls for it
        // instead of reading it at once.
        waitFor("the profile", () -> text(profile.getWindow().getDecorView(), R.id.textBusinessName).equals("Acme Tools"));
        // The list screen is still resumed here, so the new name reaches its row 0 without
        // restarting it.
        editThroughSheet(profile, R.id.editBusinessNameIcon, "Acme Tools & Dies");
        waitFor("the new name in the list", () -> list(manage).findViewHolderForAdapterPosition(0) != null
                && text(list(manage).findViewHolderForAdapterPosition(0).itemView, R.id.name).equals("Acme Tools & Dies"));
        System.out.println("after edit: " + rows(BUSINESS_ROWS));

        // long-press selects the row; the action mode's delete asks, then soft-deletes
        longPress(list(manage), 0);
        // The long press must have started the contextual action mode; otherwise getActionMode is
        // null and the next line would throw.
        assertNotNull(manage.getActionMode());
        // performIdentifierAction runs the delete item as if it were tapped; the confirmation
        // dialog it opens is accepted with the positive button on the next line.
        manage.getActionMode().getMenu().performIdentifierAction(R.id.menu_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the empty list", () -> list(manage).getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, manage.findViewById(R.id.list_empty_text).getVisibility());
        System.out.println("after delete: " + rows(BUSINESS_ROWS));
        // The row is still there with the edited name and IS_SOFT_DELETED set to 1, so delete only
        // flags it, and the list leaves flagged rows out.
        assertEquals(Arrays.asList("1|Acme Tools & Dies|Professional|Jane Roe|sales@acme.test|020 5550 1234|1"), rows(BUSINESS_ROWS));
    }

    @Test
    public void businessCardIsSharedAsAnImage() {
        // The fresh database gives this test's business id 1 again, independent of the other
        // tests.
        ManageBusinessesActivity manage = createAcmeFromList();
        tap(list(manage), 0);
        EditBusinessProfileActivity profile = Robolectric.buildActivity(EditBusinessProfileActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        waitFor("the profile", () -> text(profile.getWindow().getDecorView(), R.id.textBusinessName).equals("Acme Tools"));
        // its communication address, added from the profile's address list
        profile.findViewById(R.id.btnAddresses).performClick();
        AddressListActivity addresses = Robolectric.buildActivity(AddressListActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        addresses.findViewById(R.id.fab).performClick();
        CreateAddressActivity address = Robolectric.buildActivity(CreateAddressActivity.class,
                shadowOf(addresses).getNextStartedActivity()).setup().get();
        View form = address.getWindow().getDecorView();
        type(form, R.id.textStreet1, "4 Mill Lane");
        type(form, R.id.textCity, "Leeds");
        type(form, R.id.textZipCode, "LS1 4AB");
        address.findViewById(R.id.btnSave).performClick();
        // The wait is on the address list's adapter, so the saved address is known to be loaded
        // before the card is opened.
        waitFor("the address in the list", () -> ((RecyclerView) addresses.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 1);

        profile.findViewById(R.id.btnShareCard).performClick();
        ShareBusinessCardActivity card = Robolectric.buildActivity(ShareBusinessCardActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        waitFor("the card", () -> text(card.getWindow().getDecorView(), R.id.textBusinessName).equals("Acme Tools"));
        // Visibility is awaited before the text is read, so a card whose address is still loading
        // does not fail the contains check.
        waitFor("the address on the card", () -> card.findViewById(R.id.textAddress).getVisibility() == View.VISIBLE);
        assertTrue(text(card.getWindow().getDecorView(), R.id.textAddress).contains("4 Mill Lane"));
        card.findViewById(R.id.btnShare).performClick();

        // Share starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT, so the send
        // intent is unwrapped before its type and stream are checked.
        Intent chooser = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://org.gardeto.smb.invoice.org.gardeto.smb.invoice.common.GenericFileProvider/cache/business.png", image.toString());
        // This is the file behind the content URI, in the daytodayinvoice folder of the cache
        // directory; a non-zero length shows the card image was written.
        File png = new File(card.getCacheDir(), "daytodayinvoice/business.png");
        assertTrue(png.length() > 0);
        System.out.println("shared " + image + " (" + png.length() + " bytes)");
    }
    @Test
    public void logoIsPickedCroppedAndDeleted() throws Exception {
        // a gallery that answers GET_CONTENT image/*, and the image it gives back
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Registering this ResolveInfo for the GET_CONTENT image intent makes the package manager
        // report an activity that can handle it.
        ResolveInfo galleryApp = new ResolveInfo();
        galleryApp.activityInfo = new ActivityInfo();
        galleryApp.activityInfo.packageName = "com.example.gallery";
        galleryApp.activityInfo.name = "com.example.gallery.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(gallery, galleryApp);
        // A 600 by 300 PNG, written to the cache and handed back below as the pick result, gives
        // the cropper a real image to decode.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The wizard is built directly, without the business list, because only the logo flow is
        // under test.
        CreateBusinessProfileActivity wizard = Robolectric.buildActivity(CreateBusinessProfileActivity.class).setup().get();
        wizard.findViewById(R.id.img_logo).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(2, chooser.requestCode);
        // The photo's file Uri goes back to the wizard under the same request the pick was started
        // with.
        shadowOf(wizard).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Receiving the picked image makes the wizard start the cropper for a result, under its
        // own request code.
        ShadowActivity.IntentForResult cropping = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(203, cropping.requestCode);
        // The cropper runs as a real activity built from its Intent; clicking android.R.id.button1
        // there sets the result and Intent that are fed back to the wizard.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropping.intent).setup().get();
        crop.findViewById(android.R.id.button1).performClick();
        shadowOf(wizard).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // companyLogo holds the path of the cropped file, which is named LOGO plus twelve digits
        // with a .jpg extension and must not be empty.
        File logo = new File(wizard.businessInfo.companyLogo);
        assertTrue(logo.getName().matches("LOGO\\d{12}\\.jpg") && logo.length() > 0);
        // The delete icon is visible once a logo is set and is hidden again after deletion.
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.deleteLogo).getVisibility());
        System.out.println("logo " + logo + " (" + logo.length() + " bytes)");

        wizard.findViewById(R.id.deleteLogo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test polls for the file to disappear before it checks that the field is cleared and
        // the icon hidden.
        waitFor("the logo removed", () -> !logo.exists());
        assertNull(wizard.businessInfo.companyLogo);
        assertEquals(View.GONE, wizard.findViewById(R.id.deleteLogo).getVisibility());
    }
}
