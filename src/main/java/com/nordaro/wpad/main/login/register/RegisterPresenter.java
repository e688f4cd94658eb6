/*
 * Sits between RegisterActivity and RegisterInteractor. Its three request methods pass user input
 * straight to the interactor. An adapter built in the constructor turns each interactor callback
 * into the matching RegisterView call.
 */
package com.nordaro.wpad.main.login.register;

import android.graphics.Bitmap;

import com.nordaro.wpad.net.INordaRoFilter;

class RegisterPresenter {
    private RegisterView registerView;
    private RegisterInteractor registerInteractor;
    RegisterPresenter(RegisterView loginView) {
        registerView = loginView;
        // registerView is also passed as INordaRoFilter, and the interactor casts it to
        // RegisterActivity. It must therefore be that activity.
        registerInteractor = new RegisterInteractor(new RegisterInteractor.IOnRegisterListener() {
            @Override
            public void showRegisterSuccess() {
                registerView.showRegisterSuccess();
            }

            @Override
            public void showInputErr(String errHint) {
                registerView.showInputErr(errHint);
            }

            @Override
            public void showInputErr(int err) {
                registerView.showInputErr(err);
            }


            @Override
            public void picCode(Bitmap bitmap) {
                registerView.showPicCode(bitmap);
            }

            // A picture-code load failure is shown as a null bitmap, which the view takes as the
            // cue to offer a reload.
            @Override
            public void showPicCodeLoadErr() {
                registerView.showPicCode(null);
            }

            @Override
            public void sendPhoneVerifyCodeSuccess() {
                registerView.showSendVerifyCodeSuccess();
            }

            @Override
            public void onFailure(String errors) {
                registerView.showErr(errors);
            }

            @Override
            public void onStartSendCode() {
                registerView.onStartSendCode();
            }
        },((INordaRoFilter)registerView));
    }

    /**
     * Argument order matters: the interactor expects phone, picture code, verification code and
     * password, and it checks their lengths by position.
     */
    void registerNow(String phoneNum,String picCode,String verifyCode,String password){
        registerInteractor.register(phoneNum,picCode,verifyCode,password);
    }

    public void loadPicCode() {
        registerInteractor.getPicCode();
    }

    public void sendVerifyCode(String s, String s1) {
        registerInteractor.sendPhoneVerifyCode(s,s1);
    }
}
