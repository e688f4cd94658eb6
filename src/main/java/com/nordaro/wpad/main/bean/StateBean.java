/*
 * Reply whose data is a list of entries with two ints, state and schedule. The class has getters
 * only and no logic.
 */
package com.nordaro.wpad.main.bean;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class StateBean extends BaseBean<List<StateBean.DataBean>> {

    public static class DataBean {

        private int state;
        private int schedule;

        public int getState() {
            return state;
        }

        public int getSchedule() {
            return schedule;
        }
    }
}
