/*
 * Connects the reset-password view to ResetPasswordInteractor and drives the send-code countdown.
 * Each action method passes the user's input to the interactor along with an anonymous listener
 * that mostly forwards to the view. When an SMS code has been sent, the listener instead starts a
 * background thread that posts one message per second to a handler, which passes the remaining
 * seconds to the view's updateTiming. The view given to the constructor must also be an Activity,
 * because the handler is built from it.
 */
package com.nordaro.wpad.main.login.resetPassword;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordaro.commonutils.view.VerifyCode;
import com.nordaro.wpad.utils.NordaRoHandler;

public class ResetPasswordPresenter {
    private ResetPasswordView resetPasswordView;
    private ResetPasswordInteractor resetPasswordInteractor;
    /**
     * Receives countdown ticks from worker threads; msg.arg1 holds the seconds left.
     */
    private Handler mTimingHandler;

    public ResetPasswordPresenter(ResetPasswordView iRegisterView, ResetPasswordInteractor registerInteractor) {
        this.resetPasswordView = iRegisterView;
        this.resetPasswordInteractor = registerInteractor;
        //用于更新倒计时
        mTimingHandler = new NordaRoHandler((Activity) iRegisterView) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // When mActivity.get() returns null, the tick is dropped.
                Activity activity1 = mActivity.get();
                if (activity1 != null) ((ResetPasswordView) activity1).updateTiming(msg.arg1);
            }
        };
    }

    public void modifyNow(String phoneNumLoginActivity, String picCodeLoginActivity, String verifyCodeRegisterActivity,
                          String passwordRegisterActivity) {
        resetPasswordInteractor.modifyNow(phoneNumLoginActivity, picCodeLoginActivity, verifyCodeRegisterActivity, passwordRegisterActivity, new ResetPasswordInteractor.IResetPasswordListener() {
            @Override
            public void showModifySuccess() {
                resetPasswordView.showModifySuccess();
            }

            @Override
            public void showVerifyCodeCountDown() {
                resetPasswordView.showVerifyCodeCountDown();
            }

            @Override
            public void showPhoneNumIllegal() {
                resetPasswordView.showPhoneNumIllegal();
            }

            @Override
            public void showPicCodeWrong() {
                resetPasswordView.showPicCodeWrong();
            }

            @Override
            public void showVerifyCodeWrong() {
                resetPasswordView.showVerifyCodeWrong();
            }

            @Override
            public void showPasswordIllegal() {
                resetPasswordView.showPasswordIllegal();
            }

            @Override
            public void onSuccess(String msg) {
            }

            @Override
            public void onFailure(String errorMessage) {
                resetPasswordView.onFailure(errorMessage);
            }
        });
    }

    /**
     * The button is passed in so it can be disabled once the code is sent; the view re-enables it
     * when the countdown reaches 0.
     */
    public void sendCode(String phoneLoginActivity, String picCodeLoginActivity, TextView tvResetPwdSendVerifyCode) {
        resetPasswordInteractor.getVerifyCode(phoneLoginActivity, picCodeLoginActivity, new ResetPasswordInteractor.IResetPasswordListener() {
            @Override
            public void showModifySuccess() {
                // Disabled first, so further taps cannot send another request while the countdown
                // runs.
                tvResetPwdSendVerifyCode.setEnabled(false);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // Sends 61 ticks, 60 down to 0, about one second apart, so the final 0
                        // arrives after roughly 60 seconds and restores the button. An interrupt
                        // is only printed, and the loop continues.
                        for (int i = 60; i >= 0; --i) {
                            Message msg = Message.obtain();
                            msg.arg1 = i;
                            mTimingHandler.sendMessage(msg);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }.start();
            }

            @Override
            public void showVerifyCodeCountDown() {
                resetPasswordView.showVerifyCodeCountDown();
            }

            @Override
            public void showPhoneNumIllegal() {
                resetPasswordView.showPhoneNumIllegal();
            }

            @Override
            public void showPicCodeWrong() {
                resetPasswordView.showPicCodeWrong();
            }

            @Override
            public void showVerifyCodeWrong() {
                resetPasswordView.showVerifyCodeWrong();
            }

            @Override
            public void showPasswordIllegal() {
                resetPasswordView.showPasswordIllegal();
            }

            @Override
            public void onSuccess(String msg) {
            }

            @Override
            public void onFailure(String errorMessage) {
                resetPasswordView.onFailure(errorMessage);
            }
        });
    }

    /**
     * Draws the picture code locally and stores its text as the image view's tag. The bitmap is
     * set even when it is null, but the visibility swap happens only for a non-null bitmap.
     */
    @Deprecated
    public void setPicCodeByLocal(ImageView ivPicCode, TextView tvReloadPicCode) {
        Bitmap bitmap = VerifyCode.createBitmap();
        if (null != bitmap) {
            ivPicCode.setVisibility(View.VISIBLE);
            tvReloadPicCode.setVisibility(View.GONE);
        }
        ivPicCode.setImageBitmap(bitmap);
        ivPicCode.setTag(VerifyCode.getCode());
    }

    /**
     * The server's picture replaces the reload text only when decoding produced a bitmap; a null
     * bitmap or a failed load leaves both views as they were.
     */
    public void setPicCode(final ImageView ivPicCode, final TextView tvReloadPicCode) {
        resetPasswordInteractor.loadPicCode(new ResetPasswordInteractor.OnPicCodeLoadListener() {
            @Override
            public void onPicCodeLoadFinish(Bitmap bitmap) {
                if (null != bitmap) {
                    ivPicCode.setVisibility(View.VISIBLE);
                    tvReloadPicCode.setVisibility(View.GONE);
                    ivPicCode.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onPicCodeLoadFailure(String message) {

            }
        });
    }

}
