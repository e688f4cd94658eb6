/*
 * Opens system screens for the running app: its details page, its notification settings chosen by
 * API level, and its store listing. Each method builds an Intent around the activity's package
 * name and starts it from that activity. Only the store jump catches a missing handler. The other
 * two start their intents without a guard.
 */
package com.nordaro.commonutils.os;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

public class UriIntentUtils {

    public static void jumpAppSettingView(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme with the app's name as the scheme-specific part selects this app's
        // details page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * The per-app notification page exists from Android 8.0; 5.0-7.1 take the same action string
     * with package/uid extras, and older systems fall back to the app details page.
     */
    public static void jumpNotificationSettingView(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Same action string as the constant above, with literal extra keys, because
            // EXTRA_APP_PACKAGE exists only from API 26.
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            activity.startActivity(intent);
        } else {
            jumpAppSettingView(activity);
        }
    }

    public static void viewAppStore(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // NEW_TASK lets the store open in its own task rather than on top of this activity's
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles market URIs, a short toast says no app store was found
            // instead of letting the exception escape.
            Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
