/*
 * Holds a push message as parsed from JSON: a content object with an integer message code and a
 * params string, read only through getters.
 */
package com.nordaro.wpad.utils.xiaomi;

/**
 * Push payload as cached by XiaoMiCache: {"content": {"messageCode": 2011, "params": "…"}}.
 */
public class NotificationBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private int messageCode;
        private String params;

        public int getMessageCode() {
            return messageCode;
        }

        public String getParams() {
            return params;
        }
    }
}
