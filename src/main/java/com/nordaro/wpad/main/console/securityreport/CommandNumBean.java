/*
 * Reply whose data is a single Integer count; being an Integer rather than an int, it can be null.
 */
package com.nordaro.wpad.main.console.securityreport;

import com.nordaro.wpad.base.BaseBean;

public class CommandNumBean extends BaseBean<Integer> {
}
