/*
 * Logs an error, using the simple name of the given class as the tag.
 */
package com.nordaro.commonutils.view;

import android.util.Log;

public class LogUtils {

    public static void error(Class<?> cls, String msg) {
        Log.e(cls.getSimpleName(), msg);
    }
}
