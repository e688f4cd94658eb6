/*
 * Declares the callbacks the login presenter uses to update the screen: progress, per-field
 * errors, success or failure messages, picture-code loading and navigation to the home screen. An
 * implementation used for WX login through the presenter must also be an Activity, because the
 * presenter casts it.
 */
package com.nordaro.wpad.main.login.login;

import android.graphics.Bitmap;

/**
 * 登录界面-视图
 */
public interface LoginView {

    /**
     * 显示加载进度条
     */
    void showProgress();

    /**
     * 隐藏加载进度条
     */
    void hideProgress();

    /**
     * 账号错误
     */
    void userNameErr();

    /**
     * 手机号错误
     */
    void phoneNumErr();

    /**
     * 验证码错误
     */
    void verifyCodeErr();

    /**
     * 密码错误
     */
    void passwordErr();

    /**
     * 登录失败
     */
    void onFailure(String msg);

    /**
     * 账号密码或者验证码错误
     */
    void onFailure(int errType);

    /**
     * Receives the int type given to the presenter's inputInvalid(int), unchanged.
     */
    void inputInvalid(int tag);

    /**
     * 切换了输入类型
     */
    void changeLoginType();

    /**
     * 登录成功
     */
    void onSuccess();

    /**
     * 返回一个提示类型
     */
    void onSuccess(String msg);

    /**
     * 开始发送验证码
     */
    void onStartSendCode();

    /**
     * 刷新验证码
     */
    void onRefreshPicCode();

    /**
     * 提供给子类的回调 成功获取验证码
     */
    void onPicCodeVerifyCodeLoadFinish(Bitmap bitmap);

    /**
     * 提供给子类的回调 获取验证码失败
     */
    void onPicCodeVerifyCodeLoadFailed();

    /**
     * 图形验证码错误
     */
    void onPicCodeErr();

    /**
     * 跳转到首页
     */
    void navigateToHome();
}
