/*
 * BaseBean whose payload is a list of system messages, each with a creation time, content and read
 * flag, all kept as strings.
 */
package com.nordaro.wpad.main.message.bean;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class SystemMessageBean extends BaseBean<List<SystemMessageBean.DataBean>> {

    public static class DataBean {

        private String createTime;
        private String content;
        private String isRead;

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        /**
         * isRead is text, not a boolean; callers must compare its value.
         */
        public String getIsRead() {
            return isRead;
        }
    }
}
