/*
 * Registration reply whose data is declared as Object, so no field is read here.
 */
package com.nordaro.wpad.main.login.register;

import com.nordaro.wpad.base.BaseBean;

public class RegisterBean extends BaseBean<Object> {
}
