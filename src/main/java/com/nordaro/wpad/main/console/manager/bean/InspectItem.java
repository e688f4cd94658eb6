/*
 * Reply listing inspection items by id, name and type. The selected flag is the only field that
 * can be set.
 */
package com.nordaro.wpad.main.console.manager.bean;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class InspectItem extends BaseBean<List<InspectItem.DataBean>> {

    public static class DataBean {

        private String id;
        private String name;
        private String type;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * selected is in-memory picker state: toggling it changes this object only, and the field
         * starts false by default.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
