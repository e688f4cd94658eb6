/*
 * Token reply of the password login.
 */
package com.nordaro.wpad.main.login.login.bean;

public class LoginByPasswordBean extends TokenBean {

    /**
     * Shows only success and errors; the token in data is left out of the text.
     */
    @Override
    public String toString() {
        return "LoginByPasswordBean{" +
                "success=" + isSuccess() +
                ", errors='" + getErrors() + '\'' +
                '}';
    }
}
