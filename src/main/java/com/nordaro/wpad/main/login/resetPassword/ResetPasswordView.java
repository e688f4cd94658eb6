/*
 * Callbacks the presenter uses to update the reset-password screen, covering input errors,
 * countdown ticks and final success.
 */
package com.nordaro.wpad.main.login.resetPassword;

public interface ResetPasswordView {
    void showModifySuccess();

    void showVerifyCodeCountDown();

    void showPhoneNumIllegal();

    void showPicCodeWrong();

    void showVerifyCodeWrong();

    void showPasswordIllegal();

    void onFailure(String errorMessage);

    void hideProgress();

    void showProgress();

    void updateTiming(int msgArg1);
}
