/*
 * Shows one inspection project's items in a list where the user marks each item's result, types a
 * note and attaches up to four photos, then submits the whole project. The TaskProject passed in
 * the intent is shared state: the adapter displays its item list, the row listeners write edits
 * straight back into those items, uploadPics replaces the URLs of the row saved in
 * mSelectPosition, and submit reads everything back out. Photos move from the add button click,
 * through the picture result in onActivityResult, to the uploads, whose results redraw the list.
 */
package com.nordaro.wpad.main.console.securityinspection;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.main.console.manager.bean.TaskProject;
import com.nordaro.wpad.main.console.securityinspection.bean.SubmitPlanReqBean;
import com.nordaro.wpad.main.console.securityreport.PicUploadRsp;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.RecyclerViewItemDecoration;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

public class InspectionLogDetailActivity  extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_title_right_top_txt)
    TextView tvTitleRightTopTxt;
    @BindView(R.id.tv_inspection_name_time)
    TextView tvInspectionNameTime;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The project being inspected. Its item list backs the adapter and is where user edits are
     * kept until submit.
     */
    private TaskProject mInspectPlanDetailItems;
    @BindView(R.id.tv_one_key_inspection)
    TextView tvOneKeyInspection;
    private BaseQuickAdapter mAdapter;
    /**
     * The row whose add button was tapped last. uploadPics writes the uploaded URLs into this row,
     * so it must be set before the picture result arrives.
     */
    private int mSelectPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initRv, which uses rv. The intent extra "data" must hold a
        // TaskProject, because its project name and items are read right away.
        setContentView(R.layout.activity_inspection_plan_detail);
        ButterKnife.bind(this);
        mInspectPlanDetailItems = (TaskProject) getIntent().getSerializableExtra("data");
        setTitle(mInspectPlanDetailItems.getProjectname());
        initRv();
    }
    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by a 10 dp gap, converted to pixels for this screen.
        rv.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(this, 10)));
        rv.setAdapter(mAdapter = new BaseQuickAdapter<TaskProject.ProjectItem, BaseViewHolder>(R.layout.layout_item_inspection_log_detail, mInspectPlanDetailItems.getProjectitemlist()) {
            @Override
            protected void convert(final BaseViewHolder helper, TaskProject.ProjectItem item) {
                helper.setText(R.id.tv_inspection_item_name, item.getItemname());
                String itemtypeR = item.getItemtypeR();
                // Type "1" shows the rg group and hides the ck_is_finish box, and "0" does the
                // reverse. Any other value leaves both as the recycled view had them.
                switch (itemtypeR) {
                    case "1":
                        helper.setVisible(R.id.rg, true);
                        helper.setGone(R.id.ck_is_finish, false);
                        break;
                    case "0":
                        helper.setGone(R.id.rg, false);
                        helper.setVisible(R.id.ck_is_finish, true);
                        break;
                }
                // Listeners are cleared before setChecked. Otherwise, setting a recycled row's
                // state would fire a listener left from its previous binding and overwrite an
                // item's result.
                helper.setOnCheckedChangeListener(R.id.ck_is_finish, null);
                helper.setChecked(R.id.ck_is_finish, item.isNormal());
                helper.setOnCheckedChangeListener(R.id.ck_exist, null);
                // ck_exist shows the inverse of isNormal and ck_not_exist shows it directly. Of
                // the two, only ck_exist gets a listener below.
                helper.setChecked(R.id.ck_exist, !item.isNormal());
                helper.setChecked(R.id.ck_not_exist, item.isNormal());
                helper.setOnCheckedChangeListener(R.id.ck_is_finish, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // getAdapterPosition is read when the box changes, not when the row is
                        // bound, so the write goes to the row's current item.
                        mInspectPlanDetailItems.getProjectitemlist().get(helper.getAdapterPosition()).setNormal(isChecked);
                    }
                });

                if (item.getUrls()!=null){
                    // At four URLs the add button is hidden, which caps a row at four photos. The
                    // loop below assumes at most four URLs, one for each slot in paths.
                    if (item.getUrls().size() == 4) {
                        helper.setGone(R.id.iv_add, false);
                    }else {
                        helper.setVisible(R.id.iv_add, true);
                    }
                    // The URL at index i is loaded into paths[i]. For example, the third URL lands
                    // in iv3.
                    ImageView[] paths = {helper.getView(R.id.iv1), helper.getView(R.id.iv2), helper.getView(R.id.iv3), helper.getView(R.id.iv4)};
                    for (int i = 0; i < item.getUrls().size(); i++) {
                        Glide.with(InspectionLogDetailActivity.this).load(item.getUrls().get(i)).into(paths[i]);
                    }

                    // The first n slots are shown and the rest are gone. For example, two URLs
                    // show iv1 and iv2 and hide iv3 and iv4. A null list hides all four slots.
                    if (item.getUrls().size()==0){
                        for (ImageView path : paths) {
                            path.setVisibility(View.GONE);
                        }
                    }
                    if (item.getUrls()!=null && item.getUrls().size()==1){
                        for (int i = 0; i < paths.length; i++) {
                            if (i==0){
                                paths[i].setVisibility(View.VISIBLE);
                            }
                            if (i==1){
                                paths[i].setVisibility(View.GONE);
                            }
                            if (i==2){
                                paths[i].setVisibility(View.GONE);
                            }
                            if (i==3){
                                paths[i].setVisibility(View.GONE);
                            }
                        }
                    }
                    if (item.getUrls()!=null && item.getUrls().size()==2){
                        for (int i = 0; i < paths.length; i++) {
                            if (i==0){
                                paths[i].setVisibility(View.VISIBLE);
                            }
                            if (i==1){
                                paths[i].setVisibility(View.VISIBLE);
                            }
                            if (i==2){
                                paths[i].setVisibility(View.GONE);
                            }
                            if (i==3){
                                paths[i].setVisibility(View.GONE);
                            }
                        }
                    }
                    if (item.getUrls()!=null && item.getUrls().size()==3){
                        for (int i = 0; i < paths.length; i++) {
                            if (i==0){
                                paths[i].setVisibility(View.VISIBLE);
                            }
                            if (i==1){
                                paths[i].setVisibility(View.VISIBLE);
                            }
                            if (i==2){
                                paths[i].setVisibility(View.VISIBLE);
                            }
                            if (i==3){
                                paths[i].setVisibility(View.GONE);
                            }
                        }
                    }
                    if (item.getUrls()!=null && item.getUrls().size()==4){
                        for (int i = 0; i < paths.length; i++) {
                            if (i==0){
                                paths[i].setVisibility(View.VISIBLE);
                            }
                            if (i==1){
                                paths[i].setVisibility(View.VISIBLE);
                            }
                            if (i==2){
                                paths[i].setVisibility(View.VISIBLE);
                            }
                            if (i==3){
                                paths[i].setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    helper.setVisible(R.id.iv_add, true);
                    helper.setGone(R.id.iv1, false);
                    helper.setGone(R.id.iv2, false);
                    helper.setGone(R.id.iv3, false);
                    helper.setGone(R.id.iv4, false);
                }
                helper.setOnCheckedChangeListener(R.id.ck_exist, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking ck_exist stores false in isNormal and clearing it stores true.
                        // submit later turns that value into the result code.
                        mInspectPlanDetailItems.getProjectitemlist().get(helper.getAdapterPosition()).setNormal(!isChecked);
                    }
                });
                // Registers iv_add so that its taps reach the item child click listener set
                // further down in initRv.
                helper.addOnClickListener(R.id.iv_add);
                EditText et = helper.getView(R.id.et);
                // The row's own watcher is kept in the EditText's tag under R.id.et. It must be
                // removed before setText; otherwise the recycled view would gain another watcher
                // on every binding, and setText would fire all of them.
                if (et.getTag(R.id.et) instanceof TextWatcher) {
                    et.removeTextChangedListener((TextWatcher) et.getTag(R.id.et));
                }
                et.setText(item.getContent());
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each keystroke writes the whole text into the item at the row's current
                        // position, so the item's content follows the field as it is edited.
                        mInspectPlanDetailItems.getProjectitemlist().get(helper.getAdapterPosition()).setContent(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                et.addTextChangedListener(watcher);
                et.setTag(R.id.et, watcher);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on iv_add are handled. The position is saved before the permission
                // check, so it is kept even when permission has to be asked for first.
                if (view.getId() == R.id.iv_add) {
                    int storagePermission = ContextCompat.checkSelfPermission(InspectionLogDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    mSelectPosition = position;
                    if (storagePermission == PackageManager.PERMISSION_GRANTED) {
                        takePicture(false, false, 4, 0);
                    } else {
                        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    }
                }
            }
        });
    }
    /**
     * Uploads each picked file in its own request, using each file's compressed path, and collects
     * the returned URLs in the order the responses arrive. A null selection does nothing.
     */
    private void uploadPics(List<LocalMedia> selectList) {
        List<String> urls= new ArrayList<>();
        // A one-element array serves as the counter because the anonymous callbacks can capture
        // only effectively final locals.
        final int[] responded = {0};
        if (selectList != null) {
            for (int i = 0; i < selectList.size(); i++) {
                // The loading dialog is shown once per file. It is cancelled on the final
                // successful response or on an error.
                showLoadingDialog(R.string.uploading_images);
                OkGo.<PicUploadRsp>post("https://api.example/SafetyFiles/UploadFile/SafetyUpload")
                        .params("file", new File(selectList.get(i).getCompressPath()))
                        .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                        .tag(getClass().getSimpleName())
                        .headers("Twi_Client", "app")
                        .execute(new NordaRoCallBack<PicUploadRsp>(PicUploadRsp.class, this) {
                            @Override
                            public void onSuccess(Response<PicUploadRsp> response) {
                                if (response.body() != null) {
                                    responded[0]++;
                                    List<String> result = response.body().getResult();
                                    if (result != null && result.size() > 0) {
                                        urls.addAll(result);
                                    }
                                    // The dialog closes and the row is updated only once every
                                    // picked file's upload has answered. For example, three
                                    // files need three responses in total. Until then
                                    // the row keeps its old URLs.
                                    if (responded[0]==selectList.size()) {
                                        cancelLoadingDialog();
                                        // setUrls replaces the row's URLs instead of adding to
                                        // them. For example, a row with two photos that gets one
                                        // new upload ends up with one URL.
                                        mInspectPlanDetailItems.getProjectitemlist().get(mSelectPosition).setUrls(urls);
                                        mAdapter.notifyDataSetChanged();
                                    }

                                }
                            }

                            @Override
                            public void onError(Response<PicUploadRsp> response) {
                                super.onError(response);
                                // On failure the dialog closes and a toast is shown, and the
                                // counter does not advance.
                                cancelLoadingDialog();
                                toast(R.string.uploading_images_failed);
                            }
                        });
            }
        }
    }

    /**
     * Builds one entry per project item from its id, note, result and photos. It sends the list as
     * a JSON body and finishes the activity when the server reports success.
     */
    private void submit() {
        SubmitPlanReqBean reqBean = new SubmitPlanReqBean();
        List<SubmitPlanReqBean.InspectItem> inspectItems = new ArrayList<>();
        List<TaskProject.ProjectItem> projectitemlist = mInspectPlanDetailItems.getProjectitemlist();
        for (int i = 0; i < projectitemlist.size(); i++) {
            SubmitPlanReqBean.InspectItem inspectItem = new SubmitPlanReqBean.InspectItem();
            inspectItem.setContent(projectitemlist.get(i).getContent());
            inspectItem.setId(projectitemlist.get(i).getItemid());
            // An isNormal value of true is sent as result "0", and false as "1".
            inspectItem.setResult(projectitemlist.get(i).isNormal()?"0":"1");
            // Photo URLs are joined with "|" and no trailing separator. For example, URLs a and b
            // give "a|b", and a null or empty list gives an empty string.
            StringBuilder sb =new StringBuilder();
            if (projectitemlist.get(i).getUrls()!=null) {
                for (int j = 0; j < projectitemlist.get(i).getUrls().size(); j++) {
                    if (j>0) {
                        sb.append("|");
                    }
                    sb.append(projectitemlist.get(i).getUrls().get(j));

                }
            }
            inspectItem.setUrls(sb.toString());
            inspectItems.add(inspectItem);
        }
        reqBean.setData(inspectItems);
        Gson gson = new Gson();
        // The item list itself is serialized as the request body, so the JSON is an array of
        // InspectItem objects.
        String submitStr = gson.toJson(inspectItems);
        OkGo.<BaseBean>post("https://api.example/SafetySubject/Inspect/SetInspection")
                .upString(submitStr, MediaType.parse("application/json"))
                .headers(getTokenHeader())
                .tag(getClass().getSimpleName())
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body() != null) {
                            // The activity closes only when the body reports success. Otherwise
                            // the page stays open.
                            if (response.body().isSuccess()) {
                                toast(R.string.commit_success);
                                finish();
                            }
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
    protected void wakeup(boolean flagRelogin) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1 is handled. Its data is read as the list of
        // picked media and passed to uploadPics, which writes into the row saved in
        // mSelectPosition.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    uploadPics(selectList);
                    break;
            }
        }
    }

    /**
     * Runs through the debounced click listener that the view binder attaches to the one-key
     * inspection button, and submits the inspection.
     */
    @OnClick(R.id.tv_one_key_inspection)
    public void onViewClicked() {
        submit();
    }
}
