/*
 * Carries a password login request made of account, password, uuid, vcode and token, which are set
 * only through the constructors.
 */
package com.nordaro.wpad.main.login.login.bean;

public class LoginByPasswordReqBean {

    private String account;
    private String password;
    private String uuid;
    private String vcode;
    private String token;

    public LoginByPasswordReqBean(String account, String password, String uuid, String vcode, String token) {
        this.account = account;
        this.password = password;
        this.uuid = uuid;
        this.vcode = vcode;
        this.token = token;
    }

    /**
     * Omits the token, which then stays null; the other four fields are stored as given.
     */
    public LoginByPasswordReqBean(String account, String password, String uuid, String vcode) {
        this.account = account;
        this.password = password;
        this.uuid = uuid;
        this.vcode = vcode;
    }
}
