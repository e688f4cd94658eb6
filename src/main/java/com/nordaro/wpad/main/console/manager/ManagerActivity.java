/*
 * Shows the manager tools screen, whose only click action opens InspectionPlanActivity from the
 * inspection-plan entry.
 */
package com.nordaro.wpad.main.console.manager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;

/**
 * 管理者工具
 */

public class ManagerActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    TextView tvInspectionPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);

        // Binding must follow setContentView so the required views can be found.
        ButterKnife.bind(this);
        setTitle(R.string.manager);
    }


    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    /**
     * Takes no view argument because the binder attaches it to a single view.
     */
    public void onViewClicked() {
        startActivity(new Intent(this,InspectionPlanActivity.class));
    }
}
