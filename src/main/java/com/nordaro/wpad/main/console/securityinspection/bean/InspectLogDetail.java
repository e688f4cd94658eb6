/*
 * Log detail reply whose data is a list of TaskProject checkpoints, the same shape as the plan
 * detail reply.
 */
package com.nordaro.wpad.main.console.securityinspection.bean;

import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.main.console.manager.bean.TaskProject;

import java.util.List;

public class InspectLogDetail extends BaseBean<List<TaskProject>> {
}
