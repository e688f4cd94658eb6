/*
 * Holds the fields of a registration request; only setters are declared, each storing its argument
 * unchanged with no validation.
 */
package com.nordaro.wpad.main.login.register;

public class RegisterReqBean {

    private String code;
    private String password;
    private String phoneNumber;
    private String uuid;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
