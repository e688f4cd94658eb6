/*
 * People statistics reply with six numeric keys. Each key is mapped by @SerializedName onto an
 * ItemCountBean field, and its count is read through the matching get_$ getter.
 */
package com.nordaro.wpad.main.console.eventrecorder;

import com.google.gson.annotations.SerializedName;
import com.nordaro.wpad.base.BaseBean;

/**
 * Keys "0".."5": owners, tenants, commercial service, community visitors, express, other people.
 */
public class InspectForUserBean extends BaseBean<InspectForUserBean.DataBean> {

    public static class DataBean {

        /**
         * Gson needs the annotation because "0" to "5" are not legal Java identifiers. A key
         * missing from the reply leaves its field null.
         */
        @SerializedName("0")
        private ItemCountBean _$0;
        @SerializedName("1")
        private ItemCountBean _$1;
        @SerializedName("2")
        private ItemCountBean _$2;
        @SerializedName("3")
        private ItemCountBean _$3;
        @SerializedName("4")
        private ItemCountBean _$4;
        @SerializedName("5")
        private ItemCountBean _$5;

        public ItemCountBean get_$0() {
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

        public ItemCountBean get_$4() {
            return _$4;
        }

        public ItemCountBean get_$5() {
            return _$5;
        }
    }
}
