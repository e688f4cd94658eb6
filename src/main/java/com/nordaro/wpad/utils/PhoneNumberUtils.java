/*
 * Lazily created singleton that masks a phone number's middle digits when RegularUtils accepts it,
 * and returns any other input unchanged.
 */
package com.nordaro.wpad.utils;

public class PhoneNumberUtils {

    private static volatile PhoneNumberUtils mInstance;

    public static PhoneNumberUtils getInstance() {
        if (mInstance == null) {
            synchronized (PhoneNumberUtils.class) {
                if (mInstance == null) {
                    mInstance = new PhoneNumberUtils();
                }
            }
        }
        return mInstance;
    }

    private PhoneNumberUtils() {

    }

    public String replaceNumXXX(String phoneNumber){
        String str = phoneNumber;
        boolean success = RegularUtils.getInstance().isPhoneNum(phoneNumber);
        if(success){
            String start = str.substring(0,3);
            String end = str.substring(7);
            // Keeps the first three characters and everything from index 7. For example, the
            // 11-character input 12345678901 becomes 123****8901.
            str = str.replace(str,start + "****" + end);
        }
        return str;
    }

}
