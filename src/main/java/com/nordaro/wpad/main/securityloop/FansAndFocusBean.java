package com.nordaro.wpad.main.securityloop;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

/**
 * data: [fans count, follow count].
 */
public class FansAndFocusBean extends BaseBean<List<String>> {
}
