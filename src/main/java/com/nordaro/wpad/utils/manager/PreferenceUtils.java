/*
 * Wraps one SharedPreferences file in a lazily created singleton with typed getters and setters.
 * init must be called with a non-null Context first. Until then, getters return their default (the
 * empty string for strings) and setters do nothing. Writes use commit, which saves synchronously
 * on the calling thread.
 */
package com.nordaro.wpad.utils.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    private static volatile PreferenceUtils mInstance;

    private Context mContext = null;
    private SharedPreferences mPreferences = null;


    final static String PKEY_USER_ACCOUNT = "USER_ACCOUNT";
    final static String PKEY_USER_PASSWORD = "USER_PASSWORD";
    final static String PKEY_USER_ID = "USER_ID";
    final static String PKEY_USER_EMAIL = "USER_EMAIL";

    public static String LAN_PARAM_DB = "yiyu_ssp_db";

    public static PreferenceUtils getInstance() {
        if (mInstance == null) {
            synchronized (PreferenceUtils.class) {
                if (mInstance == null) {
                    mInstance = new PreferenceUtils();
                }
            }
        }
        return mInstance;
    }

    public void init(Context ctx) {
        mContext = ctx;
        if (mContext != null) {
            // Mode 0 is Context.MODE_PRIVATE. The file name comes from LAN_PARAM_DB, a public
            // mutable static, so changing it before init selects a different file.
            mPreferences = mContext.getSharedPreferences(PreferenceUtils.LAN_PARAM_DB, 0);
        }
    }

    public void setStringValue(String key, String value) {
        // A null value is skipped rather than stored, so a key cannot be cleared by passing null;
        // the stored value is left as it was.
        if (mPreferences != null && value != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString(key, value);
            // commit blocks until the file is written and returns a success flag, which is ignored
            // here.
            editor.commit();
        }
    }

    public String getStringValue(String key) {
        if (mPreferences != null) {
            // A missing key yields the empty string, not null, so callers cannot tell an absent
            // key from a stored empty value.
            return mPreferences.getString(key, "");
        } else {
            return "";
        }
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        if (mPreferences != null) {
            // Before init this returns the caller's default, the same value a missing key gives,
            // so the two cases look alike.
            return mPreferences.getBoolean(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public void setBooleanValue(String key, boolean value) {
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public int getIntValue(String key, int defaultValue) {
        if (mPreferences != null) {
            return mPreferences.getInt(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public void setIntValue(String key, int value) {
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    public long getLongValue(String key, long defaultValue) {
        if (mPreferences != null) {
            return mPreferences.getLong(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public void setLongValue(String key, long value) {
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putLong(key, value);
            editor.commit();
        }
    }


    public void setObjectValue(String key, Object value) {
        if (mPreferences != null) {
            SharedPreferences.Editor edit = mPreferences.edit();
            edit.commit();
        }
    }
}
