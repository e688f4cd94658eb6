/*
 * The constructor adds one hidden view to the decor view, sized to the status bar height.
 * setStatusBarTintEnabled shows or hides it, and setStatusBarTintResource sets its background.
 * Each instance adds its own view, so two instances for one activity stack two tint views.
 */
package com.nordaro.commonutils.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Paints a view of status-bar height at the top of the window's decor view, for KitKat's
 * translucent status bar, which has no colour of its own.
 */
public class SystemBarTintManager {

    private final View mStatusBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        mStatusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity.getResources()));
        params.gravity = Gravity.TOP;
        mStatusBarTintView.setLayoutParams(params);
        // Starts hidden, so nothing shows until tinting is enabled.
        mStatusBarTintView.setVisibility(View.GONE);
        decorView.addView(mStatusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int colorRes) {
        // Takes a resource id, which may be a colour or a drawable.
        mStatusBarTintView.setBackgroundResource(colorRes);
    }

    private static int getStatusBarHeight(Resources res) {
        // Looks up the platform dimension by name. If it is not found the id is 0, and the tint
        // view gets zero height.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
