/*
 * Shows one topic's posts as a paged list with pull-to-refresh and load-more, fetched by POST from
 * a circle-list endpoint keyed by the topic id given to newInstance. onCreateView binds the views,
 * sets up an adapter over mData and starts the first load. loadContentList needs a current user
 * from SSPMgr; without one it fetches the user first, and that success callback stores the user,
 * calls loadContentList again and also fetches the user's state. pageSize and mIsRefresh are
 * shared between the pull handlers and the response callbacks: the first picks the page, and the
 * second makes the next successful reply replace the list instead of extending it.
 */
package com.nordaro.wpad.main.securityloop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.base.commonbean.UserInfoBean;
import com.nordaro.wpad.main.bean.GetUserStateBean;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.RecyclerViewItemDecoration;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.nordaro.wpad.utils.xiaomi.XiaomiPushUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityLoopChildFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the view fields
     * below are null outside that span.
     */
    Unbinder unbinder;

    /**
     * Bundle key for the topic id; written by newInstance and read in onCreateView.
     */
    private static final String ARGUMENT = "argument";
    ImageView ivBlank;
    SmartRefreshLayout srf;
    RecyclerView rvFeedbackHistory;
    /**
     * Backing list handed to the adapter in initRv; it is cleared and extended in place, never
     * reassigned, so notifyDataSetChanged sees the changes. Its size also decides whether the
     * blank image or the list is shown.
     */
    private List<UserCircleBean.DataBean> mData = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * Set by refresh; the next successful list reply clears mData before adding and resets this
     * flag, so a failed reply leaves it set for the following load.
     */
    private boolean mIsRefresh;
    /**
     * Topic id from the arguments, sent as "id" with every list request.
     */
    private String titleId;
    /**
     * Sent as "pageSize". It is raised by one on each load-more and set back to 0 on
     * pull-to-refresh, blank-image taps and a published post.
     */
    private int pageSize = 0;
    /**
     * Sent unchanged as "pageCount" with each list request.
     */
    private int pageCount = 10;

    public SecurityLoopChildFragment() {
        // Required empty public constructor
    }

    /**
     * @param argument 参数1
     * @return A new instance of SecurityLoopChildFragment.
     */
    public static SecurityLoopChildFragment newInstance(String argument) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT, argument);
        SecurityLoopChildFragment fragment = new SecurityLoopChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initRv, which configures rvFeedbackHistory and srf, and
        // titleId must be read before loadContentList sends it.
        View view = inflater.inflate(R.layout.fragment_feedback_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRv();
        titleId = getArguments().getString(ARGUMENT);
        loadContentList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void initRv() {

        // Picture height follows the screen width at a fixed ratio: a 1080 px wide screen gives
        // 1080 / 1.78 = 606.7, truncated to 606 px. requireNonNull throws if the fragment is not
        // attached.
        int itemHeight = (int) (ScreenUtils.getScreenWidthPx(Objects.requireNonNull(getActivity())) / 1.78F);

        rvFeedbackHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        // Binds one post per row; the adapter shares mData, so the fragment changes rows only
        // through that list.
        mAdapter = new BaseQuickAdapter<UserCircleBean.DataBean, BaseViewHolder>(R.layout.layout_item_security_loop, mData) {
            @Override
            protected void convert(BaseViewHolder helper, UserCircleBean.DataBean item) {


                // Glide is tied to the activity, so both images are skipped while detached; the
                // texts below are still set.
                if (getActivity() != null) {
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.avatar_default)
                            .error(R.drawable.avatar_default);
                    RequestOptions options1 = new RequestOptions().placeholder(R.drawable.test_img)
                            .error(R.drawable.test_img);
                    ImageView imageView = helper.itemView.findViewById(R.id.iv_pic);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = itemHeight;
                    imageView.setLayoutParams(layoutParams);
                    Glide.with(getActivity()).load(item.getImgUrl()).apply(options1).into(imageView);

                    Glide.with(getActivity()).load(item.getHeadUrl())
                            .apply(options).into((ImageView) helper.itemView.findViewById(R.id.iv_avatar));
                }

                // Without a nickname, show the phone number with its middle digits masked
                if (TextUtils.isEmpty(item.getNiceName())) {
                    // Numbers of 8 or fewer characters leave the name view untouched. For
                    // 12345678901 the first three characters and everything from index 7 are kept,
                    // giving 123****8901.
                    if (!TextUtils.isEmpty(item.getPhone()) && item.getPhone().length() > 8) {
                        helper.setText(R.id.tv_username, item.getPhone().replace(item.getPhone(), item.getPhone().substring(0, 3)
                                + "****" + item.getPhone().substring(7)));
                    }
                } else {
                    helper.setText(R.id.tv_username, item.getNiceName());
                }


                helper.setText(R.id.tv_time, item.getCreateTime());


                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_time, item.getCreateTime());

                // Makes avatar taps report through onItemChildClick instead of onItemClick.
                helper.addOnClickListener(R.id.iv_avatar);
            }
        };
        rvFeedbackHistory.setAdapter(mAdapter);
        rvFeedbackHistory.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(getActivity(), 10.0f)));
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // Load-more then fires only on an explicit pull-up, not when the list scrolls to its end.
        srf.setEnableAutoLoadMore(false);
        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances to the next page; onError steps it back if that request fails, so
                // pulling again retries the same page.
                pageSize++;
                loadContentList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 0 through refresh makes the reply replace the list rather
                // than extend it.
                pageSize = 0;
                refresh();
            }
        });

        rvFeedbackHistory.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }


    private void refresh() {
        // Callers set pageSize before this; it shows the dialog and flags the next successful
        // reply to replace mData.
        showLoadingDialog();
        mIsRefresh = true;
        loadContentList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), ContentActivity.class);
        // The whole item is put as an extra, so DataBean must be Serializable or Parcelable for
        // this overload to compile.
        intent.putExtra("data", mData.get(position));
        intent.putExtra("key_title", mData.get(position).getTitle());
        intent.putExtra("key_fid", mData.get(position).getId());
        intent.putExtra("key_head_url", mData.get(position).getHeadUrl());
        startActivity(intent);

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reached through the avatar listener added in convert; opens the poster's page keyed by
        // the operator code.
        Intent intent = new Intent(getContext(), UserPageActivity.class);
        UserCircleBean.DataBean chatBean = mData.get(position);
        intent.putExtra("data", chatBean.getOptorCode());


        intent.putExtra("key_usr_head_url", mData.get(position).getHeadUrl());
        // Falls back to the raw phone number, not the masked form shown in the list.
        intent.putExtra("key_usr_name", TextUtils.isEmpty(chatBean.getNiceName()) ? chatBean.getPhone() : chatBean.getNiceName());
        startActivity(intent);
    }

    /**
     * Runs when no user is cached. On success it stores the first returned user with the existing
     * token, binds push to the account and retries the content load that was put off.
     */
    private void loadUserInfo() {
        PostRequest<UserInfoBean> request = OkGo.post("https://api.app.example/User/UserManage/GetUserInfo");
        request.headers("TwiAuth", SSPMgr.getInstance().getUserToken()).tag(getClass().getSimpleName())
                .headers("Twi_Client", "app").tag(getActivity().getClass().getSimpleName())
                .execute(new NordaRoCallBack<UserInfoBean>(UserInfoBean.class, this) {
                    @Override
                    public void onSuccess(Response<UserInfoBean> response) {
                        // The reply may arrive after the fragment has left its activity, and
                        // getActivity is used below for the application.
                        if (getActivity() == null || getView() == null) {
                            return;
                        }
                        if (response != null && response.body() != null) {
                            List<UserInfoBean.UserInfo> datas = response.body().getData();
                            // An empty user list ends the chain here, so the content list is not
                            // loaded.
                            if (datas != null && datas.size() > 0) {
                                UserInfoBean.UserInfo user = datas.get(0);
                                SSPMgr.getInstance().setCurrentUser(user, SSPMgr.getInstance().getUserToken());
                                XiaomiPushUtils.getInstance().bindAccount(getActivity().getApplication());
                                loadContentList();
                                loadUserIdentity(user);
                            }
                        }

                    }


                    @Override
                    public void onError(Response<UserInfoBean> response) {
                        super.onError(response);
                        toast(R.string.server_request_erro);
                    }
                });
    }

    /**
     * Posts {"userid": id} as JSON and stores the first returned state in SSPMgr; an unsuccessful
     * reply shows its errors as a toast.
     */
    private void loadUserIdentity(UserInfoBean.UserInfo user) {
        String userId = user.getId();
        JSONObject postJson = new JSONObject();
        try {
            postJson.put("userid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json1 = postJson.toString();
        PostRequest<GetUserStateBean> postRequest = OkGo.post("https://api.app.example/Permit/Permit/GetUserState");
        postRequest.headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .upString(json1, MediaType.parse("application/json"))
                .tag(getActivity().getClass().getSimpleName())
                .execute(new NordaRoCallBack<GetUserStateBean>(GetUserStateBean.class) {
                    @Override
                    public void onSuccess(Response<GetUserStateBean> response) {
                        GetUserStateBean data = response.body();
                        if (data.isSuccess()) {
                            List<GetUserStateBean.DataBean> dataBeanList = data.getData();
                            if (dataBeanList != null && dataBeanList.size() > 0) {
                                GetUserStateBean.DataBean userState = dataBeanList.get(0);
                                SSPMgr.getInstance().setmCurrentUserState(userState);
                            }
                        } else {
                            toast(data.getErrors());
                        }


                    }
                });
    }

    private void loadContentList() {
        // Without a cached user the list request waits: the dialog is closed, and loadUserInfo
        // stores the user and calls back here.
        if (SSPMgr.getInstance().getCurrentUser() == null) {
            cancelLoadingDialog();
            loadUserInfo();
            return;
        }
        // Page number and size go as form params together with the user's complex id and city.
        PostRequest<SecurityLoopContentListBean> request = OkGo.post("https://api.app.example/SafetySubject/Circle/GetCircleList");
        request
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("id", titleId)
                .params("pageSize", pageSize + "")
                .params("pageCount", pageCount + "")
                .params("useSceneType", "1")
                .params("entityType", "7")
                .params("complexId", SSPMgr.getInstance().getCurrentUser().getComplexId())
                .params("city", SSPMgr.getInstance().getCurrentUser().getCity())
                .tag(getClass().getSimpleName())
                .execute(new NordaRoCallBack<SecurityLoopContentListBean>(SecurityLoopContentListBean.class, this) {
                    @Override
                    public void onSuccess(Response<SecurityLoopContentListBean> response) {
                        // The dialog is closed whether or not the body reports success.
                        cancelLoadingDialog();
                        if (response.body() != null && response.body().isSuccess()) {
                            // A pending refresh clears the old items only once a successful reply
                            // has arrived, so a failed refresh keeps the current list on screen.
                            if (mIsRefresh) {
                                mData.clear();
                                mIsRefresh = false;
                            }
                            List<UserCircleBean.DataBean> data = response.body().getData();
                            mData.addAll(data);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Toggled after every reply: with no items the blank image replaces the
                        // refresh layout, and tapping it reloads through onViewClicked.
                        if (mData.size() == 0) {
                            ivBlank.setVisibility(View.VISIBLE);
                            srf.setVisibility(View.GONE);
                        } else {
                            ivBlank.setVisibility(View.GONE);
                            srf.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<SecurityLoopContentListBean> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                        // Undoes the increment from onLoadMore so that the next pull-up asks for
                        // the same page; it never goes below 0.
                        if (pageSize > 0) {
                            pageSize--;
                        }
                        if (mData.size() == 0) {
                            ivBlank.setVisibility(View.VISIBLE);
                            srf.setVisibility(View.GONE);
                        } else {
                            ivBlank.setVisibility(View.GONE);
                            srf.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads and replaces the current items from the first page.
        if (requestCode == 0x3da && resultCode == Activity.RESULT_OK) {
            pageSize = 0;
            refresh();
        }
    }

    /**
     * The view binder wires this to the blank image. It starts again at page 0 with the loading
     * dialog but leaves mIsRefresh as it is, unlike refresh.
     */
    public void onViewClicked() {
        pageSize = 0;
        showLoadingDialog();
        loadContentList();
    }

}
