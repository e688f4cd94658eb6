/*
 * Shows one inspection plan's tasks and opens a task's item list when it is tapped. onCreate reads
 * the InspectList.DataBean passed as "data" and fills the title with its name and the principal
 * line with its user. It then requests the plan by the bean's id. A successful, non-empty reply
 * replaces taskProjects and refreshes the adapter. The activity itself is the list's click
 * listener.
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
import com.nordaro.wpad.main.console.manager.bean.InspectDetailRespBean;
import com.nordaro.wpad.main.console.manager.bean.InspectList;
import com.nordaro.wpad.main.console.manager.bean.TaskProject;
import com.nordaro.wpad.net.NordaRoCallBack;

import java.util.ArrayList;
import java.util.List;

public class InspectPlanDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    List<TaskProject> taskProjects = new ArrayList<>();
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    TextView tvPrinciple;
    ListView lv;
    private InspectionLogStepperViewAdapter mAdapter;
    private InspectList.DataBean dataBean;

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inspect_plan_detail);
        ButterKnife.bind(this);
        // The title, the principal text and the request id all come from dataBean, so it must be
        // read before any of them is used.
        dataBean = (InspectList.DataBean) getIntent().getSerializableExtra("data");
        mAdapter = new InspectionLogStepperViewAdapter(taskProjects, this);
        tvTitle.setText( dataBean.getPname());
        // The principal line joins the principal_ string resource and the plan's user with nothing
        // inserted between them.
        tvPrinciple.setText(getString(R.string.principal_)+dataBean.getPuser());
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(this);
        // Android calls onResume after onCreate, and onResume fetches too, so on first launch the
        // plan is requested from both places.
        loadPlanDetail();
    }

    private void loadPlanDetail() {
        OkGo.<InspectDetailRespBean>post("https://api.example/SafetySubject/Inspect/GetInspectionPlan").headers(getTokenHeader()).params("id",
                dataBean.getId()).tag(getClass().getSimpleName()).execute(new NordaRoCallBack<InspectDetailRespBean>(InspectDetailRespBean.class, this) {
            @Override
            public void onSuccess(Response<InspectDetailRespBean> response) {
                if(response.body().isSuccess()){
                    List<TaskProject> data = response.body().getData();
                    // A null or empty task list keeps the rows already displayed.
                    if (data != null && data.size() > 0) {
                        taskProjects.clear();
                        taskProjects.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response<InspectDetailRespBean> response) {
                super.onError(response);
            }

        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TaskProject taskProject = taskProjects.get(position);
        // Only tasks with at least one project item open the detail screen. A null or empty item
        // list makes the tap do nothing.
        if(taskProject.getProjectitemlist()!=null && taskProject.getProjectitemlist().size()>0){
            Intent intent = new Intent(this, InspectionPlanDetailActivity.class);
            intent.putExtra("data",taskProject);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches whenever the screen returns to the foreground, so the rows follow the latest
        // server reply.
        loadPlanDetail();
    }
}
