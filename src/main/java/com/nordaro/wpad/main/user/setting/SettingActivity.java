/*
 * Settings screen whose three rows each open a page outside the app: the app's system settings,
 * its notification settings or an app store listing. Clicks reach onViewClicked through the binder
 * set up by ButterKnife.bind.
 */
package com.nordaro.wpad.main.user.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.commonutils.os.UriIntentUtils;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because binding looks up the row views in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitle(R.string.settting);
    }


    @OnClick({R.id.tv_software_setting, R.id.tv_notify, R.id.tv_score})
    public void onViewClicked(View view) {
        // Any id not listed in the switch falls through with no action.
        switch (view.getId()) {
            case R.id.tv_software_setting:
                UriIntentUtils.jumpAppSettingView(SettingActivity.this);
                break;
            case R.id.tv_notify:
                UriIntentUtils.jumpNotificationSettingView(SettingActivity.this);
                break;
            case R.id.tv_score:
                UriIntentUtils.viewAppStore(SettingActivity.this);
                break;
        }
    }

    /**
     * Left empty, so returning to this screen does nothing extra.
     */
    @Override
    protected void wakeup(boolean flagRelogin) {

    }
}
