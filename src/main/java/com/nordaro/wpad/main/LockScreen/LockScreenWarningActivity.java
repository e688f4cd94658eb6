package com.nordaro.wpad.main.LockScreen;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.TextView;

import com.nordaro.commonutils.os.PermissionMng;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseApplication;

/**
 * The warning of push message 2011, shown over the lock screen: it wakes the screen, lifts the
 * keyguard and shows the push params (extra "data") until the user acknowledges.
 */
public class LockScreenWarningActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOverLockScreen();
        BaseApplication.getInstance().startBrightPhoneScreen();
        // MIUI also needs its "show on lock screen" (overlay) permission; its settings page opens
        // only while that is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            PermissionMng.getInstance().lockScreenShowInfoPermission(this);
        }
        setContentView(R.layout.activity_lock_screen_warning);
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("data"));
        findViewById(R.id.sure).setOnClickListener(v -> finish());
    }

    private void showOverLockScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
