/*
 * Shows a paged list of security reports for the current user's complex and lets the user open,
 * publish and like them. onCreate binds the views, builds the adapter over mData and calls
 * refresh. refresh resets to the first page and sets mIsRefresh, so getList's success handler
 * replaces mData instead of appending to it. Pull-to-refresh, the blank-image click, a like, and a
 * RESULT_OK return from the publish or detail screen all lead to refresh, while load-more bumps
 * pageSize and appends. Each request shows the loading dialog, and its callbacks cancel it.
 */
package com.nordaro.wpad.main.console.securityreport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.RecyclerViewItemDecoration;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SecurityReportActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    RecyclerView rvSecurityReport;
    SmartRefreshLayout srlSecurityReport;
    ImageView ivBlank;
    TextView tvPublish;

    /**
     * Zero-based page index sent as the pageSize parameter. onLoadMore increments it, and a failed
     * load-more decrements it back.
     */
    private int pageSize = 0;
    private static final int pageCount = 10;
    private BaseQuickAdapter adapter;
    /**
     * Set by refresh and cleared by the next list response that has data, which then clears mData
     * before adding. It stays true after a failed response, so the next successful one still
     * replaces the list.
     */
    private boolean mIsRefresh = false;
    /**
     * The adapter renders this same list, so any change here needs notifyDataSetChanged before it
     * shows.
     */
    private List<SecurityReportBean.DataBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_report);
        ButterKnife.bind(this);
        setTitle(R.string.security_report);
        initRv();
        refresh();

        srlSecurityReport.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after one load-more, pageSize goes from 1 to 2. If that request fails,
                // onError brings it back to 1, so the next load-more asks for 2 again.
                pageSize++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageSize = 0;
                refresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Receives clicks from the three views wired in the view binder. The title's top-right text
     * has no case here, so its click does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_blank:
                refresh();
                break;
            case R.id.tv_publish:
                Intent intent = new Intent(this, PublishActivity.class);
                intent.putExtra("url", "https://api.app.example/SafetySubject/Safe/PublishSafe");
                intent.putExtra("type", "security_report");
                // The detail screen uses the same request code, so onActivityResult refreshes
                // after either screen returns RESULT_OK.
                startActivityForResult(intent, 0x3da);
                break;
        }
    }

    private void initRv() {
        rvSecurityReport.setLayoutManager(new LinearLayoutManager(this));
        rvSecurityReport.addItemDecoration(new RecyclerViewItemDecoration(30));
        adapter = new BaseQuickAdapter<SecurityReportBean.DataBean, BaseViewHolder>(R.layout.layout_item_security_report, mData) {
            @Override
            protected void convert(BaseViewHolder helper, SecurityReportBean.DataBean item) {
                // Drops the first five characters of the creation time and keeps the next eleven
                // (indexes 5 to 15). A value shorter than 16 characters makes substring throw.
                String time = item.getCreateTime().substring(5, 16);
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_content, item.getContent())
                        .setText(R.id.tv_comment_num, "" + item.getCmtCount())
                        .setText(R.id.ck_like_it, "" + item.getLikeCount())
                        .setText(R.id.tv_time, time)
                        .setText(R.id.tv_bo_be_processed, 1 == item.getIsHandle() ? "已处理" : "待处理")
                        .addOnClickListener(R.id.ck_like_it)
                        .setChecked(R.id.ck_like_it, item.getPraise() == 1);
                // The status text and its colour come from the same getIsHandle check. A value of
                // 1 gives the first label in green, and any other value gives the second label in
                // red.
                if (1 == item.getIsHandle()) {
                    ((TextView) helper.getView(R.id.tv_bo_be_processed)).setTextColor(getResources().getColor(R.color.green));
                } else {
                    ((TextView) helper.getView(R.id.tv_bo_be_processed)).setTextColor(getResources().getColor(R.color.red));
                }

                Log.d(TAG, item.getImgUrl() + "position = " + helper.getAdapterPosition());
                Log.d(TAG, item.getImgUrl2() + "position = " + helper.getAdapterPosition());
                Log.d(TAG, item.getImgUrl3() + "position = " + helper.getAdapterPosition());
                // All three image slots are loaded on every bind, so a recycled row's images are
                // replaced rather than left over from the previous item.
                Glide.with(SecurityReportActivity.this).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.iv_1));
                Glide.with(SecurityReportActivity.this).load(item.getImgUrl2()).into((ImageView) helper.getView(R.id.iv_2));
                Glide.with(SecurityReportActivity.this).load(item.getImgUrl3()).into((ImageView) helper.getView(R.id.iv_3));
            }
        };
        rvSecurityReport.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SecurityReportActivity.this, SecurityReportDetailActivity.class);
                // DataBean must be Serializable for this cast to succeed. The detail screen
                // receives the item under the key "data".
                intent.putExtra("data", (Serializable) mData.get(position));
                startActivityForResult(intent, 0x3da);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ck_like_it:
                        // The checkbox has already toggled when this fires, so its checked state
                        // is the new like value sent to the server.
                        like(mData.get(position).getId(), ((CheckBox) view).isChecked());
                        break;
                }
            }
        });
    }

    private void refresh() {
        // A refresh always reloads from the first page, since the list is cleared
        pageSize = 0;
        mIsRefresh = true;
        getList();
    }

    public void getList() {
        showLoadingDialog();
        // pageSize and pageCount go out as strings, with pageCount always 10. The tag labels the
        // request with the activity's simple class name.
        PostRequest<SecurityReportBean> request = OkGo.<SecurityReportBean>post("https://api.app.example/SafetySubject/Safe/GetSafeList")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("pageSize", "" + pageSize)
                .tag(this.getClass().getSimpleName())
                .params("pageCount", "" + pageCount)
                .params("complexId", SSPMgr.getInstance().getCurrentUser().getComplexId());
        request.execute(new NordaRoCallBack<SecurityReportBean>(SecurityReportBean.class, this) {
            @Override
            public void onSuccess(Response<SecurityReportBean> response) {
                cancelLoadingDialog();
                SecurityReportBean netWorkBean = response.body();
                // A missing body or missing data leaves mData, the adapter and the visibility
                // untouched, and mIsRefresh stays set.
                if (netWorkBean != null && netWorkBean.getData() != null) {
                    if (mIsRefresh) {
                        mIsRefresh = false;
                        mData.clear();
                    }
                    mData.addAll(netWorkBean.getData());
                    adapter.notifyDataSetChanged();
                    // The refresh layout is hidden when the list ends up empty, for example when a
                    // refresh returns zero items, and shown otherwise.
                    if (mData.size() > 0) {
                        srlSecurityReport.setVisibility(View.VISIBLE);
                    } else {
                        srlSecurityReport.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response<SecurityReportBean> response) {
                super.onError(response);
                cancelLoadingDialog();
                // Only a failed load-more gives back its page. A failed refresh leaves pageSize at
                // zero and mIsRefresh true.
                if (!mIsRefresh && pageSize > 0) {
                    pageSize--;
                }
                if (mData.size() > 0) {
                    srlSecurityReport.setVisibility(View.VISIBLE);
                } else {
                    srlSecurityReport.setVisibility(View.GONE);
                }
            }
        });
    }

    public void like(String id, boolean check) {
        showLoadingDialog();
        PostRequest<BaseBean> request = OkGo.<BaseBean>post("https://api.app.example/SafetySubject/Safe/SetPraise")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("value", check)
                .tag(this.getClass().getSimpleName())
                .params("id", id);
        request.execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                cancelLoadingDialog();
                BaseBean netWorkBean = response.body();
                // A reply whose isSuccess is false leaves the list as it is, including the toggled
                // checkbox.
                if (netWorkBean != null && netWorkBean.isSuccess()) {
                    refresh();
                }
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                cancelLoadingDialog();
                // Reloading after a failure redraws every row from the fresh list, so the checkbox
                // shows whatever the server returns.
                refresh();
            }
        });
    }

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or any other request code, leaves the list unchanged.
        if (requestCode == 0x3da && resultCode == RESULT_OK) {
            refresh();
            // Scrolls back to the top while the reload is still in flight.
            if (adapter.getItemCount() >= 0) {
                rvSecurityReport.smoothScrollToPosition(0);
            }
        }
    }
}
