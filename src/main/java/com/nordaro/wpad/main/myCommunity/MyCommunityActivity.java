/*
 * Shows the current user's community environment panel. On create it inflates the layout, binds
 * the views, and, if the signed-in user has a complex id, posts that id with the token header to
 * fetch readings. A successful response fills in temperature, humidity, CO2, O2, occupancy, a
 * state label, a rating badge and an image banner; an error leaves the layout as inflated. Three
 * rows open a web page or the report editor through onViewClicked, which the view binder attaches.
 * The view fields are package-private because the binder assigns them directly.
 */
package com.nordaro.wpad.main.myCommunity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.main.console.suspiciousreport.GlideImageLoader;
import com.nordaro.wpad.main.editHelpingReport.EditHelpingActivity;
import com.nordaro.wpad.main.webView.WebActivity;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.youth.banner.Banner;

import java.util.List;

/**
 * class desc:我的社区
 */

public class MyCommunityActivity extends BaseActivity {

    /**
     * Assigned by the binder during ButterKnife.bind and nulled by unbind, so these are null
     * before bind and after unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    TextView tvFocus;
    Banner banner;
    TextView livingEnvironment;
    TextView livingEnvironmentVal;
    TextView tvTemperature;
    TextView tvTemperatureVal;
    TextView tvCarbonDioxide;
    TextView tvCarbonDioxideVal;
    View divider;
    TextView tvEnvironmentHumidity;
    TextView tvEnvironmentHumidityVal;
    TextView tvOxygenContent;
    TextView tvOxygenContentVal;
    View divider1;
    TextView tvPeopleContent;
    View divider3;
    TextView evacuationPlan;
    View divider4;
    TextView messageFeedback;
    View divider5;
    TextView communityDetail;
    View divider6;
    TextView tvState;

    /**
     * Nothing on this screen is refreshed on wakeup.
     */
    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_community);
        // Binding must come before getLiveEnvironment, because its callback writes to the bound
        // fields.
        ButterKnife.bind(this);
        getLiveEnvironment();
    }

    private void getLiveEnvironment() {
        // With no current user or no complex id, no request is sent and the title is not set; the
        // panel keeps its inflated content.
        if(SSPMgr.getInstance().getCurrentUser()!=null&&SSPMgr.getInstance().getCurrentUser().getComplexId()!=null){
            // The title is set before the request, so it shows even when the request fails.
            setTitle(SSPMgr.getInstance().getCurrentUser().getComplex());
            OkGo.<MyCommunityEnvironmentBean>post("https://api.example/SafetySubject/Shelters/GetEnvironmentdByComplex")
                    .headers(getTokenHeader())
                    .params("cid",SSPMgr.getInstance().getCurrentUser().getComplexId())
                    .execute(new NordaRoCallBack<MyCommunityEnvironmentBean>(MyCommunityEnvironmentBean.class,this) {

                        @Override
                        public void onSuccess(Response<MyCommunityEnvironmentBean> response) {
                            MyCommunityEnvironmentBean bean = response.body();
                            // When the flag is false or data is null, nothing on screen changes.
                            if (bean.isSuccess()&&bean.getData()!=null) {
                                MyCommunityEnvironmentBean.DataBean data = bean.getData();
                                tvTemperatureVal.setText(data.getTemperature());
                                tvEnvironmentHumidityVal.setText(data.getHumidity());
                                tvCarbonDioxideVal.setText(data.getCo2ppm());
                                tvOxygenContentVal.setText(data.getO2ppm());
                                String rate = data.getRate();
                                // The bare label is used only when both counts are null. If only
                                // one is null, for example existCount 12 and allowCount null,
                                // string concatenation yields "容纳人数  12/null".
                                if (data.getExistCount()==null&&data.getAllowCount()==null){
                                    tvPeopleContent.setText("容纳人数");
                                } else {
                                    String text = "容纳人数  "+data.getExistCount() + "/" + data.getAllowCount();
                                    tvPeopleContent.setText(text);
                                }
                                // State 0 shows a green "正常" (normal) and 1 a red "不正常"
                                // (abnormal); any other value leaves tvState as it was.
                                switch (data.getState()){
                                    case 0:
                                        tvState.setTextColor(Color.parseColor("#19D769"));
                                        tvState.setText("正常");
                                        break;
                                    case 1:
                                        tvState.setTextColor(Color.parseColor("#FF5C5E"));
                                        tvState.setText("不正常");
                                        break;
                                }
                                // A null rate hides the badge entirely. A rate other than "0", "1"
                                // or "2" leaves the badge visible, with its layout text and
                                // background unchanged.
                                if (rate!=null){
                                    switch (rate){
                                        case "0":
                                            livingEnvironmentVal.setText("优");
                                            livingEnvironmentVal.setBackground(ContextCompat.getDrawable(MyCommunityActivity.this,R.drawable.shape_green_light_5corner));
                                            break;
                                        case "1":
                                            livingEnvironmentVal.setText("良");
                                            livingEnvironmentVal.setBackground(ContextCompat.getDrawable(MyCommunityActivity.this,R.drawable.shape_orange_light_5corner));
                                            break;
                                        case "2":
                                            livingEnvironmentVal.setText("差");
                                            livingEnvironmentVal.setBackground(ContextCompat.getDrawable(MyCommunityActivity.this,R.drawable.shape_red_light_5corner));
                                            break;
                                    }
                                }else {
                                    livingEnvironmentVal.setVisibility(View.GONE);
                                }
                                // The banner is configured and started only when the list is
                                // non-null; an empty list still passes this check.
                                List<String> imgs = bean.getData().getImgs();
                                if(imgs!=null){
                                    banner.setImageLoader(new GlideImageLoader());
                                    banner.setImages(imgs);
                                    banner.start();
                                }
                            }
                        }

                        @Override
                        public void onError(Response<MyCommunityEnvironmentBean> response) {
                            // Errors are left to NordaRoCallBack's handling; the panel stays as laid
                            // out.
                            super.onError(response);
                        }
                    });
        }
    }

    /**
     * Called by the binder's debounced listeners for the three rows; clicks on any other id fall
     * through and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.evacuation_plan://疏散方案
                Intent intent = new Intent(this, WebActivity.class);
                // WebActivity receives the page to load under the "url" extra.
                intent.putExtra("url", "https://h5.example/#/console/reserve");
                startActivity(intent);
                break;
            case R.id.message_feedback://信息反馈
                Intent intent1 = new Intent(this, EditHelpingActivity.class);
                // The editor receives type 4 and the label text under "data".
                intent1.putExtra("type", 4);
                intent1.putExtra("data", "信息反馈");
                startActivity(intent1);
                break;
            case R.id.community_detail://社区详情
                // Same screen as the evacuation plan case, but opened on a different page address.
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("url", "https://h5.example/#/console/community");
                startActivity(intent2);
                break;
        }
    }
}
