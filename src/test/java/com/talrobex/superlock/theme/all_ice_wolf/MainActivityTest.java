/*
 * Robolectric tests of MainActivity's handoff to the main lock app. When that package and its
 * start activity exist, the activity starts it, passes the theme name as an extra, shows no dialog
 * and finishes. Otherwise it shows a download prompt: the positive button opens the store listing
 * and a back press starts nothing. Each test edits the shadow package manager before the activity
 * is set up.
 */
package com.talrobex.superlock.theme.all_ice_wolf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String MAIN = "com.talrobex.superlock";
    private static final String START = MAIN + ".ui.activity.StartAppTransitionActivity";
    /**
     * Shadow of the application's package manager, so tests can add or remove packages and
     * activities before MainActivity looks them up.
     */
    private final ShadowPackageManager pm =
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager());

    /**
     * Expects the download prompt, dismisses it with the positive button or a back press, then
     * idles the main looper so queued work runs. It returns the activity, which must be finishing
     * either way.
     */
    private MainActivity startWithDialog(boolean tapDownload) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This theme runs in Lock Master. Download Lock Master?",
                shadowOf(dialog).getMessage().toString());
        if (tapDownload) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        } else {
            dialog.onBackPressed();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void handsOffToMainAppOrOffersItsDownloadPage() {
        pm.addPackage(MAIN);
        pm.addActivityIfNotPresent(new ComponentName(MAIN, START));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(START, started.getComponent().getClassName());
        assertEquals("all_ice_wolf", started.getStringExtra("key_from"));
        // A successful handoff must not show the prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());

        // With the package gone, the next launch takes the dialog path, and the expected URL
        // carries the theme name as the referrer.
        pm.deletePackage(MAIN);
        assertEquals("https://play.google.com/store/apps/details?id=" + MAIN
                + "&referrer=utm_source%3Dall_ice_wolf",
                shadowOf(startWithDialog(true)).getNextStartedActivity().getDataString());
    }

    @Test
    public void offersDownloadWithoutStartActivityAndBackStartsNothing() {
        // The package exists but no start activity is registered, so the prompt still appears.
        pm.addPackage(MAIN);
        assertNull(shadowOf(startWithDialog(false)).getNextStartedActivity());
    }
}
