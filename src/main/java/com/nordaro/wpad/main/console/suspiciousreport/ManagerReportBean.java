/*
 * Reply whose data is a list of entries, each holding one content string read through getContent.
 */
package com.nordaro.wpad.main.console.suspiciousreport;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class ManagerReportBean extends BaseBean<List<ManagerReportBean.DataBean>> {

    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
