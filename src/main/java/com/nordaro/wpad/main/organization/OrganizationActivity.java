package com.nordaro.wpad.main.organization;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nordaro.wpad.R;
import com.nordaro.wpad.main.webView.WebActivity;

/**
 * The organisation page (the H5 page given as "url", shown as WebActivity shows it). The header's
 * right-hand "联系我们" opens this package's contact screens: 联系方式 (ContactActivity) and
 * 投诉咨询 (Contact_ComplaintActivity).
 */
public class OrganizationActivity extends WebActivity {

    private static final String[] CONTACT_ENTRIES = {"联系方式", "投诉咨询"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvContact = findViewById(R.id.tv_title_right_top_txt);
        tvContact.setText("联系我们");
        tvContact.setVisibility(View.VISIBLE);
        tvContact.setOnClickListener(v -> showContactEntries());
    }

    private void showContactEntries() {
        new AlertDialog.Builder(this)
                .setItems(CONTACT_ENTRIES, (dialog, which) -> {
                    Class<?> target = which == 0 ? ContactActivity.class : Contact_ComplaintActivity.class;
                    startActivity(new Intent(OrganizationActivity.this, target));
                })
                .show();
    }
}
