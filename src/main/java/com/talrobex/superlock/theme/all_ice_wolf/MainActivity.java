/*
 * Serves as the launcher entry of a theme package. On creation it checks that the main lock app is
 * installed and can resolve its start activity. If so, it launches that activity tagged with this
 * theme's id and closes itself. Otherwise it shows a download prompt, and both the button and any
 * dismissal finish the activity, so it never stays open once the dialog is gone.
 */
package com.talrobex.superlock.theme.all_ice_wolf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

public class MainActivity extends Activity {
    /**
     * 显示下载提示对话框
     */
    private void showDownloadDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(
                        String.format(getString(R.string.download_main_app_desc),
                                "Lock Master", "Lock Master")
                )
                .setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AppInstallUtils.openDownloadPage(MainActivity.this,
                                "com.talrobex.superlock",
                                "all_ice_wolf"
                        );
                        MainActivity.this.finish();

                    }
                })
                .create();
        if (dialog != null) {
            // Dismissal by back press, outside touch or the button all end here, so the activity
            // does not linger behind a closed dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    MainActivity.this.finish();
                }
            });
            dialog.show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppInstallUtils.isAppInstalled(this, "com.talrobex.superlock")) {
            Intent launchMain = new Intent();
            launchMain.setComponent(new ComponentName("com.talrobex.superlock",
                    "com.talrobex.superlock.ui.activity.StartAppTransitionActivity"));
            // Tells the main app which theme started it.
            launchMain.putExtra("key_from", "all_ice_wolf");
            launchMain.setPackage("com.talrobex.superlock.theme.all_ice_wolf");
            launchMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Resolving first covers an installed main app that lacks or blocks this activity;
            // that case falls back to the download prompt instead of a failing startActivity call.
            ResolveInfo resolveInfo = getPackageManager().resolveActivity(launchMain, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo != null) {
                startActivity(launchMain);
                finish();
            } else {
                showDownloadDialog();
            }
        } else {
            showDownloadDialog();
        }
    }
}
