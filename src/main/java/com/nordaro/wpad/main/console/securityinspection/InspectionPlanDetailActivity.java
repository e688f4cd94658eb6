/*
 * Shows one inspection plan's check items, lets the user record results, notes and photos, and
 * submits them. onCreate reads a TaskProject from the intent. When the plan carries a mac and no
 * "type" extra, it checks the location and Bluetooth permissions, runs a BLE scan for that address
 * and shows a loading dialog until a match is found or the DURATION timeout on mHandler fires. The
 * adapter renders the items as editable when the first item's itemtype is "-1" and read-only
 * otherwise, and it writes every edit straight back into the shared TaskProject list. Photos come
 * from the picker and are uploaded with one request per file, and submit sends every item as a
 * JSON array.
 */
package com.nordaro.wpad.main.console.securityinspection;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.wpad.Dialogs;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.main.console.manager.bean.TaskProject;
import com.nordaro.wpad.main.console.securityinspection.bean.SubmitPlanReqBean;
import com.nordaro.wpad.main.console.securityreport.PicUploadRsp;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.RecyclerViewItemDecoration;
import com.nordaro.wpad.utils.bleClient.ClientManager;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.nordaro.yiyunble.library.search.SearchRequest;
import com.nordaro.yiyunble.library.search.SearchResult;
import com.nordaro.yiyunble.library.search.response.SearchResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

public class InspectionPlanDetailActivity extends BaseActivity {
    public static final String TAG = InspectionPlanDetailActivity.class.getSimpleName() + " >>>";
    /**
     * Raw-typed adapter built in initRv over the plan's own item list, so notifyDataSetChanged
     * shows changes made directly to that list.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Set together with mAlreadyFunded when the scan matches, so the timeout handler knows the
     * arrival toast was already shown.
     */
    private boolean mShown = false;
    /**
     * Set on a match so the timeout handler skips the not-found dialog; nothing resets it, so once
     * true it stays true for the life of the screen.
     */
    private boolean mAlreadyFunded;
    /**
     * Adapter position of the item whose add-photo button was tapped last; uploadPics attaches its
     * urls to this item, so a new tap before the uploads finish changes which item receives them.
     */
    private int mSelectPosition;

    @Override
    protected void wakeup(boolean flagRelogin) {
    }

    @Override
    protected void onDestroy() {
        // Drops any pending timeout so the not-found dialog can't appear after the screen is gone,
        // and stops the scan because its callbacks touch this activity.
        mHandler.removeCallbacksAndMessages(null);
        ClientManager.getClient().stopSearch();
        super.onDestroy();
    }

    /**
     * Filled by the generated binder in ButterKnife.bind; these fields are null before that call
     * and again after unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    TextView tvInspectionNameTime;
    RecyclerView rv;
    TextView tvOneKeyInspection;

    ImageView noDataPic;
    TextView noDataTxt;
    /**
     * The plan passed as the "data" extra; the adapter, the checkbox and text listeners,
     * uploadPics and submit all share its item list, and every edit lands in it.
     */
    private TaskProject mInspectPlanDetailItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_plan_detail);
        ButterKnife.bind(this);
        // Every later step dereferences this value, so the "data" extra must be present.
        mInspectPlanDetailItems = (TaskProject) getIntent().getSerializableExtra("data");
        String type = getIntent().getStringExtra("type");
        // A "type" extra together with a first item of itemtype "-1" hides the list and the submit
        // button and shows the empty-state picture and text instead.
        if (type != null && mInspectPlanDetailItems.getProjectitemlist().size()>0&&mInspectPlanDetailItems.getProjectitemlist().get(0).getItemtype().equals("-1")) {
            rv.setVisibility(View.GONE);
            tvInspectionNameTime.setVisibility(View.GONE);
            tvOneKeyInspection.setVisibility(View.GONE);
            noDataPic.setVisibility(View.VISIBLE);
            noDataTxt.setVisibility(View.VISIBLE);
        }
        try {
            // Prefers projecttime and falls back to projecttimeE when projecttime is empty.
            String projecttime = mInspectPlanDetailItems.getProjecttime();
            if (TextUtils.isEmpty(projecttime))
                projecttime = mInspectPlanDetailItems.getProjecttimeE();
            // Takes characters 11 to 15, which for a "yyyy-MM-dd HH:mm:ss" value is the "HH:mm"
            // part; a shorter or null value throws and is caught below, leaving the label unset.
            String substring = projecttime.substring(11, 16);
            String plan = mInspectPlanDetailItems.getProjectname() + " - " + substring;
            tvInspectionNameTime.setText(plan);
        } catch (Exception e) {
            // 时间格式不符时不显示计划时间
        }
        // Returns at once when the plan has no mac or the screen shows the log (type extra), so no
        // search, loading dialog or timeout happens.
        startRequestPermission();
        setTitle(mInspectPlanDetailItems.getProjectname());
        initRv();

    }

    /**
     * Length of one scan round in milliseconds, and also the delay of the timeout message, so the
     * timeout fires after one DURATION whatever TIMES is.
     */
    public static final int DURATION = 5000;
    /**
     * Number of scan rounds passed to the search request.
     */
    public static final int TIMES = 3;

    /**
     * 搜索附近的BLE设备,按巡检点的mac地址匹配
     */
    private void startSearchBlueToothDevice() {
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(DURATION, TIMES)
                .build();
        ClientManager.getClient().search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                Log.e(TAG, "inspection point search start");
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                Log.e(TAG, "found device : " + device.getName() + " : " + device.getAddress());
                // Both addresses must be non-empty, and the comparison ignores case, so upper- and
                // lower-case hex forms of the same mac match.
                if (!TextUtils.isEmpty(device.getAddress()) && !TextUtils.isEmpty(mInspectPlanDetailItems.getProjectmac()) && device.getAddress().equalsIgnoreCase(mInspectPlanDetailItems.getProjectmac())) {
                    // Stops the scan at the first match so no more devices are reported, and
                    // closes the loading dialog before the timeout would.
                    ClientManager.getClient().stopSearch();
                    cancelLoadingDialog();
                    mShown = true;//matched successful,
                    Toast.makeText(InspectionPlanDetailActivity.this, "已到达打卡点", Toast.LENGTH_SHORT).show();
                    mAlreadyFunded = true;
                }
            }

            @Override
            public void onSearchStopped() {
                Log.e(TAG, "search already stop!");
            }

            @Override
            public void onSearchCanceled() {
                Log.e(TAG, "search cancel!");
            }

        });

    }


    private void startRequestPermission() {
        // There is nothing to scan for without a mac, and a "type" extra means the screen only
        // shows the log.
        if (TextUtils.isEmpty(mInspectPlanDetailItems.getProjectmac()) || getIntent().getStringExtra("type") != null)
            return;
        // Android requires the location permissions for BLE scans, in addition to the Bluetooth
        // ones.
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(InspectionPlanDetailActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                // One missing permission triggers a request for the whole set, and after the grant
                // the scan starts when onRequestPermissionsResult calls back into this method.
                requestPermission(permissions);
                return;
            }
        }
        // Each call, including Retry from the not-found dialog, starts its own scan, loading
        // dialog and timeout message.
        startSearchBlueToothDevice();
        showLoadingDialog("搜索中...");
        mHandler.sendEmptyMessageDelayed(0, DURATION);
    }

    /**
     * Handles the timeout message sent by startRequestPermission: it closes the loading dialog,
     * then shows the not-found dialog unless a device has matched.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            cancelLoadingDialog();
            if (!mAlreadyFunded)
                showSearchResultDialog();
            else {
                // Toasts only when the scan callback has not already announced the match.
                if (!mShown)
                    Toast.makeText(InspectionPlanDetailActivity.this, "已到达打卡点", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    /**
     * This also receives the storage request from the photo button, so any denied permission
     * closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults loops zero times and falls through to the checks below.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }

        // Granted now: a storage grant opens the picker; otherwise search as with permissions
        // granted before. An empty result answers a request made while another was pending.
        if (grantResults.length > 0 && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) takePicture(false, false, 4, 0);
        else if (grantResults.length > 0) startRequestPermission();
    }

    private void showSearchResultDialog() {
        // Retry runs the permission check and the scan again; Close leaves the screen.
        Dialogs.showDialogDoubleClickListener(InspectionPlanDetailActivity.this, R.string.not_found_device_here, R.string.ensure_range, false, R.string.retry, R.string.close_, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRequestPermission();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Puts 10 dp of spacing, converted to pixels, between rows.
        rv.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(this, 10)));
        // Binds the plan's own item list, so edits made through the listeners and uploads are
        // already in the data the adapter shows.
        mAdapter = new BaseQuickAdapter<TaskProject.ProjectItem, BaseViewHolder>(R.layout.layout_item_inspection_log_detail, mInspectPlanDetailItems.getProjectitemlist()) {
            @Override
            protected void convert(final BaseViewHolder helper, TaskProject.ProjectItem item) {
                // Four fixed photo slots, matched to the item's urls by index.
                ImageView[] imageViews = {helper.getView(R.id.iv1), helper.getView(R.id.iv2), helper.getView(R.id.iv3), helper.getView(R.id.iv4),};
                if (mInspectPlanDetailItems.getProjectitemlist().size() > 0) {
                    // The first item alone decides the mode: "-1" makes every row editable, and
                    // any other value shows the stored results with all controls disabled.
                    if (mInspectPlanDetailItems.getProjectitemlist().get(0).getItemtype().equals("-1")) {
                        tvOneKeyInspection.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_inspection_item_name, item.getItemname());
                        // itemtypeR "0" shows the single finish checkbox, and "1" shows the
                        // exist/not-exist radio group; any other value leaves both as the recycled
                        // view had them.
                        switch (item.getItemtypeR()) {
                            case "0":
                                helper.setGone(R.id.rg, false);
                                helper.setVisible(R.id.ck_is_finish, true);
                                break;
                            case "1":
                                helper.setVisible(R.id.rg, true);
                                helper.setGone(R.id.ck_is_finish, false);
                                break;
                        }

                        // Listeners are cleared before setChecked, so restoring a recycled row's
                        // state doesn't fire the previous binding's listener and overwrite the
                        // model.
                        helper.setOnCheckedChangeListener(R.id.ck_is_finish, null);
                        helper.setOnCheckedChangeListener(R.id.ck_exist, null);
                        helper.setOnCheckedChangeListener(R.id.ck_not_exist, null);
                        // All three controls mirror isNormal: finish and not-exist are checked
                        // when the item is normal, and exist is checked when it is abnormal.
                        helper.setChecked(R.id.ck_is_finish, item.isNormal());
                        helper.setChecked(R.id.ck_exist, !item.isNormal());
                        helper.setChecked(R.id.ck_not_exist, item.isNormal());
                        helper.setOnCheckedChangeListener(R.id.ck_is_finish, new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Reads the holder's current adapter position at change time,
                                // because the holder may show a different row than when it was
                                // bound.
                                mInspectPlanDetailItems.getProjectitemlist().get(helper.getAdapterPosition()).setNormal(isChecked);
                                isChanged();
                            }
                        });
                        List<String> urls = item.getUrls();
                        if (urls != null) {
                            // Four photos fill every slot, so the add button is hidden; with fewer
                            // it stays visible.
                            if (item.getUrls().size() == 4) {
                                helper.setGone(R.id.iv_add, false);
                            } else {
                                helper.setVisible(R.id.iv_add, true);
                            }
                            for (int i = 0; i < item.getUrls().size(); i++) {
                                Glide.with(InspectionPlanDetailActivity.this).load(item.getUrls().get(i)).into(imageViews[i]);
                            }
                            // Each size from 0 to 4 shows exactly the first N slots; for example,
                            // with 2 urls slots 0 and 1 are visible and slots 2 and 3 are gone.
                            if (item.getUrls().size() == 0) {
                                for (ImageView view : imageViews) {
                                    view.setVisibility(View.GONE);
                                }
                            }
                            if (item.getUrls().size() == 1) {
                                for (int i = 0; i < imageViews.length; i++) {
                                    if (i == 0)
                                        imageViews[i].setVisibility(View.VISIBLE);
                                    if (i == 1)
                                        imageViews[i].setVisibility(View.GONE);
                                    if (i == 2)
                                        imageViews[i].setVisibility(View.GONE);
                                    if (i == 3)
                                        imageViews[i].setVisibility(View.GONE);
                                }

                            }
                            if (item.getUrls().size() == 2) {
                                for (int i = 0; i < imageViews.length; i++) {
                                    if (i == 0)
                                        imageViews[i].setVisibility(View.VISIBLE);
                                    if (i == 1)
                                        imageViews[i].setVisibility(View.VISIBLE);
                                    if (i == 2)
                                        imageViews[i].setVisibility(View.GONE);
                                    if (i == 3)
                                        imageViews[i].setVisibility(View.GONE);
                                }

                            }
                            if (item.getUrls().size() == 3) {
                                for (int i = 0; i < imageViews.length; i++) {
                                    if (i == 0)
                                        imageViews[i].setVisibility(View.VISIBLE);
                                    if (i == 1)
                                        imageViews[i].setVisibility(View.VISIBLE);
                                    if (i == 2)
                                        imageViews[i].setVisibility(View.VISIBLE);
                                    if (i == 3)
                                        imageViews[i].setVisibility(View.GONE);
                                }

                            }
                            if (item.getUrls().size() == 4) {
                                for (int i = 0; i < imageViews.length; i++) {
                                    if (i == 0)
                                        imageViews[i].setVisibility(View.VISIBLE);
                                    if (i == 1)
                                        imageViews[i].setVisibility(View.VISIBLE);
                                    if (i == 2)
                                        imageViews[i].setVisibility(View.VISIBLE);
                                    if (i == 3)
                                        imageViews[i].setVisibility(View.VISIBLE);
                                }

                            }
                        }
                        // Checking exist marks the item abnormal and checking not-exist marks it
                        // normal; each radio button reports its own change, so one tap can call
                        // both listeners.
                        helper.setOnCheckedChangeListener(R.id.ck_exist, new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                mInspectPlanDetailItems.getProjectitemlist().get(helper.getAdapterPosition()).setNormal(!isChecked);
                                isChanged();
                            }
                        });
                        helper.setOnCheckedChangeListener(R.id.ck_not_exist, new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                mInspectPlanDetailItems.getProjectitemlist().get(helper.getAdapterPosition()).setNormal(isChecked);
                                isChanged();
                            }
                        });
                        // Routes taps on iv_add to the child click listener set after the adapter.
                        helper.addOnClickListener(R.id.iv_add);

                        EditText editText = helper.getView(R.id.et);
                        // The watcher from this row's previous binding is kept as a tag and
                        // removed here; otherwise old watchers would keep writing this row's text
                        // into other items, and the setText below would trigger them.
                        if (editText.getTag(R.id.et) instanceof TextWatcher)
                            editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.et));
                        // The text is restored before the new watcher is attached, so restoring it
                        // neither calls isChanged nor rewrites the model.
                        editText.setText(item.getContent());
                        TextWatcher textWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                mInspectPlanDetailItems.getProjectitemlist().get(helper.getAdapterPosition()).setContent(s.toString());
                                isChanged();
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        };
                        editText.addTextChangedListener(textWatcher);
                        // Stored so the next bind of this EditText can remove the watcher.
                        editText.setTag(R.id.et, textWatcher);

                    } else {
                        // In read-only mode the submit button is hidden and every control below is
                        // disabled.
                        tvOneKeyInspection.setVisibility(View.GONE);
                        helper.setText(R.id.tv_inspection_item_name, item.getItemname());
                        switch (item.getItemtypeR()) {
                            case "0":
                                helper.setGone(R.id.rg, false);
                                helper.setGone(R.id.ck_is_finish, true);
                                break;
                            case "1":
                                helper.setGone(R.id.rg, true);
                                helper.setGone(R.id.ck_is_finish, false);
                                // itemtype "0" shows a checked not-exist (normal) button; any
                                // other value shows a checked exist button with the abnormal icon.
                                if (item.getItemtype().equals("0")) {
                                    helper.setGone(R.id.ck_not_exist, true);
                                    helper.setGone(R.id.ck_exist, false);
                                    helper.setChecked(R.id.ck_not_exist, true);
                                } else {
                                    helper.setGone(R.id.ck_not_exist, false);
                                    helper.setGone(R.id.ck_exist, true);
                                    helper.setChecked(R.id.ck_exist, true);
                                    RadioButton ckExist = helper.getView(R.id.ck_exist);
                                    ckExist.setCompoundDrawablesWithIntrinsicBounds(R.drawable.console_icon_abnormal_d, 0, 0, 0);
                                }
                                break;
                        }
                        EditText editText = helper.getView(R.id.et);
                        // The note and its divider appear only when the item has text.
                        if (!TextUtils.isEmpty(item.getContent())) {
                            editText.setText(item.getContent());
                            editText.setVisibility(View.VISIBLE);
                            helper.setVisible(R.id.divider, true);
                        } else {
                            editText.setVisibility(View.GONE);
                            helper.setVisible(R.id.divider, false);
                        }
                        editText.setEnabled(false);
                        final View ck_not_exist = helper.getView(R.id.ck_not_exist);
                        final View ck_exist = helper.getView(R.id.ck_exist);
                        View ck_is_finish = helper.getView(R.id.ck_is_finish);
                        ck_not_exist.setEnabled(false);
                        ck_exist.setEnabled(false);
                        ck_is_finish.setEnabled(false);
                        List<String> urls = item.getUrls();
                        // Slots beyond the number of urls are hidden, and with no urls the whole
                        // picture row is gone.
                        if (urls != null && urls.size() > 0) {
                            helper.setVisible(R.id.ll_pics, true);
                            for (int i = 0; i < imageViews.length; i++) {
                                if (i < urls.size()) {
                                    Glide.with(InspectionPlanDetailActivity.this).load(item.getUrls().get(i)).into(imageViews[i]);
                                    imageViews[i].setVisibility(View.VISIBLE);
                                } else {
                                    imageViews[i].setVisibility(View.GONE);
                                }
                            }
                        } else {
                            helper.setGone(R.id.ll_pics, false);
                        }
                        // No photos can be added in read-only mode.
                        helper.setGone(R.id.iv_add, false);
                    }
                }
            }
        };
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_add) {
                    boolean is_granted = ContextCompat.checkSelfPermission(InspectionPlanDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    // Set before either path, so the upload knows its target item even when the
                    // picker opens only after a permission grant.
                    mSelectPosition = position;
                    if (is_granted) {
                        takePicture(false, false, 4, 0);
                    } else {
                        // After the grant, onRequestPermissionsResult opens the picker.
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    }
                }
            }
        });
    }

    /**
     * Any edit, upload or picker return relabels the one-key button as submit; a click submits
     * either way.
     */
    private void isChanged() {
        tvOneKeyInspection.setText(R.string.submit);
    }

    /**
     * Sends one request per selected file, and every response appends to the shared urls list;
     * when its size equals the number of selected files, that list replaces the urls of the item
     * at mSelectPosition. For example, 3 photos that each return one url are attached after the
     * third response, in the order the responses arrive.
     */
    private void uploadPics(List<LocalMedia> selectList) {
        final List<String> urls = new ArrayList<>();
        if (selectList != null) {
            for (int i = 0; i < selectList.size(); i++) {
                final List<LocalMedia> localMedia = selectList;
                // The loading dialog is shown once per file.
                showLoadingDialog(R.string.uploading_images);
                PostRequest<PicUploadRsp> postRequest = OkGo
                        .<PicUploadRsp>post("https://api.example/SafetyFiles/UploadFile/SafetyUpload")
                        .tag(getClass().getSimpleName())
                        .params("file", new File(selectList.get(i).getCompressPath()))
                        .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                        .headers("Twi_Client", "app");
                postRequest.execute(new NordaRoCallBack<PicUploadRsp>(PicUploadRsp.class, this) {
                    @Override
                    public void onSuccess(Response<PicUploadRsp> response) {
                        if (response.body() != null) {
                            List<String> result = response.body().getResult();
                            if (result != null && result.size() > 0) {
                                urls.addAll(result);
                            } else {
                                // A response without urls closes the dialog and toasts, and the
                                // count then can't reach the selection size, so this batch is not
                                // attached to the item.
                                cancelLoadingDialog();
                                toast(R.string.uploading_images_failed);
                            }
                            if (urls.size() == localMedia.size()) {
                                cancelLoadingDialog();
                                // Replaces any urls the item already had, then redraws the list.
                                mInspectPlanDetailItems.getProjectitemlist().get(mSelectPosition).setUrls(urls);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<PicUploadRsp> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                        toast(R.string.uploading_images_failed);
                    }
                });
            }

        }
    }

    /**
     * Builds one InspectItem per project item, in list order, and posts them as a JSON array.
     */
    private void submit() {
        // 检查项结果: 0 正常, 1 异常; 图片标识使用 | 连接
        SubmitPlanReqBean submitPlanReqBean = new SubmitPlanReqBean();
        List<SubmitPlanReqBean.InspectItem> inspectItems = new ArrayList<>();
        List<TaskProject.ProjectItem> projectitemlist = mInspectPlanDetailItems.getProjectitemlist();
        for (int i = 0; i < projectitemlist.size(); i++) {
            SubmitPlanReqBean.InspectItem inspectItem = new SubmitPlanReqBean.InspectItem();
            inspectItem.setContent(projectitemlist.get(i).getContent());
            inspectItem.setId(projectitemlist.get(i).getItemid());
            inspectItem.setPid(mInspectPlanDetailItems.getProjectid());
            inspectItem.setResult(projectitemlist.get(i).isNormal() ? "0" : "1");
            StringBuilder sb = new StringBuilder();
            if (projectitemlist.get(i).getUrls() != null) {
                // Joins the urls with "|": ["a","b","c"] gives "a|b|c", and an item with no urls
                // gets "".
                for (int j = 0; j < projectitemlist.get(i).getUrls().size(); j++) {
                    if (j > 0) {
                        sb.append("|");
                    }
                    sb.append(projectitemlist.get(i).getUrls().get(j));
                }
            }
            inspectItem.setUrls(sb.toString());
            inspectItems.add(inspectItem);
        }
        submitPlanReqBean.setData(inspectItems);
        // The request body is the serialised item list itself.
        String json = new Gson().toJson(inspectItems);
        PostRequest<BaseBean> m = OkGo
                .<BaseBean>post("https://api.example/SafetySubject/Inspect/SetInspection")
                .upString(json, MediaType.parse("application/json"))
                .tag(getClass().getSimpleName())
                .headers(getTokenHeader());
        m.execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                // A null or unsuccessful body leaves the screen open with the edits in place.
                if (response.body() != null && response.body().isSuccess()) {
                    toast(R.string.commit_success);
                    finish();
                }
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                toast(R.string.commit_failed);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are processed, and request code 1 is the picker's result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    uploadPics(images);
                    break;
            }
        }
        // Runs for every returned result, including a cancelled pick, so the button reads submit
        // after any return.
        isChanged();
    }

    /**
     * The generated binder wires the one-key button's click to this method.
     */
    public void onViewClicked() {
        submit();
    }
}
