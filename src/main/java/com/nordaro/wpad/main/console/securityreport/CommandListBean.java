/*
 * Reply of a comment thread. Each top-level entry has an author, text, time, avatar URL and follow
 * flag, and keeps its replies in nodes. A reply node has the same text fields but no user id, no
 * follow state and no further nesting.
 */
package com.nordaro.wpad.main.console.securityreport;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class CommandListBean extends BaseBean<List<CommandListBean.DataBean>> {

    public static class DataBean {

        private String userName;
        private String userId;
        private String content;
        private String createTime;
        private String headUrl;
        private boolean isFollow;
        private List<NodesBean> nodes;

        public String getUserName() {
            return userName;
        }

        public String getUserId() {
            return userId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        /**
         * The getter name isIsFollow adds the is prefix in front of the field name isFollow.
         */
        public boolean isIsFollow() {
            return isFollow;
        }

        public List<NodesBean> getNodes() {
            return nodes;
        }
    }

    /**
     * Declared beside DataBean rather than inside it, and reached through DataBean.getNodes, which
     * returns null when nodes was never filled.
     */
    public static class NodesBean {

        private String userName;
        private String content;
        private String createTime;
        private String headUrl;

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHeadUrl() {
            return headUrl;
        }
    }
}
