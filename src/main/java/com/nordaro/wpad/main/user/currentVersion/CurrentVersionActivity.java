/*
 * Shows the app's current version and opens the user protocol or privacy policy page in a web
 * screen. onCreate must set the layout before ButterKnife.bind, because the binder looks the views
 * up in that layout. tvAppVersionName can only be used after that bind. Taps on the two link views
 * reach onViewClicked through the generated binder.
 */
package com.nordaro.wpad.main.user.currentVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.main.webView.WebActivity;

public class CurrentVersionActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    TextView tvFocus;
    NiceImageView ivLogo;
    TextView tvAppName;
    TextView tvAppVersionName;
    TextView tvTipNordaro;
    TextView tvUserProtocol;
    TextView tvPrivacyPolicy;
    SmartRefreshLayout refreshLayout;
    private String TAG = CurrentVersionActivity.class.getSimpleName();
    /**
     * Holds the activity itself and serves as the Context for the intents built in onViewClicked.
     */
    private Context mContext = CurrentVersionActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_version);

        ButterKnife.bind(this);

        setTitle(R.string.current_vesion);

        String versionName = "com.nordaro.wpad.v1.0.0";
        // Keeps the piece after the first "v". "com.nordaro.wpad.v1.0.0" splits into
        // "com.nordaro.wpad." and "1.0.0", so the screen shows "V1.0.0". Any later "v" would cut the
        // number short.
        String real = versionName.split("v")[1];
        tvAppVersionName.setText("V" + real);

    }

    @Override
    protected void wakeup(boolean flagRelogin) {

    }


    /**
     * Only the protocol and privacy views are wired to this method; any other id falls through the
     * switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_protocol:
                Intent intent = new Intent(mContext, WebActivity.class);
                // Both pages are bundled HTML assets; WebActivity is given the address under "url"
                // and the heading under "intentTitle".
                intent.putExtra("url", "file:///android_asset/wzza_userprotocol.html");
                intent.putExtra("intentTitle", getString(R.string.user_protocol));
                startActivity(intent);

                break;

            case R.id.tv_privacy_policy:
                // Reuses the intent variable declared in the first case; a switch body is one
                // scope, and the variable is assigned here before it is used.
                intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", "file:///android_asset/wzza_privacy.html");
                intent.putExtra("intentTitle", getString(R.string.privacy_protect_policy));
                startActivity(intent);

                break;

        }
    }
}
