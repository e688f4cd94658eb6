/*
 * Shows a paged list of users the current user follows, with pull-to-refresh, load-more and an
 * unfollow button on each row. onCreateView binds the views, wires the list in initRv and loads
 * page 0 through initData. The refresh and load-more listeners move pageIndex and call initData
 * again, which merges the server page into mList and switches between the list and a blank image.
 * Tapping a row opens that user's page, and tapping its button calls cancelFocus, which reloads
 * from page 0 on success.
 */
package com.nordaro.wpad.main.focus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.main.securityloop.UserPageActivity;
import com.nordaro.wpad.main.user.focus.FollowBean;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.RecyclerViewItemDecoration;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListFragment extends BaseFragment {
    private static final String ARGUMENT = "argument";
    SmartRefreshLayout srf;

    /**
     * Rows the adapter is built on; initData fills it and the click handlers read it by adapter
     * position.
     */
    List<FollowBean.DataBean> mList = new ArrayList<>();
    ImageView ivBlank;
    /**
     * Zero-based page sent with each list request: load-more raises it before fetching, refresh
     * and a successful unfollow reset it to 0, and a failed load-more lowers it again.
     */
    private int pageIndex = 0;
    BaseQuickAdapter adapter;
    RecyclerView rv;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.layout_refresh_rv, container, false);
        // Binding comes first because initRv and initData use srf, rv and ivBlank; the Unbinder is
        // kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, inflate);
        initRv();
        // true makes the first response replace mList rather than append to it.
        initData(true);
        return inflate;
    }

    /**
     * entry is stored under ARGUMENT in the arguments bundle; nothing in this class reads it back.
     */
    public static FavoriteListFragment newInstance(String entry) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT, entry);
        FavoriteListFragment fragment = new FavoriteListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shows the loading dialog and posts pageIndex with the user token; both callbacks hide the
     * dialog and pick the list or the blank image from mList's final size.
     */
    private void initData(final boolean isRefresh) {
        showLoadingDialog();
        OkGo.<FollowBean>post("https://api.example/SafetySubject/Shelters/GetFollowUserList")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(this.getClass().getSimpleName())
                .params("pageIndex",pageIndex+"")
                .execute(new NordaRoCallBack<FollowBean>(FollowBean.class) {
                    @Override
                    public void onSuccess(Response<FollowBean> response) {
                        cancelLoadingDialog();
                        FollowBean followBean = response.body();
                        if (response.isSuccessful()) {
                            List<FollowBean.DataBean> data = followBean.getData();
                            if (isRefresh) {
                                // A refresh clears mList before looking at the new page, so an
                                // empty first page leaves the blank image showing.
                                mList.clear();
                            }
                            if(data!=null&&!data.isEmpty()){
                                mList.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An unsuccessful response shows the server's error text and leaves
                            // mList as it was.
                            toast(followBean.getErrors());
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
                    public void onError(Response<FollowBean> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                        if (!isRefresh) {
                            // Undoes the increment from onLoadMore so the same page is asked for
                            // again: pageIndex 2 becomes 3, the request fails, it drops back to 2,
                            // and the next load-more requests 3 once more.
                            pageIndex--;
                        }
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
        //refreshlayout
        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;//起始页是0
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 0;
                initData(true);
            }
        });
        //rv
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);

        adapter = new BaseQuickAdapter<FollowBean.DataBean, BaseViewHolder>(R.layout.layout_item_focus_on, mList) {
            @Override
            protected void convert(BaseViewHolder helper, FollowBean.DataBean item) {
                Log.d(TAG, "convert: item " + item);
                String name = item.getFollowerName();
                String phone =item.getFollowerPhone();
                // Numbers of eight or more characters keep their first three and everything from
                // index 7, so "12345678" shows as "123****8".
                if (phone.length() >= 8) {
                    phone = phone.replace(phone, phone.substring(0, 3) + "****" + phone.substring(7));
                }
                // The name is shown when present, otherwise the masked phone; registering
                // is_followed as a child click routes its taps to the listener below.
                helper.setText(R.id.tv_follower_name, TextUtils.isEmpty(name) ? phone : name)
                        .addOnClickListener(R.id.is_followed);
                Glide.with(getActivity())
                        .load(item.getHeadUrl())
                        .apply(new RequestOptions().error(R.drawable.avatar_default).placeholder(R.drawable.avatar_default))
                        .into((ImageView) helper.getView(R.id.iv_follower_avatar));
            }
        };
        rv.setAdapter(adapter);
        rv.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(getActivity(), 1)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), UserPageActivity.class);
                // The extras carry the user's ID, avatar URL and display name, with the name
                // falling back to the unmasked phone when empty.
                intent.putExtra("data", mList.get(position).getFollowerId());
                intent.putExtra("key_usr_head_url", mList.get(position).getHeadUrl());
                FollowBean.DataBean item = mList.get(position);
                String s = TextUtils.isEmpty(item.getFollowerName()) ? item.getFollowerPhone() : item.getFollowerName();
                intent.putExtra("key_usr_name",s);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // This button always unfollows: it passes the row's follower ID to cancelFocus
                // without checking any follow state.
                cancelFocus(mList.get(position).getFollowerId());
            }
        });
    }

    /**
     * A null body or a body whose success flag is false shows a toast and stops; only a successful
     * result reloads the list.
     */
    private void cancelFocus(String follower) {
        OkGo.<BaseBean>post("https://api.example/SafetySubject/Circle/RemoveFollowUser")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("useSceneType", 1)
                .params("followUser", follower)
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), R.string.operate_failure, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            Toast.makeText(getActivity(), response.body().getErrors(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Reloading from page 0 with isRefresh true replaces mList, so the list
                        // reflects the server's view after the unfollow.
                        pageIndex = 0;
                        initData(true);
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        super.onError(response);
                        Toast.makeText(getActivity(), R.string.operate_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
