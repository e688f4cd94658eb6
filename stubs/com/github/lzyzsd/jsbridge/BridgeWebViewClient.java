// Stands in for JsBridge's BridgeWebViewClient (com.github.lzyzsd.jsbridge): installs the page side of the bridge
// (window.WebViewJavascriptBridge: init, send, registerHandler, callHandler; event WebViewJavascriptBridgeReady) on each load.
package com.github.lzyzsd.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    static final String BRIDGE_JS = "(function() {\n"
            + "  if (window.WebViewJavascriptBridge) { return; }\n"
            + "  var handlers = {}, callbacks = {}, seq = 0, defaultHandler = null;\n"
            + "  function post(message) { " + BridgeWebView.NATIVE_INTERFACE + ".postMessage(JSON.stringify(message)); }\n"
            + "  function send(handlerName, data, responseCallback) {\n"
            + "    var message = { data: data };\n"
            + "    if (handlerName) { message.handlerName = handlerName; }\n"
            + "    if (responseCallback) {\n"
            + "      var id = 'JS_CB_' + (++seq) + '_' + new Date().getTime();\n"
            + "      callbacks[id] = responseCallback;\n"
            + "      message.callbackId = id;\n"
            + "    }\n"
            + "    post(message);\n"
            + "  }\n"
            + "  window.WebViewJavascriptBridge = {\n"
            + "    init: function(handler) { defaultHandler = handler; },\n"
            + "    send: function(data, responseCallback) { send(null, data, responseCallback); },\n"
            + "    registerHandler: function(name, handler) { handlers[name] = handler; },\n"
            + "    callHandler: function(name, data, responseCallback) { send(name, data, responseCallback); },\n"
            + "    _handleMessageFromNative: function(json) {\n"
            + "      var message = JSON.parse(json);\n"
            + "      if (message.responseId) {\n"
            + "        var callback = callbacks[message.responseId];\n"
            + "        delete callbacks[message.responseId];\n"
            + "        if (callback) { callback(message.responseData); }\n"
            + "        return;\n"
            + "      }\n"
            + "      var reply = function(responseData) {\n"
            + "        if (message.callbackId) { post({ responseId: message.callbackId, responseData: responseData }); }\n"
            + "      };\n"
            + "      var handler = message.handlerName ? handlers[message.handlerName] : defaultHandler;\n"
            + "      if (handler) { handler(message.data, reply); }\n"
            + "    }\n"
            + "  };\n"
            + "  var ready = document.createEvent('Events');\n"
            + "  ready.initEvent('WebViewJavascriptBridgeReady');\n"
            + "  document.dispatchEvent(ready);\n"
            + "})();";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.onPageLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The bridge script is inlined and injected on every page finish. The library loads its
        // script from an asset file and also overrides shouldOverrideUrlLoading to catch its
        // bridge URLs, which this client does not.
        webView.evaluateJavascript(BRIDGE_JS, null);
        webView.onBridgeReady();
    }
}
