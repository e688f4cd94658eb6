/*
 * Request body for submitting inspection results: a data list with one entry per checked item,
 * filled through setters.
 */
package com.nordaro.wpad.main.console.securityinspection.bean;

import java.util.List;

public class SubmitPlanReqBean {

    private List<InspectItem> data;

    public void setData(List<InspectItem> data) {
        this.data = data;
    }

    /**
     * This is not the manager.bean InspectItem of the same name. Here result and urls are single
     * strings, so several photo URLs must be combined into one value by the caller.
     */
    public static class InspectItem {

        private String id;
        private String pid;
        private String result;
        private String content;
        private String urls;

        public void setId(String id) {
            this.id = id;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUrls(String urls) {
            this.urls = urls;
        }
    }
}
