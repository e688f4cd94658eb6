/*
 * Holds the parameters of a password login request (account, password, uuid, vcode and token),
 * which are assigned only by the constructors.
 */
package com.nordaro.wpad.main.login.login.bean;

public class LoginByPasswordReqParamBean {

    private String account;
    private String password;
    private String uuid;
    private String vcode;
    private String token;

    public LoginByPasswordReqParamBean(String account, String password, String uuid, String vcode, String token) {
        this.account = account;
        this.password = password;
        this.uuid = uuid;
        this.vcode = vcode;
        this.token = token;
    }

    /**
     * Same as the five-argument form except for token, which stays null.
     */
    public LoginByPasswordReqParamBean(String account, String password, String uuid, String vcode) {
        this.account = account;
        this.password = password;
        this.uuid = uuid;
        this.vcode = vcode;
    }
}
