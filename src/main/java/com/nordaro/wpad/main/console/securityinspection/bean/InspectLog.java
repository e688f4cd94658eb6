/*
 * Reply of the inspection log, one entry per planned time with counts of completed, unfinished and
 * abnormal checks. Entries are Serializable, so one can be put into an Intent or Bundle, and the
 * int counts default to zero.
 */
package com.nordaro.wpad.main.console.securityinspection.bean;

import com.nordaro.wpad.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class InspectLog extends BaseBean<List<InspectLog.DataBean>> {

    public static class DataBean implements Serializable {

        private String planTime;
        private int completedCount;
        private int noFinishCount;
        private int abnormalCount;

        public String getPlanTime() {
            return planTime;
        }

        public int getCompletedCount() {
            return completedCount;
        }

        public int getNoFinishCount() {
            return noFinishCount;
        }

        public int getAbnormalCount() {
            return abnormalCount;
        }
    }
}
