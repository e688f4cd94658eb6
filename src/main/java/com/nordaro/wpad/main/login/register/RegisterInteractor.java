/*
 * Performs the three registration network calls: fetching a picture code, sending a phone
 * verification code and submitting the registration. It reports their outcomes through
 * IOnRegisterListener. The INordaRoFilter passed in is cast to RegisterActivity or BaseActivity to
 * show and hide the loading dialog and to build the countdown handler, so it has to be that
 * activity. All three requests carry the same Cache.UUID value. A successful code send starts a
 * background thread that posts one message per second to mTimingHandler, which passes the
 * remaining seconds to updateTiming.
 */
package com.nordaro.wpad.main.login.register;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.main.login.login.PicCodeBean;
import com.nordaro.wpad.main.login.login.bean.GetVerifyCodeBean;
import com.nordaro.wpad.net.INordaRoFilter;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.RegularUtils;
import com.nordaro.wpad.utils.NordaRoHandler;
import com.nordaro.wpad.utils.manager.Cache;
import com.nordaro.wpad.utils.manager.SSPMgr;

import okhttp3.MediaType;

public class RegisterInteractor {
    private IOnRegisterListener listener;
    private INordaRoFilter mFilter;
    /**
     * Reaches the activity through mActivity, whose get() can return null once the screen is gone;
     * the countdown thread keeps posting to it for about 61 seconds.
     */
    private final NordaRoHandler mTimingHandler;

    public RegisterInteractor(IOnRegisterListener mListener,INordaRoFilter iFilter) {
        mFilter = iFilter;
        listener = mListener;
        // 在计时的时候，由于界面已经销毁，导致handler发送消息并没有被销毁。
        // 因此handle消息的地方可能为空，需要判断。
        mTimingHandler = new NordaRoHandler((Activity) mFilter) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Activity activity = mActivity.get();
                if (activity != null) {
                    ((RegisterActivity) activity).updateTiming(msg.arg1);
                }
            }
        };
    }




    /**
     * Checks the inputs in order and stops at the first failure: the phone must be exactly 11
     * characters, the picture code exactly 4 and the password at least 6. For example, phone
     * 12345678901 with code ab12 and password abc12 passes the first two checks and fails with
     * password_need_six.
     */
    void register(String s1, String s2, String s3, String s4) {
        boolean isPhoneNumer = s1.length() == 11;
        if (!isPhoneNumer){
            listener.showInputErr(R.string.please_input_correct_phone_num);
            return;
        }

        //图形码
        boolean a = s2.length() == 4;
        if (!a){
            listener.showInputErr(R.string.please_input_correct_pic_code);
            return;
        }
        //密码
        if (TextUtils.isEmpty(s4) || s4.length() < 6){
            listener.showInputErr(R.string.password_need_six);
            return;
        }
        String uuid = Cache.UUID;

        RegisterReqBean registerReqBean = new RegisterReqBean();
        registerReqBean.setCode(s3);
        registerReqBean.setPassword(s4);
        registerReqBean.setPhoneNumber(s1);
        registerReqBean.setUuid(uuid);
        // The bean is sent as a JSON string body rather than as form parameters.
        String json = new Gson().toJson(registerReqBean);
        ((RegisterActivity)mFilter).showLoadingDialog();
        // The loading dialog shown just before this is cancelled in both onSuccess and onError.
        // The tag is the class's simple name, which OkGo can use to cancel the request by tag.
        PostRequest<RegisterBean> post = OkGo.<RegisterBean>post("https://api.smart-device.example/User/UserManage/UserRegister")
                .tag(getClass().getSimpleName())
                .upString(json, MediaType.parse("application/json"))
                .headers("Twi_Client", "app");
        post.execute(new NordaRoCallBack<RegisterBean>(RegisterBean.class,mFilter) {
            @Override
            public void onSuccess(Response response) {
                ((RegisterActivity)mFilter).cancelLoadingDialog();
                // The dialog is cancelled before the null checks, so an empty response still
                // closes it; a null response or body reports nothing to the listener.
                if (response == null) return;
                RegisterBean body = (RegisterBean) response.body();
                if (body != null) {
                    // Only a body flagged as successful counts as registered; otherwise its error
                    // text goes to onFailure.
                    if (body.isSuccess()){
                        listener.showRegisterSuccess();
                    }else {
                        listener.onFailure(body.getErrors());
                    }
                }
            }
            @Override
            public void onError(Response<RegisterBean> response) {
                ((RegisterActivity)mFilter).cancelLoadingDialog();
                super.onError(response);
            }
        });
    }

    /**
     * Returns the first non-null argument, or null when every argument is null or none are given.
     */
    private String getHint(String... s){
        for (String i : s) {
            if (i != null){
                return i;
            }
        }
        return null;
    }
    /**
     * The callbacks the interactor reports through; RegisterPresenter maps each one onto
     * RegisterView.
     */
    protected interface IOnRegisterListener {
        void showRegisterSuccess();

        void showInputErr(String errHint);

        void showInputErr(int err);

        void picCode(Bitmap bitmap);

        void showPicCodeLoadErr();

        void sendPhoneVerifyCodeSuccess();

        void onFailure(String errors);

        void onStartSendCode();
    }

    /**
     * Requests a picture code for the current Cache.UUID and decodes its Base64 data field to
     * bytes and then to a bitmap. A decode that yields no bitmap, an exception while decoding and
     * a failed request all lead to showPicCodeLoadErr.
     */
    public void getPicCode(){
        String uuid = Cache.UUID;
        PostRequest<PicCodeBean> loginPostRequest = OkGo.<PicCodeBean>post("https://api.smart-device.example/User/UserManage/GetVerificationCode")
                .tag(getClass().getSimpleName())
                .headers("Twi_Client", "app")
                .params("uuid",uuid);
        loginPostRequest.execute(new NordaRoCallBack<PicCodeBean>(PicCodeBean.class,mFilter) {
            @Override
            public void onSuccess(Response<PicCodeBean> response) {
                PicCodeBean body = response.body();
                String data = body.getData();
                try {
                    byte[] decode = Base64.decode(data, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    if (bitmap != null){
                        listener.picCode(bitmap);
                    }else {
                        listener.showPicCodeLoadErr();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.showPicCodeLoadErr();
                }
            }

            @Override
            public void onError(Response<PicCodeBean> response) {
                super.onError(response);
                listener.showPicCodeLoadErr();
            }
        });
    }

    /**
     * Validates before sending: the phone must be non-empty and pass RegularUtils.isMobileNO, and
     * the picture code must be non-empty. Each failure shows a fixed message and returns without
     * making a request. The SSPMgr user token is sent as the TwiAuth parameter.
     */
    public void sendPhoneVerifyCode(String s, String s1) {
        String uuid = Cache.UUID;
        String userToken = SSPMgr.getInstance().getUserToken();
        //手機號碼
        if (TextUtils.isEmpty(s)){
            listener.showInputErr("手机号不能为空");
            return;
        }else if(!RegularUtils.isMobileNO(s)){
            listener.showInputErr("请输入正确的手机号码");
            return;
        }

    //图形码
        if (TextUtils.isEmpty(s1)){
            listener.showInputErr("图形码不能为空");
            return;
        }

        ((BaseActivity)(BaseActivity)mFilter).showLoadingDialog();
        PostRequest<GetVerifyCodeBean> loginPostRequest = OkGo.<GetVerifyCodeBean>post("https://api.smart-device.example/User/UserManage/SendPhoneCode")
                .params("uuid",uuid)
                .tag(getClass().getSimpleName())
                .params("phoneNum",s)
                .params("graphicCode",s1)
                .params("TwiAuth",userToken);
        loginPostRequest.execute(new NordaRoCallBack<GetVerifyCodeBean>(GetVerifyCodeBean.class,mFilter) {
            @Override
            public void onSuccess(Response<GetVerifyCodeBean> response) {
                GetVerifyCodeBean body = response.body();
                ((BaseActivity)(BaseActivity) mFilter).cancelLoadingDialog();
                if (body.isSuccess()) {
                    // A body marked as successful can still carry BUSINESS_LIMIT_CONTROL in its
                    // errors; that case is reported as a send-limit failure and starts no
                    // countdown.
                    if (body.getErrors() != null && body.getErrors().contains("BUSINESS_LIMIT_CONTROL")){
                        listener.onFailure("发送次数过多!请稍后重试");
                    }else {
                        listener.sendPhoneVerifyCodeSuccess();
                        // onStartSendCode disables the send button before the countdown begins,
                        // and it stays disabled until the message carrying 0 arrives.
                        listener.onStartSendCode();
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // Counts from 60 down to 0 and sleeps one second before each send,
                                // giving 61 messages: the first carries 60 after about one second
                                // and the last carries 0 after about 61 seconds.
                                for (int i = 60; i >= 0; i--) {
                                    Message message = Message.obtain();
                                    message.arg1 = i;
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    mTimingHandler.sendMessage(message);
                                }
                            }
                        }.start();
                    }
                }else {
                    listener.onFailure(body.getErrors());
                }
            }

            @Override
            public void onError(Response<GetVerifyCodeBean> response) {
                // Only the dialog is closed here; no listener callback is made.
                super.onError(response);
                ((BaseActivity)(BaseActivity) mFilter).cancelLoadingDialog();
            }
        });
    }

    public void getVerifyCode(String s) {
    }
}
