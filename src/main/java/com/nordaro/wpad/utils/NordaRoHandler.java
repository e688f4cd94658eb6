/*
 * A Handler that keeps its Activity through a WeakReference, so pending messages do not hold the
 * Activity in memory; handleMessage only defers to Handler.
 */
package com.nordaro.wpad.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class NordaRoHandler extends Handler {

    protected WeakReference<Activity> mActivity;

    public NordaRoHandler(Activity activity) {
        mActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
