package com.nordaro.commonutils.view;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.nordaro.commonutils.os.OSUtils;

/**
 * Notch ("刘海屏") detection: the system cutout API from Android 9, vendor flags before it.
 */
public class FullScreenAdaptationUtils {

    /**
     * Whether the system can report a display cutout, or the vendor marks the model as notched.
     */
    public static boolean notchsupport(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || vendorNotch(activity);
    }

    /**
     * Whether this activity's window actually has a cutout.
     */
    public static boolean hanNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decor = activity.getWindow().getDecorView();
            WindowInsets insets = decor.getRootWindowInsets();
            return insets != null && insets.getDisplayCutout() != null;
        }
        return vendorNotch(activity);
    }

    private static boolean vendorNotch(Activity activity) {
        if ("1".equals(OSUtils.getSystemProperty("ro.miui.notch"))) {
            return true;
        }
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
