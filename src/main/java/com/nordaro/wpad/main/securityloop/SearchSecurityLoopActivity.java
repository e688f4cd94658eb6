/*
 * Shows a searchable, paged list of circle posts: the key in etSearch is posted with a page index
 * and page count, and each successful response is appended to mData, which the adapter renders. A
 * new search and a pull-to-refresh clear mData and reset mPageSize to 0 first. A load-more raises
 * mPageSize before the request, and a failed or unsuccessful response lowers it again so the next
 * load-more asks for the same page. After every response the blank image or the refresh layout is
 * shown, depending on whether mData is empty. Tapping a row opens ContentActivity, and tapping an
 * avatar opens UserPageActivity.
 */
package com.nordaro.wpad.main.securityloop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchSecurityLoopActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * These view fields are written by the view binder in the same package, so they cannot be
     * private; they are null after unbind.
     */
    EditText etSearch;
    RecyclerView rv;
    TextView tvSearch;
    SmartRefreshLayout srf;
    ImageView ivBlank;
    /**
     * The list is given to the adapter in initRv, and every change to it below is followed by
     * notifyDataSetChanged rather than a new list.
     */
    private List<UserCircleBean.DataBean> mData = new ArrayList<>();
    private BaseQuickAdapter<UserCircleBean.DataBean, BaseViewHolder> mAdapter;
    /**
     * Sent as "pageCount" and never changed in this class.
     */
    int mPageCount = 10;
    /**
     * Sent as "pageSize". It is reset to 0 on refresh and on a new search, and incremented before
     * each load-more.
     */
    int mPageSize;
    private boolean mIsRefresh;

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_security_loop);
        ButterKnife.bind(this);
        initRv();
    }

    /**
     * Requests are tagged with the activity's simple class name, so OkGo can address them as a
     * group by that tag.
     */
    void search(String key) {
        OkGo.<SecurityLoopContentListBean>post("https://proapi.app.example/SafetySubject/Circle/GetCircleListForKey")
                .headers(getTokenHeader())
                .params("key", key)
                .params("pageSize", mPageSize)
                .tag(getClass().getSimpleName())
                .params("pageCount", mPageCount)
                .execute(new NordaRoCallBack<SecurityLoopContentListBean>(SecurityLoopContentListBean.class) {
                    @Override
                    public void onSuccess(Response<SecurityLoopContentListBean> response) {
                        // Dismissed on every outcome, including searches started from
                        // onViewClicked, which shows no dialog.
                        cancelLoadingDialog();
                        // Only a non-null body flagged successful is appended. Otherwise the page
                        // index is stepped back but never below 0: a load-more that raised it from
                        // 2 to 3 and failed leaves it at 2.
                        if (response.body() != null && response.body().isSuccess()) {
                            if (mIsRefresh) {
                                mData.clear();
                                mIsRefresh = false;
                            }

                            List<UserCircleBean.DataBean> lists = response.body().getData();
                            mData.addAll(lists);
                            mAdapter.notifyDataSetChanged();
                        } else if (mPageSize > 0) mPageSize--;

                        // Checked on both branches, so an unsuccessful first page still shows the
                        // blank image.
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
                        // The base callback's error handling runs first, then the same rollback
                        // and visibility rule as a failed success response.
                        super.onError(response);
                        cancelLoadingDialog();
                        if (mPageSize > 0) mPageSize--;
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

    /**
     * Bound to tv_search by the view binder. mData is cleared before the key check, so an empty
     * key only empties the list.
     */
    public void onViewClicked() {
        String key = etSearch.getText().toString();
        mData.clear();
        // A search starts at page 0, so the first load-more requests page 1.
        mPageSize = 0;
        mAdapter.notifyDataSetChanged();
        if(TextUtils.isEmpty(key)) return;
        search(key);
    }

    private void initRv() {
        // picture height derived from the screen width
        int h = (int) (ScreenUtils.getScreenWidthPx(this) / 1.78f);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The anonymous adapter captures h, computed once per initRv from the screen width.
        mAdapter = new BaseQuickAdapter<UserCircleBean.DataBean, BaseViewHolder>(R.layout.layout_item_security_loop, mData) {
            @Override
            protected void convert(BaseViewHolder helper, UserCircleBean.DataBean item) {
                // The avatar falls back to avatar_default and the post picture to test_img, both
                // while loading and on error.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.avatar_default)
                        .error(R.drawable.avatar_default);
                RequestOptions options2 = new RequestOptions()
                        .placeholder(R.drawable.test_img)
                        .error(R.drawable.test_img);
                ImageView ivPic = helper.itemView.findViewById(R.id.iv_pic);
                ViewGroup.LayoutParams layoutParams = ivPic.getLayoutParams();
                // Fixes the picture height to the width-derived value: on a 1080 px wide screen,
                // 1080 / 1.78 ≈ 606.7, truncated to 606 px.
                layoutParams.height = h;
                ivPic.setLayoutParams(layoutParams);
                Glide.with(SearchSecurityLoopActivity.this)
                        .load(item.getImgUrl())
                        .apply(options2)
                        .into(ivPic);
                Glide.with(SearchSecurityLoopActivity.this)
                        .load(item.getHeadUrl())
                        .apply(options)
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_avatar));

                // With no nickname, a phone longer than 8 characters keeps its first 3 characters
                // and everything from index 7: "12345678901" becomes "123****8901". Shorter or
                // empty phones show an empty name.
                if (TextUtils.isEmpty(item.getNiceName())) {
                    // no nickname: show the phone number with its middle digits masked
                    if (!TextUtils.isEmpty(item.getPhone()) && item.getPhone().length() > 8)
                        helper.setText(R.id.tv_username, item.getPhone().replace(item.getPhone(), item.getPhone().substring(0, 3) + "****" + item.getPhone().substring(7)));
                    else helper.setText(R.id.tv_username, "");
                } else helper.setText(R.id.tv_username, item.getNiceName());
                helper.setText(R.id.tv_time, item.getCreateTime());
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_time, item.getCreateTime());
                // Registers the avatar as a child view, so a tap on it reaches onItemChildClick
                // rather than onItemClick.
                helper.addOnClickListener(R.id.iv_avatar);
            }
        };
        rv.setAdapter(mAdapter);
        // Spacing between rows is 10 dp, converted to pixels.
        rv.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(this, 10)));
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        // Load-more runs only when the user pulls up, not automatically on reaching the end of the
        // list.
        srf.setEnableAutoLoadMore(false);
        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String key = etSearch.getText().toString();
                // With an empty key nothing is requested and mPageSize is left unchanged.
                if(!TextUtils.isEmpty(key)) {
                    showLoadingDialog();
                    // Raised before the request so the request carries the next page; the
                    // callbacks lower it if the page does not arrive.
                    mPageSize++;
                    search(key);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String key = etSearch.getText().toString();
                // The list is cleared even when the key is empty, leaving an empty list.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mPageSize = 0;
                if(!TextUtils.isEmpty(key)) {
                    showLoadingDialog();
                    search(key);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, ContentActivity.class);
        // The whole row bean goes in as "data", so DataBean must be Serializable or Parcelable for
        // this putExtra call to compile.
        intent.putExtra("data", mData.get(position));
        intent.putExtra("key_title", mData.get(position).getTitle());
        intent.putExtra("key_fid", mData.get(position).getId());
        intent.putExtra("key_head_url", mData.get(position).getHeadUrl());
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, UserPageActivity.class);
        UserCircleBean.DataBean dataBean = mData.get(position);
        // Here "data" carries only the author's optor code. The name extra falls back to the raw,
        // unmasked phone when there is no nickname.
        intent.putExtra("data", dataBean.getOptorCode());
        intent.putExtra("key_usr_head_url", dataBean.getHeadUrl());
        intent.putExtra("key_usr_name", TextUtils.isEmpty(dataBean.getNiceName()) ? dataBean.getPhone() : dataBean.getNiceName());
        startActivity(intent);
    }
}
