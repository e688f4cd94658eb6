/*
 * Carries the fields of a WeChat user-info reply: ids, nickname, an integer sex code, region and
 * avatar link. The fields are filled from JSON by field name and exposed only through getters.
 */
package com.nordaro.wpad.wxapi;

/**
 * WeChat sns/userinfo reply.
 */
public class WXUserInfoBean {

    private String openid;
    private String nickname;
    private int sex;
    private String country;
    private String province;
    private String city;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
