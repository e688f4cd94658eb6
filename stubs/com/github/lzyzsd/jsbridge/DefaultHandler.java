// Stands in for JsBridge's DefaultHandler (com.github.lzyzsd.jsbridge): answers page messages that name no handler.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    public static final String RESPONSE = "DefaultHandler response data";

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack(RESPONSE);
        }
    }
}
