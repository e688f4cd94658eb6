/*
 * Reply listing options as name and code pairs, each with a check flag. setCheck is the only
 * setter, so the check flag is the only thing that can change after loading.
 */
package com.nordaro.wpad.main.console.suspiciousreport;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class SuspiciousOptionBean extends BaseBean<List<SuspiciousOptionBean.DataBean>> {

    public static class DataBean {

        private String name;
        private String code;
        private boolean check;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * Prints all three fields, including the current check state, which helps when tracing
         * which options are checked.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "name='" + name + '\'' +
                    ", code='" + code + '\'' +
                    ", check=" + check +
                    '}';
        }
    }
}
