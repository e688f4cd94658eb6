/*
 * Shows a titled screen with a vertical list. onCreate inflates the layout, binds the view fields,
 * sets the title and then fills the RecyclerView with a quick adapter over five string items.
 */
package com.nordaro.wpad.main.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EditFocusOnActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    RecyclerView rvEditFocusOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_focus_on);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initRv below needs rvEditFocusOn to be non-null.
        ButterKnife.bind(this);
        setTitle(R.string.focus);
        initRv();
    }

    private void initRv() {
        List<String> strings = new ArrayList<>();
        // Builds the items "0" through "4" from the loop index.
        for (int i = 0; i < 5; i++) {
            strings.add(i + "");
        }
        // A LinearLayoutManager lays the rows out in a single vertical column.
        rvEditFocusOn.setLayoutManager(new LinearLayoutManager(this));
        rvEditFocusOn.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_item_edit_focus_on, strings) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
            }
        });
    }

    @Override
    protected void wakeup(boolean flagRelogin) {

    }
}
