/*
 * Token reply of the WeChat login, the same in shape as TokenBean.
 */
package com.nordaro.wpad.main.login.login.bean;

public class LoginByWXBean extends TokenBean {
}
