/*
 * Shows the inspection tasks for one logged plan date. onCreate reads the serialized DataBean
 * passed as "data", inflates the layout, binds views and attaches an adapter built over
 * taskProjects. onResume then posts the plan time and the current user's complex id. A successful,
 * non-empty reply replaces taskProjects and refreshes the list. Tapping a row opens
 * InspectionPlanDetailActivity with that task.
 */
package com.nordaro.wpad.main.console.securityinspection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.main.console.manager.bean.TaskProject;
import com.nordaro.wpad.main.console.securityinspection.bean.InspectLog.DataBean;
import com.nordaro.wpad.main.console.securityinspection.bean.InspectLogDetail;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.ArrayList;
import java.util.List;

public class InspectLogDetail2Activity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    ListView lv;
    /**
     * Filled in place by loadPlanDetail and read by position in the row click handler.
     */
    List<TaskProject> taskProjects = new ArrayList<>();
    private InspectionLogStepperViewAdapter mAdapter;
    DataBean mData;

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inspect_log_detail2);
        // The title and every later request use mData's plan time, so the "data" extra must be
        // present here.
        mData = (DataBean) getIntent().getSerializableExtra("data");
        setTitle(mData.getPlanTime());
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and it must come before lv is used.
        ButterKnife.bind(this);
        mAdapter = new InspectionLogStepperViewAdapter(taskProjects, this);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InspectLogDetail2Activity.this, InspectionPlanDetailActivity.class);
                // position indexes taskProjects, the list the adapter was built from. The chosen
                // TaskProject goes across as "data", together with an empty "type" extra.
                intent.putExtra("data", taskProjects.get(position));
                intent.putExtra("type","");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume refreshes the rows each time the screen returns to the foreground,
        // not only when it is first created.
        loadPlanDetail();
    }

    private void loadPlanDetail() {
        OkGo.<InspectLogDetail>post("https://api.example/SafetySubject/Inspect/GetInspectionLogDetail").headers(getTokenHeader()).tag(getClass().getSimpleName())
                .params("date", mData.getPlanTime())
                .params("complexId", SSPMgr.getInstance().getCurrentUser().getComplexId())
                .execute(new NordaRoCallBack<InspectLogDetail>(InspectLogDetail.class, this) {
                    @Override
                    public void onSuccess(Response<InspectLogDetail> response) {
                        if(response.body().isSuccess()){
                            List<TaskProject> data = response.body().getData();
                            // A null or empty task list leaves the rows already shown in place
                            // rather than clearing them.
                            if (data != null && data.size() > 0) {
                                taskProjects.clear();
                                taskProjects.addAll(data);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<InspectLogDetail> response) {
                        super.onError(response);
                    }

                });
    }
}
