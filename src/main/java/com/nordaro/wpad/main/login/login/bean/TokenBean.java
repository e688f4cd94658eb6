/*
 * Base of the login replies; its subclasses only give it a new name or change toString.
 */
package com.nordaro.wpad.main.login.login.bean;

import com.nordaro.wpad.base.BaseBean;

/**
 * Login reply: data.access is the token.
 */
public class TokenBean extends BaseBean<TokenBean.DataBean> {

    public static class DataBean {

        private String access;

        public String getAccess() {
            return access;
        }
    }
}
