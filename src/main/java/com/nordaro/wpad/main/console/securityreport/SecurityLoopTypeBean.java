/*
 * Reply listing types as name and id string pairs; like CommandTypeBean, it has getters only and
 * no logic.
 */
package com.nordaro.wpad.main.console.securityreport;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class SecurityLoopTypeBean extends BaseBean<List<SecurityLoopTypeBean.DataBean>> {

    public static class DataBean {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
