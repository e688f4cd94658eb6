/*
 * Shows the reset-password form full screen and turns user actions into presenter calls. onCreate
 * binds the views, builds a presenter around a ResetPasswordInteractor that is given the activity
 * itself, and loads the first picture code. onViewClicked dispatches clicks by view id. The
 * presenter calls back through the ResetPasswordView methods to show input errors, tick the
 * send-code countdown or report success. A successful reset then signs in with the same phone
 * number and password; when that sign-in succeeds, MainActivity opens and this screen closes.
 */
package com.nordaro.wpad.main.login.resetPassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordaro.commonutils.view.ShadowLayout;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.main.MainActivity;
import com.nordaro.wpad.main.login.login.LoginInteractor;

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordView {

    /**
     * Suffix appended to the remaining seconds in updateTiming, so 45 shows as "45s".
     */
    String unit = "s";
    TextView tvTitle;
    EditText tvPhoneNum;
    EditText tvPicCode;
    ImageView ivPicCode;
    EditText tvVerifyCode;
    EditText tvPassword;
    ShadowLayout slRegisterNow;
    TextView tvAlreadyHaveAccount;
    TextView tvReloadPiccode;
    private ResetPasswordPresenter mResetPasswordPresenter;
    TextView tvLoginNow;
    TextView tvSendVerifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen window flag is set before super.onCreate and before the layout is
        // attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Binding must follow setContentView so the required views exist, and the presenter is
        // built after binding because it immediately uses ivPicCode and tvReloadPiccode.
        ButterKnife.bind(this);
        mResetPasswordPresenter = new ResetPasswordPresenter(this, new ResetPasswordInteractor(this));
        mResetPasswordPresenter.setPicCode(ivPicCode, tvReloadPiccode);
        setAllEts(tvPassword, tvPhoneNum, tvPicCode, tvVerifyCode);
    }

    /**
     * Field texts are read at click time and passed to the presenter as raw strings; all
     * validation happens in the interactor.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic_code_pwd:
            case R.id.tv_reload_pic_code_pwd:
                mResetPasswordPresenter.setPicCode(ivPicCode, tvReloadPiccode);
                break;
            case R.id.tv_send_verify_code:
                String picCode = tvPicCode.getText().toString();
                String phoneNum = tvPhoneNum.getText().toString();
                mResetPasswordPresenter.sendCode(phoneNum, picCode, tvSendVerifyCode);
                break;
            case R.id.sl_login_now:
            case R.id.tv_login_now:
                // The picture code is passed along, but the interactor only checks that it is
                // non-empty and does not send it with the reset request.
                String picCodeRegisterActivity = tvPicCode.getText().toString();
                String phoneNumRegisterActivity = tvPhoneNum.getText().toString();
                String password = tvPassword.getText().toString();
                String verifyCode = tvVerifyCode.getText().toString();

                mResetPasswordPresenter.modifyNow(phoneNumRegisterActivity, picCodeRegisterActivity, verifyCode, password);
                break;
            // Closes the form without sending anything.
            case R.id.tv_already_have_account:
                finish();
                break;
        }
    }

    @Override
    protected void wakeup(boolean flagRelogin) {
    }


    /**
     * The fields still hold what the user typed, so the new password is used at once to sign in,
     * with the picture code as the login's third argument.
     */
    @Override
    public void showModifySuccess() {
        toast(R.string.reset_password_success);
        String phoneNumRegisterActivity = tvPhoneNum.getText().toString();
        String password = tvPassword.getText().toString();
        String picCodeLoginActivity = tvPicCode.getText().toString();
        LoginInteractor loginInteractor = new LoginInteractor(this);
        loginInteractor.loginByUserNameAndPassword(phoneNumRegisterActivity, password,                 /*验证码*/        picCodeLoginActivity, new LoginInteractor.OnUserNamePasswordLoginFinishedListener() {
            @Override
            public void inputInvalid(String errorMessage) {
                toast(errorMessage);
            }

            @Override
            public void inputInvalid(int errorRes) {
                toast(errorRes);
            }

            // Account login errors are ignored here, and the user stays on this screen.
            @Override
            public void onAccountLoginError() {
            }

            @Override
            public void success() {
                startActivity(new Intent(ResetPasswordActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onFailure(String errorMessage) {
                toastSeverErr(errorMessage);
            }
        });
    }

    @Override
    public void showPhoneNumIllegal() {
        toast(R.string.please_input_correct_phone_num);
    }

    @Override
    public void showPicCodeWrong() {
        toast(R.string.pic_code_err);
    }

    @Override
    public void showVerifyCodeCountDown() {
    }

    @Override
    public void showVerifyCodeWrong() {
    }

    @Override
    public void showPasswordIllegal() {
        toast(R.string.password_need_six);
    }

    @Override
    public void onFailure(String errorMessage) {
        toastSeverErr(errorMessage);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showProgress() {
    }

    /**
     * The presenter's countdown calls this with 60 down to 0. A value of 0 re-enables the send
     * button and restores its label; any other value, such as 12, shows "12s" while the button
     * stays disabled.
     */
    @Override
    public void updateTiming(int arg1) {
        if (arg1 == 0) {
            tvSendVerifyCode.setEnabled(true);
            tvSendVerifyCode.setText(R.string.get);
        } else {
            tvSendVerifyCode.setText(arg1 + unit);
        }
    }

    /**
     * Keeps the submit text disabled while the base class reports an empty input.
     */
    @Override
    public void notFilled() {
        super.notFilled();
        tvLoginNow.setEnabled(false);
    }

    @Override
    public void allFilledContent() {
        super.allFilledContent();
        tvLoginNow.setEnabled(true);
    }
}
