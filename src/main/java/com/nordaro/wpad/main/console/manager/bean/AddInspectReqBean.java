/*
 * Request body for creating an inspection plan: a name, a time, the assigned users and the
 * checkpoints to visit. It is write-only, with setters and no getters, and taskusers is a single
 * String, so several users have to be packed into it by the caller.
 */
package com.nordaro.wpad.main.console.manager.bean;

import java.util.List;

public class AddInspectReqBean {

    private String taskname;
    private String tasktime;
    private String taskusers;
    private List<TaskProject> taskprojectlist;

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public void setTasktime(String tasktime) {
        this.tasktime = tasktime;
    }

    public void setTaskusers(String taskusers) {
        this.taskusers = taskusers;
    }

    public void setTaskprojectlist(List<TaskProject> taskprojectlist) {
        this.taskprojectlist = taskprojectlist;
    }
}
