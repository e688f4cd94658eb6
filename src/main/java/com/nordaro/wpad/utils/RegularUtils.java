package com.nordaro.wpad.utils;

import java.util.regex.Pattern;

public class RegularUtils {

    /**
     * Mainland mobile numbers: 11 digits, "1" then 3-9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static volatile RegularUtils mInstance;

    public static RegularUtils getInstance() {
        if (mInstance == null) {
            synchronized (RegularUtils.class) {
                if (mInstance == null) {
                    mInstance = new RegularUtils();
                }
            }
        }
        return mInstance;
    }

    private RegularUtils() {
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Same check as isMobileNO, for any text (user names, comments); false for null.
     */
    public boolean isPhoneNum(String text) {
        return isMobileNO(text);
    }
}
