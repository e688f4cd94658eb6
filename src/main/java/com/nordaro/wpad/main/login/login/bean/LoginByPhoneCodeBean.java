/*
 * Token reply of the phone code login, with no fields beyond those of TokenBean.
 */
package com.nordaro.wpad.main.login.login.bean;

public class LoginByPhoneCodeBean extends TokenBean {
}
