/*
 * Robolectric tests showing that the theme's own launcher entry disappears after a
 * disable-theme-launcher broadcast aimed at this package. The entry stays when the broadcast names
 * no package.
 */
package com.talrobex.superlock.theme.all_ice_wolf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeHideReceiverTest {
    /**
     * Sends the broadcast, restricted to this app's package or not, and idles the main looper so
     * delivery finishes. It then counts the launcher activities that still resolve inside this
     * package.
     */
    private int launcherEntriesAfterBroadcast(boolean toTheme) {
        Context context = RuntimeEnvironment.getApplication();
        String pkg = context.getPackageName();
        Intent hide = new Intent("com.talrobex.superlock.ACTION_DISABLE_THEME_LAUNCHER");
        // A null package leaves the intent unrestricted; the expected count of 1 shows that such a
        // broadcast hides nothing.
        context.sendBroadcast(hide.setPackage(toTheme ? pkg : null));
        shadowOf(Looper.getMainLooper()).idle();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return context.getPackageManager().queryIntentActivities(launcher.setPackage(pkg), 0).size();
    }

    @Test
    public void mainAppBroadcastHidesLauncherEntry() {
        assertEquals(0, launcherEntriesAfterBroadcast(true));
    }

    @Test
    public void broadcastWithoutPackageLeavesLauncherEntry() {
        assertEquals(1, launcherEntriesAfterBroadcast(false));
    }
}
