/*
 * Runs the change-password form. Each time the screen starts it fetches a picture code image. The
 * user then requests a phone verification code using the phone number and picture code, and
 * finally submits the codes together with a new password. ButterKnife fills the view fields in
 * onCreate, and clicks arrive through onViewClicked, which dispatches on view id to reqPicCode,
 * reqSendVerifyCode or updateUsrPassword. Network work goes through fresh LoginInteractor and
 * ResetPasswordInteractor instances whose listener callbacks toast the outcome, refetch the image
 * after a wrong picture code and close the screen on success. The send button is disabled when
 * sending starts and enabled again by updateTiming(0).
 */
package com.nordaro.wpad.main.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.main.login.login.LoginInteractor;
import com.nordaro.wpad.main.login.resetPassword.ResetPasswordInteractor;

public class UpdatePasswordActivity extends BaseActivity {

    EditText etValPhone;
    EditText etValPicCode;
    TextView tvReloadPicCode;
    EditText etValVerifyCode;
    TextView tvVerifyCodeVal;
    EditText etValNewPassword;
    EditText etValConfirmPassword;
    TextView tvUpdateUsrPassword;
    ImageView ivPicCode;
    private String TAG = "UpdatePasswordActivity";
    private Activity activity = UpdatePasswordActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. Every view field stays null until this call.
        ButterKnife.bind(this);
        setTitle(R.string.update_password);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart rather than onCreate gives a fresh picture each time the screen
        // becomes visible again, for example after the user returns from another app.
        reqPicCode();
    }

    private void reqPicCode() {
        // Both success callbacks do the same thing: hide the reload text and show the bitmap. The
        // two failure callbacks only log, so the views keep their current state and the user can
        // tap again to retry.
        LoginInteractor loginInteractor = new LoginInteractor(this);
        loginInteractor.loadPicCodeForLoginTypeVerifyCode(new LoginInteractor.OnPicCodeLoadFinish() {
            @Override
            public void onPicCodeLoadFinish(Bitmap bitmap) {
                Log.d(TAG, "onPicCodeLoadFinish: --");
                tvReloadPicCode.setVisibility(View.GONE);
                ivPicCode.setVisibility(View.VISIBLE);
                ivPicCode.setImageBitmap(bitmap);
            }

            @Override
            public void onPicCodeLoadFailure(String msg) {
                Log.d(TAG, "onPicCodeLoadFailure: " + msg);
            }

            @Override
            public void onPicCodeVerifyCodeLoadFinish(Bitmap bitmap) {
                Log.d(TAG, "onPicCodeVerifyCodeLoadFinish: --");
                tvReloadPicCode.setVisibility(View.GONE);
                ivPicCode.setVisibility(View.VISIBLE);
                ivPicCode.setImageBitmap(bitmap);
            }

            @Override
            public void onPicCodeVerifyCodeLoadFailed(String msg) {
                Log.d(TAG, "onPicCodeVerifyCodeLoadFailed: -");
            }
        });
    }

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    public void onViewClicked(View view) {
        // The picture and its reload text share one branch, so tapping either one refetches the
        // image. Ids not listed fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.iv_pic_code_pwd:
            case R.id.tv_reload_pic_code:
                reqPicCode();
                break;
            case R.id.tv_verify_code_val:
                // The text is passed as typed, untrimmed and possibly empty. No check is made on
                // this screen before the request.
                reqSendVerifyCode(
                        getText(etValPhone),
                        getText(etValPicCode)
                );
                break;
            case R.id.tv_update_usr_password:
                updateUsrPassword(
                        etValPhone.getText().toString(),
                        etValPicCode.getText().toString(),
                        etValVerifyCode.getText().toString(),
                        etValNewPassword.getText().toString(),
                        etValConfirmPassword.getText().toString()
                );
                break;
            default:
                break;
        }
    }

    private void reqSendVerifyCode(String phoneNum, String picVerifyCode) {
        LoginInteractor loginInteractor = new LoginInteractor(this);
        // Only onStartSendCode touches the button, and it disables it. Success and failure just
        // toast the message, so the button comes back only when updateTiming is called with zero.
        loginInteractor.sendVerifyCode(phoneNum, picVerifyCode, new LoginInteractor.OnSendPhoneVerifyCodeListener() {
            @Override
            public void onSendPhoneVerifyCodeSuccess(String msg) {
                toast(msg);
            }

            @Override
            public void onSendPhoneVerifyCodeFailure(String msg) {
                toast(msg);
            }

            @Override
            public void onStartSendCode() {
                tvVerifyCodeVal.setEnabled(false);
            }
        });
    }

    private void updateUsrPassword(
            String phoneNum,
            String picVerifyCode,
            String verifyCode,
            String newPwd,
            String confirmPwd
    ) {
        // The mismatch toast fires whenever a new password is filled and the confirmation differs.
        // If the new password is empty the request still goes out, and any rejection comes back
        // through the listener callbacks.
        if (!TextUtils.isEmpty(newPwd) && !newPwd.equals(confirmPwd)) {
            toast(R.string.two_psw_different);
            return;
        }
        // Results come back only through this listener. Each non-empty show method answers one
        // outcome with a toast, and onFailure passes the message to toastSeverErr.
        ResetPasswordInteractor resetPasswordInteractor = new ResetPasswordInteractor(this);
        resetPasswordInteractor.modifyNow(phoneNum,
                picVerifyCode,
                verifyCode,
                newPwd,
                new ResetPasswordInteractor.IResetPasswordListener() {
                    @Override
                    public void showVerifyCodeCountDown() {

                    }

                    @Override
                    public void showPicCodeWrong() {
                        // Refetching after the toast replaces the rejected image, so the next
                        // attempt is made against a new picture.
                        toast(R.string.pic_code_err);
                        reqPicCode();
                    }

                    @Override
                    public void showPhoneNumIllegal() {
                        toast(R.string.please_input_correct_phone_num);
                    }

                    @Override
                    public void showModifySuccess() {
                        toast(R.string.reset_password_success);
                        // The toast is queued before finish ends this screen, so the confirmation
                        // stays visible as the screen closes.
                        finish();
                    }

                    @Override
                    public void showPasswordIllegal() {
                        toast(R.string.password_need_six);
                    }

                    @Override
                    public void showVerifyCodeWrong() {

                    }

                    @Override
                    public void onSuccess(String msg) {

                    }

                    @Override
                    public void onFailure(String msg) {
                        toastSeverErr(msg);
                    }
                });
    }

    /**
     * The binder calls this right after the picture tap forwards its view, and it does nothing.
     */
    public void onViewClicked() {
    }

    /**
     * Shorthand used for the send-code request. The submit branch reads its fields directly with
     * the same expression.
     */
    private String getText(EditText et) {
        return et.getText().toString();
    }

    /**
     * Countdown display for the send button. Zero restores the label and enables it again; any
     * other value shows seconds, e.g. 42 gives "42s".
     */
    public void updateTiming(int time) {
        if (time == 0) {
            tvVerifyCodeVal.setEnabled(true);
            tvVerifyCodeVal.setText(R.string.send_verify_code);
        } else {
            tvVerifyCodeVal.setText(time + "s");
        }
    }
}
