/*
 * Screen callbacks driven by RegisterPresenter and the countdown handler; updateTiming receives
 * the seconds left, and 0 ends the countdown.
 */
package com.nordaro.wpad.main.login.register;

import android.graphics.Bitmap;

public interface RegisterView {
    void showRegisterSuccess();

    void showInputErr(String err);

    void showInputErr(int err);

    void showPicCode(Bitmap bitmap);

    void showSendVerifyCodeSuccess();

    void showErr(String errors);

    void updateTiming(int time);

    void onStartSendCode();
}
