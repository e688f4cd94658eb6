/*
 * Reply listing inspection plans. Each entry is Serializable, so it can go into an Intent extra,
 * and ptimes is a text timestamp that the plan list shortens to HH:mm when it is long enough.
 */
package com.nordaro.wpad.main.console.manager.bean;

import com.nordaro.wpad.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class InspectList extends BaseBean<List<InspectList.DataBean>> {

    public static class DataBean implements Serializable {

        private String id;
        private String pname;
        private String puser;
        private String ptimes;

        public String getId() {
            return id;
        }

        public String getPname() {
            return pname;
        }

        public String getPuser() {
            return puser;
        }

        public String getPtimes() {
            return ptimes;
        }
    }
}
