/*
 * Shows a paged list of system notices, each with time, content and a read-state icon, with
 * pull-to-refresh and load-more. The refresh listener sets mPageIndex, then initData posts it. On
 * success initData replaces mList on refresh or appends to it on load-more, then notifies the
 * adapter. Both callbacks end by choosing between the blank image and the list. Pages are counted
 * from 0 here.
 */
package com.nordaro.wpad.main.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.main.message.bean.SystemMessageBean;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.RecyclerViewItemDecoration;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：消息-列表
 */
public class MessageFragment extends BaseFragment {
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.iv_blank)
    ImageView ivBlank;
    @BindView(R.id.rv)
    RecyclerView rv;

    private static final String ARGUMENT = "argument";
    Unbinder unbinder;
    BaseQuickAdapter adapter;
    /**
     * Handed to the adapter when it is built and changed only in place with clear and addAll.
     */
    List<SystemMessageBean.DataBean> mList = new ArrayList<>();
    /**
     * Page sent as pageIndex: 0 at start and after pull-down, raised by one for each load-more and
     * lowered again if that request errors.
     */
    private int mPageIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_refresh_rv, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRv();
        initData(false);
        return view;
    }

    public static MessageFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * isLoadMore picks append or replace on success and decides whether an error rolls back
     * mPageIndex. An empty page leaves mList untouched, so a refresh that returns no rows keeps
     * the current rows.
     */
    private void initData(final boolean isLoadMore) {
        showLoadingDialog();
        PostRequest request = OkGo.<SystemMessageBean>post("https://api.example/SafetySubject/Shelters/GetSysNoticeList")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("pageIndex", mPageIndex);
        request.tag(getClass().getSimpleName());

        request.execute(new NordaRoCallBack<SystemMessageBean>(SystemMessageBean.class) {
            @Override
            public void onSuccess(Response<SystemMessageBean> response) {
                cancelLoadingDialog();
                SystemMessageBean bean = response.body();
                // The HTTP status and the body's success flag must both pass; otherwise the body's
                // error text is toasted.
                if (response.isSuccessful() && bean.isSuccess()) {
                    List<SystemMessageBean.DataBean> resList = bean.getData();
                    if (!resList.isEmpty()) {
                        // Example: page 0 brings 10 rows and the list holds 10; a load-more of
                        // page 1 adds 5 for 15; a refresh bringing 10 clears first and ends at 10.
                        if (!isLoadMore) {
                            mList.clear();
                        }
                        mList.addAll(resList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    toast(bean.getErrors());
                }

                if (mList.size() == 0) {
                    ivBlank.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                } else {
                    ivBlank.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<SystemMessageBean> response) {
                super.onError(response);
                cancelLoadingDialog();
                // Example: at page 2 a load-more raises the index to 3, the request fails, and the
                // index returns to 2, so the next pull asks for page 3 again.
                if (isLoadMore) mPageIndex--;
                toast(R.string.net_err_hint);

                if (mList.size() == 0) {
                    ivBlank.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                } else {
                    ivBlank.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Uses srf and rv, so it runs after binding, and it builds the adapter that initData's
     * callbacks notify.
     */
    private void initRv() {
        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                mPageIndex++;
                initData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                mPageIndex = 0;
                initData(false);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 10 dp, converted to pixels for this screen, is passed to the row decoration.
        rv.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(getContext(), 10)));
        adapter = new BaseQuickAdapter<SystemMessageBean.DataBean, BaseViewHolder>(R.layout.layout_item_message, mList) {
            @Override
            protected void convert(BaseViewHolder helper, SystemMessageBean.DataBean item) {
                // isRead "0" picks one icon and any other value, null included, picks the other;
                // calling equals on the constant keeps a null isRead from throwing.
                helper.setText(R.id.tv_time, item.getCreateTime())
                        .setText(R.id.tv_content, item.getContent())
                        .setImageResource(R.id.iv_is_new, "0".equals(item.getIsRead()) ? R.drawable.mine_icon_system_d : R.drawable.mine_icon_newsystem_d);
            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }
}
