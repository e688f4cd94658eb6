/*
 * The payload is a list of posts; each DataBean holds post text, poster fields, three image urls
 * in separate fields and a view count, and is Serializable so one post can be put in a Bundle.
 */
package com.nordaro.wpad.main.securityloop;

import com.nordaro.wpad.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class UserCircleBean extends BaseBean<List<UserCircleBean.DataBean>> {

    public static class DataBean implements Serializable {

        private String id;
        private String optorCode;
        private String title;
        private String createTime;
        private String content;
        private String niceName;
        private String phone;
        private String headUrl;
        /**
         * Three fixed image slots rather than a list; any slot can be null or empty, so check each
         * before loading it.
         */
        private String imgUrl;
        private String imgUrl2;
        private String imgUrl3;
        /**
         * An int, so a count that is never set stays 0.
         */
        private int viewCount;

        public String getId() {
            return id;
        }

        public String getOptorCode() {
            return optorCode;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getNiceName() {
            return niceName;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgUrl2() {
            return imgUrl2;
        }

        public String getImgUrl3() {
            return imgUrl3;
        }

        public int getViewCount() {
            return viewCount;
        }
    }
}
