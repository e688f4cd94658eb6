/*
 * Holds one checkpoint: its id and name, the items to check, and timing, user and device fields
 * that come only from replies. ProjectItem describes each item and carries the result recorded for
 * it: a normal flag, a text note and photo URLs. Both classes are Serializable, so a whole
 * checkpoint with its items can go into a Bundle as long as the list implementations are
 * serializable too.
 */
package com.nordaro.wpad.main.console.manager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One checkpoint of an inspection plan with its items; sent in AddInspectReqBean and returned by the
 * plan and log details.
 */
public class TaskProject implements Serializable {

    private String projectid;
    private String projectname;
    private List<ProjectItem> projectitemlist;
    /**
     * projecttime, projecttimeE, projectuser and projectmac have getters only, so they can be read
     * from a reply but cannot be set when building a request.
     */
    private String projecttime;
    private String projecttimeE;
    private String projectuser;
    private String projectmac;

    public String getProjectid() {
        return projectid;
    }

    /**
     * Only the id, the name and the item list have setters; these are the fields a caller can fill
     * before sending.
     */
    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public List<ProjectItem> getProjectitemlist() {
        return projectitemlist;
    }

    public void setProjectitemlist(List<ProjectItem> projectitemlist) {
        this.projectitemlist = projectitemlist;
    }

    public String getProjecttime() {
        return projecttime;
    }

    public String getProjecttimeE() {
        return projecttimeE;
    }

    public String getProjectuser() {
        return projectuser;
    }

    public String getProjectmac() {
        return projectmac;
    }

    public static class ProjectItem implements Serializable {

        private String itemid;
        private String itemname;
        private String itemtype;
        /**
         * itemtypeR has no setter, unlike itemtype, so its value can only come from a reply.
         */
        private String itemtypeR;
        /**
         * normal, content and urls hold the result of the check; normal is false until it is set.
         */
        private boolean normal;
        private String content;
        private List<String> urls;

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getItemtype() {
            return itemtype;
        }

        public void setItemtype(String itemtype) {
            this.itemtype = itemtype;
        }

        public String getItemtypeR() {
            return itemtypeR;
        }

        public boolean isNormal() {
            return normal;
        }

        public void setNormal(boolean normal) {
            this.normal = normal;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }
    }
}
