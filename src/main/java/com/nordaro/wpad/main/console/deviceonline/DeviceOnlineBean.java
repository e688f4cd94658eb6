/*
 * Two-level reply: data is a list of titled groups, and each group holds a list of device entries.
 * Each device has a state, a type code and name, a cname and a did, all as strings.
 */
package com.nordaro.wpad.main.console.deviceonline;

import com.nordaro.wpad.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class DeviceOnlineBean extends BaseBean<List<DeviceOnlineBean.DataBeanX>> {

    public static class DataBeanX {

        private String title;
        private List<DataBean> data;

        public String getTitle() {
            return title;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Only this inner device entry is Serializable, so one device can go into an Intent or
         * Bundle; the outer group class does not implement Serializable.
         */
        public static class DataBean implements Serializable {

            private String state;
            private String tcode;
            private String tname;
            private String cname;
            private String did;

            public String getState() {
                return state;
            }

            public String getTcode() {
                return tcode;
            }

            public String getTname() {
                return tname;
            }

            public String getCname() {
                return cname;
            }

            public String getDid() {
                return did;
            }
        }
    }
}
