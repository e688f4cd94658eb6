/*
 * The payload is a list of cid and cname pairs.
 */
package com.nordaro.wpad.main.user;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class ComplexBean extends BaseBean<List<ComplexBean.DataBean>> {

    public static class DataBean {

        private String cid;
        private String cname;

        public DataBean() {
        }

        /**
         * Builds an entry by hand, storing id as cid and name as cname; the empty constructor
         * leaves both null.
         */
        public DataBean(String id, String name) {
            this.cid = id;
            this.cname = name;
        }

        public String getCid() {
            return cid;
        }

        public String getCname() {
            return cname;
        }
    }
}
