/*
 * Lets the user pick either a unit (area) of a community or a house within a unit, chosen by the
 * boolean extra key_select_mode_unit_page. onCreate binds the views, then initData reads the
 * intent, sets the title and sends one POST request through OkGo, tagged with the class's simple
 * name. A successful reply is copied into mListAllowArea or mListHouse, and each entry's name is
 * shown as a tag in the TagCloudView. Tapping a tag saves the choice in the SSPMgr singleton,
 * returns it to the caller with result code 987 and finishes the activity.
 */
package com.nordaro.wpad.main.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.net.NordaRoNet;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class SelectUnitOrHouseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_query_unit_or_house)
    EditText editText;
    private String TAG = "SelectUnitOrHouseActivity";
    /**
     * Holds the tag labels of the latest successful query in tag order; each query replaces it
     * with a new array.
     */
    String[] content;
    /**
     * Set in initData: true selects unit mode, false (also when the extra is absent) selects house
     * mode.
     */
    boolean isUnit;
    /**
     * A tag's click position is used directly as an index here, so this list must keep the order
     * the tags were built in.
     */
    List<AllowAreaBean.DataBean> mListAllowArea;
    List<HouseBean.DataBean> mListHouse;
    private Activity mActivity = this;

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_unit_or_house);
        ButterKnife.bind(this);
        // initView must run after ButterKnife.bind, because it attaches a listener to editText,
        // which is null until bound.
        initView();
        initData();

    }



    private void initData() {
        isUnit = getIntent().getBooleanExtra("key_select_mode_unit_page",false);
        String id1 = getIntent().getStringExtra("key_community_id");
        String id2 = getIntent().getStringExtra("key_unit_id");
        Log.d(TAG, "initData: id1--> " + id1 + " id2-> " + id2);
        // Unit mode queries by key_community_id and ignores key_unit_id; house mode queries by
        // key_unit_id and ignores the community id.
        if (isUnit) {
            tvTitle.setText(R.string.select_unit);
            queryUnitById(id1);//小区id
        }else {
            tvTitle.setText(R.string.select_house);
            queryHouseById(id2);
        }

    }



    private void initView() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before it is compared with the empty string, so input made
                // only of spaces counts as empty.
                if (editText.getText().toString().trim() != null && !editText.getText().toString().trim().equals("")) {
                    String inputText = editText.getText().toString();
                }
            }
        });

    }

    private void queryUnitById(String id) {

        String realUrl= "https://api.example/User/UserManage/GetAllowAreaById";
        // The complexid parameter is added only when an id was passed, so a missing community id
        // sends the bare URL.
        if (id != null) {
            realUrl = NordaRoNet.checkUrlKeyValue(realUrl,"complexid",id);
        }
        Log.d(TAG, "queryUnitById: --------");
        // Both queries use the same tag, the class's simple name, so OkGo can address their
        // pending calls together.
        OkGo.<AllowAreaBean>post(realUrl)
                .tag(getClass().getSimpleName())
                .execute(new NordaRoCallBack<AllowAreaBean>(AllowAreaBean.class) {
                    @Override
                    public void onSuccess(Response<AllowAreaBean> response) {
                        AllowAreaBean bean = response.body();
                        // Only a successful bean updates the list and tags; otherwise the server
                        // errors go to toastSeverErr and any earlier tags stay as they were.
                        if (bean.isSuccess()) {

                            //初始化list<保存选择数据>
                            if (mListAllowArea == null) {
                                // The list is created on the first reply and cleared on later
                                // ones, so repeated replies do not pile up entries.
                                mListAllowArea=new ArrayList<>();
                            }else {
                                mListAllowArea.clear();
                            }
                            mListAllowArea.addAll(bean.getData());

                            // An empty data list leaves the tag cloud and its click listener as
                            // they were.
                            if (mListAllowArea != null && mListAllowArea.size() > 0) {
                                TagCloudView tagCloudView = findViewById(R.id.tag_cloud_view);
                                List<String> mUnitList=new ArrayList<>();
                                content= null;
                                content = new String[mListAllowArea.size()];

                                //保存 区域的数据
                                for (int i = 0; i < mListAllowArea.size(); i++) {
                                    String unit = mListAllowArea.get(i).getName();
                                    content[i] = unit;
                                    mUnitList.add(unit);
                                    Log.d(TAG, "onSuccess: content is " + content[i]);
                                }

                                tagCloudView.setTags(mUnitList);
                                // The listener reads mListAllowArea when it is clicked, not when
                                // it is set, so it sees the list as it is at click time.
                                tagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener(){
                                    @Override
                                    public void onTagClick(int position) {
                                        // Position -1 is treated as no tag chosen and only shows a
                                        // prompt to select a community.
                                        if (position == -1) {
                                            Toast.makeText(getApplicationContext(),"请选择小区",Toast.LENGTH_SHORT).show();
                                        }else if (mListAllowArea != null) {
                                            AllowAreaBean.DataBean unitBean = mListAllowArea.get(position);
                                            // The unit id and name are saved so other screens can
                                            // read the selection from SSPMgr; the caller also
                                            // receives the name under key_unit.
                                            SSPMgr.getInstance().setUnitId(unitBean.getId());//保存区域ID// 方便查询楼栋号

                                            Intent in = new Intent();
                                            String tagName = unitBean.getName();
                                            SSPMgr.getInstance().setUnitName(tagName);//保存选择区域名
                                            in.putExtra("key_unit",tagName);
                                            //Unit名字 显示在小区号
                                            setResult(987,in);
                                            finish();

                                            // finish() only schedules the activity to close, so
                                            // this log still runs.
                                            Log.d(TAG, "onItemClick: " + unitBean.toString());
                                        }
                                    }
                                });
                            }

                        }else {
                            toastSeverErr(bean.getErrors());
                        }
                    }
                });


    }




    private void queryHouseById(String id) {

        Log.d(TAG, "queryHouseById: -----------");
        // Unlike the unit query, allowareaid is always added, and the request carries the
        // Twi_Client header and the SSPMgr user token as TwiAuth.
        OkGo.<HouseBean>post(NordaRoNet.checkUrlKeyValue("https://api.example/User/UserManage/GetHouseById","allowareaid",id))
                .tag(getClass().getSimpleName())
                .headers("Twi_Client", "app")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .execute(new NordaRoCallBack<HouseBean>(HouseBean.class) {
                    @Override
                    public void onSuccess(Response<HouseBean> response) {
                        HouseBean bean = response.body();
                        // A failed reply returns early after showing the server errors, which
                        // leaves any earlier house tags in place.
                        if (!bean.isSuccess()){
                            toastSeverErr(bean.getErrors());
                            return;
                        }

                        // The list is created once and cleared on each later reply, the same as in
                        // the unit query.
                        if (mListHouse == null) {
                         mListHouse = new ArrayList<>();
                        }else {
                            mListHouse.clear();
                        }
                        mListHouse.addAll(bean.getData());

                        if (mListHouse != null && mListHouse.size() > 0) {
                            TagCloudView tagCloudView = findViewById(R.id.tag_cloud_view);

                            List<String> mHouseList=new ArrayList<>();
                            content=null;
                            content = new String[mListHouse.size()];

                            //保存 房屋的数据
                            for (int i = 0; i < mListHouse.size(); i++) {
                                // The tag label is getBur(), the same value that is saved as the
                                // house number and returned under key_house.
                                String unit = mListHouse.get(i).getBur();
                                content[i] = unit;
                               mHouseList.add(unit);
                            }

                            tagCloudView.setTags(mHouseList);
                            tagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener(){
                                @Override
                                public void onTagClick(int position) {
                                    // Position -1 only prompts the user to choose a room.
                                    if (position == -1) {
                                        Toast.makeText(getApplicationContext(),"请选择室",Toast.LENGTH_SHORT).show();
                                    }else if (mListHouse != null) {
                                        HouseBean.DataBean unitBean = mListHouse.get(position);

                                        Intent in = new Intent();
                                        String houseId = unitBean.getId();//房屋ID
                                        // The house id and number are both saved in SSPMgr before
                                        // the result is set and the screen finishes.
                                        SSPMgr.getInstance().setHouseId(houseId);//保存选择房屋
                                        SSPMgr.getInstance().setHouseNumber(unitBean.getBur());//保存房号
                                        in.putExtra("key_house",unitBean.getBur());
                                        setResult(987,in);
                                        finish();

                                        Log.d(TAG, "onItemClick: " + unitBean.toString());
                                    }
                                }
                            });
                        }




                    }
                });


    }

}
