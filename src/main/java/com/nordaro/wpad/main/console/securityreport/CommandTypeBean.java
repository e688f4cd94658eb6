/*
 * Reply listing types as name and code string pairs; the class has getters only and no logic.
 */
package com.nordaro.wpad.main.console.securityreport;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class CommandTypeBean extends BaseBean<List<CommandTypeBean.DataBean>> {

    public static class DataBean {

        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
