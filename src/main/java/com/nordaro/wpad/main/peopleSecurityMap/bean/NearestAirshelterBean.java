/*
 * The payload is a single shelter in AirShelterBean's ListBean shape, not a list.
 */
package com.nordaro.wpad.main.peopleSecurityMap.bean;

import com.nordaro.wpad.base.BaseBean;

public class NearestAirshelterBean extends BaseBean<AirShelterBean.DataBean.ListBean> {
}
