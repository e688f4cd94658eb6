/*
 * Shows four help categories; a tap on any of them opens EditHelpingActivity with a category label
 * under "data" and a numeric code under "type".
 */
package com.nordaro.wpad.main.helping_report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.main.editHelpingReport.EditHelpingActivity;

public class HelpingReportActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    TextView tvFocus;
    TextView tvOrganization;
    TextView tvInternalOrganization;
    TextView tvSubordinateUnits;
    TextView tvContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helping_report);
        // Binding must follow setContentView, since the lookups search the layout that was just
        // inflated.
        ButterKnife.bind(this);
        setTitle(R.string.helping_reporting);
    }

    @Override
    protected void wakeup(boolean flagRelogin) {

    }


    /**
     * Called by the bound click listeners. Codes run 0 to 3 in the order organization, internal
     * organization, subordinate units, contact; for example, tapping tv_subordinate_units sends
     * type 2 with its matching label.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent(HelpingReportActivity.this, EditHelpingActivity.class);
        switch (view.getId()) {
            case R.id.tv_organization:
                intent.putExtra("data", "生存环境");
                intent.putExtra("type", 0);
                break;
            case R.id.tv_internal_organization:
                intent.putExtra("data", "食品保障");
                intent.putExtra("type", 1);
                break;
            case R.id.tv_subordinate_units:
                intent.putExtra("data", "药品保障");
                intent.putExtra("type", 2);
                break;
            case R.id.tv_contact:
                intent.putExtra("data", "其他求助");
                intent.putExtra("type", 3);
                break;
            // An unmatched id leaves the intent with no extras.
            default:
                break;
        }

        // The editor is started for every click, including the default case.
        startActivity(intent);
    }
}
