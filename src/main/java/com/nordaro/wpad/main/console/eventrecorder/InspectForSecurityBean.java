/*
 * Security statistics reply. Unlike the other key maps, key "0" holds a list with one counter per
 * user type, while keys "1" to "3" each hold a single ItemCountBean.
 */
package com.nordaro.wpad.main.console.eventrecorder;

import com.google.gson.annotations.SerializedName;
import com.nordaro.wpad.base.BaseBean;

import java.util.List;

/**
 * Key "0": inspections per userType (0 owner, 1 security); "1".."3": security reports,
 * suspicious reports, device failures.
 */
public class InspectForSecurityBean extends BaseBean<InspectForSecurityBean.DataBean> {

    public static class DataBean {

        @SerializedName("0")
        private List<_$0Bean> _$0;
        @SerializedName("1")
        private ItemCountBean _$1;
        @SerializedName("2")
        private ItemCountBean _$2;
        @SerializedName("3")
        private ItemCountBean _$3;

        public List<_$0Bean> get_$0() {
            return _$0;
        }

        public ItemCountBean get_$1() {
            return _$1;
        }

        public ItemCountBean get_$2() {
            return _$2;
        }

        public ItemCountBean get_$3() {
            return _$3;
        }

        /**
         * Adds userType to the inherited itemCount, so each list element is the count for one user
         * type. For example, userType 1 with itemCount 4 means four inspections by security.
         */
        public static class _$0Bean extends ItemCountBean {

            private int userType;

            public int getUserType() {
                return userType;
            }
        }
    }
}
