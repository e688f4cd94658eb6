/*
 * Displays one circle post as an H5 page in a BridgeWebView, with native controls for liking,
 * commenting, sharing and following the post's author. onCreate reads the page URL, the serialized
 * post (mDataBean, which every later step dereferences) and fid from the intent, then hands the
 * web view to WebViewPresenter. The presenter reports back through heightChanged, loadErr and
 * loadFinish. Like, comment and follow actions are OkGo POSTs carrying the user token header.
 * Their callbacks update the shared flags isLike and isFocus and then restyle the matching views,
 * so the views only change after the server confirms.
 */
package com.nordaro.wpad.main.securityloop;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.main.webView.IOnLoadErrListener;
import com.nordaro.wpad.main.webView.WebViewPresenter;
import com.nordaro.wpad.main.webView.iWebView;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.net.NordaRoNet;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.nordaro.wpad.utils.manager.UmengMng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecurityLoopContentWebActivity extends BaseActivity implements iWebView,
        CallBackFunction,IOnLoadErrListener,BridgeWebView.OnWebScrollListener {

    private final  String TAG = "WebActivity";
    private Activity       mActivity = this;
    private WebViewPresenter webViewPresenter;
    /**
     * Set by loadErr and consumed by loadFinish and by the error-picture click, so a failed load
     * is remembered until the next finish event or a manual retry.
     */
    private boolean        mIsLoadErr;
    TextView tvFocus;
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    BridgeWebView bridgeWebView;
    ImageView webErrPic;
    LinearLayout webErrView;
    LinearLayout webContainer;
    RelativeLayout mHeadView;
    EditText etComment;
    ImageView ivLikeIt;
    ImageView ivShare;
    /**
     * True when the current user follows the post's author. The focus button's click reads it to
     * choose between the follow and unfollow requests.
     */
    boolean isFocus;
    /**
     * Set while the header is not fully opaque, so the follow state is re-queried once each time
     * the title fades fully in again.
     */
    boolean flagIsRefreshFoucsData = false;

    String currentWebUrl;
    /**
     * Mirrors the server's like state. The like click sends its negation, and a successful toggle
     * flips it.
     */
    boolean isLike = false;
    private UserCircleBean.DataBean mDataBean;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_loop_web_view);

        //通过ButterKnife绑定视图控件
        ButterKnife.bind(this);

        // The "data" extra must be present, because the title, the web view setup and every
        // request below read mDataBean.
        currentWebUrl = getIntent().getStringExtra("url");
        mDataBean = (UserCircleBean.DataBean) getIntent().getSerializableExtra("data");
        String fid = getIntent().getStringExtra("fid");

        // The nickname wins when it is non-empty. Otherwise a phone longer than eight characters
        // is shown masked, and with neither the title keeps its layout text.
        if (!TextUtils.isEmpty(mDataBean.getNiceName())) {
            tvTitle.setText(mDataBean.getNiceName());
        } else if (!TextUtils.isEmpty(mDataBean.getPhone()) && mDataBean.getPhone().length() > 8) {
            // Keeps the first three and everything from index 7 on, for example "12345678901"
            // becomes "123****8901". Because replace targets the whole string, the result is just
            // the masked form.
            String phone = mDataBean.getPhone().replace(mDataBean.getPhone(), mDataBean.getPhone().substring(0, 3) + "****" + mDataBean.getPhone().substring(7));
            tvTitle.setText(phone);
        }

        webViewPresenter = new WebViewPresenter(this);
        String isSelf;
        // The page receives "1" when the logged-in user wrote the post, compared via the post's
        // optor code, and "0" otherwise.
        if (SSPMgr.getInstance().getCurrentUser().getId().equals(mDataBean.getOptorCode())) {
            isSelf = "1";
        } else {
            isSelf = "0";
        }
        // The display name falls back to the phone only when the nickname is null, so an empty
        // nickname is passed as it is, unlike the title logic above.
        webViewPresenter.initWebView(bridgeWebView, currentWebUrl, this, fid, mDataBean.getId(),
                mDataBean.getNiceName() == null ? mDataBean.getPhone() : mDataBean.getNiceName(),
                mDataBean.getHeadUrl(), isSelf);

        // The title starts fully transparent, and heightChanged fades it in as the page scrolls.
        tvTitle.setTextColor(Color.argb(0, 0, 0, 0));

        ivShare.setOnClickListener(this);
        webErrPic.setOnClickListener(this);
        tvFocus.setOnClickListener(this);

        bridgeWebView.setOnWebScrollListener(this);

        // Only the IME send action triggers a comment, and empty text is rejected with a toast.
        // Returning false leaves the event unconsumed in every branch.
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = etComment.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(SecurityLoopContentWebActivity.this, R.string.comment_not_null,
                                Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    commitComment(content);
                }
                return false;
            }
        });

        initData();

    }

    //请求数据
    private void initData() {
        // Both the like state and the follow state are fetched at start, so the like icon and the
        // focus button reflect the server before any user action.
        requestLikeState(mDataBean.getId());
        loadIsFocus();
    }


    /**
     * h5回调该方法返回h5接收到的消息
     *
     * @param data
     */
    @Override
    public void onCallBack(String data) {
        Log.d(TAG, "onCallBack: " + data);
    }

    /**
     * 获取滚动坐标
     *
     * @param x
     * @param y
     * @param oldX
     * @param oldY
     */
    @Override
    public void onScroll(int x, int y, int oldX, int oldY) {
        Log.e(TAG,"t:"+y);
    }

    @Override
    protected void wakeup(boolean flagRelogin) {
        if (flagRelogin) {
            // After a re-login, the current history entry's original URL is reloaded, and the
            // fresh token is pushed to the page through setParams.
            WebBackForwardList copyBackForwardList = bridgeWebView.copyBackForwardList();
            WebHistoryItem currentItem = copyBackForwardList.getCurrentItem();
            String originalUrl = currentItem.getOriginalUrl();
            Log.d(TAG, "wakeUpWeb: -------" + originalUrl);
            bridgeWebView.loadUrl(originalUrl);

            nativeCallJsSetParams(bridgeWebView);
        }
    }

    //Java调用js的goBack方法
    private void nativeCallJsgoBack() {
        Log.d(TAG, "nativeCallJsgoBack: --------");
        // Asks the page's goBack handler to act, sending no data. The reply is only logged.
        bridgeWebView.callHandler("goBack", null, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.d(TAG, "nativeCallJsgoBack : data" + data);
            }
        });
    }

    ///Java调用js的setParams方法
    private void nativeCallJsSetParams(BridgeWebView webView) {
        // org.json's put with a null value removes the key, so the JSON sent to the page carries
        // only TwiAuth.
        String userToken = SSPMgr.getInstance().getUserToken();
        JSONObject object = new JSONObject();
        try {
            object.put("TwiAuth", userToken);
            object.put("fid", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        Log.d(TAG, "nativeCallJsSetParams: --------");
        webView.callHandler("setParams", json, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.d(TAG, "nativeCallJsSetParams : data" + data);
            }
        });
    }

    @Override
    public void gotoLoginPage() {
        super.filter("token404");
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * 根据h5Y轴Height，动态改变title的透明度
     * @param height
     */
    @Override
    public void heightChanged(WebViewPresenter.Height height) {
        // The page reports its scroll offset and title height as strings. A null scroll value
        // leaves the title unchanged, and a null or non-numeric title height ends in the
        // NumberFormatException catch.
        String curHeight = height.getHeightS();
        String titleHeightS = height.getTitleHeight();
        if (curHeight != null) {
            try {
                int curY = Integer.parseInt(curHeight);
                int titleY = Integer.parseInt(titleHeightS);
                Log.e(TAG,"curHeight:"+curY);
                // Alpha is scroll divided by title height, times 255. For example, 50/100 gives
                // 127, which is kept; 40/100 gives 102, which is below 120 and forced to 0;
                // 200/100 gives 510, which is clamped to 255.
                int alpha = (int) ((float) curY / titleY * 255);
                if (alpha < 120) {
                    alpha = 0;
                }

                if (alpha > 255) {
                    alpha = 255;
                }
                tvTitle.setTextColor(Color.argb(alpha, 0, 0, 0));
                Log.e(TAG,"alpha:"+alpha);
                // The focus button is shown only once the title is fully opaque. Each return to
                // full opacity after a partial fade triggers one fresh loadIsFocus.
                if (alpha == 255) {
                    tvFocus.setVisibility(View.VISIBLE);
                    if (flagIsRefreshFoucsData) {
                        flagIsRefreshFoucsData = false;
                        loadIsFocus();
                    }
                } else {
                    tvFocus.setVisibility(View.GONE);
                    flagIsRefreshFoucsData = true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadErr(String s) {
        mIsLoadErr = true;
    }

    @Override
    public void loadFinish(String currentWebUrl) {
        Log.d(TAG, "loadFinish: " + currentWebUrl);
        // loadErr must arrive before this call for the error view to show. Otherwise the page is
        // revealed and asked for its title and locality.
        if (mIsLoadErr) {
            bridgeWebView.setVisibility(View.GONE);
            webErrView.setVisibility(View.VISIBLE);
            webErrPic.setVisibility(View.VISIBLE);
        } else {
            bridgeWebView.setVisibility(View.VISIBLE);
            webErrView.setVisibility(View.GONE);
            webErrPic.setVisibility(View.GONE);
            webViewPresenter.nativeCallJsGetTitle(bridgeWebView);
            webViewPresenter.nativeCallJsSetLocality(bridgeWebView);
        }
    }

    @Override
    public void handleWebPageUrl(String url) {
        Log.d(TAG, "handleWebPageUrl: " + url);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBack();
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_focus:
                // This inner check repeats the case label and is always true here. It exists only
                // to wrap the follow toggle.
                if (v.getId() == R.id.tv_focus) {
                    //关注逻辑
                    if (isFocus) {
                        cancelFocus();
                    } else {
                        focus();
                    }
                }

                break;
            case R.id.web_err_pic:
                // Retry hides everything and clears the error flag before reloading, so the next
                // loadFinish decides which view to show.
                if (mIsLoadErr == true) {
                    bridgeWebView.setVisibility(View.GONE);
                    webErrView.setVisibility(View.GONE);
                    webErrPic.setVisibility(View.GONE);
                    mIsLoadErr = false;
                    webViewPresenter.reLoad();
                }
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_like_it:
                // Sends the opposite of the current state. isLike changes only when the server
                // accepts, inside like's success callback.
                like(mDataBean.getId(), !isLike);
                break;
        }
    }

    void requestLikeState(String id) {
        // The loading dialog is cancelled in both the success and the error callbacks, so every
        // outcome dismisses it.
        showLoadingDialog();
        OkGo.<GetPraiseBean>post("https://api.vendor.example/SafetySubject/Circle/GetCirclePraise")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("id", id)
                .tag(getClass().getSimpleName())
                .execute(new NordaRoCallBack<GetPraiseBean>(GetPraiseBean.class) {
                    @Override
                    public void onSuccess(Response<GetPraiseBean> response) {
                        GetPraiseBean bean = response.body();
                        cancelLoadingDialog();
                        if (bean.isSuccess()) {
                            // The server's data field is 0 for not liked. Any other value counts
                            // as liked.
                            if (bean.getData() == 0){
                                isLike = false;
                            }else {
                                isLike = true;
                            }
                            changeViewLike(isLike);
                        } else {
                            toast(bean.getErrors());
                        }

                    }

                    @Override
                    public void onError(Response<GetPraiseBean> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                        toast(R.string.net_err_hint);
                    }
                });
    }

    /**
     * 取消/获取点赞
     *
     * @param id
     * @param value true给他点赞，false取消点赞
     */
    private void like(String id, boolean value) {
        showLoadingDialog();
        OkGo.<SetPraiseBean>post("https://api.vendor.example/SafetySubject/Circle/SetPraise")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(getClass().getSimpleName())
                .params("id", id)
                .params("value", value)
                .execute(new NordaRoCallBack<SetPraiseBean>(SetPraiseBean.class) {
                    @Override
                    public void onSuccess(Response<SetPraiseBean> response) {
                        SetPraiseBean bean = response.body();
                        cancelLoadingDialog();
                        if (bean.isSuccess()) {
                            // Flips rather than assigns the sent value, which stays correct as
                            // long as isLike was not changed while the request was in flight.
                            isLike = !isLike;
                            changeViewLike(isLike);
                        }else {
                            toast(bean.getErrors());
                        }
                    }

                    @Override
                    public void onError(Response<SetPraiseBean> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                        toast(R.string.net_err_hint);
                    }
                });
    }

    private void changeViewLike(boolean isLike) {
        // The liked look is carried only by the icon's selected state.
        ivLikeIt.setSelected(isLike);
    }


    /**
     * 分享
     */
    private void share() {
        Log.d(TAG, "share: -------");

        String content = mDataBean.getContent();
        String contentText = mDataBean.getCreateTime();
        try {
            // The post content is expected to be a JSON array of typed items. The share text
            // defaults to the creation time and is replaced by the Content of the last "text"
            // item. Non-JSON content keeps the default.
            JSONArray jsonArray = new JSONArray(content);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if ("text".equalsIgnoreCase(jsonObject.optString("type"))) {
                        contentText = jsonObject.optString("Content");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://h5.vendor.example/#/console/newssharedetails";
        // The post ID, the display name (falling back to the phone when the nickname is null) and
        // the avatar are added as query values to the share page URL before it goes to the share
        // helper.
        url = NordaRoNet.checkUrlKeyValue(url,"entityId",mDataBean.getId());
        url = NordaRoNet.checkUrlKeyValue(url,"userName",mDataBean.getNiceName() == null ? mDataBean.getPhone() : mDataBean.getNiceName());
        url = NordaRoNet.checkUrlKeyValue(url,"avatarUrl",mDataBean.getHeadUrl());
        UmengMng.getInstance().shareWeb(mActivity, url, mDataBean.getTitle(),
                contentText,
                mDataBean.getImgUrl());

    }

    static class Location {
        String address;
    }

    private void onBack() {
        // Back navigation first walks the web view's history and finishes the activity only when
        // no earlier page remains.
        if (bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBack and super is skipped, so the default back handling does
        // not run for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提交评论
     *
     * @param s
     */
    private void commitComment(String s) {
        // Unlike the like requests, this shows no loading dialog, and the activity is passed into
        // the callback constructor. Success needs both a body and isSuccess.
        OkGo.<BaseBean>post("https://api.vendor.example/SafetySubject/Circle/AddComment")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("id", mDataBean.getId())
                .tag(getClass().getSimpleName())
                .params("content", s)
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class,this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            //清空commentEdit
                            etComment.setText(null);
                            // After a successful comment the input is cleared and the page is told
                            // to refresh its comment list, so the new comment appears without a
                            // reload.
                            webViewPresenter.nativeCallJsRefreshComment(bridgeWebView);
                            Toast.makeText(SecurityLoopContentWebActivity.this, R.string.comment_success, Toast
                                    .LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SecurityLoopContentWebActivity.this, R.string.comment_failed, Toast
                                    .LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        super.onError(response);
                        Toast.makeText(SecurityLoopContentWebActivity.this, R.string.comment_failed, Toast
                                .LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 判断是否已经关注
     */
    private void loadIsFocus() {
        Log.d(TAG, "loadIsFocus: -----------");
        // The follow state is looked up by the author's optor code with scene type 1, the same
        // code and scene that focus and cancelFocus send.
        OkGo.<BaseBean>post("https://api.vendor.example/SafetySubject/Circle/GetCircleFollow")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("id", mDataBean.getOptorCode())
                .params("useSceneType", 1)
                .tag(getClass().getSimpleName())
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class,this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                // A data value of "1" means following. The button is then styled
                                // with the negation, so a followed author shows the cancel label.
                                isFocus =
                                        response.body().getData().equals("1") ? true : false;
                                changeFocusState(!isFocus);
                            } else {
                                Toast.makeText(SecurityLoopContentWebActivity.this, response.body().getErrors(),
                                        Toast
                                                .LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SecurityLoopContentWebActivity.this, R.string.operate_failure, Toast
                                    .LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        super.onError(response);
                        Toast.makeText(SecurityLoopContentWebActivity.this, R.string.operate_failure, Toast
                                .LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 关注
     */
    private void focus() {
        OkGo.<BaseBean>post("https://api.vendor.example/SafetySubject/Circle/SetFollowUser")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(getClass().getSimpleName())
                .params("useSceneType", "1")
                .params("followUser", mDataBean.getOptorCode())
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class,this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                // On success the button switches to the cancel style and isFocus
                                // becomes true, so the next click calls cancelFocus.
                                changeFocusState(false);
                                isFocus = true;
                            } else {
                                Toast.makeText(SecurityLoopContentWebActivity.this, response.body().getErrors(),
                                        Toast
                                                .LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SecurityLoopContentWebActivity.this, R.string.operate_failure, Toast
                                    .LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        super.onError(response);
                        Toast.makeText(SecurityLoopContentWebActivity.this, R.string.operate_failure, Toast
                                .LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 取消关注
     */
    private void cancelFocus() {
        OkGo.<BaseBean>post("https://api.vendor.example/SafetySubject/Circle/RemoveFollowUser")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(getClass().getSimpleName())
                .params("useSceneType", 1)
                .params("followUser", mDataBean.getOptorCode())
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class,this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                // On success the button switches back to the follow style and
                                // isFocus becomes false, so the next click calls focus.
                                changeFocusState(true);
                                isFocus = false;
                            } else {
                                Toast.makeText(SecurityLoopContentWebActivity.this, response.body().getErrors(),
                                        Toast
                                                .LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SecurityLoopContentWebActivity.this, R.string.operate_failure, Toast
                                    .LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        super.onError(response);
                        Toast.makeText(SecurityLoopContentWebActivity.this, R.string.operate_failure, Toast
                                .LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 改变关注状态
     *
     * @param isAddFoucs true：添加关注 false：取消关注
     */
    private void changeFocusState(boolean isAddFoucs) {
        // true shows the red follow prompt, for a user not yet following. false shows the gray
        // cancel label, for a user already following.
        if (isAddFoucs) {
            tvFocus.setText(R.string.add_focus);
            tvFocus.setTextColor(ContextCompat.getColor(this, R.color.red));
            tvFocus.setBackground(getResources().getDrawable(R.drawable.shape_red_solid_conor2));
        } else {
            tvFocus.setText(R.string.cancel_focus);
            tvFocus.setTextColor(ContextCompat.getColor(this, R.color.gray_text_light));
            tvFocus.setBackground(getResources().getDrawable(R.drawable.shape_gray_solod_conor2));
        }
    }

}
