package com.nordaro.wpad.main.LockScreen;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordaro.commonutils.os.PermissionMng;
import com.nordaro.commonutils.view.ScreenUtils;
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
        setContentView(createContentView(getIntent().getStringExtra("data")));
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

    private LinearLayout createContentView(String message) {
        int padding = ScreenUtils.dp2px(this, 24);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(ContextCompat.getColor(this, R.color.red));

        TextView tvTitle = new TextView(this);
        tvTitle.setId(R.id.tv_title);
        tvTitle.setText("警报");
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvContent = new TextView(this);
        tvContent.setId(R.id.tv_content);
        tvContent.setText(TextUtils.isEmpty(message) ? "" : message);
        tvContent.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvContent.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = padding;
        root.addView(tvContent, contentParams);

        Button btnSure = new Button(this);
        btnSure.setId(R.id.sure);
        btnSure.setText("我知道了");
        btnSure.setOnClickListener(v -> finish());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding * 2;
        root.addView(btnSure, buttonParams);
        return root;
    }
}
