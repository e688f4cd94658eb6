/*
 * Reply listing security reports: id, title, text, creation time, comment and like counts,
 * handling state and up to three image URLs. Entries are Serializable, so a single report can be
 * passed in an Intent or Bundle.
 */
package com.nordaro.wpad.main.console.securityreport;

import com.nordaro.wpad.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SecurityReportBean extends BaseBean<List<SecurityReportBean.DataBean>> {

    public static class DataBean implements Serializable {

        private String id;
        private String title;
        private String content;
        private String createTime;
        private int cmtCount;
        private int likeCount;
        /**
         * isHandle and praise are ints, not booleans, so they hold whatever numbers the reply
         * sends and default to zero.
         */
        private int isHandle;
        private int praise;
        /**
         * Three fixed image slots instead of a list; a slot stays null when it is not filled.
         */
        private String imgUrl;
        private String imgUrl2;
        private String imgUrl3;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCmtCount() {
            return cmtCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getIsHandle() {
            return isHandle;
        }

        public int getPraise() {
            return praise;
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
    }
}
