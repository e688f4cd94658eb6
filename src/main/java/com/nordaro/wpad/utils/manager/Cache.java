/*
 * Process-wide mutable static values: a UUID, a default region, and coordinates that start at
 * zero.
 */
package com.nordaro.wpad.utils.manager;

public class Cache {

    public static String UUID;

    public static String province = "北京市";

    public static String city = "北京市";

    public static String district = "东城区";

    public static double lng = 0;
    public static double lat = 0;

}
