/*
 * Lets the user pick one inspection point and any number of inspection items, then returns them as
 * a TaskProject in the result Intent under "data". When started with a "data" extra, it instead
 * shows that existing project, with saving hidden. In edit mode, onCreate starts two server loads
 * that fill the point and item lists, and clicks on the two rows open selection dialogs over those
 * lists. submit turns the selections into a TaskProject and sets RESULT_OK. The save click and the
 * back press both call it.
 */
package com.nordaro.wpad.main.console.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.wpad.Dialogs;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.main.console.manager.bean.InspectItem;
import com.nordaro.wpad.main.console.manager.bean.InspectPoint;
import com.nordaro.wpad.main.console.manager.bean.TaskProject;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增巡检点
 */
public class AddInspectionPointActivity extends BaseActivity {

    /**
     * Return codes of submit; 0 means the result was set.
     */
    public static final int ERR_NO_POINT = 1;
    public static final int ERR_NO_ITEM = 2;
    /**
     * Filled by AddInspectionPointActivity$$ViewBinder in ButterKnife.bind; null before that call.
     */
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    RecyclerView rv;
    LinearLayout llInspectionPoint;
    LinearLayout llInspectionItem;
    TextView tvInspectionPoint;
    TextView tvSave;

    /**
     * Server list of points. submit picks the first entry whose isSelected() is true.
     */
    private List<InspectPoint.DataBean> mInspectionPointList = new ArrayList<>();
    /**
     * Server list of all items; the indices delivered by the item dialog refer to positions in
     * this list.
     */
    private List<InspectItem.DataBean> mInspectionItemList = new ArrayList<>();
    /**
     * Chosen items in dialog order; baseQuickAdapter was built on this same list object, so
     * editing it and notifying refreshes the rows.
     */
    private List<InspectItem.DataBean> mSelectedItemList = new ArrayList<>();
    private BaseQuickAdapter<InspectItem.DataBean, BaseViewHolder> baseQuickAdapter;
    /**
     * One instance for the activity's life; submit writes into it on each call, and its project id
     * check sees whatever was set before.
     */
    TaskProject taskProject = new TaskProject();
    private BaseQuickAdapter<TaskProject.ProjectItem, BaseViewHolder> projectItemAdapter;

    /**
     * Set only in view mode, from the incoming TaskProject.
     */
    private List<TaskProject.ProjectItem> projectitemlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_inspection_point);
        ButterKnife.bind(this);
        setTitle(R.string.inspection_point);
        // initRv runs in both modes; in view mode initExistData then replaces its adapter.
        initRv();
        Intent intent = getIntent();
        if (intent.getSerializableExtra("data") != null) {
            // initExistPlan must come before initExistData, because the adapter is built on
            // projectitemlist, which is null until initExistPlan sets it.
            initExistPlan();
            initExistData();
            tvSave.setVisibility(View.GONE);
        } else {
            // Only edit mode loads lists and listens to the row clicks, so in view mode the two
            // rows do nothing.
            loadInspectPoint();
            loadInspectionItem();
            llInspectionItem.setOnClickListener(this);
            llInspectionPoint.setOnClickListener(this);
        }
    }

    private void initExistPlan() {
        // Reads into a local, so the taskProject field is left untouched in view mode.
        TaskProject taskProject = (TaskProject) getIntent().getSerializableExtra("data");
        tvInspectionPoint.setText(taskProject.getProjectname());
        projectitemlist = taskProject.getProjectitemlist();
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        baseQuickAdapter = new BaseQuickAdapter<InspectItem.DataBean, BaseViewHolder>(R.layout.layout_item_inspection_item, mSelectedItemList) {
            @Override
            protected void convert(BaseViewHolder helper, InspectItem.DataBean item) {

            }

            // Numbering needs the row position, so text is set here after the base bind instead of
            // in convert. Position 0 shows the inspection_item string followed by "1:".
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
                holder.setText(R.id.tv_inspection_item_, getString(R.string.inspection_item) + (position + 1) + ":")
                        .setText(R.id.tv_inspection_item_val, mSelectedItemList.get(position).getName());
            }
        };
        rv.setAdapter(baseQuickAdapter);
    }

    private void initExistData() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        projectItemAdapter = new BaseQuickAdapter<TaskProject.ProjectItem, BaseViewHolder>(R.layout.layout_item_inspection_item, projectitemlist) {
            @Override
            protected void convert(BaseViewHolder helper, TaskProject.ProjectItem item) {

            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
                holder.setText(R.id.tv_inspection_item_, getString(R.string.inspection_item) + (position + 1) + ":")
                        .setText(R.id.tv_inspection_item_val, projectitemlist.get(position).getItemname());
            }
        };
        rv.setAdapter(projectItemAdapter);
    }

    /**
     * Sends the current user's complexId with the token header.
     */
    private void loadInspectPoint() {
        // Results fill mInspectionPointList only while it is empty. The request is tagged with
        // the class's simple name.
        OkGo.<InspectPoint>post("https://proapi.vendor.example/SafetySubject/InspectTemp/GetInspectionPoint")
                .headers(getTokenHeader())
                .params("complexId", SSPMgr.getInstance().getCurrentUser().getComplexId())
                .tag(this.getClass().getSimpleName())
                .execute(new NordaRoCallBack<InspectPoint>(InspectPoint.class, this) {
                    @Override
                    public void onSuccess(Response<InspectPoint> response) {
                        // A null body and a failed body both end in a toast. The server's error
                        // text is shown when present, else a fixed message.
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                if (mInspectionPointList.isEmpty()) {
                                    mInspectionPointList.addAll(response.body().getData());
                                }
                            } else {
                                if (response.body().getErrors() != null) {
                                    Toast.makeText(AddInspectionPointActivity.this, response.body().getErrors(), Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(AddInspectionPointActivity.this, R.string.load_inspect_point_failed, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(AddInspectionPointActivity.this, R.string.load_inspect_point_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<InspectPoint> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Same flow as loadInspectPoint, but it sends no complexId and also shows a failure toast from
     * onError.
     */
    private void loadInspectionItem() {
        OkGo.<InspectItem>post("https://proapi.vendor.example/SafetySubject/InspectTemp/InspectType")
                .headers(getTokenHeader())
                .tag(this.getClass().getSimpleName())
                .execute(new NordaRoCallBack<InspectItem>(InspectItem.class, this) {
                    @Override
                    public void onSuccess(Response<InspectItem> response) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                if (mInspectionItemList.isEmpty()) {
                                    mInspectionItemList.addAll(response.body().getData());
                                }
                            } else {
                                if (response.body().getErrors() != null) {
                                    Toast.makeText(AddInspectionPointActivity.this, response.body().getErrors(), Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(AddInspectionPointActivity.this, R.string.load_inspect_item_failed, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(AddInspectionPointActivity.this, R.string.load_inspect_item_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<InspectItem> response) {
                        super.onError(response);
                        Toast.makeText(AddInspectionPointActivity.this, R.string.load_inspect_item_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /*
     * 提交，当有结果返回时处理结果
     * return 0：正常
     * return 1：巡检点为空
     * return 2：巡检事项为空
     * */
    private int submit() {
        // 巡检点
        for (int i = 0; i < mInspectionPointList.size(); i++) {
            // Only the first selected point is used. If none is selected, the project id keeps its
            // earlier value, which may be empty.
            if (mInspectionPointList.get(i).isSelected()) {
                taskProject.setProjectid(mInspectionPointList.get(i).getId());
                taskProject.setProjectname(mInspectionPointList.get(i).getName());
                break;
            }
        }
        if (TextUtils.isEmpty(taskProject.getProjectid())) {
            return ERR_NO_POINT;
        }
        // 巡检事项
        List<TaskProject.ProjectItem> projectItemList = new ArrayList<>();
        // Copies each chosen item's id, name and type into a ProjectItem, keeping dialog order.
        for (InspectItem.DataBean item : mSelectedItemList) {
            TaskProject.ProjectItem projectItem = new TaskProject.ProjectItem();
            projectItem.setItemid(item.getId());
            projectItem.setItemname(item.getName());
            projectItem.setItemtype(item.getType());
            projectItemList.add(projectItem);
        }
        if (projectItemList.size() == 0) {
            return ERR_NO_ITEM;
        }
        taskProject.setProjectitemlist(projectItemList);
        Intent intent = new Intent();
        intent.putExtra("data", taskProject);
        // setResult only stores the result; the callers decide whether to finish.
        setResult(Activity.RESULT_OK, intent);
        return 0;
    }

    @Override
    public void onBackPressed() {
        // tvSave is visible only in edit mode. In view mode back simply closes, with no result
        // set.
        if (tvSave.getVisibility() == View.VISIBLE) {
            // A successful submit has already set RESULT_OK, so a back press with a complete
            // selection returns the project just like save.
            if (submit() != 0) {
                // With an incomplete selection, the dialog is shown and the passed listener
                // finishes the activity.
                Dialogs.showDialog2(this, 0, R.string.inspection_tips, R.string.abandon, R.string.continue_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    public void onViewClicked() {
        // Example: an item is chosen but no point, so submit returns ERR_NO_POINT; the point toast
        // shows and the screen stays open.
        int state = submit();
        if (state == 0) {
            finish();
        } else if (state == ERR_NO_POINT) {
            Toast.makeText(this, R.string.please_select_inspect_point, Toast.LENGTH_SHORT).show();
        } else if (state == ERR_NO_ITEM) {
            Toast.makeText(this, R.string.please_select_inspect_item, Toast.LENGTH_SHORT).show();
        }

    }

    public void Onclick(View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back goes through onBackPressed in edit mode so the same submit-or-ask logic
                // applies.
                if (tvSave.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                } else {
                    finish();
                }
                break;
            case R.id.ll_inspection_item:
                // The reload is asynchronous, so the dialog opens with the list's current
                // contents.
                if (mInspectionItemList.size() == 0) {
                    loadInspectionItem();
                }
                Dialogs.showSelectInspectItemDialog(AddInspectionPointActivity.this, mInspectionItemList, new Dialogs.IOnMutiSelected() {
                    @Override
                    public void onItemSelected(ArrayList<Integer> list) {
                        // Rebuilt from scratch on each confirm. Example: indices [2, 0] give rows
                        // "…1:" for item 2 and "…2:" for item 0.
                        mSelectedItemList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            mSelectedItemList.add(mInspectionItemList.get(list.get(i)));
                        }
                        baseQuickAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.ll_inspection_point:
                if (mInspectionPointList.size() == 0) {
                    loadInspectPoint();
                }
                Dialogs.showSelectInspectPointDialog(AddInspectionPointActivity.this, mInspectionPointList, new Dialogs.IOnChoose() {
                    @Override
                    public void onItemSelected(int index) {
                        // Only the label changes here; submit reads the choice from the entries'
                        // isSelected().
                        tvInspectionPoint.setText(mInspectionPointList.get(index).getName());
                    }
                });
                break;

        }
    }
}
