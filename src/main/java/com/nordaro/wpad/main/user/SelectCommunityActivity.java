/*
 * Lets the user pick a residential community, either from a province-city-district picker or by
 * typing a name and pressing the keyboard's search action. onCreate binds the views and then calls
 * initData. initData takes the location from Cache, falling back to fixed names, starts the
 * location query and builds the picker lists from the bundled province.json. Both queries post
 * JSON through OkGo, then refill mCommunityList and install a new adapter. Clicking a row saves
 * the community's name and id through SSPMgr, returns the name with result code 987 and finishes
 * the activity.
 */
package com.nordaro.wpad.main.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.commonutils.StringUtils;
import com.nordaro.commonutils.view.AssetFileUtils;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.Cache;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCommunityActivity extends BaseActivity {

    private String TAG = "SelectCommunityActivity";
    /**
     * Used by the row click listeners to set the result and finish.
     */
    private Activity mActivity = SelectCommunityActivity.this;
    /**
     * Item clicks index this list by adapter position, so each query callback clears and refills
     * it in the same order as the names it shows.
     */
    List<ComplexBean.DataBean> mCommunityList;
    /**
     * Groups returned by the location query; each group holds a nested list of communities that
     * the callback flattens into one list.
     */
    List<ComplexLocalBean.DataBeanX> mCommunity2List;
    /**
     * Provinces parsed from province.json; initDataProCityArea appends to it.
     */
    List<AssetFileUtils.Province> mListProvice = new ArrayList<>();

    /**
     * Replaced by a new adapter on every successful query that returns rows.
     */
    BaseQuickAdapter<String, BaseViewHolder> adapter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_query_community)
    EditText etQueryCommunity;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rv_community)
    RecyclerView rvCommunity;


    /**
     * 三级Json数据
     */
    private List<String> options1Items = new ArrayList<>();
    /**
     * options1Items, options2Items and options3Items are index-aligned. options2Items[i] holds the
     * cities of province i, and options3Items[i][c] holds the areas of city c in that province, so
     * the three picker positions map straight back to names.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Initial picker selection found while the lists are built; each stays 0, the first entry,
     * when the current name is not found.
     */
    private int pos_option_provice = 0;
    private int pos_option_city = 0;
    private int pos_option_district = 0;

    /**
     * Current location set by initData; initDataProCityArea compares against these to find the
     * initial picker positions.
     */
    String curProvince;
    String curCity;
    String curDistrict;

    @Override
    protected void wakeup(boolean flagRelogin) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_community);
        // Binding must follow setContentView and come before initData, which uses tvLocation,
        // etQueryCommunity and rvCommunity.
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.tv_title, R.id.tv_location})
    public void onViewClicked(View view) {
        // Only tv_location has a case; a tv_title click matches nothing and has no effect.
        switch (view.getId()) {
            case R.id.tv_location:
                // A new picker is built on every click; its listener receives one index per level.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(SelectCommunityActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String dis = options1Items.get(options1);
                        // dis holds the first-level name and provicne the third-level one. For
                        // example, selection (2, 0, 1) reads options1Items[2], options2Items[2][0]
                        // and options3Items[2][0][1].
                        String city = options2Items.get(options1).get(options2);
                        String provicne = options3Items.get(options1).get(options2).get(options3);
                        // Uses the same "a-b-c" format as the label set in initData.
                        String txt = dis + "-" + city + "-" + provicne;
                        Log.d(TAG, "onOptionsSelect: txt is " + txt);
                        tvLocation.setText(txt);
                        // Arguments go in level order: province, city, district.
                        queryCommunityByLocation(dis, city, provicne);
                    }
                }).build();
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                // Preselects the positions matched against the cached location, or 0, 0, 0 when
                // nothing matched.
                pvOptions.setSelectOptions(pos_option_provice, pos_option_city, pos_option_district);
                pvOptions.show();
                break;
        }
    }

    private void initData() {
        // An empty cached value is replaced by a fixed default name, field by field, so the first
        // query always has three values.
        curProvince = StringUtils.isEmpty(Cache.province) ? "北京市" : Cache.province;
        curCity = StringUtils.isEmpty(Cache.city) ? "北京市" : Cache.city;
        curDistrict = StringUtils.isEmpty(Cache.district) ? "东城区" : Cache.district;
        // The query is asynchronous, so the list fills in later, independent of the picker setup
        // below.
        queryCommunityByLocation(curProvince, curCity, curDistrict);
        tvLocation.setText(curProvince + "-" + curCity + "-" + curDistrict);
        // Must run after the cur fields are set, because matching the initial positions reads
        // them.
        initDataProCityArea();
        etQueryCommunity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action starts a name query; returning false lets the
                // editor's default handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or whitespace-only input is ignored; the untrimmed text is what gets
                    // sent.
                    if (etQueryCommunity.getText().toString().trim() != null && !etQueryCommunity.getText().toString().trim().equals("")) {
                        String queryCommunityName = etQueryCommunity.getText().toString();
                        queryCommunityByName(queryCommunityName);
                    }
                }
                return false;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvCommunity.setLayoutManager(layoutManager);
    }

    private void initDataProCityArea() {

        //获取assets目录下的json文件数据
        String proCityArea = AssetFileUtils.getJson("province.json", this);

        //Gson 解析
        Gson gson = new Gson();
        // Gson maps the top-level JSON array onto Province objects, each carrying its cities and
        // their area name lists.
        AssetFileUtils.Province[] provice = gson.fromJson(proCityArea, AssetFileUtils.Province[].class);

        // The data is appended, so calling this twice would duplicate every picker entry; initData
        // calls it once.
        mListProvice.addAll(Arrays.asList(provice));

        for (int i = 0; i < mListProvice.size(); i++) {//遍历省份
            Log.d(TAG, "initDataProCityArea: fori " + mListProvice.get(i).getName());
            String proviceName = mListProvice.get(i).getName();
            // The name match ignores case; if several provinces match, the last one's index wins.
            boolean isCurProvince = proviceName.equalsIgnoreCase(curProvince);
            if (isCurProvince) {
                //初始位置
                pos_option_provice = i;
            }

            options1Items.add(proviceName);

            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < mListProvice.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String cityName = mListProvice.get(i).getCity().get(c).getName();
                // A city only counts as current inside the current province, so a same-named city
                // elsewhere does not move pos_option_city.
                boolean isCurCity = isCurProvince && cityName.equalsIgnoreCase(curCity);
                if (isCurCity) {
                    //初始位置
                    pos_option_city = c;
                }
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                List<String> listArea = mListProvice.get(i).getCity().get(c).getArea();
                for (int a = 0; a < listArea.size(); a++) {
                    String areaName = listArea.get(a);
                    // Likewise, a district only matches inside the current city, and its index is
                    // the position within that city's area list.
                    if (isCurCity && areaName.equalsIgnoreCase(curDistrict)) {
                        pos_option_district = a;
                    }
                }
                // The third level gets the whole area list, in order, so picker indices line up
                // with listArea.
                city_AreaList.addAll(listArea);

                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
    }

    private void queryCommunityByName(String communityName) {
        // The loading dialog is closed in onSuccess, both on success and on a server error.
        showLoadingDialog();
        JSONObject jo = new JSONObject();
        try {
            jo.put("name", communityName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jo.toString();
        // The request is tagged with the class simple name and carries the stored user token in
        // the TwiAuth header.
        PostRequest request = OkGo.<ComplexBean>post("https://api.example/User/UserManage/GetComplexByName")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .tag(SelectCommunityActivity.this.getClass().getSimpleName())
                .upString(jsonString, MediaType.parse("application/json"));
        request.execute(new NordaRoCallBack<ComplexBean>(ComplexBean.class) {
            @Override
            public void onSuccess(Response<ComplexBean> response) {
                cancelLoadingDialog();
                ComplexBean complexBean = response.body();
                boolean isShowRV = false;
                if (complexBean.isSuccess()) {
                    // The list is created on first use and cleared afterwards, so the results from
                    // the previous query are replaced, not added to.
                    if (mCommunityList == null) {
                        mCommunityList = new ArrayList<>();
                    } else {
                        mCommunityList.clear();
                    }
                    mCommunityList.addAll(complexBean.getData());
                    if (mCommunityList != null && mCommunityList.size() > 0) {
                        int size = mCommunityList.size();
                        // The names are copied in mCommunityList order, so the adapter position
                        // equals the list index.
                        String[] cmArray = new String[size];
                        for (int i = 0; i < mCommunityList.size(); i++) {
                            cmArray[i] = mCommunityList.get(i).getCname();
                        }

                        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_item_community, Arrays.asList(cmArray)) {
                            @Override
                            protected void convert(BaseViewHolder helper, String item) {
                                helper.setText(R.id.tv_community_name, item);
                            }
                        };
                        rvCommunity.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Log.d(TAG, "onItemChildClick: --------" + position);
                                // The position indexes mCommunityList, which holds the same rows
                                // in the same order as the adapter.
                                ComplexBean.DataBean dataBeanClicked = mCommunityList.get(position);
                                // The chosen name and id are saved through SSPMgr before the
                                // result is returned.
                                SSPMgr.getInstance().setManagerFacePassCommunity(dataBeanClicked.getCname());
                                SSPMgr.getInstance().setManagerFacePassCommunityId(dataBeanClicked.getCid());
                                // Skips the result if the activity is already finishing, for
                                // example after a second quick tap.
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("key_community", dataBeanClicked.getCname());
                                    // The caller receives the community name under key_community
                                    // with result code 987.
                                    mActivity.setResult(987, intent);
                                    mActivity.finish();
                                }
                            }
                        });
                    }
                    // An empty result hides the list; the previous adapter stays set but is not
                    // visible.
                    isShowRV = mCommunityList.size() > 0 ? true : false;
                    isShowRVContent(isShowRV);
                } else {
                    toastSeverErr(complexBean.getErrors());
                    cancelLoadingDialog();
                }
            }
        });
    }

    /**
     * Posts province, city and region as a JSON body and shows every community in the returned
     * groups.
     */
    private void queryCommunityByLocation(String provinceNm, String cityNm, String regionNm) {
        if (mActivity != null) {
            showLoadingDialog();
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("province", provinceNm);
            jo.put("city", cityNm);
            jo.put("region", regionNm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jo.toString();
        PostRequest request = OkGo.<ComplexLocalBean>post("https://api.example/User/UserManage/GetComplex")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(SelectCommunityActivity.this.getClass().getSimpleName())
                .headers("Twi_Client", "app")
                .upString(jsonString, MediaType.parse("application/json"));
        request.execute(new NordaRoCallBack<ComplexLocalBean>(ComplexLocalBean.class) {
            @Override
            public void onSuccess(Response<ComplexLocalBean> response) {
                cancelLoadingDialog();
                ComplexLocalBean complexLocalBean = response.body();
                boolean isShowRV = false;
                if (complexLocalBean.isSuccess()) {
                    if (mCommunity2List == null) {
                        mCommunity2List = new ArrayList<>();
                    } else {
                        mCommunity2List.clear();
                    }
                    // mCommunityList is rebuilt here as well, so a row click after a location
                    // query resolves against these results.
                    if (mCommunityList == null) {
                        mCommunityList = new ArrayList<>();
                    } else {
                        mCommunityList.clear();
                    }
                    // From here on, the list holds only this response's groups.
                    mCommunity2List.addAll(complexLocalBean.getData());

                    if (mCommunity2List != null && mCommunity2List.size() > 0) {
                        List<String> localCommunityList = new ArrayList<>();
                        // Flattens groups in order: for example, groups of 3 and 2 communities
                        // give 5 rows, and row 3 is the first community of the second group.
                        for (int i = 0; i < mCommunity2List.size(); i++) {
                            List<ComplexLocalBean.DataBeanX.DataBean> databean2 = mCommunity2List.get(i).getData();
                            for (int j = 0; j < databean2.size(); j++) {
                                ComplexLocalBean.DataBeanX.DataBean dataBeanItem = databean2.get(j);
                                String name = dataBeanItem.getName();
                                String id = dataBeanItem.getId();
                                localCommunityList.add(name);
                                // Each shown name gets a matching id/name entry at the same index,
                                // which the click listener relies on.
                                mCommunityList.add(new ComplexBean.DataBean(id, name));
                            }
                        }
                        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_item_community, localCommunityList) {
                            @Override
                            protected void convert(BaseViewHolder helper, String item) {
                                helper.setText(R.id.tv_community_name, item);
                            }
                        };
                        // Visibility is set before the adapter is attached and set again below
                        // from mCommunityList, which has the same size.
                        isShowRV = localCommunityList.size() > 0 ? true : false;
                        isShowRVContent(isShowRV);
                        rvCommunity.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Log.d(TAG, "onItemChildClick: --------" + position);
                                ComplexBean.DataBean dataBeanClicked = mCommunityList.get(position);
                                SSPMgr.getInstance().setManagerFacePassCommunity(dataBeanClicked.getCname());
                                SSPMgr.getInstance().setManagerFacePassCommunityId(dataBeanClicked.getCid());
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("key_community", dataBeanClicked.getCname());
                                    mActivity.setResult(987, intent);
                                    mActivity.finish();
                                }
                            }
                        });
                    }
                    isShowRV = mCommunityList.size() > 0 ? true : false;
                    isShowRVContent(isShowRV);
                } else {
                    toastSeverErr(complexLocalBean.getErrors());
                    cancelLoadingDialog();
                }
            }
        });
    }

    /**
     * GONE also removes the list from the layout, while VISIBLE restores it.
     */
    private void isShowRVContent(boolean isShow) {
        if (isShow) {
            rvCommunity.setVisibility(View.VISIBLE);
        } else {
            rvCommunity.setVisibility(View.GONE);
        }
    }
}
