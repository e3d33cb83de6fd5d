/*
 * Guides a first-time user through creating a business, customer and product and picking a
 * currency, then hands over to MainActivity. onCreate clears the first-launch flag and starts with
 * the restore card. onResume chooses between that card and the setup cards by whether any created
 * flag is set, attaches the card listeners, and while "isOnBoarding" stays true shows the currency
 * and ticks off finished steps. Once all three steps are done it clears "isOnBoarding", and the
 * check at the end of that same onResume opens MainActivity and finishes. showRestoreInfo and
 * showOnboardingCards toggle the same six cards in opposite ways.
 */
package org.gardeto.smb.invoice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import java.util.Currency;

import app.onboarding.OpenProductListener;
import app.onboarding.OpenCustomerListener;
import app.onboarding.OpenBusinessProfileListener;
import app.onboarding.CurrencyPickerListener;
import app.onboarding.BackupWithFlagListener;
import app.onboarding.OpenBackupListener;
import app.onboarding.FinishOnBoardingListener;
import app.business.listeners.AppPreferences;

import org.gardeto.smb.invoice.business.ManageBusinessesActivity;
import org.gardeto.smb.invoice.customer.ManageCustomersActivity;
import org.gardeto.smb.invoice.help.NeedHelpActivity;
import org.gardeto.smb.invoice.product.ManageProductsActivity;
import org.gardeto.smb.invoice.settings.SettingsActivity;

public final class OnBoardingActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the onboarding flags: pref is read and editor is written.
     */
    public AppPreferences prefManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefManager= new AppPreferences(this);
        // Written synchronously on every creation, as in MainActivity.
        prefManager.editor.putBoolean("isFirstTimeLaunch", false);
        prefManager.editor.commit();

        setContentView(R.layout.activity_on_borading);
        MaterialToolbar toolBar = (MaterialToolbar)findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);

        // Starting state only; onResume runs right after onCreate and may switch to the setup
        // cards.
        showRestoreInfo();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The restore card appears only when none of the three items exists; for example, with
        // just a business created, the setup cards are shown.
        if (!prefManager.isBusinessCreated()&&!prefManager.isCustomerCreated()&&!prefManager.isProductCreated()) {
            showRestoreInfo();
        } else {
            showOnboardingCards();
        }

        ((MaterialCardView)findViewById(R.id.business)).setOnClickListener(new OpenBusinessProfileListener(this));
        ((MaterialCardView)findViewById(R.id.customer)).setOnClickListener(new OpenCustomerListener(this));
        ((MaterialCardView)findViewById(R.id.product)).setOnClickListener(new OpenProductListener(this));
        ((MaterialCardView)findViewById(R.id.currency)).setOnClickListener(new CurrencyPickerListener(this));
        ((MaterialButton)findViewById(R.id.learnMore)).setOnClickListener(new BackupWithFlagListener(this));

        // Defaults to true when the key was never written, so a fresh install always enters this
        // block.
        if (prefManager.pref.getBoolean("isOnBoarding", true)) {
            ((MaterialButton) findViewById(R.id.checkForbackup)).setOnClickListener(new OpenBackupListener(this));
            ((MaterialButton) findViewById(R.id.newUser)).setOnClickListener(new FinishOnBoardingListener(this));

            // show the saved currency, or the one of the system locale
            TextView textCurrency = (AppCompatTextView) findViewById(R.id.textCurrency);
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
            // Shown when the locale lookup fails; Currency.getInstance throws
            // IllegalArgumentException for a locale whose country has no currency, such as a
            // language-only locale.
            String systemCurrency = "INR - Indian Rupee (Rs.)";
            try {
                // API 24+ takes the first locale of the system list; older versions use the single
                // configuration locale.
                Currency currency = Currency.getInstance(Build.VERSION.SDK_INT >= 24
                        ? Resources.getSystem().getConfiguration().getLocales().get(0)
                        : Resources.getSystem().getConfiguration().locale);
                // For example, a US-English system gives "USD - US Dollar ($)"; the display name
                // follows the default locale.
                systemCurrency = currency.getCurrencyCode() + " - " + currency.getDisplayName() + " (" + currency.getSymbol() + ")";
            } catch (Exception e) {
            }
            // A currency already saved under "system_currency" wins; the computed text is only the
            // default.
            textCurrency.setText(sharedPrefs.getString("system_currency", systemCurrency));

            // Each finished step shows its tick and hides its arrow; nothing here hides the tick
            // again.
            if (prefManager.isBusinessCreated()) {
                ((ImageView) findViewById(R.id.businessComplete)).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.businessArrow)).setVisibility(View.GONE);
            }

            if (prefManager.isCustomerCreated()) {
                ((ImageView) findViewById(R.id.customerComplete)).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.customerArrow)).setVisibility(View.GONE);
            }

            if (prefManager.isProductCreated()) {
                ((ImageView) findViewById(R.id.productComplete)).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.productArrow)).setVisibility(View.GONE);
            }

            // Only when all three items exist is onboarding marked finished.
            if (prefManager.isBusinessCreated() && prefManager.isCustomerCreated() && prefManager.isProductCreated()) {
                prefManager.editor.putBoolean("isOnBoarding", false);
                prefManager.editor.commit();
            }
        }

        // Checked after the block above, so the same onResume that clears the flag also leaves; it
        // also fires on any resume once the flag is already false.
        if (!prefManager.pref.getBoolean("isOnBoarding", true)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu, menu);
        // Same menu as MainActivity, but the search entry is hidden on this screen.
        menu.findItem(R.id.search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent;
        // Mirrors MainActivity's handling without a search case, since that item is hidden here;
        // unhandled ids go to the superclass.
        switch (item.getItemId()) {

            case R.id.manageBusinesses :

                intent = new Intent(this, ManageBusinessesActivity.class);
                startActivity(intent);
                return true;

            case R.id.manageCustomers :

                intent = new Intent(this, ManageCustomersActivity.class);
                startActivity(intent);
                return true;

            case R.id.manageProducts :

                intent = new Intent(this, ManageProductsActivity.class);
                startActivity(intent);
                return true;

            case R.id.settings :

                intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                return true;

            case R.id.help :

                intent = new Intent(this, NeedHelpActivity.class);
                startActivity(intent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows only the restore card and hides the five setup cards.
     */
    public final void showRestoreInfo() {
        ((MaterialCardView) findViewById(R.id.restore_info)).setVisibility(View.VISIBLE);
        ((MaterialCardView) findViewById(R.id.customer)).setVisibility(View.GONE);
        ((MaterialCardView) findViewById(R.id.business)).setVisibility(View.GONE);
        ((MaterialCardView) findViewById(R.id.product)).setVisibility(View.GONE);
        ((MaterialCardView) findViewById(R.id.backup_info)).setVisibility(View.GONE);
        ((MaterialCardView) findViewById(R.id.currency)).setVisibility(View.GONE);
    }

    /**
     * Exact inverse of showRestoreInfo: hides the restore card and shows the five setup cards.
     */
    public final void showOnboardingCards() {
        ((MaterialCardView) findViewById(R.id.restore_info)).setVisibility(View.GONE);
        ((MaterialCardView) findViewById(R.id.customer)).setVisibility(View.VISIBLE);
        ((MaterialCardView) findViewById(R.id.business)).setVisibility(View.VISIBLE);
        ((MaterialCardView) findViewById(R.id.product)).setVisibility(View.VISIBLE);
        ((MaterialCardView) findViewById(R.id.backup_info)).setVisibility(View.VISIBLE);
        ((MaterialCardView) findViewById(R.id.currency)).setVisibility(View.VISIBLE);
    }

}
