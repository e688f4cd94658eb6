/*
 * Screen where the user types a comment for the record whose id arrives in the "data" intent
 * extra, then posts it to the AddComment endpoint with the user's token. The userType sent depends
 * on the current user's admin and security flags. On a success body it clears the input, shows a
 * toast and closes itself. On a failure body or a network error it stays open so the text can be
 * sent again.
 */
package com.nordaro.wpad.main.securityloop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;

/**
 * 处理意见页功能介绍：
 * <p>
 * 1 点击“提交”后，如果当前状态是管理员身份 提交 传入userType为1,user为安全员则为2，否则为1；
 */
public class DealByManagerActivity extends BaseActivity {

    /**
     * Filled by the generated view binder during ButterKnife.bind, so these two fields are null
     * before onCreate binds and after unbinding.
     */
    EditText etValInput;
    TextView tvSubmit;

    private String currentId;
    private Activity mActivity = this;
    private String TAG = "DealByManagerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_by_manager);
        ButterKnife.bind(this);
        setTitle("处理意见");

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and the value is then posted as
        // the id without any check.
        currentId = intent.getStringExtra("data");
    }

    @Override
    protected void wakeup(boolean flagRelogin) {
    }

    public void onViewClicked() {
        //请求提交处理意见
        requestSubmitDealSuggestion();
    }

    private void requestSubmitDealSuggestion() {
        String content = etValInput.getText().toString();
        // TextUtils.isEmpty only rejects null or zero-length text, so a comment of spaces alone
        // passes and is submitted.
        if (TextUtils.isEmpty(content)) {
            toast(R.string.please_fill_in_content);
            return;
        }
        int isadmin = SSPMgr.getInstance().getmCurrentUserState().getIsadmin();
        int uType = SSPMgr.getInstance().getmCurrentUserState().getIssecurity() == 1 ? 2 : 1;
        // Admin values 1 and -1 both win over the security flag. For example, isadmin 1 gives 1,
        // and isadmin 0 with issecurity 1 gives 2. With isadmin 0 and issecurity 0 the result is
        // 1.
        int userType = (isadmin == 1 || isadmin == -1) ? 1 : uType;

        // Every path that follows must cancel this dialog, and both onSuccess and onError do so.
        showLoadingDialog();
        OkGo.<BaseBean>post("https://proapi.example/SafetySubject/Safe/AddComment")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(this.getClass().getSimpleName())
                .params("id", currentId)
                .params("content", content)
                .params("userType", userType)
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        cancelLoadingDialog();
                        // A transport success can still carry a rejected result, so the body's own
                        // flag decides whether the screen closes.
                        if (response.body().isSuccess()) {
                            etValInput.setText(null);
                            Toast.makeText(mActivity, R.string.comment_success, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(mActivity, R.string.comment_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        // NordaRoCallBack's own error handling runs before the toast and the
                        // dialog cleanup here.
                        super.onError(response);
                        toast(R.string.net_err_hint);
                        cancelLoadingDialog();
                    }
                });
    }
}
