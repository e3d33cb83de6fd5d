/*
 * Checks the settings, help and onboarding currency screens under Robolectric. Each test builds a
 * screen, finds its preference fragment or edit sheet, changes or clicks an entry, and asserts on
 * the intent it sends, the stored preference, or the redrawn rows. preferences idles the main
 * looper first, so the fragment placed in content_frame is attached before it is looked up.
 * rowText and collect flatten every TextView in a RecyclerView's rows into one '|'-separated
 * string, so dates can be searched for in it. The date-format test changes the static
 * DateFormats.defaultPattern and sets it back to dd/MM/yyyy at its end.
 */
package org.gardeto.smb.invoice.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import app.business.listeners.BusinessProfileEditSheet;
import app.business.listeners.CurrencyUtils;
import app.business.listeners.DateFormats;
import app.business.listeners.UiHelper;
import org.gardeto.smb.invoice.MainActivity;
import org.gardeto.smb.invoice.OnBoardingActivity;
import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.ScreenDriver;
import org.gardeto.smb.invoice.invoiceDetails.PayPdfFixture;
import org.gardeto.smb.invoice.help.FAQActivity;
import org.gardeto.smb.invoice.help.NeedHelpActivity;
import org.gardeto.smb.invoice.help.WhatsNewActivity;
import org.gardeto.smb.invoice.search.InvoiceSeed;
import androidx.recyclerview.widget.RecyclerView;
import java.time.LocalDate;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsHelpTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast throws if content_frame holds anything other than a PreferenceFragmentCompat.
     */
    private static PreferenceFragmentCompat preferences(androidx.fragment.app.FragmentActivity activity) {
        idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return (PreferenceFragmentCompat) fragment;
    }

    @Test
    public void darkThemeRecreatesTheMainScreenWithIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the banner of the main screen (ad stand-in) sits in its container
        android.view.ViewGroup banner = main.findViewById(R.id.ad_view_container);
        // The first child of the main screen's banner container is an AdView.
        assertEquals(com.google.android.gms.ads.AdView.class, banner.getChildAt(0).getClass());
        assertTrue(shadowOf(main).clickMenuItem(R.id.settings));
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), toSettings.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, toSettings).setup().get();
        ListPreference theme = preferences(settings).findPreference("theme");
        // Choosing Dark makes the settings screen finish and start itself again, as the next two
        // assertions show.
        theme.setValue("Dark");
        assertTrue(settings.isFinishing());
        assertEquals(SettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // back on the main screen, it starts itself again in the new theme
        Robolectric.buildActivity(MainActivity.class).setup().pause().resume();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.style.AppTheme_Dark, (int) shadowOf(again).callGetThemeResId());
    }

    @Test
    public void dateFormatChoiceShowsOnTheHomeRows() {
        InvoiceSeed seed = new InvoiceSeed();
        // One invoice due on 20 December 2026 gives a known date to look for in each format.
        seed.invoice(seed.customer("Bea"), "Dec", LocalDate.of(2026, 12, 1), LocalDate.of(2026, 12, 20), 100, 0, "CREATED");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView rows = main.get().findViewById(R.id.invoiceRecyclerView);
        // The default pattern shows the due date as day/month/year.
        ScreenDriver.waitFor(() -> rowText(rows).contains("Due on : 20/12/2026"));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListPreference format = preferences(settings).findPreference("date_format");
        format.setValue("yyyy-MM-dd");
        // Setting the preference updates the static pattern at once.
        assertEquals("yyyy-MM-dd", DateFormats.defaultPattern);
        // Pausing and resuming the same main screen redraws its rows with the new pattern.
        main.pause().resume();
        ScreenDriver.waitFor(() -> rowText(rows).contains("Due on : 2026-12-20"));
        // The static pattern outlives this test, so it is put back for later tests.
        DateFormats.defaultPattern = "dd/MM/yyyy";
    }

    private static String rowText(RecyclerView rows) {
        PayPdfFixture.layout(rows);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            collect(rows.getChildAt(i), text);
        }
        return text.toString();
    }

    /**
     * Walks the view tree depth first. Each TextView adds its text and a '|', and group children
     * are visited in index order.
     */
    private static void collect(android.view.View v, StringBuilder text) {
        if (v instanceof TextView) text.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), text);
        }
    }

    @Test
    public void backupEntryOpensTheBackupScreenForABackup() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat screen = preferences(settings);
        // The backup entry's summary is the google_drive_summary string.
        assertEquals(settings.getString(R.string.google_drive_summary),
                screen.findPreference(settings.getString(R.string.preference_last_modified_time)).getSummary().toString());
        screen.findPreference(settings.getString(R.string.preference_last_modified_time)).performClick();
        Intent sent = shadowOf(settings).getNextStartedActivity();
        assertEquals(org.gardeto.smb.invoice.googlebackup.BackupActivity.class.getName(), sent.getComponent().getClassName());
        // The backup screen is sent calling_for_backup set to true.
        assertTrue(sent.getBooleanExtra("calling_for_backup", false));
    }

    @Test
    public void currencyCardRefusesAnUnknownCodeAndStoresEuro() {
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        onboarding.findViewById(R.id.newUser).performClick();
        onboarding.findViewById(R.id.currency).performClick();
        // Idling attaches the edit sheet that the currency card opened, so fragment can find it.
        idle();
        BusinessProfileEditSheet sheet = ScreenDriver.fragment(onboarding, BusinessProfileEditSheet.class);
        assertNotNull(sheet);
        AutoCompleteTextView code = sheet.getView().findViewById(R.id.currencyTextView);
        code.setText("XYZ - Nothing");
        sheet.getView().findViewById(R.id.save).performClick();
        // Text that is not an accepted currency entry is refused with this toast.
        assertEquals("Select valid currency", ShadowToast.getTextOfLatestToast());

        code.setText("EUR - Euro (€)");
        sheet.getView().findViewById(R.id.save).performClick();
        idle();
        String stored = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("system_currency", null);
        // The accepted entry is stored whole under system_currency and shown on the card.
        assertEquals("EUR - Euro (€)", stored);
        assertEquals("EUR - Euro (€)", ((TextView) onboarding.findViewById(R.id.textCurrency)).getText().toString());
        String systemCurrency = new UiHelper(onboarding).getSystemCurrency();
        // getSystemCurrency returns only the code, and the formatter then uses the euro sign.
        assertEquals("EUR", systemCurrency);
        assertTrue(CurrencyUtils.INSTANCE.getFormatter().formatCurrency(12.5, systemCurrency).contains("€"));
    }

    @Test
    public void eachHelpEntryOpensItsScreenOrSendsItsIntent() {
        NeedHelpActivity help = Robolectric.buildActivity(NeedHelpActivity.class).setup().get();
        PreferenceFragmentCompat screen = preferences(help);
        // Each pair is a preference key and either the class it opens or, for intents without a
        // component, the intent action.
        String[][] expected = {
                {"faq", FAQActivity.class.getName()},
                {"whats_new", WhatsNewActivity.class.getName()},
                {"rate_us", Intent.ACTION_VIEW},
                {"share", Intent.ACTION_CHOOSER},
                {"video_guide", Intent.ACTION_VIEW},
        };
        for (String[] entry : expected) {
            screen.findPreference(entry[0]).performClick();
            Intent sent = shadowOf(help).getNextStartedActivity();
            assertNotNull(entry[0], sent);
            // Explicit intents are compared by target class, implicit ones by action.
            String what = sent.getComponent() != null ? sent.getComponent().getClassName() : sent.getAction();
            assertEquals(entry[0], entry[1], what);
        }
        // The two help screens are also built once, so their own setup is exercised.
        Robolectric.buildActivity(FAQActivity.class).setup();
        Robolectric.buildActivity(WhatsNewActivity.class).setup();
    }
}
