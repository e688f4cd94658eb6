/*
 * The payload is a list of followers, each with an id, name, phone and head image url, all
 * strings.
 */
package com.nordaro.wpad.main.user.focus;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class FollowBean extends BaseBean<List<FollowBean.DataBean>> {

    public static class DataBean {

        private String followerId;
        private String followerName;
        private String followerPhone;
        private String headUrl;

        public String getFollowerId() {
            return followerId;
        }

        public String getFollowerName() {
            return followerName;
        }

        public String getFollowerPhone() {
            return followerPhone;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        @Override
        public String toString() {
            // The text includes followerPhone; a null field prints as 'null' inside the quotes.
            return "DataBean{" +
                    "followerId='" + followerId + '\'' +
                    ", followerName='" + followerName + '\'' +
                    ", followerPhone='" + followerPhone + '\'' +
                    ", headUrl='" + headUrl + '\'' +
                    '}';
        }
    }
}
