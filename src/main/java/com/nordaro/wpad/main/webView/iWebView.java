/*
 * Actions the web page can ask the hosting screen to perform.
 */
package com.nordaro.wpad.main.webView;

public interface iWebView {

     void finishActivity();
     void gotoLoginPage();
     void heightChanged(WebViewPresenter.Height h);
}
