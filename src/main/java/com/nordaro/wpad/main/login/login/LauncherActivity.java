/*
 * Navigation runs from a delayed message rather than a direct call, so the launcher layout stays
 * visible for the delay. handleMessage matches the message's what code and routes it to
 * goToNextPage, which picks the next screen and closes this one.
 */
package com.nordaro.wpad.main.login.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.nordaro.wpad.R;
import com.nordaro.wpad.main.MainActivity;
import com.nordaro.wpad.utils.manager.PreferenceUtils;
import com.nordaro.wpad.utils.manager.SSPMgr;

/**
 * Splash screen. After 500 ms it opens GuideActivity on the first launch, then MainActivity when a
 * user token exists, otherwise LoginActivity, and then finishes.
 */
public class LauncherActivity extends Activity {

    private static final String KEY_FIRST_LAUNCHAPP = "KEY_FIRST_LAUNCHAPP";
    /**
     * The message code checked in handleMessage; any other what value is ignored.
     */
    private final int ACTION_LAUNCHER_FINISH = 100;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, which is
     * the main thread, so goToNextPage runs on the UI thread.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACTION_LAUNCHER_FINISH:
                    goToNextPage();
                    break;
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //这两句话使实现全屏化
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();

    }

    private void initView() {
        setContentView(R.layout.activity_launcher);
        // obtainMessage takes a pooled Message that is already targeted at this handler.
        Message msg = mhandler.obtainMessage();
        msg.what = ACTION_LAUNCHER_FINISH;
        mhandler.sendMessageDelayed(msg, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so a screen left within the 500
        // ms never navigates.
        mhandler.removeCallbacksAndMessages(null);

    }

    private void goToNextPage() {
        // The first launch shows the intro pager once; the flag makes later launches skip it.
        if (!PreferenceUtils.getInstance().getBooleanValue(
                KEY_FIRST_LAUNCHAPP, false)) {
            PreferenceUtils.getInstance().setBooleanValue(KEY_FIRST_LAUNCHAPP, true);
            startActivity(new Intent(this, GuideActivity.class));
        } else if (SSPMgr.getInstance().isExistUserToken()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing keeps the splash screen off the back stack.
        finish();
    }
}
