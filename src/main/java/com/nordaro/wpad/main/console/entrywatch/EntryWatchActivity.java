/*
 * Entry-watch screen with a record list and a chooser that opens EntryInOutIdentityActivity. A tap
 * on the open view shows a wheel of six identity kinds. Each choice puts one of the type constants
 * below into the intent. A courier choice first opens a second wheel. The receiving activity
 * switches on these exact strings, so they form the contract between the two screens.
 */
package com.nordaro.wpad.main.console.entrywatch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordaro.wpad.Dialogs;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 动线
 */

public class EntryWatchActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    TextView tvOpen;
    TextView tvClose;
    RecyclerView rvRecorder;

    /**
     * Package-private so EntryInOutIdentityActivity can share them; the switch there compares
     * exact strings, so "OWNER" being uppercase matters.
     */
    static final String OWNER = "OWNER";
    static final String VISITOR = "visitor";
    static final String EXPRESS = "express";
    static final String TAKEAWAY = "takeaway";
    static final String PROPERTY_STUFF = "property_stuff";
    static final String OTHER = "other";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_watch);
        ButterKnife.bind(this);
        setTitle(R.string.entry_watch);
        initRv();
    }

    /**
     * Fills the list with five placeholder items, "0" to "4", each shown with the hand-opening
     * recorder row layout.
     */
    private void initRv() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            data.add("" + i);
        }

        rvRecorder.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<String, BaseViewHolder> recorderAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_item_open_by_hand_recorder, data) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                //todo 录入事件记录数据
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int positions) {
                //todo holder 数据绑定
            }
        };
        rvRecorder.setAdapter(recorderAdapter);
        recorderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //todo 查看录入事件记录明细
            }
        });
    }

    /**
     * Reached through the binder when the open view is tapped.
     */
    public void onViewClicked() {
        Dialogs.showBtmWheelViewDialog(this, new String[]{
                        "业主",
                        "访客",
                        "快递",
                        "外卖",
                        "物业工作人员",
                        "其他"},
                true, new Dialogs.IOnChoose() {
                    @Override
                    public void onItemSelected(int pos) {
                        //对应身份跳转Activity
                        Intent intent = new Intent(EntryWatchActivity.this, EntryInOutIdentityActivity.class);
                        // pos follows the wheel's label order, which is not the receiver's
                        // numbering. For example, wheel 0 (owner) sends OWNER, and the receiver
                        // maps OWNER to its own position 1.
                        switch (pos) {
                            case 0:
                                intent.putExtra("type", OWNER);
                                break;
                            case 1:
                                intent.putExtra("type", VISITOR);
                                break;
                            // Couriers need a second choice, so the activity is launched from the
                            // nested callback rather than below.
                            case 2:
                                //弹出选项有圆通,顺丰,韵达,申通,天天,其他
                                Dialogs.showBtmWheelViewDialog(EntryWatchActivity.this, new String[]{"圆通快递","顺丰快递","韵达快递","申通快递","天天","其他"}
                                , false, new Dialogs.IOnChoose() {
                                    @Override
                                    public void onItemSelected(int pos) {
                                        // The inner pos and intent shadow the outer ones; this pos
                                        // is the courier index and only appears in the toast.
                                        Toast.makeText(EntryWatchActivity.this,"pos = "+pos,Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(EntryWatchActivity.this, EntryInOutIdentityActivity.class);
                                        // Every courier choice sends the same EXPRESS type, so the
                                        // receiving form is identical whichever courier was
                                        // picked.
                                        intent.putExtra("type", EXPRESS);
                                        startActivity(intent);
                                    }
                                });
                                // Returning skips the startActivity after the switch, which would
                                // otherwise launch a second form without waiting for the courier
                                // choice.
                                return;
                            case 3:
                                intent.putExtra("type", TAKEAWAY);
                                break;
                            case 4:
                                intent.putExtra("type", PROPERTY_STUFF);
                                break;
                            case 5:
                                intent.putExtra("type", OTHER);
                                break;
                        }
                        startActivity(intent);

                    }
                });
    }

    /**
     * Overrides BaseActivity's hook with no action on this screen.
     */
    @Override
    protected void wakeup(boolean flagRelogin) {
    }
}
