// Stands in for Umeng share's PlatformConfig (com.umeng.socialize), which the registry doesn't serve: takes the WeChat
// app id and secret, which nothing here reads.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
