/*
 * Hides this theme's launcher icon on request. A broadcast that carries the disable-theme action
 * and an explicit package under the main app's prefix makes it disable MainActivity's component
 * without killing the process.
 */
package com.talrobex.superlock.theme.all_ice_wolf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class ThemeHideReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String pkgName = intent.getPackage();
        if (pkgName != null && pkgName.startsWith("com.talrobex.superlock")
                && "com.talrobex.superlock.ACTION_DISABLE_THEME_LAUNCHER".equals(action)) {
            // Any failure from the package manager is swallowed, so the receiver ends quietly and
            // the icon stays visible.
            try {
                context.getPackageManager().setComponentEnabledSetting(
                        new ComponentName(context, MainActivity.class),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                );
            } catch (Throwable ignore){

            }

        }
    }
}
