/*
 * The payload nests two levels: a list of DataBeanX, each holding its own list of name and id
 * entries.
 */
package com.nordaro.wpad.main.user;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class ComplexLocalBean extends BaseBean<List<ComplexLocalBean.DataBeanX>> {

    public static class DataBeanX {

        /**
         * This data field is separate from the outer BaseBean payload despite the shared name.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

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
}
