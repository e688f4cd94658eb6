/*
 * Hosts a bridge web view and takes the page URL, title, event type, server id, fid and device
 * detail from the launching intent. onCreate hands the view to WebViewPresenter, which reports
 * load results back through the IOnLoadErrListener methods. Load errors set a flag that loadFinish
 * reads to choose between showing the page and showing the error view, and tapping the error image
 * clears the flag and reloads. On wakeup the current page is reloaded, and the user token and ids
 * are pushed to the page through the setParams handler.
 */
package com.nordaro.wpad.main.webView;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.main.console.deviceonline.DeviceOnlineBean;
import com.nordaro.wpad.utils.manager.SSPMgr;

import org.json.JSONObject;

public class WebActivity extends BaseActivity implements iWebView,
        CallBackFunction,IOnLoadErrListener {
    private final String TAG = "WebActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_title_right_top_txt)
    TextView tvTitleRightTopTxt;
    @BindView(R.id.bridge_web_view)
    BridgeWebView bridgeWebView;
    @BindView(R.id.web_err_pic)
    ImageView webErrPic;
    @BindView(R.id.web_err_view)
    LinearLayout webErrView;
    @BindView(R.id.web_container)
    LinearLayout webContainer;
    @BindView(R.id.ll_web_head_view)
    RelativeLayout mHeadView;

    String title;

    /**
     * True from a loadErr call until the next retry or wakeup; loadFinish and the error-image
     * click read it.
     */
    private boolean mIsLoadErr;

    /**
     * The intent extras overwrite these defaults in onCreate, and getStringExtra yields null when
     * an extra is absent.
     */
    String typeEvent = "0";

    String serverId = "0";

    private WebViewPresenter webViewPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");

        typeEvent = getIntent().getStringExtra("typeEvent");
        serverId = getIntent().getStringExtra("serverId");
        String fid = getIntent().getStringExtra("fid");
        // Device record handed to the presenter; it is null if the extra was not sent.
        DeviceOnlineBean.DataBeanX.DataBean deviceDetail = (DeviceOnlineBean.DataBeanX.DataBean) getIntent().getSerializableExtra("deviceDetail");
        title = getIntent().getStringExtra("intentTitle");
        tvTitle.setText(title);
        webViewPresenter = new WebViewPresenter(this);
        webViewPresenter.setDeviceDetail(deviceDetail);
        // Passes this activity as the listener for load results. The fid extra goes to the
        // presenter, while serverId is what setParams later sends under the fid key.
        webViewPresenter.initWebView(bridgeWebView, url, this,fid);
        // Makes the activity the error image's click listener, so taps land in onClick.
        webErrPic.setOnClickListener(this);
    }

    @Override
    protected void wakeup(boolean flagRelogin) {
        Log.d(TAG, "wakeup: ------" + flagRelogin);
        // Reloads the page that is current, not the URL from the intent, using that page's
        // original URL from a copy of the history.
        WebBackForwardList backForwardList = bridgeWebView.copyBackForwardList();
        WebHistoryItem currentItem = backForwardList.getCurrentItem();
        // With an empty history currentItem is null, so nothing is reloaded, but the params are
        // still sent.
        if(currentItem != null){
            String url = currentItem.getOriginalUrl();
            Log.d(TAG, "wakeUpWeb: -------" + url);
            // Cleared before loading so that loadFinish treats the reload as a success unless a
            // new error arrives.
            mIsLoadErr = false;
            bridgeWebView.loadUrl(url);
        }

        nativeCallJsSetParams(bridgeWebView);
    }

    private void nativeCallJsgoBack(){
        Log.d(TAG, "nativeCallJsgoBack: --------");
        bridgeWebView.callHandler("goBack", null,
                new CallBackFunction() {
                    public void onCallBack(String data) {
                        Log.d(TAG, "nativeCallJsgoBack : data" + data);
                    }
                });
    }

    private void nativeCallJsSetParams(BridgeWebView webView){

        // Nothing is sent while no user is logged in.
        if(SSPMgr.getInstance().getCurrentUser() == null){
            return;
        }

        String token = SSPMgr.getInstance().getUserToken();
        JSONObject jsonObject = new JSONObject();
        try{
            // JSONObject.put with a null value removes the key, so a missing token, typeEvent or
            // serverId leaves that key out. Example: started without a serverId extra, the JSON
            // holds TwiAuth, typeEvent and complexId but no fid.
            jsonObject.put("TwiAuth",token);
            jsonObject.put("fid",serverId);
            jsonObject.put("typeEvent",typeEvent);
            jsonObject.put("complexId",SSPMgr.getInstance().getCurrentUser().getComplexId());
        } catch (Exception e){
            e.printStackTrace();
        }

        String json = jsonObject.toString();

        // The payload carries the user token, so it is not logged
        Log.d(TAG, "nativeCallJsSetParams");
        // The page's setParams handler receives the JSON string, and its reply is only logged.
        webView.callHandler("setParams", json,
                        new CallBackFunction() {
                    public void onCallBack(String data) {
                        Log.d(TAG, "nativeCallJsSetParams : data" + data);
                    }
                });
    }
    @Override
    public void heightChanged(WebViewPresenter.Height keyboardHeight) {

    }

    @Override
    public void gotoLoginPage() {
        super.filter("token404");
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onCallBack(String data) {
        // The data string is shown as the header text whether or not it is empty.
        Log.d(TAG, "onCallBack: " + data);
        if(!TextUtils.isEmpty(data)){
            tvTitle.setText(data);
        } else {
            tvTitle.setText(data);
        }
    }

    static class Location {
        String address;
    }

    @Override
    public void loadErr(String url) {
        mIsLoadErr = true;
    }

    @Override
    public void loadFinish(String url) {
        Log.d(TAG, "loadFinish: " + url);
        // The page and the error view are shown one at a time. After an error the web view is
        // hidden; after a success the page is shown and asked for its title and locality, and that
        // request is skipped after a failed load.
        if(mIsLoadErr) {
            bridgeWebView.setVisibility(View.GONE);
            webErrView.setVisibility(View.VISIBLE);
            webErrPic.setVisibility(View.VISIBLE);
        } else{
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
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.iv_back:
                onBack();
                break;
            case R.id.web_err_pic:
                // Acts only while an error is flagged. All three views stay hidden until the
                // reload's loadFinish picks which one to show.
                if(mIsLoadErr) {
                    bridgeWebView.setVisibility(View.GONE);
                    webErrView.setVisibility(View.GONE);
                    webErrPic.setVisibility(View.GONE);
                    mIsLoadErr = false;
                    webViewPresenter.reLoad();
                }
                break;
        }
    }

    private void onBack(){
        // Walks back through the web history first and closes the activity only when there is no
        // page to go back to.
        if(bridgeWebView.canGoBack()){
            bridgeWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is sent to onBack so the web history is walked before the screen is left,
        // and other keys take the default path.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            onBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
