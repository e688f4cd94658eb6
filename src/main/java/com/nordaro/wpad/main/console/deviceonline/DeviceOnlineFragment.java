/*
 * Shows one group's devices as a list and opens a web detail page for a tapped device. The
 * activity creates each fragment through newInstance, with the group's device list in the
 * arguments. onCreateView binds the views, and initRv reads that list into mDatas, which backs the
 * adapter. Later polls call updateData, which refills mDatas in place and redraws. Item clicks
 * index mDatas by the clicked position, which matches the rows because the adapter was built on
 * mDatas.
 */
package com.nordaro.wpad.main.console.deviceonline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.main.webView.WebActivity;
import com.nordaro.wpad.utils.RecyclerViewItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceOnlineFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Bundle key used by both newInstance overloads and read back by initRv.
     */
    private static final String ARGUMENT = "argument";
    @BindView(R.id.rv_feedback_history)
    RecyclerView rvFeedbackHistory;
    Unbinder unbinder;
    private BaseQuickAdapter mAdapter;
    private List<DeviceOnlineBean.DataBeanX.DataBean> mDatas;

    public DeviceOnlineFragment() {
    }

    /**
     * Stores a String under the key. initRv does not treat a String as a list, so a page made this
     * way starts with no items.
     */
    public static DeviceOnlineFragment newInstance(String argument) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT, argument);
        DeviceOnlineFragment fragment = new DeviceOnlineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static DeviceOnlineFragment newInstance(List<DeviceOnlineBean.DataBeanX.DataBean> argument) {
        Bundle args = new Bundle();
        // The cast throws ClassCastException if the list passed in is not Serializable.
        args.putSerializable(ARGUMENT, (Serializable) argument);
        DeviceOnlineFragment fragment = new DeviceOnlineFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_history, container, false);
        // The unbinder is kept for onDestroyView, which clears the bound field.
        unbinder = ButterKnife.bind(this, view);
        initRv();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initRv() {
        // A missing argument, or a String from the other overload, gives an empty list instead of
        // an error.
        Object argument = getArguments().get(ARGUMENT);
        mDatas = argument instanceof List
                ? (List<DeviceOnlineBean.DataBeanX.DataBean>) argument
                : new ArrayList<DeviceOnlineBean.DataBeanX.DataBean>();
        rvFeedbackHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are read straight from mDatas, so the refills done by updateData change what the
        // list shows.
        mAdapter = new BaseQuickAdapter<DeviceOnlineBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.layout_item_device_online, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceOnlineBean.DataBeanX.DataBean item) {
                TextView textView = helper.getView(R.id.tv_device_state_val);
                // green point: online, red point: fault, gray point: anything else
                if ("在线".equals(item.getState())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_green_point, 0, 0, 0);
                } else if ("故障".equals(item.getState())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_red_point, 0, 0, 0);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_gray_point, 0, 0, 0);
                }
                // Skips the image when there is no activity, because Glide.with needs one. The
                // image path is built from the item's type code, and the same placeholder is shown
                // while loading and on error.
                if (getActivity() != null) {
                    Glide.with(getActivity()).load("https://image.vendor.example//devicetype/"+item.getTcode() + ".jpg")
                            .apply(new RequestOptions().placeholder(R.drawable.console_blank_equipment_d)
                            .error(R.drawable.console_blank_equipment_d)).into((ImageView) helper.itemView.findViewById(R.id.iv));
                }
                // The state text comes from getState, the same value that chose the point drawable
                // above.
                helper.setText(R.id.tv_device_name_val, item.getTname())
                        .setText(R.id.tv_device_position_val, item.getCname())
                        .setText(R.id.tv_device_state_val, item.getState());
            }
        };
        // The spacing is 10dp converted to pixels for the current screen.
        rvFeedbackHistory.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(getContext(),10.0F)));
        rvFeedbackHistory.setAdapter(mAdapter);
        // Row clicks go to onItemClick below.
        mAdapter.setOnItemClickListener(DeviceOnlineFragment.this);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing before initRv has run (mDatas still null) or when data is null. Otherwise it
     * replaces the contents but keeps the same list object the adapter reads.
     */
    public void updateData(List<DeviceOnlineBean.DataBeanX.DataBean> data) {
        if (mDatas != null && data != null) {
            mDatas.clear();
            mDatas.addAll(data);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", "https://h5safety.vendor.example/#/console/equipmentDetail");
        // The position indexes mDatas, the adapter's own list, so it matches the clicked row. The
        // whole item goes in as an extra along with its id under fid.
        intent.putExtra("fid", mDatas.get(position).getDid());
        intent.putExtra("deviceDetail", mDatas.get(position));
        startActivity(intent);
    }
}
