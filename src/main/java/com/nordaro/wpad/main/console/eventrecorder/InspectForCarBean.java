/*
 * Car statistics reply whose data object has numeric keys. Gson maps each key onto its own
 * ItemCountBean through @SerializedName, because names like "0" cannot be Java field names.
 */
package com.nordaro.wpad.main.console.eventrecorder;

import com.google.gson.annotations.SerializedName;
import com.nordaro.wpad.base.BaseBean;

/**
 * Keys "0".."2": owner cars, outside cars, visitor cars.
 */
public class InspectForCarBean extends BaseBean<InspectForCarBean.DataBean> {

    public static class DataBean {

        /**
         * A key missing from the reply leaves its field null, so callers must check for null
         * before calling getItemCount.
         */
        @SerializedName("0")
        private ItemCountBean _$0;
        @SerializedName("1")
        private ItemCountBean _$1;
        @SerializedName("2")
        private ItemCountBean _$2;

        public ItemCountBean get_$0() {
            return _$0;
        }

        public ItemCountBean get_$1() {
            return _$1;
        }

        public ItemCountBean get_$2() {
            return _$2;
        }
    }
}
