/*
 * Same shape as UserCircleBean; it only gives that type another name.
 */
package com.nordaro.wpad.main.securityloop;

public class SecurityLoopContentListBean extends UserCircleBean {
}
