/*
 * Sets up the main screen. onCreate applies the saved theme before inflating the layout, publishes
 * the saved date pattern to DateFormats, clears the first-launch flag, and wires the toolbar and
 * bottom navigation to the NavController with three top-level destinations before adding a banner
 * ad. onResume restarts the activity once whenever UiHelper.isAdLoaded is set. Back presses return
 * to the home tab before they finish the activity, and the options menu opens the management,
 * search, settings and help screens.
 */
package org.gardeto.smb.invoice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.MapsKt;

import app.onboarding.BottomNavListener;
import app.onboarding.NoOpCallback;
import app.business.listeners.AppPreferences;
import app.business.listeners.DateFormats;
import app.business.listeners.UiHelper;

import org.gardeto.smb.invoice.business.ManageBusinessesActivity;
import org.gardeto.smb.invoice.customer.ManageCustomersActivity;
import org.gardeto.smb.invoice.help.NeedHelpActivity;
import org.gardeto.smb.invoice.product.ManageProductsActivity;
import org.gardeto.smb.invoice.search.FilterAndSearchActivity;
import org.gardeto.smb.invoice.settings.SettingsActivity;

public final class MainActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Created at the start of onCreate; its editor writes the first-launch flag below.
     */
    public AppPreferences prefManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set the default theme to whatever the user wants
        prefManager = new AppPreferences(this);
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // When no theme is stored, "Default" is returned. setTheme must run before setContentView
        // further down, or the already inflated views keep the old theme.
        String string = sharedPrefs.getString("theme", "Default");
        // A switch on a null String throws NullPointerException, so null skips theme selection
        // entirely.
        if (string != null) {
            switch (string) {
                case "Default" :
                    setTheme(R.style.AppTheme_Default);
                    break;
                case "Dark" :
                    setTheme(R.style.AppTheme_Dark);
                    break;
                case "Orange" :
                    setTheme(R.style.AppTheme_Orange);
                    break;
                // Any other stored name keeps the theme declared for the activity.
                default :
                    break;
            }
        }

        // With no stored value the pattern is "dd/MM/yyyy"; String.valueOf turns a null result
        // into the text "null" rather than failing.
        String datePattern= String.valueOf(PreferenceManager.getDefaultSharedPreferences(this)
                .getString("date_format", "dd/MM/yyyy"));

        // Static field, so every reader in the process sees this pattern from now on; it is set
        // before the layout is inflated.
        DateFormats.defaultPattern = datePattern;

        // commit writes synchronously, and the flag is rewritten as false on every creation of
        // this activity.
        prefManager.editor.putBoolean("isFirstTimeLaunch", false);
        prefManager.editor.commit();

        setContentView(R.layout.activity_main);
        MaterialToolbar toolBar = (MaterialToolbar)findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);

        // set up the bottom navigation with the nav controller
        View findViewById = findViewById(R.id.nav_view);
        BottomNavigationView bottomNavView = (BottomNavigationView) findViewById;
        View navHostView;
        // On API 28+ requireViewById throws when the id is missing; the older branch raises the
        // same exception by hand.
        if (Build.VERSION.SDK_INT >= 28) {
            navHostView = requireViewById(R.id.nav_host_fragment);
        } else {
            navHostView = findViewById(R.id.nav_host_fragment);
            if (navHostView == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        // Looks up the NavController attached to the nav host view or one of its ancestors.
        NavController navController = Navigation.findNavController(navHostView);
        if (navController == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131362454");
        }
        // Three destination ids, matched by the loop bound of 3; the set is sized for three
        // entries.
        Integer[] topLevelIds = {R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications};
        Collection destination = new LinkedHashSet(MapsKt.mapCapacity(3));
        int index = 0;
        for (; index < 3; index++) {
            destination.add(topLevelIds[index]);
        }

        // top-level destinations with a fallback up-navigation listener that returns false
        FalseSupplier fallbackOnNavigateUpListener= FalseSupplier.INSTANCE;
        // These destinations are treated as top level, so the toolbar shows no Up arrow on them.
        Set topLevelDestinations= new HashSet();
        topLevelDestinations.addAll((Collection) destination);

        // AppBarConfiguration consults this fallback when the NavController itself cannot navigate
        // up.
        NoOpCallback onNavigateUpListener = new NoOpCallback(fallbackOnNavigateUpListener);
        AppBarConfiguration appBarConfiguration= new AppBarConfiguration.Builder(topLevelDestinations).setFallbackOnNavigateUpListener(onNavigateUpListener).build();

        // listen for destination changes with the app bar configuration
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        // This lambda is replaced by the BottomNavListener set a few lines below, because each
        // setOnNavigationItemSelectedListener call replaces the previous listener;
        // setupWithNavController runs in between.
        bottomNavView.setOnNavigationItemSelectedListener(item -> NavigationUI.onNavDestinationSelected(item, navController));
        // get() returns bottomNavView here, since the local variable still holds a strong
        // reference to it.
        WeakReference weakReference= new WeakReference<>(bottomNavView);
        NavigationUI.setupWithNavController((BottomNavigationView) weakReference.get(), navController);

        // handles selection of bottom navigation items
        bottomNavView.setOnNavigationItemSelectedListener(new BottomNavListener(  navController,  this));

        // AdMob
        AdView adView = new UiHelper(this).createAdView(this,"invoice");
        // The banner created above is placed into this container from activity_main.
        FrameLayout frameLayout = findViewById(R.id.ad_view_container);
        frameLayout.addView(adView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is cleared before restarting, so the new instance's onResume does not
        // restart again.
        if (UiHelper.isAdLoaded) {
            UiHelper.isAdLoaded = false;
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    // The user is navigated back to the home fragment instead to exit out of the application
    @Override
    public void onBackPressed() {
        // On the home tab the activity finishes; from any other tab, selecting home runs the item
        // listener, so a second back press then exits.
        if (((BottomNavigationView)findViewById(R.id.nav_view)).getSelectedItemId() == R.id.navigation_home ) {
            finish();
        } else {
            ((BottomNavigationView)findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_home);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu, menu);
        // The menu is shown only if this returns true, which the superclass decides.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent;
        // Each handled id starts its screen and returns true to consume the click; other ids fall
        // through to the superclass.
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

            case R.id.search :

                intent = new Intent(this, FilterAndSearchActivity.class);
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
}
