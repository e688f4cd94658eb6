/*
 * Reply listing inspection points by id and name, plus a selected flag, which is the only mutable
 * field.
 */
package com.nordaro.wpad.main.console.manager.bean;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class InspectPoint extends BaseBean<List<InspectPoint.DataBean>> {

    public static class DataBean {

        private String id;
        private String name;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Changes only this object; the mark lives in memory and starts false by default.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
