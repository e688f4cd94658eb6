/*
 * Reply listing fans with id, name, phone, avatar URL and a follow marker. isFollow is a String
 * here, unlike the boolean in CommandListBean, so callers compare text instead of testing a flag.
 */
package com.nordaro.wpad.main.focus.bean;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class Fans extends BaseBean<List<Fans.DataBean>> {

    public static class DataBean {

        private String fansId;
        private String fansName;
        private String fansPhone;
        private String headUrl;
        private String isFollow;

        public String getFansId() {
            return fansId;
        }

        public String getFansName() {
            return fansName;
        }

        public String getFansPhone() {
            return fansPhone;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getIsFollow() {
            return isFollow;
        }

        /**
         * Prints every field, the phone number included, so any output of this text carries that
         * number.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "fansId='" + fansId + '\'' +
                    ", fansName='" + fansName + '\'' +
                    ", fansPhone='" + fansPhone + '\'' +
                    ", headUrl='" + headUrl + '\'' +
                    ", isFollow='" + isFollow + '\'' +
                    '}';
        }
    }
}
