/*
 * BaseBean with an Object type argument, so the payload has no typed fields.
 */
package com.nordaro.wpad.main.login.resetPassword;

import com.nordaro.wpad.base.BaseBean;

public class ResetPasswordBean extends BaseBean<Object> {
}
