/*
 * The payload is a list of areas, each a name and an id string.
 */
package com.nordaro.wpad.main.user;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class AllowAreaBean extends BaseBean<List<AllowAreaBean.DataBean>> {

    public static class DataBean {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            // Debug text with both fields; a null field prints as 'null' inside the quotes.
            return "DataBean{" +
                    "name='" + name + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }
}
