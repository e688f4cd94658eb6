/*
 * Shows a list of suspicious reports as a two-column grid with an empty-state image, and opens
 * SuspiciousDetailActivity for a tapped report. The fragment never loads data itself.
 * Pull-to-refresh, load-more and taps on the empty image call needRefresh or needLoadMore on the
 * host, cast to SuspiciousReportActivity, and results come in through the public setData. mData is
 * the list the adapter renders, so setData replaces its contents in place and notifies.
 * newInstance stores its string in the arguments bundle under ARGUMENT.
 */
package com.nordaro.wpad.main.console.suspiciousreport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.utils.RecyclerViewGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SuspiciousFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    private static final String ARGUMENT = "argument";
    public static final String TODAY = "today";
    public static final String YESTERDAY = "yesterday";
    public static final String WEEK = "week";
    public static final String MONTH = "month";
    RecyclerView rvSuspiciousReport;
    Unbinder unbinder;
    SmartRefreshLayout srfl;
    ImageView ivBlank;
    List<SuspiciousListBean.DataBean> mData = new ArrayList<>();
    private BaseQuickAdapter mAdapter;

    public static SuspiciousFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT, param1);
        SuspiciousFragment fragment = new SuspiciousFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_suspicious_report, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRv();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder nulls the bound fields, which is why setData looks the views up again.
        unbinder.unbind();
    }

    private void initRv() {
        initAdapter();
        srfl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            private  SuspiciousReportActivity activity;

            {
                // The host activity is captured once, when the listener is built during
                // onCreateView. Later refresh and load-more calls are dropped if it was null then.
                activity = (SuspiciousReportActivity) getActivity();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (activity != null) {
                    activity.needLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (activity != null) {
                    activity.needRefresh();

                }
            }

        });
        // This second call does nothing, because the first call already set mAdapter.
        initAdapter();
        rvSuspiciousReport.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvSuspiciousReport.setAdapter(mAdapter);
        if (getActivity() != null) {
            // 7.5 dp of grid spacing is converted to pixels for the current screen.
            rvSuspiciousReport.addItemDecoration(new RecyclerViewGridItemDecoration(ScreenUtils.dp2px(getActivity(), 7.5f)));
        }
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), SuspiciousDetailActivity.class);
        // The whole report is passed under "data", where SuspiciousDetailActivity reads it back
        // with getSerializableExtra.
        intent.putExtra("data", mData.get(position));
        startActivity(intent);
    }

    public void setData(List<SuspiciousListBean.DataBean> data) {
        mData.clear();
        mData.addAll(data);
        // The adapter is created here too, so setData works even if it runs before onCreateView.
        initAdapter();
        mAdapter.notifyDataSetChanged();
        // Without an attached view, only the list and the adapter are updated. Views cleared by
        // unbind are fetched again by id.
        if (getView() != null) {
            if (ivBlank == null) {
                ivBlank = getView().findViewById(R.id.iv_blank);
            }
            if (rvSuspiciousReport == null) {
                rvSuspiciousReport = getView().findViewById(R.id.rv_suspicious_report);
            }
            if (ivBlank != null && rvSuspiciousReport != null) {
                // For example, an empty list shows the blank image and removes the grid from
                // layout. Any item does the reverse.
                if (mData.size() == 0) {
                    ivBlank.setVisibility(View.VISIBLE);
                    rvSuspiciousReport.setVisibility(View.GONE);
                } else {
                    ivBlank.setVisibility(View.GONE);
                    rvSuspiciousReport.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<SuspiciousListBean.DataBean, BaseViewHolder>(R.layout.layout_item_suspicious_report, mData) {
                @Override
                protected void convert(BaseViewHolder helper, SuspiciousListBean.DataBean item) {
                    String createTime = item.getCreateTime();
                    // Times longer than 17 characters are cut to characters 5 to 15, an
                    // 11-character slice. Shorter or empty times are shown unchanged.
                    if (!TextUtils.isEmpty(createTime) && createTime.length() > 17) {
                        createTime = createTime.substring(5, 16);
                    }
                    helper.setText(R.id.tv, item.getContent())
                            .setText(R.id.tv_time, createTime)
                            .setText(R.id.tv_flag, 1 == item.getIsHandle() ? "已处理" : "未处理");
                    // The flag's enabled state follows the same getIsHandle() == 1 test as its
                    // label.
                    helper.getView(R.id.tv_flag).setEnabled(item.getIsHandle() == 1);
                    if (getActivity() != null) {
                        // Images load only while the fragment has an activity, because Glide is
                        // bound to it.
                        Glide.with(getActivity()).load(item.getImgUrl()).into((ImageView) helper.itemView.findViewById(R.id.iv));
                    }
                }
            };
        }
    }


    public void onViewClicked() {
        if (getActivity() != null) {
            ((SuspiciousReportActivity) getActivity()).needRefresh();
        }
    }
}
