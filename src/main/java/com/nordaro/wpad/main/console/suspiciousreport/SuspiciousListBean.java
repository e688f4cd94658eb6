/*
 * Reply listing suspicious reports with their text, creation time, up to three image URLs, a
 * handling state, and the handler's code and nickname. Entries are Serializable, so one can go
 * into an Intent or Bundle.
 */
package com.nordaro.wpad.main.console.suspiciousreport;

import com.nordaro.wpad.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SuspiciousListBean extends BaseBean<List<SuspiciousListBean.DataBean>> {

    public static class DataBean implements Serializable {

        private String id;
        private String content;
        private String createTime;
        private String imgUrl;
        private String imgUrl2;
        private String imgUrl3;
        /**
         * isHandle is an int, zero by default, and the other fields stay null when they are not
         * filled.
         */
        private int isHandle;
        private String optorCodee;
        private String niceName;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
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

        public int getIsHandle() {
            return isHandle;
        }

        public String getOptorCodee() {
            return optorCodee;
        }

        public String getNiceName() {
            return niceName;
        }
    }
}
