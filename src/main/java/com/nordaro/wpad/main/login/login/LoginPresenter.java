/*
 * Sits between the login screen and the network layer: the screen calls login, sendVerifyCode and
 * the picture-code loaders, which forward to the LoginInteractor with this presenter or an inline
 * callback as the listener, and the results come back through the listener methods here and are
 * passed on to the LoginView. Which request login sends is chosen by the static loginType, shared
 * by every presenter instance and set through changeLoginType. The view and interactor are
 * supplied by the constructor, and onDestroy drops the view.
 */
package com.nordaro.wpad.main.login.login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordaro.commonutils.view.VerifyCode;

/**
 * 登录界面-业务适配层
 */
public class LoginPresenter implements
        LoginInteractor.OnUserNamePasswordLoginFinishedListener,
        LoginInteractor.OnVerifyCodeLoginFinishedListener, LoginInteractor.OnSendPhoneVerifyCodeListener, LoginInteractor.OnWechatLoginListener {

    private String TAG = "LoginPresenter";
    /**
     * 登录项目类型
     */
    public final static int LOGIN_BY_USERNAME_PASSWORD = 0;
    public final static int LOGIN_BY_VERIFY_CODE = 1;
    public final static int LOGIN_BY_WX = 2;
    /**
     * Static, so the chosen type is shared by all presenter instances and outlives any one of
     * them; it starts at username/password and changes through changeLoginType or any direct
     * write, since the field is public.
     */
    public static int loginType = LOGIN_BY_USERNAME_PASSWORD;

    /**
     * Presenter持有一个View接口，以回调通知View
     */
    private LoginView loginView;
    /**
     * Presenter持有一个Interactor接口，以调用网络数据交互
     */
    private LoginInteractor loginInteractor;

    /**
     * 依赖注入
     */
    LoginPresenter(LoginView loginView, LoginInteractor loginInteractor) {
        this.loginView = loginView;
        this.loginInteractor = loginInteractor;
    }

    /**
     * 修改登录类型
     */
    public void changeLoginType(int loginType) {
        // Expects one of the three LOGIN_BY_ constants; any other value makes login send nothing,
        // because its switch has no default branch.
        LoginPresenter.loginType = loginType;
    }

    /**
     * 释放LoginView
     */
    public void onDestroy() {
        // After this, onSuccess skips navigation because it checks for null. Most other callbacks
        // use loginView directly.
        loginView = null;
    }

    /**
     * 登录错误
     */
    @Override
    public void onAccountLoginError() {
        // A failed account login only asks the view to refresh the picture code shown for the next
        // attempt.
        loginView.onRefreshPicCode();
    }

    @Override
    public void onPhoneLoginError() {
        loginView.onRefreshPicCode();
    }

    /**
     * The varargs type is ignored; only the message reaches the view, and only while a view is
     * still attached.
     */
    @Override
    public void onFailure(String error, int... type) {
        Log.d(TAG, "onFailure: -----------------------" + error);
        if (loginView != null) {
            loginView.onFailure(error);
        }
    }

    /**
     * 验证码登录成功
     */
    @Override
    public void success() {
        loginView.onSuccess();
    }

    /**
     * 验证码登录失败
     * <p>
     * 登录失败
     */
    @Override
    public void onFailure(String msg) {
        loginView.onFailure(msg);
    }

    @Override
    public void inputInvalid(int type) {
        loginView.inputInvalid(type);
    }

    @Override
    public void inputInvalid(String phoneNum) {

    }

    @Override
    public void onPhoneNumErr() {
    }

    @Override
    public void onVerifyCodeErr() {

    }

    /**
     * 账户登录成功
     */
    @Override
    public void onSuccess() {
        if (loginView != null) {
            loginView.navigateToHome();
        }
    }

    /**
     * presenter向interactor转发事件-登录
     */
    public void login(String userName, String phoneNum, String password, String verifyCode, String picCode) {
        Log.d(TAG, "login: logintype is " + loginType);
        // Example: after changeLoginType(LOGIN_BY_VERIFY_CODE), the second case runs and the
        // interactor gets userName, phoneNum and verifyCode; password and picCode are not passed
        // in that branch.
        switch (loginType) {
            case LOGIN_BY_USERNAME_PASSWORD:
                loginInteractor.loginByUserNameAndPassword(userName, password, verifyCode, this);
                break;
            case LOGIN_BY_VERIFY_CODE:
                loginInteractor.loginByPhoneAndVerifyCode(userName, phoneNum, verifyCode, this);
                break;
            case LOGIN_BY_WX:
                // The WX branch casts the view to Activity, so it requires the LoginView
                // implementation to be an Activity; none of the text arguments are used.
                loginInteractor.loginByWX((Activity) loginView, this);
        }
    }

    /**
     * Starts WX login directly whatever loginType holds, with the same Activity cast as login.
     */
    public void loginByWX() {
        loginInteractor.loginByWX((Activity) loginView, this);
    }


    /**
     * 加载验证码
     */
    public void setPicCode(final ImageView ivPicCode, final ImageView ivPicCodeAlt, final TextView tvReloadPicCode, final TextView tvReloadPicCodeAlt) {
        // On success both image/label pairs are updated: the reload labels hide, both images show
        // the same bitmap, and the view is told too if still attached. A failure is only logged,
        // leaving the labels as they are.
        loginInteractor.loadLoginPicCode(new LoginInteractor.OnPicCodeLoadFinish() {
            @Override
            public void onPicCodeLoadFailure(String msg) {
                Log.e(TAG, "onPicCodeLoadFailure: "+msg);
            }

            @Override
            public void onPicCodeLoadFinish(Bitmap bitmap) {
                tvReloadPicCode.setVisibility(View.GONE);
                tvReloadPicCodeAlt.setVisibility(View.GONE);
                ivPicCode.setVisibility(View.VISIBLE);
                ivPicCodeAlt.setVisibility(View.VISIBLE);
                ivPicCode.setImageBitmap(bitmap);
                ivPicCodeAlt.setImageBitmap(bitmap);
                if (loginView != null) {
                    loginView.onPicCodeVerifyCodeLoadFinish(bitmap);
                }
            }

            @Override
            public void onPicCodeVerifyCodeLoadFinish(Bitmap bitmap) {

            }

            @Override
            public void onPicCodeVerifyCodeLoadFailed(String msg) {

            }
        });
    }

    /**
     * 加载本地验证码
     */
    public void setPicCodeByLocal(final ImageView ivPicCode) {
        // The picture code is built on the device, and the expected answer is stored as the
        // ImageView's tag, so it travels with the image rather than being kept in this presenter.
        Bitmap bitmap = VerifyCode.createBitmap();
        Log.e("LoginPresenter", "byteCount:" + bitmap.getByteCount());
        ivPicCode.setImageBitmap(bitmap);
        ivPicCode.setTag(VerifyCode.getCode());
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(String phoneNum, String picCode) {
        // This presenter is the listener, so the interactor reports back through the
        // OnSendPhoneVerifyCodeListener methods below.
        loginInteractor.sendVerifyCode(phoneNum, picCode, this);
    }

    @Override
    public void onSendPhoneVerifyCodeSuccess(String msg) {
        loginView.onSuccess(msg);
    }

    @Override
    public void onSendPhoneVerifyCodeFailure(String msg) {
        loginView.onFailure(msg);
    }

    @Override
    public void onStartSendCode() {
        loginView.onStartSendCode();
    }

    @Override
    public void onWechatLoginSuccess(String msg) {
        loginView.onSuccess(msg);
    }

    @Override
    public void onWechatLoginFailure(String msg) {
        loginView.onFailure(msg);
    }

    /**
     * 加载验证码
     *
     */
    public void loadPicCodeForLoginTypeVerifyCode() {
        // Only the verify-code callbacks are wired to the view here; the plain load callbacks are
        // left empty.
        loginInteractor.loadPicCodeForLoginTypeVerifyCode(new LoginInteractor.OnPicCodeLoadFinish() {
            @Override
            public void onPicCodeLoadFailure(String msg) {
            }

            @Override
            public void onPicCodeLoadFinish(Bitmap bitmap) {

            }

            @Override
            public void onPicCodeVerifyCodeLoadFinish(Bitmap bitmap) {
                loginView.onPicCodeVerifyCodeLoadFinish(bitmap);
            }

            @Override
            public void onPicCodeVerifyCodeLoadFailed(String msg) {
                loginView.onPicCodeVerifyCodeLoadFailed();
            }
        });
    }

    /**
     * 微信登录验证
     */
    public void loadWxOpenIdFromServer(String access_token, LoginInteractor.OnWechatListener onWechatListener) {
        // Passes through with the caller's own listener, so the result reaches neither this
        // presenter nor the view.
        loginInteractor.loadWxOpenIdFromServer(access_token, onWechatListener);
    }
}
