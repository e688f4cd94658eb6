/*
 * Wraps the MiPush client in a lazily created singleton. registerPush registers the device with
 * the fixed app credentials. bindAccount and unbindAccout keep the device's push alias in step
 * with the signed-in user. The alias last set is kept in preferences under KEY_ALIAS: bindAccount
 * uses it to know which alias to drop when a different user signs in, and unbindAccout uses it to
 * know what to unset. The two static helpers report whether notifications are enabled and open the
 * app's settings screen.
 */
package com.nordaro.wpad.utils.xiaomi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.nordaro.commonutils.os.UriIntentUtils;
import com.nordaro.wpad.base.commonbean.UserInfoBean;
import com.nordaro.wpad.utils.manager.PreferenceUtils;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Xiaomi push: registration, and the logged-in user's id as the device alias so the server can
 * push to that user.
 */
public class XiaomiPushUtils {

    private static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";
    private static final String KEY_ALIAS = "KEY_XIAOMI_PUSH_ALIAS";

    /**
     * Declared volatile so that the double-checked lock in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile XiaomiPushUtils mInstance;

    public static XiaomiPushUtils getInstance() {
        if (mInstance == null) {
            synchronized (XiaomiPushUtils.class) {
                if (mInstance == null) {
                    mInstance = new XiaomiPushUtils();
                }
            }
        }
        return mInstance;
    }

    private XiaomiPushUtils() {
    }

    public void registerPush(Context context) {
        MiPushClient.registerPush(context, APP_ID, APP_KEY);
    }

    /**
     * Sets the current user's id as alias. An alias left from another account is removed first,
     * so the device no longer gets that account's messages.
     */
    public void bindAccount(Application application) {
        // Returns without touching any alias when no user is signed in or the user has no id.
        UserInfoBean.UserInfo user = SSPMgr.getInstance().getCurrentUser();
        if (user == null || TextUtils.isEmpty(user.getId())) {
            return;
        }
        String bound = PreferenceUtils.getInstance().getStringValue(KEY_ALIAS);
        // Example: stored alias "7" and current id "9" unsets 7, sets 9 and saves "9". When both
        // are "9", the unset is skipped but setAlias still runs again.
        if (!TextUtils.isEmpty(bound) && !bound.equals(user.getId())) {
            MiPushClient.unsetAlias(application, bound, null);
        }
        MiPushClient.setAlias(application, user.getId(), null);
        PreferenceUtils.getInstance().setStringValue(KEY_ALIAS, user.getId());
    }

    public void unbindAccout(Application application) {
        // The stored alias is cleared after unsetting, so a second call finds it empty and returns
        // early.
        String bound = PreferenceUtils.getInstance().getStringValue(KEY_ALIAS);
        if (TextUtils.isEmpty(bound)) {
            return;
        }
        MiPushClient.unsetAlias(application, bound, null);
        PreferenceUtils.getInstance().setStringValue(KEY_ALIAS, "");
    }

    public static boolean isOpenNotification(Activity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    public static void jumpAppSettingView(Activity activity) {
        UriIntentUtils.jumpAppSettingView(activity);
    }
}
