/*
 * Screen that links a WX sign-in to a phone number: it receives the WX openid, unionid and code
 * from its launching intent, shows a picture code from the server, requests an SMS code for the
 * entered number once the picture code is typed, and finally posts phone, SMS code and WX ids to
 * obtain a token. Clicks arrive in onViewClicked, which checks input and calls the matching
 * request method. The SMS button is locked during a 120-second countdown driven by MyHandler,
 * whose pending ticks are removed in onDestroy. A successful login stores the token and replaces
 * this screen with MainActivity.
 */
package com.nordaro.wpad.main.login.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.main.MainActivity;
import com.nordaro.wpad.main.login.login.bean.GetVerifyCodeBean;
import com.nordaro.wpad.main.login.login.bean.LoginByWXBean;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.net.NordaRoNet;
import com.nordaro.wpad.utils.RegularUtils;
import com.nordaro.wpad.utils.manager.Cache;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.lang.ref.WeakReference;

public class WXLoginWithPhoneActivity extends BaseActivity {
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_pic_code)
    EditText etPicCode;
    @BindView(R.id.tv_get_pic_code)
    TextView tvGetPicCode;
    @BindView(R.id.et_phone_verify_code)
    EditText etPhoneVerifyCode;
    @BindView(R.id.tv_send_phone_verify_code)
    TextView tvSendPhoneVerifyCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.cardview_submit)
    CardView cardviewSubmit;
    @BindView(R.id.iv_pic_code_pwd)
    ImageView ivPicCode;
    @BindView(R.id.ll_head)
    RelativeLayout mHeadView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String TAG = "WXLoginWithPhoneActivity";
    /**
     * Filled from intent extras in initData; an absent extra leaves the field null, and a null or
     * empty openid later stops loginWithPhone with a toast.
     */
    String value_wx_openid = null;
    String value_wx_unionid = null;
    String value_wx_code = null;

    @Override
    protected void wakeup(boolean flagRelogin) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxlogin_with_phone);
        // Binding must come before initHeadView and getPicCode, which both touch bound views:
        // tvTitle, and the picture-code views in the request callback.
        ButterKnife.bind(this); //控件绑定
        initHeadView();
        initData();
        getPicCode();//显示图片验证码
    }

    private void initData() {
        Intent mIntent = getIntent();
        value_wx_openid = mIntent.getStringExtra("value_wx_openid");
        value_wx_unionid = mIntent.getStringExtra("value_wx_unionid");
        value_wx_code = mIntent.getStringExtra("value_wx_code");

    }

    /**
     * 初始化顶部栏
     */
    private void initHeadView() {
        tvTitle.setText("手机验证");
    }

    //监听控件
    @OnClick({R.id.tv_get_pic_code, R.id.iv_pic_code_pwd, R.id.tv_send_phone_verify_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        String phoneNum;
        String picCode;
        String verifycode;
        // The picture-code label and image share one branch, so tapping either reloads the code.
        switch (view.getId()) {
            case R.id.tv_get_pic_code:
            case R.id.iv_pic_code_pwd:
                getPicCode();
                break;
            case R.id.tv_send_phone_verify_code:
                phoneNum = etPhoneNum.getText().toString();
                if (!RegularUtils.getInstance().isPhoneNum(phoneNum)) {
                    toast(R.string.please_input_correct_phone_num);
                    return;
                }
                picCode = etPicCode.getText().toString();
                // Only the length is checked: exactly 4 characters, so for example "ab1" or
                // "abcde" is rejected with a toast before any request.
                if (picCode.length() != 4) {
                    toast(R.string.please_input_correct_pic_code);
                    return;
                }

                sendPhoneVerrifyCode(phoneNum, picCode);
                break;
            case R.id.btn_submit:
                // Submit does no checks here; loginWithPhone validates phone, openid and SMS code
                // itself, while unionid is passed on even if null.
                phoneNum = etPhoneNum.getText().toString();
                verifycode = etPhoneVerifyCode.getText().toString();
                loginWithPhone(phoneNum, value_wx_unionid, value_wx_openid,verifycode);
                break;
        }
    }

    //获取显示验证码
    public void getPicCode() {
        // Each of this screen's three requests sends the device uuid, and without it no picture
        // code is requested at all.
        if (Cache.UUID==null || Cache.UUID.isEmpty()) {
            toast("未获取手机uuid");
            return;
        }
        OkGo.<PicCodeBean>post("https://api.service.example/User/UserManage/GetVerificationCode")
                .params("uuid", Cache.UUID)
                .tag(this.getClass().getSimpleName())   //tag,建议为activity名
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<PicCodeBean>(PicCodeBean.class, this) {
                    @Override
                    public void onSuccess(Response<PicCodeBean> response) {
                        // The body's data is a Base64 string of image bytes; the label is hidden
                        // and the image shown only after decoding has run, and a decoding
                        // exception becomes a toast instead.
                        String s = response.body().getData();
                        try {
                            Bitmap bitmap;
                            byte[] bytes = Base64.decode(s, Base64.DEFAULT);
                            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            tvGetPicCode.setVisibility(View.GONE);
                            ivPicCode.setVisibility(View.VISIBLE);
                            ivPicCode.setImageBitmap(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<PicCodeBean> response) {
                        super.onError(response);
                        toast(response.message());
                    }
                });
    }

    //获取手机验证码
    public void sendPhoneVerrifyCode(String phoneNum, String picCode) {
        String uuid = Cache.UUID;//唯一标识码
        String graphicCode = picCode;//图形验证码
        String phoneNum1 = phoneNum;//手机号
        // The stored user token goes out as the TwiAuth form parameter here, whereas
        // loginWithPhone sends it as a header.
        String token = SSPMgr.getInstance().getUserToken();

        if (TextUtils.isEmpty(phoneNum1)) {
            toast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(graphicCode)) {
            toast("图形码不能为空");
            return;
        }

        // The loading dialog is closed in both onSuccess and onError, so either outcome of the
        // request dismisses it.
        showLoadingDialog();

        OkGo.<GetVerifyCodeBean>post("https://api.service.example/User/UserManage/SendPhoneCode")
                .params("uuid", uuid)
                .tag(this.getClass().getSimpleName())   //tag,建议为activity名
                .params("phoneNum",phoneNum1)
                .params("graphicCode",graphicCode)
                .params("TwiAuth", token)
                .execute(new NordaRoCallBack<GetVerifyCodeBean>(GetVerifyCodeBean.class, this) {
                    @Override
                    public void onSuccess(Response<GetVerifyCodeBean> response) {
                        cancelLoadingDialog();
                        GetVerifyCodeBean getVerifyCodeBean = response.body();

                        if (getVerifyCodeBean.isSuccess()) {
                            // A response marked successful can still carry BUSINESS_LIMIT_CONTROL
                            // in its errors; that case is shown as too many sends and starts no
                            // countdown.
                            if (getVerifyCodeBean.getErrors() != null && getVerifyCodeBean.getErrors().contains("BUSINESS_LIMIT_CONTROL")) {
                                toast("发送次数过多,请稍候再试!");
                            } else {
                                startCountDown(120);//倒计时120秒后可重新发送
                                toast("短信已发送");
                            }
                        }else {
                            toast(getVerifyCodeBean.getErrors());
                        }
                    }

                    @Override
                    public void onError(Response<GetVerifyCodeBean> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                    }


                });
    }

    /**
     * 开始倒计时
     *
     * @param time
     */
    private void startCountDown(int time) {
        // The button is disabled at once, and the first tick runs synchronously because
        // handleMessage is called directly rather than posted.
        tvSendPhoneVerifyCode.setEnabled(false);
        // A new handler is created for each countdown and stored in mHandler, which onDestroy uses
        // to drop pending ticks.
        mHandler = new MyHandler(this);
        Message msg = mHandler.obtainMessage();
        msg.what = MESSAGE_START_COUNT_DOWN;
        msg.arg1 = time;
        mHandler.handleMessage(msg);
    }

    private static final int MESSAGE_START_COUNT_DOWN = 1;
    private static final int MESSAGE_COUNT_DOWN = 2;
    public MyHandler mHandler;

    public static class MyHandler extends Handler {
        /**
         * Weak, so a pending delayed tick does not keep a destroyed activity reachable; once the
         * activity is gone the tick does nothing and the chain stops.
         */
        public final WeakReference<WXLoginWithPhoneActivity> mWeakReference;

        public MyHandler(WXLoginWithPhoneActivity activity) {
            mWeakReference = new WeakReference<WXLoginWithPhoneActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WXLoginWithPhoneActivity activity = mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case MESSAGE_START_COUNT_DOWN:
                        int anInt = msg.arg1;
                        activity.tvSendPhoneVerifyCode.setText(anInt + "s");
                        Log.d(activity.TAG, "handleMessage: " + anInt);
                        // Each tick shows the remaining seconds and posts the next one a second
                        // later with one less. Example from 120: "120s", "119s", … "1s", "0s",
                        // then that zero tick re-enables the button and restores its send text,
                        // about 120 seconds after starting.
                        if (anInt > 0) {
                            Message msg1 = obtainMessage();
                            msg1.what = MESSAGE_START_COUNT_DOWN;
                            msg1.arg1 = anInt - 1;
                            sendMessageDelayed(msg1, 1000);
                        } else {
                            Log.d(activity.TAG, "handleMessage: 读秒结束");
                            activity.tvSendPhoneVerifyCode.setEnabled(true);
                            activity.tvSendPhoneVerifyCode.setText(R.string.send_verify_code);
                        }
                        break;
                    case MESSAGE_COUNT_DOWN:
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Passing null removes every pending tick and callback of this handler, so no tick
            // touches the views after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    //手机号登录
    public void loginWithPhone(String phoneNum, String unionid, String openid,String code) {
        String account = phoneNum;//账号
        String uuid = Cache.UUID;//唯一标识码
        // Checked in the order phone, openid, code; the first empty one is toasted and nothing is
        // sent. unionid and uuid are not checked.
        if (TextUtils.isEmpty(account)) {
            toast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(openid)) {
            toast("openid不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("code不能为空");
            return;
        }

        // Each value is passed to NordaRoNet.checkUrlKeyValue together with the URL built so far,
        // and the returned string becomes the next URL; the POST itself adds no form parameters,
        // only the two headers.
        String loginWXPhoneAsync = "https://api.service.example/Authorization/Token/LoginWXPhoneAsync";
        loginWXPhoneAsync = NordaRoNet.checkUrlKeyValue(loginWXPhoneAsync, "account", account);
        loginWXPhoneAsync = NordaRoNet.checkUrlKeyValue(loginWXPhoneAsync, "uuid", uuid);
        loginWXPhoneAsync = NordaRoNet.checkUrlKeyValue(loginWXPhoneAsync, "code", code);
        loginWXPhoneAsync = NordaRoNet.checkUrlKeyValue(loginWXPhoneAsync, "openId", openid);
        loginWXPhoneAsync = NordaRoNet.checkUrlKeyValue(loginWXPhoneAsync, "unionid", unionid);
        OkGo.<LoginByWXBean>post(loginWXPhoneAsync)
                .headers("Twi_Client", "app")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(this.getClass().getSimpleName())   //tag,建议为activity名
                .execute(new NordaRoCallBack<LoginByWXBean>(LoginByWXBean.class){
                    @Override
                    public void onSuccess(Response<LoginByWXBean> response) {
                        LoginByWXBean body = response.body();
                        // On success the access token from the body replaces the stored user token
                        // before MainActivity starts, and finish closes this screen; any other
                        // result shows the server errors.
                        if (body.isSuccess()) {
                            SSPMgr.getInstance().setUserToken(body.getData().getAccess());
                            Intent intent = new Intent(WXLoginWithPhoneActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }else {
                            toastSeverErr(body.getErrors());
                        }
                    }
                });
    }
}
