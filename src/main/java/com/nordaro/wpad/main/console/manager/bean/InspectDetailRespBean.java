/*
 * Plan detail reply whose data is the list of TaskProject checkpoints, each with its items.
 */
package com.nordaro.wpad.main.console.manager.bean;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class InspectDetailRespBean extends BaseBean<List<TaskProject>> {
}
