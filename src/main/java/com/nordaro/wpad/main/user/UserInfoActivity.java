/*
 * Shows the current user's profile and lets them change community, building unit and room, then
 * posts the profile to the server. initView fills the form from SSPMgr's current user and seeds
 * SSPMgr's community and unit ids. onViewClicked opens selection screens for a result, each gated
 * on those ids. onActivityResult copies the picks back into the form, reading the unit name and
 * house number from SSPMgr and rebuilding the preview line. Saving checks the phone, unit and
 * room, builds a JSON body and posts it with OkGo, and the screen closes when the response reports
 * success.
 */
package com.nordaro.wpad.main.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.os.PermissionMng;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.commonbean.UserInfoBean;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.RegularUtils;
import com.nordaro.wpad.utils.manager.SSPMgr;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {


    /**
     * These request codes let onActivityResult tell which picker returned. Each value is passed to
     * exactly one startActivityForResult call.
     */
    private static final int request_code_intent_community = 74;
    private static final int request_code_intent_unit = 75;
    private static final int request_code_intent_house = 76;
    EditText tvNameVal;
    TextView tvPhoneVal;
    TextView tvCommunityVal;
    TextView tvBuildVal;
    TextView tvRoomVal;
    TextView tvPreviewVal;
    TextView tvUnderReview;
    TextView tvUnderReviewVal;
    LinearLayout llUnderReview;
    TextView tvSave;
    String currentCid;
    private String TAG = "UserInfoActivity";
    private Activity mActivity = UserInfoActivity.this;
    private String selectCommunity;
    private String selectUnit;
    private String selectHouse;

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        setTitle(R.string.userinfo);

        initView();
        initData();
    }

    private void initView() {
        // Everything comes from the stored current user, so opening the screen makes no network
        // request.
        UserInfoBean.UserInfo userInfo = SSPMgr.getInstance().getCurrentUser();
        tvNameVal.setText(userInfo.getRealName());
        String phoneNum = userInfo.getPhoneNum();
        tvPhoneVal.setText(phoneNum);
        // Seeding the community id lets the building row open its picker straight away.
        // saveUsrInfo reads this id as well.
        SSPMgr.getInstance().setManagerFacePassCommunityId(SSPMgr.getInstance().getCurrentUser().getComplexId());
        tvCommunityVal.setText(userInfo.getComplex());
        // In the same way, the seeded unit id lets the room row open without a unit being picked
        // first.
        SSPMgr.getInstance().setUnitId(SSPMgr.getInstance().getCurrentUser().getAllowareaId());
        tvBuildVal.setText(userInfo.getAllowarea());
        tvRoomVal.setText(userInfo.getBur());
        // The preview joins the three parts with dashes. For example, complex A, area 3 and room
        // 1201 give "A-3-1201".
        tvPreviewVal.setText(userInfo.getComplex() + "-" + userInfo.getAllowarea() + "-" + userInfo.getBur());
        tvUnderReviewVal.setText(userInfo.getFaceStateMsg());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_community:
                Log.d(TAG, "onViewClicked:  小区 is onclick");
                // The community picker opens only after location permission is granted. A refusal
                // leaves the form unchanged.
                PermissionMng.getInstance()
                        .requestLocationPermission(mActivity,
                                new PermissionMng.OnPermissionMngResultCallbackListener() {
                                    @Override
                                    public void passPermissons() {
                                        Intent it = new Intent(mActivity, SelectCommunityActivity.class);
                                        startActivityForResult(it, request_code_intent_community);
                                    }

                                    @Override
                                    public void forbitPermissons() {

                                    }
                                });
                break;
            case R.id.ll_build:

                // The boolean extra selects unit mode, and this mode needs a community id. Without
                // one, the user is told to set the community first.
                Intent intentToBuild = new Intent(mActivity, SelectUnitOrHouseActivity.class);
                intentToBuild.putExtra("key_select_mode_unit_page", true);
                String cid = SSPMgr.getInstance().getManagerFacePassCommunityId();
                if (!TextUtils.isEmpty(cid)) {
                    intentToBuild.putExtra("key_community_id", cid);
                    startActivityForResult(intentToBuild, request_code_intent_unit);
                } else {
                    toast(R.string.please_set_your_complex_first);
                }
                break;
            case R.id.ll_room:
                // The room picker reuses the same screen without the unit-mode extra and passes
                // the unit id instead.
                Intent intentToRoom = new Intent(mActivity, SelectUnitOrHouseActivity.class);
                String unitId = SSPMgr.getInstance().getUnitId();
                if (!TextUtils.isEmpty(unitId)) {
                    intentToRoom.putExtra("key_unit_id", unitId);
                    startActivityForResult(intentToRoom, request_code_intent_house);
                } else {
                    toast(R.string.please_set_your_unit_first);
                }
                break;
            case R.id.tv_save:
                // The checks run in the order phone, unit, room and stop at the first failure. The
                // name and community are not checked here.
                String phone = tvPhoneVal.getText().toString();
                if (!RegularUtils.getInstance().isPhoneNum(phone)) {
                    toast(R.string.err_phone);
                } else if (TextUtils.isEmpty(tvBuildVal.getText().toString())) {
                    toast(R.string.please_select_unit);
                } else if (TextUtils.isEmpty(tvRoomVal.getText().toString())) {
                    toast(R.string.please_select_house);
                } else {
                    saveUsrInfo();
                }
                break;
        }
    }

    private void saveUsrInfo() {
        // The loading dialog stays up until a callback cancels it, and both onSuccess and onError
        // do so.
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            String cid = SSPMgr.getInstance().getManagerFacePassCommunityId();
            // An id held in SSPMgr takes precedence. When SSPMgr holds none, the current user's
            // stored complex id is sent instead.
            jsonObject.put("complexid", TextUtils.isEmpty(cid)?SSPMgr.getInstance().getCurrentUser().getComplexId(): cid);
            jsonObject.put("realname", tvNameVal.getText().toString());
            jsonObject.put("phonenum", tvPhoneVal.getText().toString());
            jsonObject.put("bur", tvRoomVal.getText().toString());
            String hid = SSPMgr.getInstance().getHouseId();
            // Same fallback for the house: SSPMgr's id if present, otherwise the id stored on the
            // current user.
            jsonObject.put("houseid", TextUtils.isEmpty(hid)?SSPMgr.getInstance().getCurrentUser().getHouseId():hid);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "saveUsrInfo: exception is " + e.getMessage());
        }
        String requestData = jsonObject.toString();
        // The user token goes in the auth header. The tag is the class's simple name, which lets
        // OkGo cancel this request by tag.
        OkGo.<SaveUsrInfoBean>post("https://proapi.vendor.example/User/UserManage/SaveUserInfo")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(getClass().getSimpleName())
                .headers("Twi_Client", "app")
                .upString(requestData, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<SaveUsrInfoBean>(SaveUsrInfoBean.class) {
                    @Override
                    public void onSuccess(Response<SaveUsrInfoBean> response) {
                        cancelLoadingDialog();
                        SaveUsrInfoBean bean = response.body();
                        // A parsed response is judged by the bean's success flag. On success the
                        // screen closes, and otherwise the bean's errors are toasted. Transport
                        // failures go to onError instead.
                        if (bean.isSuccess()) {
                            toast("保存成功!");
                            finish();
                        } else {
                            toastSeverErr(bean.getErrors());
                        }
                    }

                    @Override
                    public void onError(Response<SaveUsrInfoBean> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                        toast(R.string.net_err_hint);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with this exact code are applied. Any other code, including a cancel (0),
        // leaves the form and the preview untouched.
        if (resultCode == 0x3DB) {
            switch (requestCode) {
                case request_code_intent_community:
                    String communityName = data.getStringExtra("key_community");
                    Log.d(TAG, "onActivityResult: key_community " + communityName);
                    if (!TextUtils.isEmpty(communityName)) {
                        selectCommunity = communityName;
                        tvCommunityVal.setText(communityName);
                        // A new community invalidates the building and the room, so both are
                        // blanked and must be picked again before the save checks pass.
                        tvBuildVal.setText("");
                        tvRoomVal.setText("");
                    }
                    break;
                case request_code_intent_unit:
                    String unit = data.getStringExtra("key_unit");
                    Log.d(TAG, "onActivityResult: key_unit " + unit);
                    // The label comes from SSPMgr, not from the returned extra, which is only
                    // logged. A new unit clears the room so it must be picked again.
                    String unitName = SSPMgr.getInstance().getUnitName();
                    if (!TextUtils.isEmpty(unitName)) {
                        tvBuildVal.setText(unitName);
                        selectUnit = unitName;
                        tvRoomVal.setText("");
                    }
                    break;
                case request_code_intent_house:
                    String house = data.getStringExtra("key_house");
                    Log.d(TAG, "onActivityResult: key_house " + house);
                    // The house result refreshes the building label too, because SSPMgr's unit
                    // name is read again here.
                    String houseNumber = SSPMgr.getInstance().getHouseNumber();
                    String unitname = SSPMgr.getInstance().getUnitName();
                    // selectHouse is set even when the number is empty, while the room label
                    // changes only for a non-empty number.
                    selectHouse = houseNumber;
                    if (!TextUtils.isEmpty(houseNumber)) {
                        tvRoomVal.setText(houseNumber);
                    }
                    if (!TextUtils.isEmpty(unitname)) {
                        tvBuildVal.setText(unitname);
                        selectUnit = unitname;
                    }
                    break;
                default:
                    break;
            }
            // The preview is rebuilt from the labels after every handled result. For example,
            // right after a new community C is picked it reads "C--" until a unit and room are
            // chosen.
            tvPreviewVal.setText(tvCommunityVal.getText() + "-" + tvBuildVal.getText() + "-" + tvRoomVal.getText());
        }
    }

    private void initData() {
    }
}
