/*
 * Shows a paged list of comment items, each with nickname, avatar, content, time and a follow
 * button, with pull-to-refresh and load-more. initData posts mPageIndex and merges the returned
 * rows into mList, which the adapter renders; refresh and loadMore set the index before calling
 * it. Tapping the button sends the row's optorCode to a follow or unfollow request. When the
 * server accepts the change, refresh runs, so every row reloads from page 1 with the server's
 * follow state. Pages are counted from 1 here.
 */
package com.nordaro.wpad.main.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.main.message.bean.CommentReplyBean;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：评论回复-列表
 */
public class CommentReplyFragment extends BaseFragment {
    @BindView(R.id.iv_blank)
    ImageView ivBlank;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    private static final String ARGUMENT = "argument";
    Unbinder unbinder;
    BaseQuickAdapter adapter;
    /**
     * Handed to the adapter when it is built and only changed in place with clear and addAll;
     * click positions index straight into it.
     */
    List<CommentReplyBean.DataBean> mList = new ArrayList<>();
    /**
     * Page sent as pageIndex: 1 at start and after refresh, raised by loadMore and lowered again
     * if that load-more request errors.
     */
    private int mPageIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_refresh_rv, container, false);
        // Binding has to come before initRv and initData, which use srf, rv and ivBlank; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initRv();
        initData(false);
        return view;
    }

    public static CommentReplyFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        // The argument goes into the arguments bundle under ARGUMENT, which the system keeps when
        // it re-creates the fragment, unlike constructor fields.
        bundle.putString(ARGUMENT, argument);
        CommentReplyFragment fragment = new CommentReplyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields as the view is torn down; the next onCreateView binds them
        // again.
        unbinder.unbind();
    }

    /**
     * isLoadMore decides whether returned rows replace or extend mList and whether a network error
     * rolls back mPageIndex. The loading dialog opened here is closed at the start of both
     * callbacks.
     */
    private void initData(final boolean isLoadMore) {
        showLoadingDialog();
        PostRequest request = OkGo.<CommentReplyBean>post("https://api.example/SafetySubject/Circle/GetToComment")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("useSceneType", 1)
                .params("pageIndex", mPageIndex);
        // Tagging with the class's simple name groups this screen's requests so OkGo can cancel
        // them by tag.
        request.tag(getClass().getSimpleName());

        request.execute(new NordaRoCallBack<CommentReplyBean>(CommentReplyBean.class) {
            @Override
            public void onSuccess(Response<CommentReplyBean> response) {
                cancelLoadingDialog();
                CommentReplyBean bean = response.body();
                // Rows are used only if the HTTP status and the body's own success flag both pass;
                // otherwise the body's error text is toasted.
                if (response.isSuccessful() && bean.isSuccess()) {
                    List<CommentReplyBean.DataBean> resList = bean.getData();
                    // An empty page leaves mList unchanged, on refresh as well as load-more.
                    // Example: 10 rows are shown, refresh returns 8, the list clears and holds 8;
                    // a load-more then returns 4 more and the list holds 12.
                    if (!resList.isEmpty()) {
                        if (!isLoadMore) {
                            mList.clear();
                        }
                        mList.addAll(resList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    toast(bean.getErrors());
                }

                // Runs after either outcome, so the blank image replaces the list whenever mList
                // holds no rows, including after a failed first load.
                if (mList.size() == 0) {
                    ivBlank.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                } else {
                    ivBlank.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<CommentReplyBean> response) {
                super.onError(response);
                cancelLoadingDialog();
                // Only a load-more is undone. Example: page 2 is shown, loadMore raises the index
                // to 3, the request errors, and the index drops back to 2, so the next pull asks
                // for page 3 again.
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

    private void initRv() {
        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // convert fills one row from one DataBean and registers tv_focus as a child click, which
        // is what routes taps to the listener set below.
        adapter = new BaseQuickAdapter<CommentReplyBean.DataBean, BaseViewHolder>(R.layout.layout_item_comment_reply, mList) {
            @Override
            protected void convert(BaseViewHolder helper, CommentReplyBean.DataBean item) {
                Log.d(TAG, "convert: item " + item);
                // The label reads 关注 when isFollow is "0" and 已关注 otherwise; getIsFollow() must
                // not be null, since equals is called on it.
                helper.setText(R.id.tv_app_name, item.getNiceName())
                        .setText(R.id.tv_content, item.getContent())
                        .setText(R.id.tv_time, item.getTime_name())
                        .setText(R.id.tv_focus, item.getIsFollow().equals("0") ? "关注" : "已关注")
                        .addOnClickListener(R.id.tv_focus);
                // Red for isFollow "0", gray otherwise.
                helper.getView(R.id.tv_focus).setBackground(ContextCompat.getDrawable(getActivity(), item.getIsFollow().equals("0") ? R.drawable.shape_11corner_red : R.drawable.shape_11corner_gray));

                // The default avatar is shown while headUrl loads and stays if loading fails.
                Glide.with(getActivity())
                        .load(item.getHeadUrl())
                        .apply(new RequestOptions().error(R.drawable.avatar_default).placeholder(R.drawable.avatar_default))
                        .into((ImageView) helper.getView(R.id.iv_avatar));
            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the follow button reacts; position comes from the adapter and indexes mList
                // directly.
                if (view.getId() == R.id.tv_focus) {
                    // isFollow other than "0" marks a user that is already followed
                    if (!"0".equals(mList.get(position).getIsFollow())) {
                        // Already followed, so this click unfollows. The view is passed along so
                        // the callback can change its background.
                        cancelFocus(mList.get(position).getOptorCode(), view);

                    } else {
                        addfocus(mList.get(position).getOptorCode(), view);
                    }
                }
            }
        });
    }

    private void loadMore() {
        // Incremented before the request; initData's onError lowers it again on failure.
        mPageIndex++;
        initData(true);
    }

    private void refresh() {
        // Back to page 1 with replace semantics; the follow calls also use this to reload every
        // row.
        mPageIndex = 1;
        initData(false);
    }

    /**
     * Follows followUser. On success the list is reloaded rather than one row patched, so button
     * text and color come from the server's new isFollow. Failures show a toast; a null body also
     * sets the button gray.
     */
    private void addfocus(String followUser, final View view) {

        PostRequest request = OkGo.<BaseBean>post("https://api.example/SafetySubject/Circle/SetFollowUser")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("useSceneType", "1")
                .params("followUser", followUser);
        request.execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                if (response.body() == null) {
                    view.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_11corner_gray));
                    Toast.makeText(getActivity(), R.string.operate_failure, Toast.LENGTH_SHORT).show();
                } else {
                    if (!response.body().isSuccess()) {
                        Toast.makeText(getActivity(), response.body().getErrors(), Toast.LENGTH_SHORT).show();
                    } else {
                        refresh(); // the reloaded row shows the new follow state
                    }
                }
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                Toast.makeText(getActivity(), R.string.operate_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unfollows followUser with the same success and failure handling as addfocus, except that a
     * null body sets the button red and the request is tagged with the class name like the list
     * request.
     */
    private void cancelFocus(String followUser, final View view) {

        PostRequest request = OkGo.<BaseBean>post("https://api.example/SafetySubject/Circle/RemoveFollowUser")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(getClass().getSimpleName())
                .params("useSceneType", 1)
                .params("followUser", followUser);
        request.execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                if (response.body() == null) {
                    view.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_11corner_red));
                    Toast.makeText(getActivity(), R.string.operate_failure, Toast.LENGTH_SHORT).show();
                } else {
                    if (!response.body().isSuccess()) {
                        Toast.makeText(getActivity(), response.body().getErrors(), Toast.LENGTH_SHORT).show();
                    } else {
                        refresh(); // the reloaded row shows the new follow state
                    }
                }
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                Toast.makeText(getActivity(), R.string.operate_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
