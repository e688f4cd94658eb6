/*
 * Relays WebView load events to an IOnLoadErrListener on top of the jsbridge client. Three network
 * error codes become named error strings, every loaded resource URL and each finished page URL is
 * forwarded, and HTTP errors are only logged. The listener is dereferenced without a null check,
 * so it must be non-null.
 */
package com.nordaro.wpad.main.webView;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class NordaRoWebClient extends BridgeWebViewClient {
    private String TAG = "NordaRoWebClient";
    private IOnLoadErrListener l;

    public NordaRoWebClient(BridgeWebView webView, IOnLoadErrListener l) {
        super(webView);
        this.l = l;
    }

    /**
     * Uses the older code-based error callback, where i is the error code and s, s1 are the
     * description and failing URL.
     */
    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        Log.e(TAG, "onReceivedError error code = " + i);
        // Only these three codes reach the listener, each as its constant's name; for example
        // ERROR_TIMEOUT yields "ERROR_TIMEOUT", while any other code is logged and dropped.
        if (i == ERROR_HOST_LOOKUP) {
            l.loadErr("ERROR_HOST_LOOKUP");
        } else if (i == ERROR_CONNECT) {
            l.loadErr("ERROR_CONNECT");
        } else if (i == ERROR_TIMEOUT) {
            l.loadErr("ERROR_TIMEOUT");
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        Log.d(TAG, "onLoadResource: ");
        l.handleWebPageUrl(url);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        Log.e(TAG, "onPageFinished");
        l.loadFinish(s);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        Log.e(TAG, "onReceivedHttpError error code = " + errorResponse.getStatusCode());
    }
}
