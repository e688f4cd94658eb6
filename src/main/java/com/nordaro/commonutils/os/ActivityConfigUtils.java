/*
 * Turns a Configuration orientation value into the matching ActivityInfo request and applies it to
 * the given activity.
 */
package com.nordaro.commonutils.os;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class ActivityConfigUtils {

    /**
     * orientation is a Configuration.ORIENTATION_* value; anything else lets the sensor decide.
     */
    public static void setScreenOrientation(Activity activity, int orientation) {
        // The two constant families differ, for example landscape is 2 in Configuration but 0 in
        // ActivityInfo, so each case translates the value instead of passing it through.
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
        }
    }
}
