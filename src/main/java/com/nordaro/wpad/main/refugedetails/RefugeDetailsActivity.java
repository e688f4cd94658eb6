/*
 * Shows the details of one selected shelter and, when a server reading is found, its
 * living-environment readings. onCreate binds the views, takes the shelter from the "data" extra,
 * hides the environment rows when the "type" extra is "refuge_place", then fills the static fields
 * and starts an asynchronous request whose callback writes the readings and a comfort label. The
 * selected shelter is the state shared by both steps; when it is null, both skip their work.
 * onResume resizes four boxes each time the screen comes to the foreground.
 */
package com.nordaro.wpad.main.refugedetails;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.main.console.suspiciousreport.GlideImageLoader;
import com.nordaro.wpad.main.myCommunity.Bean;
import com.nordaro.wpad.main.peopleSecurityMap.bean.AirShelterBean;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.youth.banner.Banner;

import java.util.List;

/**
 * 描述：避难所、庇护所详情
 */
public class RefugeDetailsActivity extends BaseActivity {

    /**
     * Assigned by RefugeDetailsActivity$$ViewBinder during ButterKnife.bind, so they are null
     * before onCreate reaches that call.
     */
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    TextView tvFocus;
    Banner banner;
    TextView tvType;
    TextView tvTypeVal;
    View divider1;
    TextView tvAddress;
    TextView tvAddressVal;
    View divider2;
    TextView tvTel;
    TextView tvTelVal;
    View divider3;
    TextView tvPeopleContent;
    TextView tvPeopleContentVal;
    View divider5;
    TextView livingEnvironment;
    TextView livingEnvironmentVal;
    TextView tvTemperature;
    TextView tvTemperatureVal;
    TextView tvCarbonDioxide;
    TextView tvCarbonDioxideVal;
    TextView tvEnvironmentHumidity;
    TextView tvEnvironmentHumidityVal;
    TextView tvOxygenContent;
    TextView tvOxygenContentVal;
    View divider0;
    LinearLayout llEnvironmentTemperature;
    LinearLayout llEnvironmentHumidity;
    LinearLayout llCarbonDioxide;
    LinearLayout llDioxide;
    /**
     * May be null when the intent carries no "data" extra.
     */
    private AirShelterBean.DataBean.ListBean mCurrentSelectAirShelter;

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuge_details);
        // Must follow setContentView, because the lookups search the layout inflated there.
        ButterKnife.bind(this);
        // A missing extra gives null; an extra of another Serializable type would make this cast
        // throw.
        mCurrentSelectAirShelter = (AirShelterBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        String type = getIntent().getStringExtra("type");
        // Calling equals on the constant keeps a missing "type" extra from throwing; any other
        // value, null included, leaves every environment row visible.
        if ("refuge_place".equals(type)) {//应急避难所,只显示基础信息，生活环境不显示
            livingEnvironment.setVisibility(View.GONE);
            livingEnvironmentVal.setVisibility(View.GONE);
            tvTemperature.setVisibility(View.GONE);
            tvTemperatureVal.setVisibility(View.GONE);
            tvEnvironmentHumidity.setVisibility(View.GONE);
            tvEnvironmentHumidityVal.setVisibility(View.GONE);
            tvCarbonDioxide.setVisibility(View.GONE);
            tvCarbonDioxideVal.setVisibility(View.GONE);
            tvOxygenContent.setVisibility(View.GONE);
            tvOxygenContentVal.setVisibility(View.GONE);
            divider0.setVisibility(View.GONE);
        }

        // The static fields are filled first; the environment request below returns later on its
        // callback.
        showData();

        getLiveEnvironment();
    }

    private void showData() {
        if (mCurrentSelectAirShelter == null)
            return;

        setTitle(mCurrentSelectAirShelter.getName());
        tvTypeVal.setText(mCurrentSelectAirShelter.getTypeName());
        tvAddressVal.setText(mCurrentSelectAirShelter.getAddress());
        tvTelVal.setText(mCurrentSelectAirShelter.getNum());
        tvPeopleContentVal.setText(mCurrentSelectAirShelter.getAllowCount());

        // The banner needs its image loader and image list set before start is called.
        List<String> imgs = mCurrentSelectAirShelter.getImgs();
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgs);
        banner.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the heights are reapplied whenever the activity returns to the
        // foreground.
        calBoxHeight(llEnvironmentTemperature);
        calBoxHeight(llEnvironmentHumidity);
        calBoxHeight(llCarbonDioxide);
        calBoxHeight(llDioxide);
    }

    private void getLiveEnvironment() {
        // Without a shelter id there is nothing to query, so the readings keep their layout
        // defaults.
        if (mCurrentSelectAirShelter == null || mCurrentSelectAirShelter.getId() == null)
            return;
        // Sends the shelter id as a form parameter along with the token header; NordaRoCallBack
        // turns the body into a Bean.
        OkGo.<Bean>post("https://api.example/SafetySubject/Shelters/GetEnvironmentdById")
                .headers(getTokenHeader())
                .params("id", mCurrentSelectAirShelter.getId())
                .execute(new NordaRoCallBack<Bean>(Bean.class, this) {
                    @Override
                    public void onSuccess(Response<Bean> response) {
                        Bean bean = response.body();
                        // Only the first element of the returned data list is used; a failed
                        // result or an empty list leaves all readings unchanged.
                        if (bean.isSuccess() && bean.getData() != null && bean.getData().size() > 0) {
                            Bean.DataBean dataBean = bean.getData().get(0);
                            //舒适度判断--舒适度：0 优  1 良 2 差
                            tvTemperatureVal.setText(dataBean.getTemperature());//温度℃
                            tvEnvironmentHumidityVal.setText(dataBean.getHumidity());//湿度%
                            tvCarbonDioxideVal.setText(dataBean.getCo2ppm());//二氧化碳ppm
                            tvOxygenContentVal.setText(dataBean.getO2ppm());//含氧量ppm
                            int rate = dataBean.getRate();
                            // A rate other than 0, 1 or 2 matches no case, so the label keeps its
                            // previous text and background.
                            switch (rate) {
                                case 0:
                                    livingEnvironmentVal.setText("优");
                                    livingEnvironmentVal.setBackground(ContextCompat.getDrawable(RefugeDetailsActivity.this, R.drawable.shape_green_light_5corner));
                                    break;
                                case 1:
                                    livingEnvironmentVal.setText("良");
                                    livingEnvironmentVal.setBackground(ContextCompat.getDrawable(RefugeDetailsActivity.this, R.drawable.shape_orange_light_5corner));
                                    break;
                                case 2:
                                    livingEnvironmentVal.setText("差");
                                    livingEnvironmentVal.setBackground(ContextCompat.getDrawable(RefugeDetailsActivity.this, R.drawable.shape_red_light_5corner));
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<Bean> response) {
                        // Error handling is left to NordaRoCallBack.
                        super.onError(response);
                    }
                });
    }

    /**
     * Sets the box height to 1.6 times the pixel width of 63 dp. Screen width cancels out: with a
     * 1080 px screen and 63 dp equal to 189 px, totalPadding is 1080 - 189 = 891 and the height is
     * (1080 - 891) * 1.6 = 302.4, truncated to 302.
     */
    void calBoxHeight(LinearLayout llBox) {
        ViewGroup.LayoutParams layoutParams = llBox.getLayoutParams();
        int totalPadding = (int) (ScreenUtils.getScreenWidthPx(this) - ScreenUtils.dp2px(RefugeDetailsActivity.this, 63));
        layoutParams.height = (int) ((ScreenUtils.getScreenWidthPx(this) - totalPadding) * 1.6);
        // Setting the changed params back on the view makes the new height take effect.
        llBox.setLayoutParams(layoutParams);
    }
}
