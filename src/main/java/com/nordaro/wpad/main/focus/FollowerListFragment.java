/*
 * Shows a paged list of the current user's followers, each row carrying a button that follows or
 * unfollows that user according to the row's isFollow value. onCreateView binds the views, sets up
 * the list in initRv and loads page 0 through initData; refresh and load-more change mPageIndex
 * before calling initData again. The row button calls addfocus or cancelFocus, and each reloads
 * from page 0 when the server reports success, so the button's new state is read back from the
 * server rather than set locally.
 */
package com.nordaro.wpad.main.focus;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.main.focus.bean.Fans;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.ArrayList;
import java.util.List;

public class FollowerListFragment extends BaseFragment {
    private static final String ARGUMENT = "argument";
    SmartRefreshLayout srf;

    /**
     * Rows the adapter is built on; initData fills it and the child-click handler reads it by
     * adapter position.
     */
    List<Fans.DataBean> mList = new ArrayList<>();
    ImageView ivBlank;
    /**
     * Zero-based page sent with each request: load-more raises it first, refresh and a successful
     * follow change reset it to 0, and a failed load-more lowers it again.
     */
    private int mPageIndex = 0;
    BaseQuickAdapter adapter;
    RecyclerView rv;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.layout_refresh_rv, container, false);
        // Binding has to precede initRv and initData, which use srf, rv and ivBlank; the Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        initRv();
        // false means this is not a load-more, so the first page replaces rather than appends.
        initData(false);
        return inflate;
    }

    /**
     * entry is stored under ARGUMENT in the arguments bundle; nothing in this class reads it back.
     */
    public static FollowerListFragment newInstance(String entry) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT, entry);
        FollowerListFragment fragment = new FollowerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * loadMore is true only from the load-more listener; the first load, refresh and the reloads
     * after a follow change pass false so the page replaces mList.
     */
    private void initData(final boolean loadMore) {
        showLoadingDialog();
        // Unlike the other list screen, the page number is sent as an int parameter.
        OkGo.<Fans>post("https://api.example/SafetySubject/Shelters/GetFans")
                .headers("TwiAuth",SSPMgr.getInstance().getUserToken())
                .tag(this.getClass().getSimpleName())
                .params("pageIndex", mPageIndex)
                .execute(new NordaRoCallBack<Fans>(Fans.class) {
                    @Override
                    public void onSuccess(Response<Fans> response) {
                        cancelLoadingDialog();
                        Fans agreeBean = response.body();
                        // Rows are taken only when both the HTTP response and the body's success
                        // flag report success; otherwise the body's error text is shown.
                        if (response.isSuccessful() && agreeBean.isSuccess()) {
                            List<Fans.DataBean> data = agreeBean.getData();
                            if(!data.isEmpty()) {
                                // Clearing sits inside the non-empty branch, so an empty page
                                // leaves the current rows in place even on refresh.
                                if (!loadMore) {//下拉刷新清空原数据
                                    mList.clear();
                                }
                                mList.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            toast(agreeBean.getErrors());
                        }
                        // Visibility follows mList rather than the last page, so rows already
                        // loaded stay visible after a failed or empty load.
                        if (mList.size() == 0) {
                            ivBlank.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                        } else {
                            ivBlank.setVisibility(View.GONE);
                            rv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<Fans> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                        // Undoes the increment from onLoadMore so the same page is retried:
                        // mPageIndex 1 becomes 2, the request fails, it returns to 1, and the next
                        // load-more asks for 2 again.
                        if (loadMore) mPageIndex--;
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
                mPageIndex++;//起始页是0
                initData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageIndex = 0;
                initData(false);
            }
        });
        //rv
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);

        adapter = new BaseQuickAdapter<Fans.DataBean, BaseViewHolder>(R.layout.layout_item_focus_on,mList) {
            @Override
            protected void convert(BaseViewHolder helper, Fans.DataBean item) {
                Log.d(TAG, "convert: item " + item);
                // ifFocus is true when isFollow is null or "false", meaning the row is not yet
                // followed back and the button offers to follow.
                boolean ifFocus = item.getIsFollow() == null || item.getIsFollow().equals("false");
                String name = item.getFansName();
                String phone =item.getFansPhone();
                // Numbers of eight or more characters keep the first three and everything from
                // index 7, so "12345678" shows as "123****8".
                if (phone.length() >= 8) {
                    phone = phone.replace(phone, phone.substring(0, 3) + "****" + phone.substring(7));
                }
                // Sets the name (or masked phone), the button label and its text color from
                // ifFocus; registering is_followed as a child click routes its taps to the
                // listener below.
                helper.setText(R.id.tv_follower_name, TextUtils.isEmpty(name) ? phone : name)
                        .setText(R.id.is_followed, ifFocus ? "关注" : "取消关注")
                        .setText(R.id.tv_fans_num,item.getFansName())
                        .addOnClickListener(R.id.is_followed)
                        .setTextColor(R.id.is_followed,ifFocus?getResources().getColor(R.color.red):getResources().getColor(R.color.gray_text));
                Glide.with(getActivity())
                        .load(item.getHeadUrl())
                        .apply(new RequestOptions().error(R.drawable.avatar_default).placeholder(R.drawable.avatar_default))
                        .into((ImageView) helper.getView(R.id.iv_follower_avatar));
                // The red or gray background is chosen from the same ifFocus value as the label
                // and color, keeping the three in step.
                helper.getView(R.id.is_followed).setBackground(ifFocus?ContextCompat.getDrawable(getActivity(),R.drawable.shape_11corner_red): ContextCompat.getDrawable(getActivity(),R.drawable.shape_11corner_gray));
            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    case R.id.is_followed:
                        final Fans.DataBean fans = mList.get(position);
                        // Only the exact string "true" leads to unfollow; null or any other value
                        // follows, matching the ifFocus test used for the label.
                        if("true".equals(fans.getIsFollow())){
                            cancelFocus(fans.getFansId(),view);
                        }else {
                            addfocus(fans.getFansId(),view);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Sends the follow request; a null body shows a failure toast, a body whose success flag is
     * false ends quietly, and only success reloads the list.
     */
    private void addfocus(String uid, final View view) {
        OkGo.<BaseBean>post("https://api.example/SafetySubject/Circle/SetFollowUser")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("useSceneType", "1")
                .params("followUser", uid)
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), R.string.operate_failure, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            return;
                        }
                        // Reloading from page 0 with loadMore false replaces mList, so the button
                        // label is redrawn from the server's isFollow value.
                        mPageIndex = 0;
                        initData(false);
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        super.onError(response);
                        Toast.makeText(getActivity(), R.string.operate_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Mirrors addfocus against the remove endpoint, with the same handling: toast on a null body
     * or network error, silent stop when the success flag is false.
     */
    private void cancelFocus(String follower, final View view) {
        OkGo.<BaseBean>post("https://api.example/SafetySubject/Circle/RemoveFollowUser")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(this.getClass().getSimpleName())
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
                            return;
                        }
                        // As in addfocus, a successful change resets to page 0 and replaces the
                        // list with fresh server data.
                        mPageIndex = 0;
                        initData(false);
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        super.onError(response);
                        Toast.makeText(getActivity(), R.string.operate_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
