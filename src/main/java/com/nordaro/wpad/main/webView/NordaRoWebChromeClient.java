/*
 * Connects page load progress to the hosting activity's loading dialog and stubs file chooser
 * requests from the page. Progress below 100 shows the dialog and 100 cancels it, but only when
 * the WebView's context is a BaseActivity. The listener handed in is stored and not used by the
 * callbacks shown.
 */
package com.nordaro.wpad.main.webView;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nordaro.wpad.base.BaseActivity;

public class NordaRoWebChromeClient extends WebChromeClient {

    IOnLoadErrListener l;

    public NordaRoWebChromeClient(IOnLoadErrListener l){
        this.l = l;
    }

    /**
     * Returns true without invoking filePathCallback.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return true;
    }

    /**
     * Target of both longer overloads below; its body is empty, so the upload callback is left
     * untouched.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile) {
    }

    /**
     * Drops the accept type and routes to the single-argument form.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String AcceptType) {
        openFileChooser(uploadFile);
    }

    /**
     * Drops both the accept type and the capture hint and routes to the single-argument form.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String AcceptType, String capture) {
        openFileChooser(uploadFile);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    /**
     * Each progress step toggles the dialog: for example 10 and 70 call showLoadingDialog, and
     * only 100 calls cancelLoadingDialog.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Context c = view.getContext();
        if (c != null) {
            // Contexts of any other type get no dialog handling, only the log line below.
            if (c instanceof BaseActivity) {
                if (newProgress != 100) {
                    ((BaseActivity)c).showLoadingDialog();
                } else {
                    ((BaseActivity)c).cancelLoadingDialog();
                }
            }
        }
        Log.e("NordaRoWebClient", "onProgressChanged newProgress = " + newProgress);
    }
}
