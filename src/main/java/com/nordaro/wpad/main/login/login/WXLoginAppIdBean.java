/*
 * Holds an access token and an openid read from a login reply.
 */
package com.nordaro.wpad.main.login.login;

/**
 * WeChat-style OpenId reply.
 */
public class WXLoginAppIdBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    /**
     * Only the openid is printed; the access token never appears in this text.
     */
    @Override
    public String toString() {
        return "WXLoginAppIdBean{" +
                "openid='" + openid + '\'' +
                '}';
    }
}
