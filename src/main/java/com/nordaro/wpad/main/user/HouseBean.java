/*
 * The payload is a list of entries, each a bur and an id string.
 */
package com.nordaro.wpad.main.user;

import com.nordaro.wpad.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class HouseBean extends BaseBean<List<HouseBean.DataBean>> {

    /**
     * Never returns null: a null payload yields a new empty list on each call, so adding to that
     * list changes nothing stored.
     */
    @Override
    public List<DataBean> getData() {
        List<DataBean> data = super.getData();
        return data != null ? data : new ArrayList<>();
    }

    public static class DataBean {

        private String bur;
        private String id;

        public String getBur() {
            return bur;
        }

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "bur='" + bur + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }
}
