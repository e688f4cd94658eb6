// Stands in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge): a WebView with a message bridge between page and app.
// Page -> app: JSON {handlerName, data, callbackId} or {responseId, responseData} through the JavascriptInterface
// "WpadBridgeNative".postMessage; app -> page: WebViewJavascriptBridge._handleMessageFromNative(json), queued until the page has loaded.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String NATIVE_INTERFACE = "WpadBridgeNative";
    private static final String TAG = "BridgeWebView";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final List<String> pendingMessages = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private OnWebScrollListener onWebScrollListener;
    private boolean pageReady;
    private long uniqueId;

    public interface OnWebScrollListener {
        void onScroll(int x, int y, int oldX, int oldY);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Page messages reach the app through this JavascriptInterface. The library's page script
        // instead loads URLs with its own scheme, and its WebViewClient intercepts them in
        // shouldOverrideUrlLoading and fetches the message queue.
        addJavascriptInterface(new NativeInterface(), NATIVE_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        sendToPage(handlerName, data, callBack);
    }

    public void send(String data) {
        send(data, null);
    }

    public void send(String data, CallBackFunction responseCallback) {
        sendToPage(null, data, responseCallback);
    }

    public void setOnWebScrollListener(OnWebScrollListener listener) {
        onWebScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onWebScrollListener != null) {
            onWebScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    /** Handles one message from the page, as the page's bridge script posts it; call on the main thread. */
    public void dispatchFromPage(String messageJson) {
        JSONObject message;
        try {
            message = new JSONObject(messageJson);
        } catch (JSONException e) {
            Log.e(TAG, "bad message from page: " + messageJson, e);
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            CallBackFunction callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(stringOf(message, "responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        CallBackFunction reply = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId != null) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    queueToPage(response.toString());
                }
            }
        };
        String handlerName = message.optString("handlerName", null);
        BridgeHandler handler = handlerName == null || handlerName.isEmpty()
                ? defaultHandler : messageHandlers.get(handlerName);
        if (handler != null) {
            handler.handler(stringOf(message, "data"), reply);
        } else {
            Log.w(TAG, "no handler registered for " + handlerName);
        }
    }

    void onPageLoading() {
        pageReady = false;
    }

    void onBridgeReady() {
        pageReady = true;
        List<String> messages = new ArrayList<>(pendingMessages);
        pendingMessages.clear();
        for (String message : messages) {
            deliverToPage(message);
        }
    }

    private void sendToPage(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            if (handlerName != null) {
                message.put("handlerName", handlerName);
            }
            if (data != null) {
                message.put("data", data);
            }
            if (responseCallback != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        queueToPage(message.toString());
    }

    private void queueToPage(final String messageJson) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    queueToPage(messageJson);
                }
            });
            return;
        }
        if (pageReady) {
            deliverToPage(messageJson);
        } else {
            pendingMessages.add(messageJson);
        }
    }

    private void deliverToPage(String messageJson) {
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(messageJson) + ");", null);
    }

    private static String stringOf(JSONObject message, String key) {
        Object value = message.opt(key);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    public final class NativeInterface {
        @JavascriptInterface
        public void postMessage(final String messageJson) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchFromPage(messageJson);
                }
            });
        }
    }
}
