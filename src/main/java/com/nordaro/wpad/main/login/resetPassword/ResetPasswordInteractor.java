/*
 * Performs the network calls of the reset-password flow: fetching the picture code as a bitmap,
 * requesting an SMS code and submitting the new password. Each method checks its inputs first and
 * reports the first failure through a listener. It then posts a request tagged with the class's
 * simple name and answers later through the listener from a NordaRoCallBack. All three calls send
 * Cache.UUID, and loadPicCode does nothing while it is unset. getVerifyCode casts the
 * INordaRoFilter to BaseActivity to show a loading dialog, so the object passed in must be a
 * BaseActivity.
 */
package com.nordaro.wpad.main.login.resetPassword;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.main.login.login.PicCodeBean;
import com.nordaro.wpad.main.login.login.bean.GetVerifyCodeBean;
import com.nordaro.wpad.net.INordaRoFilter;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.RegularUtils;
import com.nordaro.wpad.utils.manager.Cache;
import com.nordaro.wpad.utils.manager.SSPMgr;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordInteractor {
    private String TAG = "ResetPasswordInteractor";
    private INordaRoFilter mNordaRoFilter;

    public ResetPasswordInteractor(INordaRoFilter nordaRoFilter) {
        mNordaRoFilter = nordaRoFilter;
    }

    /**
     * One listener type serves both the reset request and the send-code request; in getVerifyCode,
     * showModifySuccess means the code was sent.
     */
    public interface IResetPasswordListener {
        void showModifySuccess();

        void showVerifyCodeCountDown();

        void showPhoneNumIllegal();

        void showPicCodeWrong();

        void showVerifyCodeWrong();

        void showPasswordIllegal();

        void onSuccess(String msg);

        void onFailure(String errorMessage);
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, empty picture code, empty
     * SMS code, then a password that is empty or shorter than six characters. For example, "abc12"
     * (5 characters) ends in showPasswordIllegal and no request is sent. The phone format is not
     * checked here.
     */
    public void modifyNow(String phoneNumLoginActivity, String picCodeLoginActivity, String verifyCodeRegisterActivity, String passwordRegisterActivity, final IResetPasswordListener listener) {
        if (TextUtils.isEmpty(phoneNumLoginActivity)) {
            listener.showPhoneNumIllegal();
            return;
        }
        if (TextUtils.isEmpty(picCodeLoginActivity)) {
            listener.showPicCodeWrong();
            return;
        }
        if (TextUtils.isEmpty(verifyCodeRegisterActivity)) {
            listener.showVerifyCodeWrong();
            return;
        }
        if (TextUtils.isEmpty(passwordRegisterActivity) || passwordRegisterActivity.length() < 6) {
            listener.showPasswordIllegal();
            return;
        }

        // The JSON body carries the uuid, phone number, SMS code and new password; the picture
        // code is checked above but not sent. A JSONException is only printed, and the body is
        // then sent with whatever keys were already put.
        JSONObject obj1 = new JSONObject();
        try {
            obj1.put("uuid", Cache.UUID);
            obj1.put("phoneNumber", phoneNumLoginActivity);
            obj1.put("code", verifyCodeRegisterActivity);
            obj1.put("password", passwordRegisterActivity);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // Posted as a JSON string with the client-type header and the stored user token in the
        // TwiAuth header.
        String paramter = obj1.toString();
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest)
                OkGo.post("https://api.example/User/UserManage/EditPwd").tag(this.getClass().getSimpleName()))
                .headers("Twi_Client", "app"))
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken()))
                .upString(paramter, MediaType.parse("application/json")))
                .execute(new NordaRoCallBack<ResetPasswordBean>(ResetPasswordBean.class) {
                    @Override
                    public void onSuccess(Response<ResetPasswordBean> response) {
                        ResetPasswordBean resetBean = response.body();
                        // If the success flag is false, the server's error text goes to onFailure.
                        if (resetBean.isSuccess()) {
                            listener.showModifySuccess();
                        } else {
                            listener.onFailure(resetBean.getErrors());
                        }
                    }

                });
    }

    /**
     * Unlike modifyNow, the phone number must also match RegularUtils' phone pattern, while the
     * picture code is only checked for being empty. The user token is sent as a form parameter
     * named TwiAuth, not as a header.
     */
    public void getVerifyCode(String phoneLoginActivity, String graphicCode, final IResetPasswordListener iRegisterListener) {
        String uuid = Cache.UUID;
        if (TextUtils.isEmpty(phoneLoginActivity) || !RegularUtils.getInstance().isPhoneNum(phoneLoginActivity)) {
            iRegisterListener.showPhoneNumIllegal();
            return;
        }
        String userToken = SSPMgr.getInstance().getUserToken();
        if (TextUtils.isEmpty(graphicCode)) {
            iRegisterListener.showPicCodeWrong();
            return;
        }
        ((BaseActivity) mNordaRoFilter).showLoadingDialog();

        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest)
                OkGo.post("https://api.example/User/UserManage/SendPhoneCode").tag(this.getClass().getSimpleName()))
                .params("uuid", uuid))
                .params("phoneNum", phoneLoginActivity))
                .params("graphicCode", graphicCode))
                .params("TwiAuth", userToken))
                .execute(new NordaRoCallBack<GetVerifyCodeBean>(GetVerifyCodeBean.class, mNordaRoFilter) {
                    @Override
                    public void onSuccess(Response<GetVerifyCodeBean> response) {
                        ((BaseActivity) mNordaRoFilter).cancelLoadingDialog();
                        // A successful send calls showModifySuccess, which starts the countdown in
                        // the presenter. If the error text also contains the limit marker,
                        // onFailure is called as well with a fixed message, so one response can
                        // trigger both calls.
                        if (response.body().isSuccess()) {
                            iRegisterListener.showModifySuccess();
                            if (null != response.body().getErrors() && response.body().getErrors().contains("BUSINESS_LIMIT_CONTROL")) {
                                iRegisterListener.onFailure("发送次数过多,请稍候重试");
                            }
                        } else {
                            iRegisterListener.onFailure(response.body().getErrors());
                        }
                    }

                    @Override
                    public void onError(Response<GetVerifyCodeBean> response) {
                        super.onError(response);
                        ((BaseActivity) mNordaRoFilter).cancelLoadingDialog();
                    }
                });
    }

    /**
     * With no Cache.UUID the method logs a line and returns without calling the listener, so the
     * caller's image stays unchanged.
     */
    public void loadPicCode(final OnPicCodeLoadListener listener) {
        String uuid = Cache.UUID;
        if (uuid == null || uuid.isEmpty()) {
            Log.d(TAG, "loadLoginPicCode: uuid is null");
            return;
        }

        ((PostRequest) ((PostRequest) ((PostRequest)
                OkGo.post("https://api.example/User/UserManage/GetVerificationCode").tag(this.getClass().getSimpleName()))
                .params("uuid", Cache.UUID))
                .headers("Twi_Client", "app"))
                .execute(new NordaRoCallBack<PicCodeBean>(PicCodeBean.class, mNordaRoFilter) {
                    @Override
                    public void onSuccess(Response<PicCodeBean> response) {
                        // The data string holds Base64 image bytes. decodeByteArray returns null
                        // for bytes it cannot decode, and that null still goes to
                        // onPicCodeLoadFinish. A malformed Base64 string throws instead and is
                        // reported as a failure with the exception's message.
                        String data = response.body().getData();

                        try {
                            byte[] decodedString = Base64.decode(data, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            listener.onPicCodeLoadFinish(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onPicCodeLoadFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<PicCodeBean> response) {
                        super.onError(response);
                        listener.onPicCodeLoadFailure(response.message());
                    }
                });
    }


    public interface OnPicCodeLoadListener {
        void onPicCodeLoadFinish(Bitmap bitmap);

        void onPicCodeLoadFailure(String message);

    }
}
