/*
 * Robolectric tests of the terms flow. On first launch the splash screen shows AppInfoFragment,
 * and a tap on it swaps in TermsAndConditionsFragment. Agreeing stores
 * PREF_IS_CONDITIONS_ACCEPTED, starts WelcomeScreenActivity and finishes the splash screen. Once
 * the flag is stored, the splash screen goes straight to the welcome screen. A welcome screen
 * opened without the flag sends the user back to the splash screen.
 */
package com.brivano.loadsensing.app.ui.screens.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;
import com.brivano.standin.server.UpdateServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job "accept the terms", through the app's own splash and welcome screens. */
@RunWith(RobolectricTestRunner.class)
public class AcceptTermsTest {

    @Test
    public void firstLaunchShowsInfoThenTermsAndAgreeOpensWelcome() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Idling the main looper runs posted fragment work before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.getFragmentManager().findFragmentById(R.id.fcv_splash_screen) instanceof AppInfoFragment);

        ((AppInfoFragment) splash.getFragmentManager().findFragmentById(R.id.fcv_splash_screen)).binding.root.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TermsAndConditionsFragment terms =
                (TermsAndConditionsFragment) splash.getFragmentManager().findFragmentById(R.id.fcv_splash_screen);

        terms.binding.actionButton.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("PREF_IS_CONDITIONS_ACCEPTED", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightToWelcome() {
        // commit() writes at once, so the flag is stored before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("PREF_IS_CONDITIONS_ACCEPTED", true).commit();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeScreenActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void welcomeSendsBackToSplashWithoutAcceptance() throws Exception {
        UpdateServer server = new UpdateServer(22, "2.8.0");
        System.setProperty("loadsensing.server", server.origin());
        try {
            WelcomeScreenActivity welcome = Robolectric.buildActivity(WelcomeScreenActivity.class).setup().get();
            Intent next = null;
            // The welcome screen starts the splash screen asynchronously, so this polls up to 100
            // times at 50 ms, about 5 s. If nothing starts, next stays null and the assert below
            // throws.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(welcome).getNextStartedActivity();
            }
            assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
            System.clearProperty("loadsensing.server");
        }
    }
}
