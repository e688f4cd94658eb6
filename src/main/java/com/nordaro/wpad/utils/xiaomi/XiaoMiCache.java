package com.nordaro.wpad.utils.xiaomi;

import com.nordaro.wpad.utils.manager.PreferenceUtils;

/**
 * The last push payload (JSON text of a NotificationBean), kept in preferences until MainActivity
 * reads it, so a message that arrived while the app was closed is acted on at the next start.
 */
public class XiaoMiCache {

    private static final String KEY_CONTENT = "KEY_XIAOMI_PUSH_CONTENT";

    /**
     * Called by XiaoMiPushReceiver when a push message arrives.
     */
    public static void put(String content) {
        PreferenceUtils.getInstance().setStringValue(KEY_CONTENT, content == null ? "" : content);
    }

    /**
     * Returns the cached payload and forgets it, so each message is acted on once; null when none.
     */
    public static String content() {
        String content = PreferenceUtils.getInstance().getStringValue(KEY_CONTENT);
        if (content == null || content.isEmpty()) {
            return null;
        }
        PreferenceUtils.getInstance().setStringValue(KEY_CONTENT, "");
        return content;
    }
}
