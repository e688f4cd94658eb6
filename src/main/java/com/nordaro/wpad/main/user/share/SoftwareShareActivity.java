/*
 * Share screen that shows app details and a QR image, and sends a web-page share through the
 * shared manager singleton when the share button is tapped. ButterKnife.bind fills the fields in
 * onCreate, and they are package-visible so the binder in this package can assign them.
 */
package com.nordaro.wpad.main.user.share;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.utils.manager.UmengMng;

public class SoftwareShareActivity extends BaseActivity {

    /**
     * Page used as the link target of the share.
     */
    private String url = "https://h5safety.vendor.example/#/console/downloadpage";
    /**
     * Image passed as the share's thumbnail.
     */
    private String logoUrl = "https://h5.vendor.example/apk/ssp_ic_launcher.png";
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.iv_logo)
    com.nordaro.commonutils.view.NiceImageView ivLogo;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_app_version_name)
    TextView tvAppVersionName;
    @BindView(R.id.iv_qcode)
    ImageView ivQcode;
    @BindView(R.id.fl_face)
    FrameLayout flFace;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_share);
        ButterKnife.bind(this);
        setTitle(R.string.software_share);
    }

    /**
     * Empty, so nothing is refreshed when the screen wakes up.
     */
    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    /**
     * Both ids reach this method, but only the share button acts: it passes the link, a fixed
     * title, a fixed description and the logo image.
     */
    @OnClick({R.id.iv_qcode, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qcode:
                break;
            case R.id.btn_share:
                UmengMng.getInstance().shareWeb(SoftwareShareActivity.this, url, "温州智安Pro", "智慧安防管理专家", logoUrl);
                break;
        }
    }
}
