/*
 * Reply of the verification code request.
 */
package com.nordaro.wpad.main.login.login.bean;

import com.nordaro.wpad.base.BaseBean;

public class GetVerifyCodeBean extends BaseBean<Object> {

    /**
     * code is turned into text; a null code stays null instead of becoming the string "null".
     */
    @Override
    public String getCode() {
        return code == null ? null : code.toString();
    }
}
