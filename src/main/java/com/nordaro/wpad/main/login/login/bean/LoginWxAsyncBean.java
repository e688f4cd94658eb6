/*
 * Another TokenBean reply type, adding nothing to the fields it inherits.
 */
package com.nordaro.wpad.main.login.login.bean;

public class LoginWxAsyncBean extends TokenBean {
}
