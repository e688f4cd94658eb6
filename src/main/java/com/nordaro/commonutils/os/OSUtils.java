package com.nordaro.commonutils.os;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.UUID;

public class OSUtils {

    private static final String PREFS = "commonutils_os";
    private static final String KEY_UUID = "unique_id";

    /**
     * A stable device id for the server's captcha/SMS/login "uuid". It mixes the telephony device
     * id (READ_PHONE_STATE; refused on newer systems) with ANDROID_ID. When neither is available a
     * random id is made once and kept in preferences.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getUniqueID(Context context) {
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                deviceId = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            deviceId = null;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(androidId)) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String saved = prefs.getString(KEY_UUID, null);
            if (saved == null) {
                saved = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_UUID, saved).apply();
            }
            return saved;
        }
        String seed = (deviceId == null ? "" : deviceId) + "|" + (androidId == null ? "" : androidId);
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString();
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * A system property (e.g. a vendor's ro.* flag), empty when unset or unreadable.
     */
    public static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
