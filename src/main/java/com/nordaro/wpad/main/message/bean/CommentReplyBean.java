/*
 * BaseBean whose payload is a list of comment replies; each DataBean holds one reply's fields as
 * strings behind getters, and with no setters or constructor only reflection can fill them.
 */
package com.nordaro.wpad.main.message.bean;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class CommentReplyBean extends BaseBean<List<CommentReplyBean.DataBean>> {

    public static class DataBean {

        private String niceName;
        private String content;
        /**
         * time_name keeps its underscore, and its getter name getTime_name follows it.
         */
        private String time_name;
        private String headUrl;
        private String optorCode;
        /**
         * isFollow is text, not a boolean, so callers compare its value.
         */
        private String isFollow;

        public String getNiceName() {
            return niceName;
        }

        public String getContent() {
            return content;
        }

        public String getTime_name() {
            return time_name;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getOptorCode() {
            return optorCode;
        }

        public String getIsFollow() {
            return isFollow;
        }

        @Override
        public String toString() {
            // Lists all six fields in single quotes; a null field prints as 'null' inside the
            // quotes, so it reads the same as the text null.
            return "DataBean{" +
                    "niceName='" + niceName + '\'' +
                    ", content='" + content + '\'' +
                    ", time_name='" + time_name + '\'' +
                    ", headUrl='" + headUrl + '\'' +
                    ", optorCode='" + optorCode + '\'' +
                    ", isFollow='" + isFollow + '\'' +
                    '}';
        }
    }
}
