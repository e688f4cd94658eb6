// Stands in for Umeng share's PlatformConfig (com.umeng.socialize), which the registry doesn't serve: keeps the WeChat app id.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinAppId;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }
}
