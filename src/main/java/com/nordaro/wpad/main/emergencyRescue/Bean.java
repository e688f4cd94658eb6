/*
 * Reply whose data is a list of name and mobile pairs, both kept as strings, so leading zeros or
 * symbols in a number are kept.
 */
package com.nordaro.wpad.main.emergencyRescue;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class Bean extends BaseBean<List<Bean.DataBean>> {

    public static class DataBean {

        private String name;
        private String mobile;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
