/*
 * Drives the first-run screens with Robolectric. WelcomeActivity's slides hand on to
 * OnBoardingActivity, which uses the stored flags to offer a restore, show the setup cards or go
 * straight to MainActivity. Robolectric gives each test a fresh application, so preferences start
 * empty unless a test writes them through AppPreferences.
 */
package org.gardeto.smb.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import androidx.viewpager.widget.ViewPager;
import app.business.listeners.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Idles the main looper first so any posted startActivity has run, then takes the next started
     * intent, which is null if none was started.
     */
    private static Intent nextStarted(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsSlidesAndNextWalksThemToOnboarding() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        // Three slides, so two Next clicks reach the last index, 2, where Next reads the start
        // text and Skip is gone; the third click leaves.
        assertEquals(3, pager.getAdapter().getCount());
        Button next = welcome.findViewById(R.id.btn_next);
        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(welcome.getString(R.string.start), next.getText().toString());
        assertEquals(View.GONE, welcome.findViewById(R.id.btn_skip).getVisibility());
        next.performClick();
        assertEquals(OnBoardingActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void skipOpensOnboardingWhichShowsOnlyRestoreUntilSomethingExists() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_skip).performClick();
        Intent toOnboarding = nextStarted(welcome);
        assertEquals(OnBoardingActivity.class.getName(), toOnboarding.getComponent().getClassName());

        // Built with the intent WelcomeActivity produced, as the real hand-off would start it.
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, toOnboarding).setup().get();
        assertEquals(View.VISIBLE, onboarding.findViewById(R.id.restore_info).getVisibility());
        assertEquals(View.GONE, onboarding.findViewById(R.id.business).getVisibility());
        // "New user" leaves the restore offer for the cards
        onboarding.findViewById(R.id.newUser).performClick();
        assertEquals(View.GONE, onboarding.findViewById(R.id.restore_info).getVisibility());
        assertEquals(View.VISIBLE, onboarding.findViewById(R.id.business).getVisibility());

        // once a business exists, a fresh onboarding screen shows the cards with the business ticked
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.editor.putBoolean("isBusinessCreated", true).commit();
        OnBoardingActivity again = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.restore_info).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.businessComplete).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.customerArrow).getVisibility());
    }

    @Test
    public void secondLaunchSkipsSlides() {
        // Building the onboarding screen is all it takes to clear the first-launch flag asserted
        // next.
        Robolectric.buildActivity(OnBoardingActivity.class).setup();
        assertFalse(new AppPreferences(RuntimeEnvironment.getApplication()).isFirstTimeLaunch());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With the flag cleared, the welcome screen finishes at once and forwards to onboarding.
        assertTrue(welcome.isFinishing());
        assertEquals(OnBoardingActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void onboardingEndsInMainOnceBusinessCustomerAndProductExist() {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // With all three flags set, onboarding has nothing left to show.
        prefs.editor.putBoolean("isBusinessCreated", true).putBoolean("isCustomerCreated", true)
                .putBoolean("isProductCreated", true).commit();
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(onboarding).getComponent().getClassName());
        // The default of true makes this fail if the key was never written.
        assertFalse(prefs.pref.getBoolean("isOnBoarding", true));
    }
}
