/*
 * The payload is one DataBean, not a list; it inherits the four sensor strings from
 * Bean.Environment and adds counts, a state code and an image list.
 */
package com.nordaro.wpad.main.myCommunity;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class MyCommunityEnvironmentBean extends BaseBean<MyCommunityEnvironmentBean.DataBean> {

    public static class DataBean extends Bean.Environment {

        /**
         * Here rate is a String, while Bean.DataBean declares rate as an int.
         */
        private String rate;
        private String existCount;
        private String allowCount;
        private int state;
        private List<String> imgs;

        public String getRate() {
            return rate;
        }

        public String getExistCount() {
            return existCount;
        }

        public String getAllowCount() {
            return allowCount;
        }

        public int getState() {
            return state;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
