/*
 * Service statistics reply with nine numeric keys. Each key is bound by @SerializedName to its own
 * ItemCountBean field and getter, and the fields follow the key order given in the class comment.
 */
package com.nordaro.wpad.main.console.eventrecorder;

import com.google.gson.annotations.SerializedName;
import com.nordaro.wpad.base.BaseBean;

/**
 * Keys "0".."8": repairs, alarms, cleaning, green, device log, notices, complaints, stolen, safety drills.
 */
public class InspectForServiceBean extends BaseBean<InspectForServiceBean.DataBean> {

    public static class DataBean {

        /**
         * The field names only mirror the keys. A reply key outside "0" to "8" is not mapped here,
         * and any key the reply leaves out stays null.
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
        @SerializedName("6")
        private ItemCountBean _$6;
        @SerializedName("7")
        private ItemCountBean _$7;
        @SerializedName("8")
        private ItemCountBean _$8;

        /**
         * The getters return the nested bean, not the count, so reading a value needs getItemCount
         * on a non-null result.
         */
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

        public ItemCountBean get_$6() {
            return _$6;
        }

        public ItemCountBean get_$7() {
            return _$7;
        }

        public ItemCountBean get_$8() {
            return _$8;
        }
    }
}
