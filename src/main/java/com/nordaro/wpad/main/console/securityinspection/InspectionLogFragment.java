/*
 * Shows the current user's inspection logs, fetched by POST with the complex id, as rows with a
 * circular completion bar, a cycling background and an abnormal count. Tapping a row opens a
 * detail activity. onCreateView binds views, builds the adapter over the shared mData list, wires
 * the list and then starts the first load. Tapping the blank image reloads. Both callbacks switch
 * between the blank image and the list depending on whether mData is empty, so rows from an
 * earlier load stay visible when a reload fails.
 */
package com.nordaro.wpad.main.console.securityinspection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.main.console.securityinspection.bean.InspectLog;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.RecyclerViewItemDecoration;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.ArrayList;
import java.util.List;

public class InspectionLogFragment extends BaseFragment {

    RecyclerView lv;
    ImageView ivBlank;
    Unbinder unbinder;

    /**
     * The adapter holds this same list instance, so loads clear and refill it in place instead of
     * assigning a new list.
     */
    List<InspectLog.DataBean> mData = new ArrayList<>();
    private BaseQuickAdapter<InspectLog.DataBean, BaseViewHolder> mAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_inspection_log, container, false);
        // lv and ivBlank are null until this bind, so it must come before the RecyclerView setup
        // below.
        unbinder = ButterKnife.bind(this, view);
        mAdapter = new BaseQuickAdapter<InspectLog.DataBean, BaseViewHolder>(R.layout.layout_item_inspect_log_item, mData) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                // Rows are filled here by position from mData, and convert is left empty, so all
                // per-row drawing lives in this method.
                super.onBindViewHolder(holder, position);
                InspectLog.DataBean dataBean = mData.get(position);
                // Percent complete, truncated: 3 completed and 1 unfinished gives 3 / 4 * 100 =
                // 75. With both counts zero the float division is NaN, and the check below forces
                // 0.
                int progress = (int) ((float) dataBean.getCompletedCount() / (float) (dataBean.getNoFinishCount() + dataBean.getCompletedCount()) * 100);
                if (dataBean.getNoFinishCount() + dataBean.getCompletedCount() == 0) {
                    progress = 0;
                }
                holder.setText(R.id.tv_time, dataBean.getPlanTime())
                        .setText(R.id.tv_abnormal_quantity, dataBean.getAbnormalCount() + "");
                CircleProgressBar bar = holder.getView(R.id.line_progress);
                bar.setProgress(progress);
                // getContext is null once the fragment is detached. The background is then left as
                // the recycled view had it.
                if (getContext() != null) {
                    // Backgrounds repeat every seven rows: position 8 gives 8 % 7 = 1 and gets
                    // console_background_d2.
                    switch (position % 7) {
                        case 0:
                            holder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.console_background_d1));
                            break;
                        case 1:
                            holder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.console_background_d2));
                            break;
                        case 2:
                            holder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.console_background_d3));
                            break;
                        case 3:
                            holder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.console_background_d4));
                            break;
                        case 4:
                            holder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.console_background_d5));
                            break;
                        case 5:
                            holder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.console_background_d6));
                            break;
                        case 6:
                            holder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.console_background_d7));
                            break;
                    }
                }
            }

            @Override
            protected void convert(BaseViewHolder holder, InspectLog.DataBean item) {

            }
        };
        lv.setLayoutManager(new LinearLayoutManager(getActivity()));
        lv.setAdapter(mAdapter);
        // The 10 dp spacing is converted to pixels for the current screen density.
        lv.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(getActivity(), 10)));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), InspectLogDetail2Activity.class);
                // The detail activity receives the tapped row's bean under the key "data".
                intent.putExtra("data", mData.get(position));
                startActivity(intent);
            }
        });

        loadInspectLog();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. Calling it twice throws
        // IllegalStateException.
        unbinder.unbind();
    }

    private void loadInspectLog() {
        // The loading dialog shown here is dismissed first in both onSuccess and onError.
        showLoadingDialog();
        ((PostRequest) (OkGo.<InspectLog>post("https://proapi.inspection-platform.example/SafetySubject/Inspect/GetInspectLog")
                .headers(getTokenHeader()))
                .tag(getClass().getSimpleName())
                .params("complexId", SSPMgr.getInstance().getCurrentUser().getComplexId()))
                .execute(new NordaRoCallBack<InspectLog>(InspectLog.class, this) {
                    @Override
                    public void onSuccess(Response<InspectLog> response) {
                        cancelLoadingDialog();
                        // mData is replaced only when the body is present, reports success and
                        // carries non-null data. Otherwise the previous rows are kept.
                        if (response.body() != null && response.body().isSuccess()) {
                            List<InspectLog.DataBean> data = response.body().getData();
                            if (data != null) {
                                mData.clear();
                                mData.addAll(data);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // An empty result shows the blank image, which is also the tap target for
                        // a retry.
                        if (mData.size() == 0) {
                            ivBlank.setVisibility(View.VISIBLE);
                            lv.setVisibility(View.GONE);
                        } else {
                            ivBlank.setVisibility(View.GONE);
                            lv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<InspectLog> response) {
                        cancelLoadingDialog();
                        if (mData.size() == 0) {
                            ivBlank.setVisibility(View.VISIBLE);
                            lv.setVisibility(View.GONE);
                        } else {
                            ivBlank.setVisibility(View.GONE);
                            lv.setVisibility(View.VISIBLE);
                        }
                        // The base error handling runs only after the views have been switched.
                        super.onError(response);
                    }
                });
    }

    /**
     * Called through the ViewBinder when the blank image is tapped, and reruns the same request.
     */
    public void onViewClicked() {
        loadInspectLog();
    }
}
