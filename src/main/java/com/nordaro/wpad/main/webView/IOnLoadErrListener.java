package com.nordaro.wpad.main.webView;

/**
 * Receives page-load results from a web view: a failure, a finish, and a page URL to handle.
 */
public interface IOnLoadErrListener {

    void loadErr(String url);
    void loadFinish(String url);
    void handleWebPageUrl(String url);
}
