/*
 * Drives the registration screen as the view side of RegisterPresenter: it forwards taps and typed
 * text to the presenter and renders whatever the presenter reports back. onCreate must bind the
 * views before it creates the presenter, because the presenter immediately requests a picture code
 * whose result lands in showPicCode. After a successful registration it logs in with the same
 * entered values and opens MainActivity on success. The verify-code button shows a countdown fed
 * by updateTiming and is enabled again when the countdown reaches zero.
 */
package com.nordaro.wpad.main.login.register;

import android.content.Intent;
import android.graphics.Bitmap;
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

public class RegisterActivity extends BaseActivity implements RegisterView {

    /**
     * The view fields below are package-private because RegisterActivity$$ViewBinder assigns and
     * clears them directly.
     */
    private RegisterPresenter mPresenter;
    TextView tvTitle;
    EditText tvPhoneNum;
    EditText tvPicCode;
    EditText tvVerifyCode;
    EditText tvPassword;
    ShadowLayout slRegisterNow;
    TextView tvAlreadyHaveAccount;
    TextView tvLoginNow;
    TextView tvReloadPiccode;
    TextView tvLoadVerifyCode;
    ImageView ivPicCode;

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate and setContentView so that the window is full-screen
        // from its first layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        // Must follow setContentView, because binding looks each view up in the inflated layout
        // and throws if one is absent.
        ButterKnife.bind(this);
        mPresenter = new RegisterPresenter(this);
        mPresenter.loadPicCode();
        // Runs after binding because the four fields are null before it; allFilledContent and
        // notFilled below enable or disable tvLoginNow, the register tap.
        setAllEts(tvPhoneNum,tvPicCode,tvVerifyCode,tvPassword);
    }

    @Override
    public void allFilledContent() {
        super.allFilledContent();
        tvLoginNow.setEnabled(true);
    }

    @Override
    public void notFilled() {
        super.notFilled();
        tvLoginNow.setEnabled(false);
    }

    @Override
    public void showRegisterSuccess() {
        toast(R.string.register_success);
        showLoadingDialogWithTimeOut(getResources().getString(R.string.please_wait));
        //直接登录
        String s = tvPhoneNum.getText().toString();
        String s1 = tvPassword.getText().toString();
        String s2 = tvPicCode.getText().toString();
        // The register inputs are reused as login arguments, passed in this order: phone number,
        // password, then the picture-code text.
        LoginInteractor loginInteractor = new LoginInteractor(this);
        loginInteractor.loginByUserNameAndPassword(s, s1, s2, new LoginInteractor.OnUserNamePasswordLoginFinishedListener() {
            @Override
            public void inputInvalid(String err) {
                cancelLoadingDialog();
                toast(err);
            }

            @Override
            public void inputInvalid(int err) {
                cancelLoadingDialog();
                toast(err);
            }

            @Override
            public void onAccountLoginError() {

            }

            @Override
            public void success() {
                cancelLoadingDialog();
                // finish removes the register screen, so pressing Back from MainActivity does not
                // come back to it.
                startActivity(new Intent(RegisterActivity.this,MainActivity.class));
                finish();
            }

            @Override
            public void onFailure(String err) {
                cancelLoadingDialog();
                toastSeverErr(err);
            }
        });
    }

    @Override
    public void showInputErr(String err) {
        toast(err);
    }

    @Override
    public void showPicCode(Bitmap bitmap) {
        // A null bitmap means loading failed, so the reload text takes the image's place;
        // setImageBitmap(null) also clears any earlier code image.
        if (bitmap == null){
            tvReloadPiccode.setVisibility(View.VISIBLE);
            ivPicCode.setVisibility(View.GONE);
        }else {
            tvReloadPiccode.setVisibility(View.GONE);
            ivPicCode.setVisibility(View.VISIBLE);
        }
        ivPicCode.setImageBitmap(bitmap);
    }

    @Override
    public void showInputErr(int err) {
        toast(err);
    }

    @Override
    public void showSendVerifyCodeSuccess() {
        toast(R.string.send_successfully);
    }

    @Override
    public void showErr(String err) {
        toast(err);
    }

    @Override
    public void updateTiming(int time) {
        // Zero ends the countdown by enabling the button again and restoring its label; any other
        // value shows the seconds left, so 42 displays as 42s.
        if (time == 0){
            tvLoadVerifyCode.setEnabled(true);
            tvLoadVerifyCode.setText(R.string.send_verify_code);
        }else {
            tvLoadVerifyCode.setText(time + "s");
        }
    }

    @Override
    public void onStartSendCode() {
        tvLoadVerifyCode.setEnabled(false);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping either the reload text or the code image fetches a new picture code.
            case R.id.tv_reload_pic_code_pwd:
            case R.id.iv_pic_code_pwd:
                mPresenter.loadPicCode();
                break;
            case R.id.tv_already_have_account:
                // Having an account already simply closes this screen.
                finish();
                break;
            case R.id.tv_login_now:
                mPresenter.registerNow(tvPhoneNum.getText().toString(),tvPicCode.getText().toString(), tvVerifyCode.getText().toString(),tvPassword.getText().toString());
                break;
            case R.id.tv_load_verify_code:
                String s = tvPhoneNum.getText().toString();
                String s1 = tvPicCode.getText().toString();
                mPresenter.sendVerifyCode(s,s1);
                break;
        }
    }
}
