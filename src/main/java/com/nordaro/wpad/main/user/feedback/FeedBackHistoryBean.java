/*
 * The payload is a list of feedback entries, each with id, times, content and an int isread flag.
 */
package com.nordaro.wpad.main.user.feedback;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class FeedBackHistoryBean extends BaseBean<List<FeedBackHistoryBean.DataBean>> {

    public static class DataBean {

        private String id;
        private String times;
        private String content;
        private int isread;

        public String getId() {
            return id;
        }

        public String getTimes() {
            return times;
        }

        public String getContent() {
            return content;
        }

        public int getIsread() {
            return isread;
        }

        /**
         * The only setter here; it changes isread on an entry already loaded, and nothing in this
         * class sends the change anywhere.
         */
        public void setIsread(int isread) {
            this.isread = isread;
        }
    }
}
