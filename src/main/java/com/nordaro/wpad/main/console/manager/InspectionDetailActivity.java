/*
 * Shows an inspection plan in one of two modes, picked by the "type" extra: "add" builds a new
 * plan, any other value shows an existing plan read-only. In add mode, points come back from
 * AddInspectionPointActivity through onActivityResult, are listed in a swipe-to-delete list, and
 * save posts the plan name, principal, today's date with the chosen time, and the points as JSON.
 * In view mode, the "data" extra fills the fields, editing is switched off, and the plan's points
 * are fetched from the server and listed in a RecyclerView. Both lists share taskProjects as their
 * data, but each mode creates only its own adapter.
 */
package com.nordaro.wpad.main.console.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.TimePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.wpad.Dialogs;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.main.console.manager.bean.AddInspectReqBean;
import com.nordaro.wpad.main.console.manager.bean.InspectDetailRespBean;
import com.nordaro.wpad.main.console.manager.bean.InspectList;
import com.nordaro.wpad.main.console.manager.bean.TaskProject;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;

public class InspectionDetailActivity extends BaseActivity {

    /**
     * Ties the add-point button's request to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_ADD_INSPECTION_POINT = 986;

    /**
     * These fields are assigned directly by the ViewBinder during ButterKnife.bind and nulled on
     * unbind, so they cannot be private.
     */
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    RecyclerView rv;
    ImageView addInspectionPoint;
    EditText etPlanName;
    TextView tvTime;
    EditText etPrincipal;
    TextView tvPreview;
    TextView tvSave;
    TextView tvFocus;
    SlideAndDragListView sdlv;
    private BaseQuickAdapter<TaskProject, BaseViewHolder> mRvAdapter;
    private InspectPointSlideMenuListViewAdapter mLvAdapter;
    /**
     * Set only in view mode from the "data" extra; it stays null in add mode.
     */
    private InspectList.DataBean dataBean;
    /**
     * Shared backing list for whichever adapter the mode created. delItem removes from it, and
     * loadPlanDetail and onActivityResult add to it, each followed by a notify call on that mode's
     * adapter.
     */
    List<TaskProject> taskProjects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_detail);
        ButterKnife.bind(this);
        String type = getIntent().getStringExtra("type");
        // The "type" extra must be present. Only "add" selects add mode, and every other value
        // selects view mode.
        if (type.equals("add")) {
            setTitle(R.string.add_new_inspection_plan);
            // Preview starts grey because no points exist yet; onActivityResult turns it red after
            // the first one is added.
            tvPreview.setBackground(getDrawable(R.drawable.shape_gray_3corner_solid_bg));
            sdlv.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            initLv();
        } else {
            setTitle(R.string.inspection_plan);
            dataBean = (InspectList.DataBean) getIntent().getSerializableExtra("data");
            // This runs before initRv, so the request is sent first; its success callback notifies
            // mRvAdapter, which initRv creates later in this same onCreate.
            initExistsData();
            disableEdit();
            rv.setVisibility(View.VISIBLE);
            sdlv.setVisibility(View.GONE);
            initRv();
        }
    }

    private void initLv() {
        //menu相关配置(左滑删除)
        Menu menu = new Menu(false, 0);
        // A single 180-wide red delete button that appears on the right side when a row is swiped.
        menu.addItem(new MenuItem.Builder().setWidth(180)
                .setBackground(getResources().getDrawable(R.color.red))
                .setDirection(MenuItem.DIRECTION_RIGHT)
                .setText(getString(R.string.del)).setTextSize(16)
                .setTextColor(ContextCompat.getColor(this,
                        R.color.white)).build());
        sdlv.setMenu(menu);
        sdlv.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {
            @Override
            public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
                // Only the first button on the right side exists, so buttonPosition 0 is the
                // delete action.
                if (direction == MenuItem.DIRECTION_RIGHT) {
                    switch (buttonPosition) {
                        case 0:
                            delItem(itemPosition);
                            break;
                    }

                }
                // The row is removed by delItem itself, not through this return value.
                return Menu.ITEM_NOTHING;
            }
        });
        sdlv.setAdapter(mLvAdapter = new InspectPointSlideMenuListViewAdapter(taskProjects, this));
        sdlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TaskProject currentTaskProject = taskProjects.get(position);
                Intent i = new Intent(InspectionDetailActivity.this, AddInspectionPointActivity.class);
                i.putExtra("data", currentTaskProject);
                // Opened with startActivity, not for a result, so changes made there do not come
                // back into taskProjects.
                startActivity(i);
            }
        });
    }

    private void delItem(int itemPosition) {
        // itemPosition indexes taskProjects directly because the list adapter is built on that
        // same list.
        taskProjects.remove(itemPosition);
        mLvAdapter.notifyDataSetChanged();
    }

    private void disableEdit() {
        etPrincipal.setEnabled(false);
        etPlanName.setEnabled(false);
        tvTime.setEnabled(false);
        addInspectionPoint.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
    }

    private void initExistsData() {
        if (dataBean != null) {
            etPlanName.setText(dataBean.getPname());
            etPrincipal.setText(dataBean.getPuser());
            // keep only the HH:mm part of the plan time
            String substring = dataBean.getPtimes().substring(11, 16);
            tvTime.setText(substring);
            loadPlanDetail();
        }
    }

    private void loadPlanDetail() {
        PostRequest<InspectDetailRespBean> rq;
        // administrators read the template, other users the plan
        if (-1 == SSPMgr.getInstance().getmCurrentUserState().getIsadmin()
                || SSPMgr.getInstance().getmCurrentUserState().getIsadmin() == 1) {
            rq = OkGo.post("https://api.example/SafetySubject/InspectTemp/GetInspectionPlan");
        } else {
            rq = OkGo.post("https://api.example/SafetySubject/Inspect/GetInspectionPlan");
        }
        rq.headers(getTokenHeader())
                .params("id", dataBean.getId())
                .tag(this.getClass().getSimpleName())
                .execute(new NordaRoCallBack<InspectDetailRespBean>(InspectDetailRespBean.class, this) {
                    @Override
                    public void onSuccess(Response<InspectDetailRespBean> response) {
                        if (response.body().isSuccess()) {
                            List<TaskProject> data = response.body().getData();
                            // An empty or null point list leaves the RecyclerView empty; points
                            // are appended, not replaced.
                            if (null != data && data.size() > 0) {
                                taskProjects.addAll(data);
                                mRvAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<InspectDetailRespBean> response) {
                        super.onError(response);
                    }
                });
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // convert is left empty because the row text depends on the position, which the override
        // below supplies.
        mRvAdapter = new BaseQuickAdapter<TaskProject, BaseViewHolder>(R.layout.layout_item_inspection_point, taskProjects) {
            @Override
            protected void convert(BaseViewHolder helper, TaskProject item) {

            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
                super.onBindViewHolder(holder, positions, payloads);
                // Each row shows a 1-based index after the inspection-item label, so position 0
                // shows 1 and position 4 shows 5.
                holder.setText(R.id.tv, getString(R.string.inspection_item) + (positions + 1));
            }
        };
        rv.setAdapter(mRvAdapter);
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskProject currentTaskProject = taskProjects.get(position);
                Intent i = new Intent(InspectionDetailActivity.this, AddInspectionPointActivity.class);
                i.putExtra("data", currentTaskProject);
                startActivity(i);
            }
        });
    }


    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_inspection_point:
                startActivityForResult(new Intent(this, AddInspectionPointActivity.class), REQUEST_CODE_ADD_INSPECTION_POINT);
                break;
            case R.id.tv_time:
                TimePicker picker = new TimePicker(this);
                picker.setLabel("时", "分");
                picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
                    @Override
                    public void onTimePicked(String hour, String minute) {
                        // The text is exactly hour, colon, minute, the same form save appends
                        // after the date and view mode extracts from ptimes.
                        tvTime.setText(hour + ":" + minute);
                    }
                });
                picker.show();
                break;
            case R.id.tv_preview:
                // Preview needs at least one point; with none, a toast is shown and no dialog
                // opens.
                if (taskProjects.size() == 0) {
                    Toast.makeText(this, R.string.please_add_inspect_content, Toast.LENGTH_SHORT).show();
                    return;
                }
                Dialogs.showInspectContent(this, taskProjects);
                break;
            case R.id.tv_save:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        String planName = etPlanName.getText().toString();
        String principal = etPrincipal.getText().toString();
        String time = tvTime.getText().toString();
        // Checks run in this order, and the first empty value shows its toast and stops the save,
        // so the points are checked only after all three fields are filled.
        if (TextUtils.isEmpty(planName)) {
            Toast.makeText(this, R.string.please_input_plan_name, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(principal)) {
            Toast.makeText(this, R.string.please_input_principal, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(time)) {
            Toast.makeText(this, R.string.please_select_time, Toast.LENGTH_SHORT).show();
            return;
        }
        if (taskProjects.size() == 0) {
            Toast.makeText(this, R.string.please_add_inspect_content, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the date comes from the clock. For a chosen time of 09:15, tasktime becomes today's
        // yyyy-MM-dd date, a space, then 09:15.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Long.valueOf(System.currentTimeMillis()));
        AddInspectReqBean addInspectReqBean = new AddInspectReqBean();
        addInspectReqBean.setTaskname(planName);
        addInspectReqBean.setTasktime(currentDate + " " + time);
        addInspectReqBean.setTaskusers(principal);
        addInspectReqBean.setTaskprojectlist(taskProjects);
        String rqBeanJson = new Gson().toJson(addInspectReqBean);
        // Saving always posts to the InspectTemp endpoint, whatever the user's isadmin value.
        PostRequest<BaseBean> rq = OkGo.post("https://api.example/SafetySubject/InspectTemp/AddInspect");

        rq.headers(getTokenHeader())
                .upString(rqBeanJson, MediaType.parse("application/json"))
                .tag(this.getClass().getSimpleName())
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // Only a non-null body with non-null data and isSuccess true closes the
                        // screen. Null data shows the server's errors text if there is any, and a
                        // null body shows the generic failure toast.
                        if (response.body() != null) {
                            if (response.body().getData() != null) {
                                if (response.body().isSuccess()) {
                                    toast(R.string.operate_successfully);
                                    finish();
                                }
                            } else {
                                if (!TextUtils.isEmpty(response.body().getErrors())) {
                                    toast(response.body().getErrors());
                                }
                            }
                        } else {
                            toast(R.string.operate_failure);
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_ADD_INSPECTION_POINT == requestCode) {
            // A point is added whenever the returned Intent is non-null; its "data" extra is
            // expected to hold a TaskProject.
            if (data != null) {
                TaskProject taskProject = (TaskProject) data.getSerializableExtra("data");
                taskProjects.add(taskProject);
                if (taskProjects.size() != 0) {
                    // Preview turns red once at least one point exists, which shows that preview
                    // and save now have content.
                    tvPreview.setBackground(getDrawable(R.drawable.shape_red_5corner_solid));
                } else {
                    tvPreview.setBackground(getDrawable(R.drawable.shape_gray_3corner_solid_bg));
                }
                // mLvAdapter exists only in add mode, the only mode where the add-point button is
                // visible.
                mLvAdapter.notifyDataSetChanged();
            }
        }

    }
}
