/*
 * Lists the current user's inspection plans for today in a RecyclerView, fetched page by page from
 * a server endpoint, with pull-to-refresh and load-more on the SmartRefreshLayout. The mPageSize
 * counter is sent as the page value and mPageCount as the page length; mIsRefresh decides whether
 * a successful response replaces or extends dataBeans. Loads run when the view is created, on
 * every resume, on refresh, on load-more and on a tap on the blank picture. Tapping an item opens
 * InspectPlanDetailActivity with that item.
 */
package com.nordaro.wpad.main.console.securityinspection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.main.console.manager.bean.InspectList;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.RecyclerViewItemDecoration;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @description: 今日待检查计划
 */

public class TodayInspectFragment extends BaseFragment {


    RecyclerView rv;
    ImageView blankPic;
    SmartRefreshLayout srf;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;

    private BaseQuickAdapter mAdapter;
    /**
     * Changed in place by the load callbacks, which then notify the adapter; item clicks index
     * into it by position.
     */
    private List<InspectList.DataBean> dataBeans = new ArrayList<>();
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * True makes the next successful load replace the list; false makes it append.
     */
    private boolean mIsRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle save) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_rv, container, false);
        // Fills rv, blankPic and srf and wires the blank picture's click to onViewClicked.
        unbinder = ButterKnife.bind(this, view);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(getContext(), 10)));
        mAdapter = new BaseQuickAdapter<InspectList.DataBean, BaseViewHolder>(R.layout.layout_item_inspection_plan, dataBeans) {
            @Override
            protected void convert(BaseViewHolder helper, InspectList.DataBean item) {
                // "HH:mm" part of "yyyy-MM-dd HH:mm:ss"
                String substring = item.getPtimes().substring(11, 16);
                helper.setText(R.id.tv_title, item.getPname()).setText(R.id.tv_time, substring).setText(R.id.tv_person_in_charge_val, item.getPuser());
            }
        };
        rv.setAdapter(mAdapter);
        loadInspectionPlan();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), InspectPlanDetailActivity.class);
                // The adapter shows dataBeans itself, so adapter position and list index are the
                // same.
                intent.putExtra("data", dataBeans.get(position));
                startActivity(intent);
            }
        });
        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request; a failed load-more steps it back, e.g. 2 becomes 3
                // and returns to 2, so the next load-more asks for the same value again.
                mPageSize++;
                mIsRefresh = false;
                loadInspectionPlan();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to the first page, and the successful result will clear the old rows.
                mPageSize = 0;
                mIsRefresh = true;
                loadInspectionPlan();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page whenever the fragment is shown again, e.g. on return from
        // the detail screen.
        mPageSize = 0;
        mIsRefresh = true;
        loadInspectionPlan();
    }

    private int mPageSize = 0;
    private int mPageCount = 10;

    private void loadInspectionPlan() {
        // Hidden while loading; both callbacks decide its visibility again once the request ends.
        blankPic.setVisibility(View.GONE);

        showLoadingDialog();
        // getCurrentUser must return a user here, since its id is read while the request is built.
        OkGo.<InspectList>post("https://api.service.example/SafetySubject/Inspect/GetMyInspectType")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("entityId", SSPMgr.getInstance().getCurrentUser().getComplexId())
                .tag(this.getClass().getSimpleName())
                .params("my", "0")
                .params("pageSize", mPageSize)
                .params("pageCount", mPageCount)
                .execute(new NordaRoCallBack<InspectList>(InspectList.class,this) {
                    @Override
                    public void onSuccess(Response<InspectList> response) {
                        cancelLoadingDialog();
                        // A null body changes no data and only updates the visibility below.
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                if (mIsRefresh){
                                    dataBeans.clear();
                                }
                                dataBeans.addAll(response.body().getData());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // A refresh always requests 0, so only a load-more has a step to
                                // undo, and the check keeps the counter from going negative.
                                if (!mIsRefresh && mPageSize > 0) {
                                    mPageSize--;
                                }
                                if (!TextUtils.isEmpty(response.body().getErrors())) {
                                    toast(response.body().getErrors());
                                }
                            }
                        }
                        // With no rows the refresh layout is hidden, so tapping the blank picture
                        // is the only way left to reload.
                        if (dataBeans.size() == 0) {
                            blankPic.setVisibility(View.VISIBLE);
                            srf.setVisibility(View.GONE);
                        } else {
                            blankPic.setVisibility(View.GONE);
                            srf.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<InspectList> response) {
                        cancelLoadingDialog();
                        // Same rollback as for an unsuccessful response, done before the inherited
                        // error handling runs.
                        if (!mIsRefresh && mPageSize > 0) {
                            mPageSize--;
                        }
                        super.onError(response);
                        if (dataBeans.size() == 0) {
                            blankPic.setVisibility(View.VISIBLE);
                            srf.setVisibility(View.GONE);
                        } else {
                            blankPic.setVisibility(View.GONE);
                            srf.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The blank picture can only be tapped while dataBeans is empty, so whether mIsRefresh
     * replaces or appends, the result is the same list.
     */
    public void onViewClicked() {
        mPageSize = 0;
        loadInspectionPlan();
    }
}
