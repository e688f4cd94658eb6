/*
 * Configures a jsbridge WebView and wires a two-way message bridge between the page and native
 * code. initWebView stores the caller's parameters, enables JavaScript and storage, installs both
 * clients, loads the URL and then registers JS-callable handlers and pushes native-to-JS calls.
 * State such as the device detail and MAC is read at that moment, so setDeviceDetail and setmMac
 * must come before initWebView for the values to reach the page. Page requests for closing, login
 * and height changes are passed to the iWebView view.
 */
package com.nordaro.wpad.main.webView;

import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.nordaro.wpad.main.console.deviceonline.DeviceOnlineBean;
import com.nordaro.wpad.utils.manager.Cache;
import com.nordaro.wpad.utils.manager.SSPMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewPresenter {
    private String mFId;
    private String mEntityId;
    private String mAvatarUrl;
    private String mUserName;
    private String mIsUserSelf;
    private String url;
    private BridgeWebView webView;
    private static final String TAG = WebViewPresenter.class.getSimpleName();
    /**
     * The view; nativeCallJsGetTitle also casts it to CallBackFunction, so an implementation must
     * implement that interface too.
     */
    private iWebView iWebView;
    private DeviceOnlineBean.DataBeanX.DataBean deviceDetail;
    private String mMac;

    public WebViewPresenter(iWebView iWebView) {
        this.iWebView = iWebView;
    }

    /**
     * args[0] is required; an empty args array throws ArrayIndexOutOfBoundsException.
     */
    public void initWebView(final BridgeWebView webView, String url, IOnLoadErrListener l, String... args) {
        this.webView = webView;
        this.url = url;
        this.mFId = args[0];
        // Positional mapping: 2 args set the entity id, 4 add user name and avatar, 5 add the self
        // flag. With exactly 3 args, args[2] is ignored because the name and avatar need length
        // above 3.
        if (args.length > 1) {
            this.mEntityId = args[1];
        }
        if (args.length > 3) {
            this.mUserName = args[2];
            this.mAvatarUrl = args[3];
        }
        if (args.length > 4) {
            this.mIsUserSelf = args[4];
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true); /**设置可以访问文件*/
        webSettings.setAppCacheEnabled(true);//是否使用缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new NordaRoWebChromeClient(l));
        webView.setWebViewClient(new NordaRoWebClient(webView, l));
        // Handlers are registered after loadUrl is called; this works only if the page's bridge
        // calls arrive after these registrations.
        webView.loadUrl(url);
        jsCallNativePopWeb(webView);
        jsCallNativeGetLocality(webView);
        jsCallNativeTologin(webView);
        // Sends setParams now, which returns early if setDeviceDetail has not been called yet.
        nativeCallJsSetParams(webView);
        // Builds the getParams reply now, so it reflects mFId and mMac as they are at this moment.
        jsCallNativeGetParams(webView);
        jsCallNativeGetScrollHeight(webView);
        nativeCallJsGetTitle(webView);
        nativeCallJsSend(webView);
    }

    /**
     * Must run before initWebView: both param payloads read mMac only during initialisation.
     */
    void setmMac(String mMac) {
        this.mMac = mMac;
    }

    /**
     * Requires initWebView to have stored the WebView first; the page's reply is only logged.
     */
    public void nativeCallJsGoBack() {
        webView.callHandler("goBack", null, new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
                Log.d(TAG, "nativeCallJsSetParams : data" + data);
            }
        });
    }

    public void nativeCallJsGetTitle(BridgeWebView webView) {
        // The page's title reply goes to the view through its CallBackFunction cast; a view
        // lacking that interface throws ClassCastException.
        webView.callHandler("getTitle", "data from Java", (CallBackFunction) iWebView);
    }

    public void nativeCallJsRefreshComment(BridgeWebView webView) {
        webView.callHandler("getCommentList", "0", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.d(TAG, "nativeCallJsgetCommentList : data" + data);
            }
        });
    }

    /**
     * Fixed message on the bridge's default channel.
     */
    private void nativeCallJsSend(BridgeWebView webView) {
        webView.send("hello");
    }

    /**
     * Reloads the URL saved by initWebView; calling it before initWebView fails on the null
     * webView.
     */
    public void reLoad() {
        webView.loadUrl(url);
    }

    /**
     * Without a device detail nothing is sent; the page gets no setParams call at all.
     */
    private void nativeCallJsSetParams(BridgeWebView webView) {
        if (deviceDetail == null) {
            return;
        }
        String userToken = SSPMgr.getInstance().getUserToken();
        JSONObject json = new JSONObject();
        try {
            json.put("TwiAuth", userToken);
            json.put("fid", mFId);
            // The same id is sent under both "fid" and "did".
            json.put("did", mFId);
            json.put("complexId", SSPMgr.getInstance().getCurrentUser().getComplexId());
            json.put("entityId", mEntityId);
            json.put("mIsUserSelf", mIsUserSelf);
            if (deviceDetail != null) {
                Gson gson = new Gson();
                // Serialised to a JSON string first, so the page receives deviceDetail as a string
                // value to parse, not as a nested object.
                json.put("deviceDetail", gson.toJson(deviceDetail));
            }
            // Name, avatar and MAC keys are present only when set, so the page must treat them as
            // optional.
            if (mUserName != null) {
                json.put("userName", mUserName);
            }
            if (mAvatarUrl != null) {
                json.put("avatarUrl", mAvatarUrl);
            }
            if (mMac != null) {
                json.put("mac", mMac);
            }
        } catch (Exception e) {
            Log.e(TAG, "nativeCallJsSetParams: failed to build params", e);
            return;
        }

        String mess = json.toString();
        Log.d(TAG, "nativeCallJsSetParams: json " + mess);
        webView.callHandler("setParams", mess, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.d(TAG, "nativeCallJsSetParams : data" + data);
            }
        });
    }

    public void nativeCallJsSetLocality(BridgeWebView webView) {
        // Uses the cached province, city and district; the district is sent under the key
        // "region".
        location l = new location(Cache.province, Cache.city, Cache.district);
        Gson gson = new Gson();
        String s = gson.toJson(l);
        Log.d(TAG, "nativeCallJsSetLocality: json " + s);
        webView.callHandler("setLocality", s, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.d(TAG, "nativeCallJsSetParams : data" + data);
            }
        });
    }

    private void jsCallNativePopWeb(BridgeWebView webView) {
        webView.registerHandler("popWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "jsCallNativePopWeb handler: " + data);
                // The reply goes back before the activity is finished, so the page sees it first.
                function.onCallBack("hi,good boby");
                iWebView.finishActivity();
            }
        });
    }

    /**
     * The reply is a snapshot: mac is included only if setmMac ran before initWebView, and later
     * changes are not reflected.
     */
    private void jsCallNativeGetParams(BridgeWebView webView) {
        String userToken = SSPMgr.getInstance().getUserToken();
        JSONObject json = new JSONObject();
        try {
            json.put("TwiAuth", userToken);
            json.put("fid", mFId);
            if (mMac != null) {
                json.put("mac", mMac);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String mess = json.toString();
        // Every getParams request gets the same precomputed string; the incoming data is only
        // logged.
        webView.registerHandler("getParams", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "jsCallNativeGetParams handler: " + data);
                function.onCallBack(mess);
            }
        });
    }


    private void jsCallNativeGetScrollHeight(BridgeWebView webView) {
        // Expects JSON with "heightS" and "titleHeight" keys; null data is ignored and no reply is
        // ever sent to the page.
        webView.registerHandler("scrollHeight", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (data != null) {
                    Gson gson = new Gson();
                    // A malformed payload makes Gson throw here; nothing in this handler catches
                    // it.
                    Height h = gson.fromJson(data, Height.class);
                    iWebView.heightChanged(h);
                }
            }
        });
    }

    public void setDeviceDetail(DeviceOnlineBean.DataBeanX.DataBean deviceDetail) {
        this.deviceDetail = deviceDetail;
    }

    private void jsCallNativeTologin(BridgeWebView webView) {
        // Forwards to the view's login navigation without replying to the page.
        webView.registerHandler("toLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "jsCallNativeTologin handler: " + data);
                iWebView.gotoLoginPage();
            }
        });
    }

    private void jsCallNativeGetLocality(BridgeWebView webView) {
        webView.registerHandler("getLocality", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "jsCallNativeGetLocality handler: " + data);
                Gson gson = new Gson();
                // Replies with these fixed place names, not the values in Cache that
                // nativeCallJsSetLocality sends.
                location l = new location("浙江省", "杭州市", "余杭区");
                String s = gson.toJson(l);
                function.onCallBack(s);
            }
        });
    }

    /**
     * Gson serialises it by field name, producing the keys province, city and region.
     */
    class location {
        String province;
        String city;
        String region;

        public location(String province, String city, String region) {
            this.province = province;
            this.city = city;
            this.region = region;
        }
    }

    /**
     * Filled by Gson from the page's scrollHeight payload; both values stay strings, and a missing
     * key leaves its field null.
     */
    public class Height {
        private String heightS;
        private String titleHeight;

        public String getHeightS() {
            return heightS;
        }

        public void setHeightS(String heightS) {
            this.heightS = heightS;
        }

        public String getTitleHeight() {
            return titleHeight;
        }

        public void setTitleHeight(String titleHeight) {
            this.titleHeight = titleHeight;
        }
    }

    private void getCurrentLocation() {
    }

}
