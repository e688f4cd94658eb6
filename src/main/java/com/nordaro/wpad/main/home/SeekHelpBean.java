/*
 * Reply listing help entries, each with an id, a name and a text, all strings read through getters
 * with no other logic.
 */
package com.nordaro.wpad.main.home;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class SeekHelpBean extends BaseBean<List<SeekHelpBean.DataBean>> {

    public static class DataBean {

        private String id;
        private String name;
        private String text;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }
    }
}
