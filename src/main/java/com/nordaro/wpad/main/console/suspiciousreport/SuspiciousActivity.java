/*
 * Shows a paged, two-column grid of suspicious reports, each with text and an image, fetched by
 * POST for the current user's complex. onCreate builds the adapter over mTodayList, requests the
 * first page, and then attaches pull-to-refresh and load-more handlers. mPageCount is moved before
 * each request. restorePageCount puts it back when the server reports failure or the request
 * errors, so the next attempt asks for the same page again.
 */
package com.nordaro.wpad.main.console.suspiciousreport;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.wpad.C;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.RecyclerViewGridItemDecoration;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * 可疑报告
 */
public class SuspiciousActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{

    private List<SuspiciousListBean.DataBean> mTodayList = new ArrayList<>();
    private BaseQuickAdapter<SuspiciousListBean.DataBean, BaseViewHolder> mAdapter;
    /**
     * Rows per request, sent as a string parameter.
     */
    private int mPageSize = 10;
    /**
     * Zero-based page index sent with each request.
     */
    private int mPageCount = 0;
    /**
     * Index saved when a refresh resets paging, so a failed refresh can return to it.
     */
    private int mPageCountBeforeRefresh = 0;
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    RecyclerView rv;
    SmartRefreshLayout srfl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suspicious);
        ButterKnife.bind(this);
        setTitle(R.string.suspicious_report);
        // Must run before the first load, since the response callback calls
        // mAdapter.notifyDataSetChanged.
        initRv();
        loadSuspiciousReport(false);
        initSFR();
    }

    private void initSFR() {
        srfl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request; for example, from page 2 this asks for page 3, and
                // if that fails restorePageCount sets it back to 2.
                mPageCount++;
                loadSuspiciousReport(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // For example, at page 3 the refresh asks for page 0; on success the list is
                // rebuilt from page 0 and the count stays 0, and on failure it returns to 3.
                mPageCountBeforeRefresh = mPageCount;
                mPageCount = 0;
                loadSuspiciousReport(true);
            }
        });
    }

    //获取最新列表
    private void loadSuspiciousReport(final boolean isRefresh){
        OkGo.<SuspiciousListBean>post("https://proapi.service.example/SafetySubject/Suspicious/GetSuspiciousList")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params(C.others.param_page_size, "" + mPageSize)
                .tag(getClass().getSimpleName())
                .params(C.others.param_page_count, "" + mPageCount)
                .params("complexId", SSPMgr.getInstance().getCurrentUser().getComplexId())
                .execute(new NordaRoCallBack<SuspiciousListBean>(SuspiciousListBean.class, this) {
                    @Override
                    public void onSuccess(Response<SuspiciousListBean> response) {
                        SuspiciousListBean bean = response.body();
                        if (bean.isSuccess()) {
                            // A refresh replaces the list while a load-more appends to it, so
                            // earlier pages stay on screen.
                            if (isRefresh) {
                                mTodayList.clear();
                            }
                            mTodayList.addAll(bean.getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            restorePageCount(isRefresh);
                            SuspiciousActivity.this.toast(bean.getErrors());
                        }
                    }
                    @Override
                    public void onError(Response<SuspiciousListBean> response) {
                        // Calling super keeps whatever NordaRoCallBack does on error, and it runs
                        // before the page index is restored.
                        super.onError(response);
                        restorePageCount(isRefresh);
                    }
                });
    }

    private void restorePageCount(boolean isRefresh) {
        if (isRefresh) {
            mPageCount = mPageCountBeforeRefresh;
        } else if (mPageCount > 0) {
            mPageCount--;
        }
    }

    private void initRv() {
        // Two columns per row.
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new BaseQuickAdapter<SuspiciousListBean.DataBean, BaseViewHolder>(R.layout.layout_item_suspicious_report, mTodayList) {
            @Override
            protected void convert(BaseViewHolder helper, SuspiciousListBean.DataBean item) {
                // Each cell shows the report content and loads its image URL with Glide into the
                // iv view.
                helper.setText(R.id.tv, item.getContent());
                Glide.with(SuspiciousActivity.this).load(item.getImgUrl()).into((ImageView) helper.itemView.findViewById(R.id.iv));
            }
        };
        rv.setAdapter(mAdapter);
        // Converts 7.5 dp to pixels for the spacing between grid cells.
        rv.addItemDecoration(new RecyclerViewGridItemDecoration(ScreenUtils.dp2px(this, 7.5F)));
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void wakeup(boolean flagRelogin) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
