/*
 * Checks whether another package is installed and, when it is not, opens its Google Play listing
 * with a referrer that names the caller.
 */
package com.talrobex.superlock.theme.all_ice_wolf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppInstallUtils {
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags of 0 ask for no extra package details; a missing package throws
            // NameNotFoundException, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openDownloadPage(Context context, String packageName, String from) {
        // The "from" value follows an encoded "utm_source=" inside the referrer parameter.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/apps/details?id=" + packageName
                        + "&referrer=utm_source%3D" + from)));
    }
}
