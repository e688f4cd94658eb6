/*
 * Shows a login screen with two modes, password and SMS verify code, by toggling the visibility of
 * two groups of inputs in one layout, and hands user input to a LoginPresenter, which reports back
 * through the LoginView callbacks. The current mode lives in the static LoginPresenter.loginType,
 * which this class rewrites from the visible group in onResume, on every mode switch and before
 * each login. A picture code is requested only once READ_PHONE_STATE is held, after the device id
 * has been stored in Cache.UUID. Register, reset password, login and WeChat login all wait for a
 * stored privacy-policy agreement, and a WeChat authorization code arriving in the intent's data
 * extra starts an openid request.
 */
package com.nordaro.wpad.main.login.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordaro.commonutils.os.OSUtils;
import com.nordaro.commonutils.os.PermissionMng;
import com.nordaro.commonutils.view.FullScreenAdaptationUtils;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.ShadowLayout;
import com.nordaro.wpad.Dialogs;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.main.MainActivity;
import com.nordaro.wpad.main.login.register.RegisterActivity;
import com.nordaro.wpad.main.login.resetPassword.ResetPasswordActivity;
import com.nordaro.wpad.main.webView.WebActivity;
import com.nordaro.wpad.net.INordaRoFilter;
import com.nordaro.wpad.utils.manager.Cache;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.nordaro.wpad.wxapi.WXEntryActivity;
import com.nordaro.wpad.wxapi.WXUserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, as the fill-state listener that drives the login button, and as
 * the WeChat listener; the activity itself is also handed to the LoginInteractor it creates.
 */
public class LoginActivity extends BaseActivity implements LoginView, RadioGroup.OnCheckedChangeListener, INordaRoFilter, LoginInteractor.OnWechatListener {

    private LoginPresenter mLoginPresenter;
    /**
     * Request code for the READ_PHONE_STATE prompt; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private int mRequestCode = 321;
    private String TAG = "LoginActivity";

    /**
     * These widget fields are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    ImageView ivLogo;
    TextView tvAppName;
    TextView tvLoginByUsernamePassword;//用户密码登录
    View divider;

    TextView tvLoginByVerifyCode;//验证码登录

    EditText etPhoneNumPwd;
    ImageView ivPwdLeftIcon;


    TextView tvSendVerifyCode;//发送短信,获取验证码

    EditText etPicCodePwd;
    ImageView ivPwdLeftIconPwd;
    ImageView ivPicCodePwd; //密码登录图形验证码
    TextView tvLoginUserRegister; //注册账号
    TextView tvLoginForgetPwd;//忘记密码

    TextView tvLogin;//登录
    ShadowLayout slLoginNow;

    TextView tvUserThirdPlatform;//第三方平台
    ImageView ivLoginByWx;

    TextView tvReloadPicCodePwd;

    EditText etPhoneNumVf;
    ImageView ivLeftIconPhoneVf;
    EditText etPassword;
    ImageView ivLeftIconPassword;
    ImageView leftIconPicCodePwd;
    EditText etPicCodeVf;
    ImageView ivLeftIconPicCodeVf;
    ImageView ivPicCodeVf;
    TextView tvReloadPicCodeVf;
    EditText etVerifyCode;
    ImageView leftIconVerifyCodeVf;

    /**
     * Set when the first picture code arrives; from then on, mode switches stop re-showing the
     * reload labels.
     */
    private boolean mIsPicCodeLoadFinished;//图形验证码是否加载完毕
    /**
     * Copied from the KEY_reLogin extra; the finish-or-open-main choice after login reads the
     * SSPMgr relogin flag, not this field.
     */
    boolean reLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flag are applied before setContentView, since
        // requestWindowFeature throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
        // Binding needs the layout set first so the ids resolve; every widget field used below is
        // null until this call.
        ButterKnife.bind(this);

        reLogin = getIntent().getBooleanExtra("KEY_reLogin", false);
        Log.d(TAG, "ScreenUtils.getScreenHeightPx(this):" + ScreenUtils.getScreenHeightPx(this));
        Log.d(TAG, "ScreenUtils.getScreenWidthPx(this):" + ScreenUtils.getScreenWidthPx(this));
        Log.d(TAG, "ScreenUtils.getScreenSize(this):" + ScreenUtils.getPhysicsScreenSize(this));
        Log.d(TAG, "FullScreenAdaptationUtils.notchsupport(this):" + FullScreenAdaptationUtils.notchsupport(this));
        Log.d(TAG, "是否是刘海屏" + FullScreenAdaptationUtils.hanNotch(this));
        // Built after binding, with this activity as the presenter's view.
        mLoginPresenter = new LoginPresenter(this, new LoginInteractor(this));

        PermissionMng.getInstance().requestLocationPermission(this, null);

        // 0 is View.VISIBLE and 8 is View.GONE, so the screen opens in verify-code mode with
        // loginType 1 and the password group hidden.
        setLoginTypeVerifyCode(1, 0, 8);
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();
        //切换隐藏数据
        if (etPhoneNumPwd.getVisibility() == View.VISIBLE) {
            setAllEts(etPhoneNumPwd, etPicCodePwd, etPassword);
            LoginPresenter.loginType = 0;
        } else {
            LoginPresenter.loginType = 1;
            setAllEts(etPhoneNumVf, etVerifyCode, etPicCodeVf);
        }
        // A non-empty data extra is treated as a WeChat authorization code; the activity's intent
        // is read on every resume, so each resume repeats the openid request while the extra is
        // present.
        String  code = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(code)){
            //获取openId
            mLoginPresenter.loadWxOpenIdFromServer(code,this);
        }
        // Runs on every resume, so once the permission is held, a new picture code is requested
        // each time the screen comes back.
        getPermission();
    }

    @Override
    protected void wakeup(boolean relogin) {
        // This method only ever sets the relogin flag; once it is set, navigateToHome and
        // onSuccess take their finish branch.
        if (relogin) {
            SSPMgr.getInstance().setFlagRelogin();
        }
        boolean flagRelogin = SSPMgr.getInstance().isFlagRelogin();
        Log.d(TAG, "wakeup: flag reLogin " + flagRelogin);
    }

    private void getPermission() {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        // Without the permission, API 23 and above show the prompt and continue in
        // onRequestPermissionsResult, while older versions request nothing and load no picture
        // code here; with the permission, the device id reaches Cache.UUID before the picture code
        // is requested.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {
                ActivityCompat.requestPermissions(this, permissions, mRequestCode);
            }
        } else {
            Cache.UUID = OSUtils.getUniqueID(this);
            Log.d(TAG, "onCreate: 权限已经拥有,设置uuid " + Cache.UUID);
            initPicCode();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == mRequestCode) {
            // Any granted entry counts; with only READ_PHONE_STATE requested, that means it was
            // granted. An empty grantResults, as after a cancelled prompt, or a denial leaves flag
            // false, so neither UUID nor a picture code is set.
            boolean flag = false;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    flag = true;
                }
            }
            if (flag) {
                Cache.UUID = OSUtils.getUniqueID(this);
                Log.w(TAG, "Permissions granted: 设置uuid " + Cache.UUID);
                initPicCode();
            }
        }
    }

    private void initPicCode() {
        Log.d(TAG, "initPicCode: ----------");
        // Both images and both reload labels are passed so the presenter can update whichever mode
        // is showing.
        mLoginPresenter.setPicCode(ivPicCodePwd, ivPicCodeVf, tvReloadPicCodePwd, tvReloadPicCodeVf);
    }


    /**
     * 登录成功
     */
    @Override
    public void navigateToHome() {
        Log.d(TAG, "onSuccess: flag reLogin " + SSPMgr.getInstance().isFlagRelogin());
        // With the relogin flag set, finish returns to the screen that opened login; otherwise
        // MainActivity is started on top and this activity stays in the back stack.
        if (SSPMgr.getInstance().isFlagRelogin()) {
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void changeLoginType() {
        // TODO: 切换登录方式
    }

    @Override
    public void phoneNumErr() {
        // TODO: 手机号码格式错误
    }

    @Override
    public void onPicCodeErr() {
        toast(R.string.pic_code_err);
    }

    @Override
    public void verifyCodeErr() {
        // TODO: 验证码错误
    }

    @Override
    public void userNameErr() {
        // TODO: 用户名错误
    }

    @Override
    public void passwordErr() {
        // TODO: 密码错误
    }

    /**
     * 登录成功
     */
    @Override
    public void onSuccess() {
        Log.d(TAG, "onSuccess: flag reLogin " + SSPMgr.getInstance().isFlagRelogin());
        // Takes the same branch as navigateToHome.
        if (SSPMgr.getInstance().isFlagRelogin()) {
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * 获取Timer返回的倒计时
     */
    public void updateTiming(int time) {
        // 0 means the countdown is over, so the send button is re-enabled and its label restored;
        // any other value shows the seconds left, e.g. 42 becomes "42s", while the button stays
        // disabled from onStartSendCode.
        if (time == 0) {
            tvSendVerifyCode.setClickable(true);
            tvSendVerifyCode.setEnabled(true);
            tvSendVerifyCode.setText(R.string.get);
        } else {
            tvSendVerifyCode.setText(time + "s");
        }
    }


    /**
     * INordaRoFilter callback for the fields registered through setAllEts; the login button follows
     * it.
     */
    @Override
    public void allFilledContent() {
        super.allFilledContent();
        tvLogin.setEnabled(true);
    }

    @Override
    public void notFilled() {
        // Turns the login button off as soon as any registered input becomes empty again.
        super.notFilled();
        tvLogin.setEnabled(false);
    }

    @Override
    public void onSuccess(String s) {
        toast(s);
    }

    @Override
    public void onFailure(String s) {
        toast(s);
        // Only a failure whose message contains the picture-code error text fetches a new picture
        // code; null or other messages only show the toast.
        if (s != null && s.contains("图形码验证错误")) {
            mLoginPresenter.setPicCode(ivPicCodePwd, ivPicCodeVf, tvReloadPicCodePwd, tvReloadPicCodeVf);
        }
    }

    @Override
    public void showProgress() {
        // TODO: 显示进度条
    }

    @Override
    public void hideProgress() {
        // TODO: 隐藏进度条
    }

    @Override
    public void inputInvalid(int strId) {
        toast(strId);
    }

    @Override
    public void onFailure(@StringRes int resId) {
        toast(resId);
    }

    @Override
    public void onStartSendCode() {
        tvSendVerifyCode.setEnabled(false);
    }

    @Override
    public void onPicCodeVerifyCodeLoadFinish(Bitmap bitmap) {
        // Both images get the same bitmap, so switching modes needs no reload; only the current
        // mode's image is then shown, and both reload labels are hidden.
        ivPicCodePwd.setImageBitmap(bitmap);
        ivPicCodeVf.setImageBitmap(bitmap);
        mIsPicCodeLoadFinished = true;
        if (LoginPresenter.loginType == 1) {
            ivPicCodeVf.setVisibility(View.VISIBLE);
            ivPicCodePwd.setVisibility(View.GONE);
        } else {
            ivPicCodeVf.setVisibility(View.GONE);
            ivPicCodePwd.setVisibility(View.VISIBLE);
        }
        tvReloadPicCodePwd.setVisibility(View.GONE);
        tvReloadPicCodeVf.setVisibility(View.GONE);
    }

    @Override
    public void onPicCodeVerifyCodeLoadFailed() {
        // TODO: 加载失败

    }

    @Override
    public void onRefreshPicCode() {
        // Uses the same argument order as initPicCode.
        mLoginPresenter.setPicCode(ivPicCodePwd, ivPicCodeVf, tvReloadPicCodePwd, tvReloadPicCodeVf);
    }

    @Override
    public void onWechatSuccess(WXUserInfoBean wxUserInfoBean) {
        // TODO: 微信登录成功,也是一种登录成功的方式,应该与其他登陆同步
    }

    @Override
    public void onWechatFailure(String errMsg) {
        toast(errMsg);
        // TODO: 隐藏 加载进度
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the verify-code id selects mode 1; any other checked id, including -1 when the
        // group is cleared, selects password mode. The presenter is then told the type read back
        // from the static field.
        if (checkedId == R.id.tv_login_by_verify_code) {
            setLoginTypeVerifyCode(1, View.VISIBLE, View.GONE);
        } else {
            setLoginTypeVerifyCode(0, View.GONE, View.VISIBLE);
        }
        mLoginPresenter.changeLoginType(LoginPresenter.loginType);
    }

    /**
     * 设置  验证码登录与密码登录的 显示或隐藏
     *
     * @param loginType
     * @param verifyCodeVf
     * @param m_loginType
     */
    private void setLoginTypeVerifyCode(int loginType, int verifyCodeVf, int m_loginType) {
        // verifyCodeVf is the visibility for the SMS group and m_loginType for the password group,
        // and callers pass opposite values. The static mode is written first, and the reload
        // labels follow the mode only until the first picture code has loaded.
        LoginPresenter.loginType = loginType;
        etPhoneNumVf.setVisibility(verifyCodeVf);
        ivPicCodeVf.setVisibility(verifyCodeVf);
        etPicCodeVf.setVisibility(verifyCodeVf);
        if (!mIsPicCodeLoadFinished) {
            tvReloadPicCodeVf.setVisibility(verifyCodeVf);
        }
        etVerifyCode.setVisibility(verifyCodeVf);
        tvSendVerifyCode.setVisibility(verifyCodeVf);
        leftIconVerifyCodeVf.setVisibility(verifyCodeVf);
        ivLeftIconPhoneVf.setVisibility(verifyCodeVf);
        ivLeftIconPicCodeVf.setVisibility(verifyCodeVf);
        // The active tab label turns dark and the other gray; the choice follows verifyCodeVf, not
        // loginType.
        if (verifyCodeVf == View.VISIBLE) {
            tvLoginByVerifyCode.setTextColor(getResources().getColor(R.color.black_text));
            tvLoginByUsernamePassword.setTextColor(getResources().getColor(R.color.gray_holo));
        } else {
            tvLoginByUsernamePassword.setTextColor(getResources().getColor(R.color.black_text));
            tvLoginByVerifyCode.setTextColor(getResources().getColor(R.color.gray_holo));
        }

        etPhoneNumPwd.setVisibility(m_loginType);
        etPassword.setVisibility(m_loginType);
        etPicCodePwd.setVisibility(m_loginType);
        if (!mIsPicCodeLoadFinished) {
            tvReloadPicCodePwd.setVisibility(m_loginType);
        }

        ivPwdLeftIcon.setVisibility(m_loginType);
        ivLeftIconPassword.setVisibility(m_loginType);
        ivPicCodePwd.setVisibility(m_loginType);
        ivPwdLeftIconPwd.setVisibility(m_loginType);
        leftIconPicCodePwd.setVisibility(m_loginType);
    }

    /**
     * 显示dialog 提示用户 同意隐私政策
     */
    private void showDialogForPrivacy() {
        // Only the right button and the privacy link act here. Agreeing stores the flag but does
        // not repeat the action that opened the dialog, so the user has to tap again.
        Dialogs.showDialogForPrivacy(this, R.string.user_privacy_policy, R.string.privacy_policy_simple,
                R.string.consent, R.string.just_look, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        if (id == R.id.dialog2_btn_right) {
                            //同意
                            SSPMgr.getInstance().setAgreePrivacyPolicy(true);
                        } else if (id == R.id.privacy_policy) {
                            //查看更多 隐私政策
                            Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                            intent.putExtra("url", "https://h5.vendor.example/privacy/privacy.html");
                            intent.putExtra("intentTitle", getString(R.string.privacy_policy));
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Counts the non-empty fields and compares that count with the number of arguments, so the
     * result is true only when every field has text; e.g. three fields with the password empty
     * give 2 != 3 and false. With no arguments it returns true, and text made only of spaces
     * counts as filled.
     */
    boolean isTextFilled(EditText... ets) {
        boolean result = false;
        List<String> list = new ArrayList<>();
        for (EditText et : ets) {
            if (!TextUtils.isEmpty(et.getText().toString())) {
                list.add(et.getText().toString());
            }
        }
        if (list.size() == ets.length) {
            result = true;
        }
        return result;
    }


    @Override
    public void onBackPressed() {
        // Back sends the user to the launcher home screen instead of finishing, so it never
        // reveals the screen beneath login and this activity stays alive in its task.
        Intent mHomeIntent = new Intent();
        mHomeIntent.setAction(Intent.ACTION_MAIN);
        mHomeIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(mHomeIntent);
    }


    private String getText(EditText et) {
        return et.getText().toString();
    }

    @Override
    public void onLoadingParams(String code, String... params) {
        // "405" opens WXLoginWithPhoneActivity with params[0..2] as openid, code and unionid, and
        // fewer than three params throws ArrayIndexOutOfBoundsException. "0" stores params[0] as
        // the token, opens the main screen and finishes. "-1" and "1" show and hide the loading
        // dialog, and any other code is ignored.
        if ("405".equals(code)) {
            Intent intent = new Intent(LoginActivity.this, WXLoginWithPhoneActivity.class);
            intent.putExtra("value_wx_openid",params[0]);
            intent.putExtra("value_wx_code",params[1]);
            intent.putExtra("value_wx_unionid",params[2]);
            startActivity(intent);
        }else if ("0".equals(code)){
            SSPMgr.getInstance().setUserToken(params[0]);
            //登录成功
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }else if ("-1".equals(code)){
            showLoadingDialog();
        }else if ("1".equals(code)){
            cancelLoadingDialog();
        }
    }

    public void onViewClicked(View view) {
        // Receives every bound click by view id; ids without a case, such as the picture-code
        // input's, fall to default and do nothing.
        switch (view.getId()) {
            case R.id.tv_login_by_username_password:
                //用户名密码登录
                setAllEts(etPhoneNumPwd, etPicCodePwd, etPassword);
                // The button state comes from the text already typed, so switching back to a
                // half-filled form shows the button disabled at once.
                if (isTextFilled(etPhoneNumPwd, etPicCodePwd, etPassword)) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
                setLoginTypeVerifyCode(0, View.GONE, View.VISIBLE);
                break;
            case R.id.tv_login_by_verify_code:
                //验证码 登录
                setAllEts(etPhoneNumVf, etVerifyCode, etPicCodeVf);
                if (isTextFilled(etPhoneNumVf, etVerifyCode, etPicCodeVf)) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
                setLoginTypeVerifyCode(1, View.VISIBLE, View.GONE);
                break;
            case R.id.tv_reload_pic_code_pwd://密码登录重新获取图形验证码
            case R.id.iv_pic_code_pwd:  //密码登录获取图形验证码
                // Tapping the image or its reload label requests a new picture code.
                Log.d(TAG, "onViewClicked: 密码登录:获取图形验证码");
                mLoginPresenter.setPicCode(ivPicCodeVf, ivPicCodePwd, tvReloadPicCodePwd, tvReloadPicCodeVf);
                break;
            case R.id.iv_pic_code_vf://验证码登陆重新获取验证码
            case R.id.tv_reload_pic_code_vf://验证码登陆重新获取验证码
                Log.d(TAG, "onViewClicked: 验证码登录:获取图形验证码");
                mLoginPresenter.setPicCode(ivPicCodeVf, ivPicCodePwd, tvReloadPicCodePwd, tvReloadPicCodeVf);
                break;
            case R.id.tv_send_verify_code:
                //发送验证码
                Log.d(TAG, "onViewClicked: 向手机发送短信");
                // The SMS request reads only the verify-code mode inputs; onStartSendCode and
                // updateTiming then manage the send button.
                String phoneNumVf = getText(etPhoneNumVf);
                String picCodeVf = getText(etPicCodeVf);
                mLoginPresenter.sendVerifyCode(phoneNumVf, picCodeVf);
                break;
            case R.id.tv_login_user_register:
                //注册

                if (!SSPMgr.getInstance().isAgreePricacyPolicy()) {
                    showDialogForPrivacy();
                    return;
                }
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.tv_login_forget_pwd:
                //忘记密码   进入重置密码界面
                if (!SSPMgr.getInstance().isAgreePricacyPolicy()) {
                    showDialogForPrivacy();
                    return;
                }
                startActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class));
                break;
            case R.id.tv_login:
                if (!SSPMgr.getInstance().isAgreePricacyPolicy()) {
                    showDialogForPrivacy();
                    return;
                }
                Log.d(TAG, "onViewClicked: login");

                // An existing token skips the credential check and opens MainActivity without
                // finishing this one.
                if (SSPMgr.getInstance().isExistUserToken()) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    Log.d(TAG, "onViewClicked: token is exist");
                    return;
                }
                // All six inputs are read whatever the mode; the mode is then recomputed from
                // visibility, so it matches what the user sees even if the shared static field was
                // changed elsewhere.
                String phoneNumResetVF = getText(etPhoneNumVf);
                String picCodeResetVF = getText(etPicCodeVf);
                String verifyCodeReset = getText(etVerifyCode);

                String phoneNumResetPWD = getText(etPhoneNumPwd);
                String passwordReset = getText(etPassword);
                String picCodeResetPWD = getText(etPicCodePwd);

                if (etPhoneNumPwd.getVisibility() == View.VISIBLE) {
                    LoginPresenter.loginType = 0;
                } else {
                    LoginPresenter.loginType = 1;
                }
                if (LoginPresenter.loginType == 0) {
                    // Both calls pass verifyCodeReset and passwordReset. The picture-code image
                    // tag has to hold a String or null, or the cast throws ClassCastException.
                    mLoginPresenter.login(phoneNumResetPWD, verifyCodeReset, passwordReset, picCodeResetPWD, (String) ivPicCodePwd.getTag());
                } else {
                    mLoginPresenter.login(phoneNumResetVF, verifyCodeReset, passwordReset, picCodeResetVF, (String) ivPicCodeVf.getTag());
                }
                break;

            case R.id.iv_login_by_wx:
                //使用微信登录

                if (!SSPMgr.getInstance().isAgreePricacyPolicy()) {
                    showDialogForPrivacy();
                    return;
                }

                // The static mode on WXEntryActivity is written before loginByWX starts the flow.
                WXEntryActivity.type_login_or_attach = 1;
                mLoginPresenter.loginByWX();
                break;
            default:
                break;
        }
    }
}
