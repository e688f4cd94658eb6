/*
 * Drives the app's login flows: password login, phone plus SMS code login, image captcha loading,
 * SMS code sending with a countdown, and WeChat authorization followed by a server login. The form
 * methods check their input in a fixed order, report the first problem through a listener and
 * return; otherwise they issue one asynchronous OkGo request whose callback reports through a
 * listener interface declared at the end of the class. Successful password and SMS logins store
 * the returned access token through SSPMgr. The WeChat chain runs loadWxOpenIdFromServer, then
 * loadWxUserInfo, then loginWxAsync, all sharing the listener held in mListener, which an entry
 * method must set before the private steps run. The SMS countdown runs on a background thread and
 * posts ticks to mTimingHandler, which forwards them to the login or password screen.
 */
package com.nordaro.wpad.main.login.login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseApplication;
import com.nordaro.wpad.main.login.login.bean.GetVerifyCodeBean;
import com.nordaro.wpad.main.login.login.bean.LoginByPasswordBean;
import com.nordaro.wpad.main.login.login.bean.LoginByPasswordReqParamBean;
import com.nordaro.wpad.main.login.login.bean.LoginByPhoneCodeBean;
import com.nordaro.wpad.main.login.login.bean.LoginWxAsyncBean;
import com.nordaro.wpad.main.user.UpdatePasswordActivity;
import com.nordaro.wpad.net.INordaRoFilter;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.net.NordaRoNet;
import com.nordaro.wpad.utils.RegularUtils;
import com.nordaro.wpad.utils.NordaRoHandler;
import com.nordaro.wpad.utils.manager.Cache;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.nordaro.wpad.wxapi.WXUserInfoBean;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInteractor {
    /**
     * Listener for the WeChat chain; replaced by each call to loadWxOpenIdFromServer or
     * loadWxAccesstokenFromServer and read by loadWxUserInfo and loginWxAsync, so overlapping
     * WeChat logins report to the most recently set listener.
     */
    private OnWechatListener mListener;
    /**
     * Passed to NordaRoCallBack and also cast to Activity and BaseActivity within this class, so
     * the object given to the constructor has to be a BaseActivity subclass or those casts throw
     * ClassCastException.
     */
    private INordaRoFilter mNordaRoFilter;
    private String TAG = LoginInteractor.class.getSimpleName();
    /**
     * Receives the countdown ticks from the thread started in sendVerifyCode; created once per
     * interactor and bound to the filter's activity.
     */
    private final NordaRoHandler mTimingHandler;

    public LoginInteractor(INordaRoFilter nordaRoFilter) {
        this.mNordaRoFilter = nordaRoFilter;
        // The cast requires the filter to be an Activity; the handler is built from it so ticks
        // reach the screen that owns this interactor.
        mTimingHandler = new NordaRoHandler((Activity) nordaRoFilter) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The activity reference can come back null once the screen is gone, in which case
                // the tick is dropped instead of delivered.
                Activity activity = mActivity.get();
                if (activity != null) {
                    // Only these two screens receive ticks; msg.arg1 holds the seconds left,
                    // counting down from 120 to 0.
                    if (activity instanceof LoginActivity) {
                        ((LoginActivity) activity).updateTiming(msg.arg1);
                    } else if (activity instanceof UpdatePasswordActivity) {
                        ((UpdatePasswordActivity) activity).updateTiming(msg.arg1);
                    }
                }

            }
        };
    }

    /**
     * 设置微信登录相关参数
     */
    public void loginByWX(Activity activity, OnWechatLoginListener wechatLoginListener) {

        // Without the WeChat client the SDK cannot show its authorization screen, so the failure
        // goes to the listener and no request is sent.
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            wechatLoginListener.onWechatLoginFailure("您还未安装微信客户端");
            return;
        } else {

            // The listener gets no success call here; the authorization code comes back later
            // through the WeChat SDK's response callback.
            wxLogin();
        }
    }

    /**
     * 向微信发送授权登录的请求
     */
    public void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for permission to read the user's profile, which loadWxUserInfo
        // later needs.
        req.scope = "snsapi_userinfo";
        // The SDK returns the state value unchanged with its response, so the receiving side can
        // match the reply to this request.
        req.state = "diandi_wx_login";
        // Returns at once; the outcome is delivered asynchronously by the WeChat app.
        BaseApplication.mWxApi.sendReq(req);
    }

    /**
     * Fetches the image captcha for Cache.UUID for the password form; the same UUID is sent again
     * with the password login and the SMS request, together with the code the user typed.
     */
    public void loadLoginPicCode(OnPicCodeLoadFinish loadFinish) {
        String uuid = Cache.UUID;
        // With no UUID the method only logs, and neither listener callback fires, so the caller's
        // image stays as it was.
        if (uuid == null || uuid.isEmpty()) {
            Log.d(TAG, "loadLoginPicCode: uuid is null");
        } else {
            OkGo.<PicCodeBean>post("https://api.vendor.example/User/UserManage/GetVerificationCode")
                    .params("uuid", uuid)
                    .tag(getClass().getSimpleName())
                    .headers("Twi_Client", "app")
                    .execute(new NordaRoCallBack<PicCodeBean>(PicCodeBean.class, mNordaRoFilter) {
                        @Override
                        public void onSuccess(Response<PicCodeBean> response) {
                            // The payload is the image as a Base64 string.
                            String data = response.body().getData();
                            try {
                                // Base64.decode throws IllegalArgumentException on malformed
                                // input, which the catch turns into a failure callback.
                                byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                                // decodeByteArray returns null instead of throwing when the bytes
                                // are not a supported image, so the success callback can receive a
                                // null bitmap.
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                loadFinish.onPicCodeLoadFinish(bitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                                loadFinish.onPicCodeLoadFailure(e.getMessage());
                            }
                        }

                        @Override
                        public void onError(Response<PicCodeBean> response) {
                            // The base callback runs first, then the caller receives the HTTP
                            // response message as the failure text.
                            super.onError(response);
                            loadFinish.onPicCodeLoadFailure(response.message());
                        }
                    });
        }
    }

    /**
     * 发送验证码给手机并监听验证码倒计时
     *
     * @param phoneNum    手机号
     * @param picCodeNum  图形验证码
     * @param onSendPhoneVerifyCodeListener 回调函数
     */
    public void sendVerifyCode(String phoneNum, String picCodeNum, OnSendPhoneVerifyCodeListener onSendPhoneVerifyCodeListener) {
        // Read before validation, so the request uses the UUID and token current at call time.
        String uuid = Cache.UUID;
        String userToken = SSPMgr.getInstance().getUserToken();

        // Checks run in order: empty phone, phone format, empty image code; the first failure is
        // reported and nothing is sent. For example an empty phone with an empty image code
        // reports only the phone message.
        if (TextUtils.isEmpty(phoneNum)) {
            onSendPhoneVerifyCodeListener.onSendPhoneVerifyCodeFailure("手机号不能为空");
            return;
        }

        if (!RegularUtils.isMobileNO(phoneNum)) {
            onSendPhoneVerifyCodeListener.onSendPhoneVerifyCodeFailure("请输入符合规则的手机号");
            return;
        }

        if (TextUtils.isEmpty(picCodeNum)) {
            onSendPhoneVerifyCodeListener.onSendPhoneVerifyCodeFailure("图形码不能为空");
            return;
        }

        ((BaseActivity) mNordaRoFilter).showLoadingDialog();

        // The loading dialog shown just above is closed in both onSuccess and onError; the request
        // carries the typed image code along with the phone number and UUID.
        OkGo.<GetVerifyCodeBean>post("https://api.vendor.example/User/UserManage/SendPhoneCode")
                .params("uuid", uuid)
                .tag(getClass().getSimpleName())
                .params("phoneNum", phoneNum)
                .params("graphicCode", picCodeNum)
                .params("TwiAuth", userToken)
                .execute(new NordaRoCallBack<GetVerifyCodeBean>(GetVerifyCodeBean.class, mNordaRoFilter) {
                    @Override
                    public void onSuccess(Response<GetVerifyCodeBean> response) {
                        ((BaseActivity) mNordaRoFilter).cancelLoadingDialog();
                        GetVerifyCodeBean verifyCodeBean = response.body();
                        // Even when isSuccess is true the code is still checked, so a throttling
                        // reply with a success flag ends as a failure.
                        if (verifyCodeBean.isSuccess()) {

                            String errorCode = verifyCodeBean.getCode();
                            // This code is treated as a send limit: the user sees the
                            // too-many-sends string resource and no countdown starts.
                            if ("isv.BUSINESS_LIMIT_CONTROL".equals(errorCode)) {
                                onSendPhoneVerifyCodeListener.onSendPhoneVerifyCodeFailure(((Activity) mNordaRoFilter).getString(R.string.send_times_too_lot));
                                return;
                            }
                            onSendPhoneVerifyCodeListener.onSendPhoneVerifyCodeSuccess("发送成功");
                            // Called before the countdown thread starts, so the listener hears of
                            // the start before any updateTiming tick.
                            onSendPhoneVerifyCodeListener.onStartSendCode();
                            // The countdown thread is not stored, so it always runs its full
                            // length; ticks arriving after the screen is gone are dropped by the
                            // handler.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    int recLen = 120;
                                    // Counts 120 down to 0 inclusive, so 121 messages are sent;
                                    // each follows a one-second sleep, so arg1 is 120 after 1 s
                                    // and 0 after 121 s.
                                    for (int i = recLen; i >= 0; i--) {
                                        // Message.obtain takes from the pool; a fresh message is
                                        // needed per tick because a sent message belongs to the
                                        // queue.
                                        Message msg = Message.obtain();
                                        msg.arg1 = i;
                                        try {
                                            sleep(1000);
                                        } catch (InterruptedException e) {
                                            // An interrupt only cuts the current wait short; the
                                            // loop carries on and still sends the tick.
                                            e.printStackTrace();
                                        }
                                        mTimingHandler.sendMessage(msg);
                                    }
                                }
                            }.start();
                        } else {
                            // Server error text is preferred; a fixed message is the fallback when
                            // errors is null.
                            if (verifyCodeBean.getErrors() != null) {
                                onSendPhoneVerifyCodeListener.onSendPhoneVerifyCodeFailure(verifyCodeBean.getErrors());
                            } else {
                                onSendPhoneVerifyCodeListener.onSendPhoneVerifyCodeFailure("发送失败");
                            }
                        }
                    }


                    @Override
                    public void onError(Response<GetVerifyCodeBean> response) {
                        super.onError(response);
                        // Only the dialog is closed here; no listener callback is made for a
                        // transport failure.
                        if (mNordaRoFilter != null) {
                            ((BaseActivity) mNordaRoFilter).cancelLoadingDialog();
                        }

                    }
                });
    }

    /**
     * Same request and decoding as loadLoginPicCode, but results go to the verify-code callback
     * pair, letting one listener tell the SMS form's image from the password form's.
     */
    public void loadPicCodeForLoginTypeVerifyCode(OnPicCodeLoadFinish loadFinish) {
        String uuid = Cache.UUID;
        if (uuid == null || uuid.isEmpty()) {
            Log.d(TAG, "loadLoginPicCode: uuid is null");
        } else {
            OkGo.<PicCodeBean>post("https://api.vendor.example/User/UserManage/GetVerificationCode")
                    .params("uuid", uuid)
                    .tag(getClass().getSimpleName())
                    .headers("Twi_Client", "app")
                    .execute(new NordaRoCallBack<PicCodeBean>(PicCodeBean.class, mNordaRoFilter) {
                        @Override
                        public void onSuccess(Response<PicCodeBean> response) {
                            String data = response.body().getData();
                            try {
                                byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                // Only the callback names differ from loadLoginPicCode; a null
                                // bitmap is possible here too when the bytes do not decode.
                                loadFinish.onPicCodeVerifyCodeLoadFinish(bitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                                loadFinish.onPicCodeVerifyCodeLoadFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onError(Response<PicCodeBean> response) {
                            super.onError(response);
                            loadFinish.onPicCodeVerifyCodeLoadFailed(response.message());
                        }
                    });
        }
    }


    /**
     * 用微信授权登录返回的code从服务器获取token，再获取微信用户信息
     */
    @Deprecated
    public void loadWxAccesstokenFromServer(final String code, final String currentOpenId, final OnWechatListener mListener) {
        // Stored so loadWxUserInfo and loginWxAsync can report back.
        this.mListener = mListener;
        // The code from the WeChat response is added to the URL as the code parameter.
        OkGo.<String>post(NordaRoNet.checkUrlKeyValue("https://api.vendor.example/ThirdPartySignIn_AF/WXToken/GetComponentAccessToken", "code", code))
                .tag(getClass().getSimpleName())
                .headers("Twi_Client", "app")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The whole response body is passed to loadWxUserInfo as the access token,
                        // with currentOpenId as the openid.
                        if (response.isSuccessful()) {
                            loadWxUserInfo(response.body(), currentOpenId, code);
                        } else {
                            mListener.onWechatFailure("获取token失败");
                        }
                    }
                });
    }

    /**
     * 用微信返回的code去第三方服务器获取openid
     */
    public void loadWxOpenIdFromServer(final String code, final OnWechatListener mListener) {
        // Must be set before any callback runs, because every later step in the chain reads
        // mListener.
        this.mListener = mListener;

        // Per the codes on OnWechatListener, -1 starts the loading state and 1 ends it.
        mListener.onLoadingParams("-1");
        OkGo.<WXLoginAppIdBean>post(NordaRoNet.checkUrlKeyValue("https://api.vendor.example/ThirdPartySignIn_RF/WXOpenId/GetWXOpenId", "code", code))
                .tag(getClass().getSimpleName())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<WXLoginAppIdBean>(WXLoginAppIdBean.class) {

                    @Override
                    public void onSuccess(Response<WXLoginAppIdBean> response) {
                        // Loading ends here, and loadWxUserInfo sends its own -1 as soon as it
                        // starts.
                        mListener.onLoadingParams("1");
                        WXLoginAppIdBean wxLoginAppIdBean = response.body();
                        // A null body counts as a login failure; otherwise the server's access
                        // token and openid feed the profile request, and the original code is
                        // carried along for loginWxAsync.
                        if (wxLoginAppIdBean != null) {
                            Log.d(TAG, wxLoginAppIdBean.toString());

                            loadWxUserInfo(wxLoginAppIdBean.getAccess_token(), wxLoginAppIdBean.getOpenid(), code);
                        } else {
                            mListener.onWechatFailure("登录失败!");
                        }
                    }

                    @Override
                    public void onError(Response<WXLoginAppIdBean> response) {
                        mListener.onLoadingParams("1");
                        super.onError(response);
                        mListener.onWechatFailure("登录失败!");
                    }
                });
    }

    /**
     * 获取微信用户的信息
     *
     * @param accessToken 微信accessToken
     * @param openId      微信openid
     */
    private void loadWxUserInfo(String accessToken, String openId, final String code) {
        // Reached only from the two WeChat entry methods, which set mListener first.
        mListener.onLoadingParams("-1");
        // Calls the WeChat profile endpoint directly with the token and openid obtained from the
        // server.
        OkGo.<WXUserInfoBean>get("https://api.weixin.qq.com/sns/userinfo")
                .tag(getClass().getSimpleName())
                .params("access_token", accessToken)
                .params("openid", openId)
                .execute(new NordaRoCallBack<WXUserInfoBean>(WXUserInfoBean.class) {
                    @Override
                    public void onSuccess(Response<WXUserInfoBean> response) {
                        // On success the profile fields go to the server login; the loading-end
                        // signal follows as soon as loginWxAsync has queued its request, not after
                        // its reply, since that call returns at once.
                        if (response.isSuccessful()) {
                            WXUserInfoBean nativeUserInfoBean = response.body();
                            loginWxAsync(
                                    nativeUserInfoBean.getOpenid(),
                                    nativeUserInfoBean.getNickname(),
                                    nativeUserInfoBean.getSex(),
                                    nativeUserInfoBean.getCountry(),
                                    nativeUserInfoBean.getProvince(),
                                    nativeUserInfoBean.getCity(),
                                    nativeUserInfoBean.getHeadimgurl(),
                                    nativeUserInfoBean.getUnionid(), code);

                            mListener.onLoadingParams("1");
                        } else {
                            // Failure text is the HTTP message joined to the status code; a 404
                            // reply with message Not Found gives Not Found:404.
                            mListener.onWechatFailure(response.message() + ":" + response.code());
                        }
                    }

                    @Override
                    public void onError(Response<WXUserInfoBean> response) {
                        mListener.onLoadingParams("1");
                        super.onError(response);
                        mListener.onWechatFailure(response.message() + ":" + response.code());

                    }
                });
    }

    /**
     * 使用微信登录的接口，传openid,昵称等信息给服务器，服务器根据openId返回对应的登录信息
     */
    private void loginWxAsync(final String openid, final String nickname, final int sex, String country, String province, String city, final String headimgurl, final String unionid, final String code) {
        // Builds the request body by hand; sex is sent as a string, so 1 becomes "1".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openid", openid);
            jsonObject.put("nickname", nickname);
            jsonObject.put("sex", sex + "");
            jsonObject.put("country", country);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("headimgurl", headimgurl);
            jsonObject.put("unionid", unionid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = jsonObject.toString();
        // Sends the profile as JSON with the stored user token; the reply is parsed here with Gson
        // because StringCallback returns raw text.
        OkGo.<String>post("https://api.vendor.example/Authorization/Token/LoginWXAsync")
                .headers("Twi_Client", "app")
                .tag(getClass().getSimpleName())
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .upString(jsonString, MediaType.parse("application/json"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body();
                        LoginWxAsyncBean loginWxAsyncBean = new Gson().fromJson(res, LoginWxAsyncBean.class);
                        String errors = loginWxAsyncBean.getErrors();
                        // The error text is searched, not compared: anything containing 405 goes
                        // to the listener with openid, code and unionid as extra params, and 405
                        // wins if both numbers appear; text containing 406 is reported as a WeChat
                        // authorization failure.
                        if (errors != null && errors.contains("405")) {
                            mListener.onLoadingParams("405", openid, code, unionid);
                        } else if (errors != null && errors.contains("406")) {
                            mListener.onWechatFailure("微信授权失败");
                        } else if (loginWxAsyncBean.getData() == null) {
                            mListener.onWechatFailure("登录失败!");
                        } else {
                            String accessToken = loginWxAsyncBean.getData().getAccess();
                            // Type 0 hands the new access token to the listener as the first
                            // param; unlike the password and SMS logins, this method does not
                            // store it in SSPMgr.
                            mListener.onLoadingParams("0", accessToken);
                        }

                    }
                });
    }


    /**
     * 用户名和密码进行登录
     *
     * @param account            用户名
     * @param pwd                密码
     * @param picCode            图形验证码
     * @param loginFinishedListener 回调函数
     */
    public void loginByUserNameAndPassword(String account, String pwd, String picCode, final OnUserNamePasswordLoginFinishedListener loginFinishedListener) {

        // Checks run in order: empty account, phone format, empty password, empty image code, each
        // reporting a string resource id; so an account of abc gives the phone-format message even
        // when the password is empty too.
        if (TextUtils.isEmpty(account)) {
            loginFinishedListener.inputInvalid(R.string.UserNameCannotNull);
            return;
        }

        if (!RegularUtils.isMobileNO(account)) {
            loginFinishedListener.inputInvalid(R.string.please_input_correct_phone_num);
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            loginFinishedListener.inputInvalid(R.string.passwrod_cannot_null);
            return;
        }

        if (TextUtils.isEmpty(picCode)) {
            loginFinishedListener.inputInvalid(R.string.please_input_pic_code);
            return;
        }

        // Cache.UUID pairs the typed image code with the captcha loaded for that UUID; the last
        // argument is passed as an empty string.
        LoginByPasswordReqParamBean paramsBean = new LoginByPasswordReqParamBean(account, pwd, Cache.UUID, picCode, "");
        String json = new Gson().toJson(paramsBean);
        // Unlike the SMS login, the credentials go in a JSON body instead of the URL.
        OkGo.<LoginByPasswordBean>post("https://api.vendor.example/Authorization/Token/LoginAsync")
                .tag(getClass().getSimpleName())
                .upString(json, MediaType.parse("application/json"))
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<LoginByPasswordBean>(LoginByPasswordBean.class, mNordaRoFilter) {
                    @Override
                    public void onSuccess(Response<LoginByPasswordBean> response) {
                        LoginByPasswordBean loginBean = response.body();
                        Log.d(TAG, "onSuccess: " + loginBean);
                        // On success the access token replaces the stored user token before the
                        // listener is told, so code run from success() already sees the new token.
                        if (loginBean.isSuccess()) {
                            Log.d("LoginInteractor", "token received");
                            SSPMgr.getInstance().setUserToken(loginBean.getData().getAccess());
                            loginFinishedListener.success();
                        } else {
                            // A refusal calls onFailure with the server's errors behind a prefix,
                            // then onAccountLoginError; a null errors value prints as null in the
                            // message.
                            String errors = loginBean.getErrors();
                            String msg = "server return error:" + errors;
                            loginFinishedListener.onFailure(msg);
                            loginFinishedListener.onAccountLoginError();
                        }
                    }

                    @Override
                    public void onError(Response<LoginByPasswordBean> response) {
                        // Transport errors are only logged here; the listener gets no callback.
                        super.onError(response);
                        Log.d(TAG, "onError: " + response.message());
                    }
                });
    }

    /**
     * 手机号与验证码登录
     *
     * @param phone      手机号
     * @param pwd        验证码
     * @param picCode    图形码
     * @param onVerifyCodeLoginFinishedListener 回调函数
     */
    public void loginByPhoneAndVerifyCode(String phone, String pwd, String picCode, final OnVerifyCodeLoginFinishedListener onVerifyCodeLoginFinishedListener) {
        // Read before validation and sent as the TwiAuth header.
        String userToken = SSPMgr.getInstance().getUserToken();
        // Validation order: empty phone, phone format, empty SMS code, empty image code, each
        // reported with a fixed message through onFailure.
        if (TextUtils.isEmpty(phone)) {
            onVerifyCodeLoginFinishedListener.onFailure("手机号不能为空");
            return;
        }

        if (!RegularUtils.isMobileNO(phone)) {
            onVerifyCodeLoginFinishedListener.onFailure("请输入符合规则的手机号");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            onVerifyCodeLoginFinishedListener.onFailure("验证码不能为空");
            return;
        }

        if (TextUtils.isEmpty(picCode)) {
            onVerifyCodeLoginFinishedListener.onFailure("图形码不能为空");
            return;
        }

        // Account, code and uuid are added to the URL by three nested checkUrlKeyValue calls,
        // innermost first.
        OkGo.<LoginByPhoneCodeBean>post(NordaRoNet.checkUrlKeyValue(NordaRoNet.checkUrlKeyValue(NordaRoNet.checkUrlKeyValue("https://api.vendor.example/Authorization/Token/LoginPhoneAsync", "account", phone), "code", pwd), "uuid", Cache.UUID))
                .tag(getClass().getSimpleName())
                .headers("TwiAuth", userToken)
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<LoginByPhoneCodeBean>(LoginByPhoneCodeBean.class) {
                    @Override
                    public void onSuccess(Response<LoginByPhoneCodeBean> response) {
                        LoginByPhoneCodeBean loginBean = response.body();
                        // Success stores the new token before onSuccess, as the password login
                        // does; a refusal passes the server message, then calls onPhoneLoginError.
                        if (loginBean.isSuccess()) {
                            SSPMgr.getInstance().setUserToken(loginBean.getData().getAccess());
                            onVerifyCodeLoginFinishedListener.onSuccess();
                        } else {
                            onVerifyCodeLoginFinishedListener.onFailure(loginBean.getMessage());
                            onVerifyCodeLoginFinishedListener.onPhoneLoginError();
                        }
                    }
                });
    }

    /**
     * Package-private; loginByWX reports the missing-client case through onWechatLoginFailure.
     */
    interface OnWechatLoginListener {

        void onWechatLoginSuccess(String wxNativeCode);

        void onWechatLoginFailure(String msg);
    }

    /**
     * Receives the WeChat chain's progress and outcome through mListener; besides the documented
     * -1, 1 and 0 codes, onLoadingParams also carries 405 with openid, code and unionid as params,
     * and 0 brings the access token as the first param.
     */
    public interface OnWechatListener {

        /**
         * -1：加载中，1：加载结束，0：返回登录token
         */
        void onLoadingParams(String type, String... params);

        void onWechatSuccess(WXUserInfoBean nativeUserInfoBean);

        void onWechatFailure(String msg);

    }

    /**
     * Two callback pairs: the first serves loadLoginPicCode, the second
     * loadPicCodeForLoginTypeVerifyCode.
     */
    public interface OnPicCodeLoadFinish {
        void onPicCodeLoadFinish(Bitmap picCode);

        void onPicCodeLoadFailure(String errors);

        void onPicCodeVerifyCodeLoadFinish(Bitmap bitmap);

        void onPicCodeVerifyCodeLoadFailed(String errors);
    }

    /**
     * On a successful send, onSendPhoneVerifyCodeSuccess fires before onStartSendCode;
     * onSendPhoneVerifyCodeFailure covers both validation and server errors.
     */
    public interface OnSendPhoneVerifyCodeListener {

        void onSendPhoneVerifyCodeSuccess(String sendSuccessMsg);

        void onSendPhoneVerifyCodeFailure(String msg);

        void onStartSendCode();
    }

    /**
     * loginByUserNameAndPassword reports validation through inputInvalid(int) with a string
     * resource id, and server refusals through onFailure followed by onAccountLoginError.
     */
    public interface OnUserNamePasswordLoginFinishedListener {
        void success();
        void onAccountLoginError();
        void inputInvalid(String msg);
        void inputInvalid(int stringId);
        void onFailure(String msg);
    }

    /**
     * loginByPhoneAndVerifyCode uses onFailure without the varargs for both validation and server
     * messages, then onPhoneLoginError after a server refusal.
     */
    interface OnVerifyCodeLoginFinishedListener {
        void onSuccess();
        void onVerifyCodeErr();
        void onPhoneNumErr();
        void onFailure(String msg, int... phoneCanShow);
        void onPhoneLoginError();
    }
}
