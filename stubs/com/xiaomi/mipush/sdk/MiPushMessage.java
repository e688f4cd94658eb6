// Stands in for Xiaomi's push message (com.xiaomi.mipush.sdk): the content that PushMessageReceiver hands on.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private final String content;

    MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
