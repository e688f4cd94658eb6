package com.nordaro.wpad.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nordaro.wpad.base.BaseApplication;
import com.nordaro.wpad.main.login.login.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's callback screen. A granted login returns its auth code to LoginActivity as the "data"
 * extra; every other answer just closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * What the pending WeChat request was for; 1 = login (set by LoginActivity before it asks).
     */
    public static int type_login_or_attach;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (BaseApplication.mWxApi == null || !BaseApplication.mWxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                && type_login_or_attach == 1) {
            // LoginActivity reads the code in onResume from the intent that started it, so it is
            // restarted (CLEAR_TOP) rather than brought forward.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("data", ((SendAuth.Resp) resp).code);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }
}
