/*
 * Reads pixel sizes from the display metrics and works out the physical screen diagonal in inches.
 */
package com.nordaro.commonutils.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5, which
        // becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The screen diagonal in inches, from the full display size and its physical dpi.
     */
    public static double getPhysicsScreenSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics includes the system bars, so the diagonal covers the whole panel rather
        // than the app area.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // Pixels divided by dots per inch gives inches per side, for example 1080 / 400 = 2.7.
        double w = dm.widthPixels / dm.xdpi;
        double h = dm.heightPixels / dm.ydpi;
        return Math.sqrt(w * w + h * h);
    }
}
