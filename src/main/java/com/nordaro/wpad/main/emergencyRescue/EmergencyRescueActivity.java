/*
 * Shows a screen of emergency phone numbers and dials the one the user taps. onCreate sets the
 * layout, binds the views and starts load, which posts an authenticated request and copies up to
 * four name and number pairs from the reply into the lower rows. A tap reaches onViewClicked; if
 * CALL_PHONE is not granted, the tapped id is saved in mCurrentClickId and permission is
 * requested, and onRequestPermissionsResult dials that saved id once the grant arrives. call reads
 * the number straight from the tapped TextView, so the text on screen is what gets dialled.
 */
package com.nordaro.wpad.main.emergencyRescue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.List;

/**
 * 应急救援的Activity
 */
public class EmergencyRescueActivity extends BaseActivity {


    /**
     * 标题
     */
    ImageView ivBack;
    /**
     * The view fields are package-private and unannotated; the binder class in this package sets
     * and clears them, so their names must match its assignments.
     */
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    TextView tvFocus;
    TextView tvHint;
    TextView tvFireAlarmNum;
    TextView tvRescueNum;
    TextView tvPublicSecurityNum;
    TextView tvTrafficNum;
    RelativeLayout fireAlarm;
    RelativeLayout rescue;
    RelativeLayout publicSecurity;
    RelativeLayout traffic;
    TextView tvCheckNumberNum;
    TextView tvWeatherNum;
    RelativeLayout checkNumber;
    RelativeLayout weather;
    TextView tvCo_organizerNum;
    TextView tvEmergencyManagementNum;
    TextView tvDarkHorseRescueTeamNum;
    TextView tvBlueRescueTeamNum;
    RelativeLayout coOrganizer;
    RelativeLayout emergencyManagement;
    RelativeLayout darkHorseRescueTeam;
    RelativeLayout blueRescueTeam;


    /**
     * Name labels for the four rows that load fills; their numbers sit in tvCo_organizerNum and
     * the three number fields declared after it.
     */
    TextView tvCoOrganizer;
    TextView tvEmergencyManagement;
    TextView tvDarkHorseRescueTeam;
    TextView tvBlueRescueTeam;

    // 记录等待授权时被点击按钮的id
    private int mCurrentClickId;

    /**
     * Left empty, so this screen takes no action when the base class calls wakeup.
     */
    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_rescue);
        // Must follow setContentView, because binding looks up every view in the layout just set
        // and fails if any is missing.
        ButterKnife.bind(this);
           setTitle(R.string.emergency_rescue);

        // Runs after binding, since the response callback writes into the bound text views.
        load();
    }


    /**
     * 加载救援列表网络请求
     */
    private void load() {
        // Sends the stored user token in the TwiAuth header; NordaRoCallBack parses the reply into
        // Bean.
        OkGo.<Bean>post("https://api.example/SafetySubject/Shelters/GetHelpMobile")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .execute(new NordaRoCallBack<Bean>(Bean.class, this) {
                    @Override
                    public void onSuccess(Response<Bean> response) {
                        Bean bean = response.body();
                        // Only a reply whose isSuccess is true changes the screen; otherwise the
                        // rows keep their current text and no message is shown.
                        if (bean.isSuccess()) {
                            List<Bean.DataBean> list = bean.getData();
                            // The index picks the row: 0 co-organizer, 1 emergency management, 2
                            // dark horse team, 3 blue team. With three entries the blue team row
                            // keeps its layout text, and with five the fifth entry is ignored.
                            for (int index = 0; index < list.size(); index++) {
                                if(index == 0){
                                    tvCoOrganizer.setText(list.get(index).getName());
                                    tvCo_organizerNum.setText(list.get(index).getMobile());
                                }
                                if(index == 1){
                                    tvEmergencyManagement.setText(list.get(index).getName());
                                    tvEmergencyManagementNum.setText(list.get(index).getMobile());
                                }
                                if (index == 2){
                                    tvDarkHorseRescueTeam.setText(list.get(index).getName());
                                    tvDarkHorseRescueTeamNum.setText(list.get(index).getMobile());
                                }
                                if (index == 3){
                                    tvBlueRescueTeam.setText(list.get(index).getName());
                                    tvBlueRescueTeamNum.setText(list.get(index).getMobile());
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Response<Bean> response) {
                        // Calls the base callback first, then shows a short failure toast; the
                        // rows keep whatever text they had.
                        super.onError(response);
                        Toast.makeText(EmergencyRescueActivity.this,"请求失败!",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 电话号码按钮的点击事件
     *
     * @param view
     */
    public void onViewClicked(View view) {

        // 检查应用是否已经被授权
        int checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        //  如果未被授权
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            // 请求呼叫电话的授权
            requestPermission(new String[]{Manifest.permission.CALL_PHONE});
            // 记录点击的是那个按钮
            mCurrentClickId = view.getId();
            // 如果已经被授权
        } else {
            // Only the ten number views are routed here by the binder, and every case dials; a
            // view with any other id would do nothing.
            switch (view.getId()) {
                case R.id.tv_weather_num:
                case R.id.tv_check_number_num:
                case R.id.tv_dark_horse_rescue_team_num:
                case R.id.tv_fire_alarm_num:
                case R.id.tv_rescue_num:
                case R.id.tv_public_security_num:
                case R.id.tv_traffic_num:
                case R.id.tv_blue_rescue_team_num:
                case R.id.tv_co_organizer_num:
                case R.id.tv_emergency_management_num:
                    // 执行呼叫电话的方法
                    call(view.getId());
                    break;
            }
        }
    }

    /**
     * The result is matched by its first permission name, not by requestCode; a grant dials the id
     * saved by onViewClicked, and any other outcome, including empty arrays, shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 先调用父类的方法
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 判断是否是呼叫电话权限且用户同意了授权（请求被中断时数组为空）
        if (permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.CALL_PHONE)
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 执行 呼叫电话的方法
            call(mCurrentClickId);
        } else {
            // 提示用户 你要去同意了授权才行
            Toast.makeText(this, R.string.you_have_to_agree_phone_permission, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 执行拨打电话逻辑
     *
     * @param resId
     */
    private void call(int resId) {
        // 获得当前点击的按钮
        TextView btn = findViewById(resId);
        // 获得按钮上的号码
        String number = btn.getText().toString();
        // 判断有无
        if (!TextUtils.isEmpty(number)) {
            // 拨打电话的action
            Intent intent = new Intent(Intent.ACTION_CALL);
            // 协议data
            intent.setData(Uri.parse("tel:" + number));
            // 执行活动
            startActivity(intent);
        }
    }


}
