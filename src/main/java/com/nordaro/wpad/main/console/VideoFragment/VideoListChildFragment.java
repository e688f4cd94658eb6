/*
 * Shows one page of the video list: a vertical RecyclerView filled with five placeholder rows from
 * a fixed row layout. newInstance stores a string in the fragment's arguments. onCreateView
 * inflates the view, binds it and sets up the list, and onDestroyView releases the bindings. The
 * fragment registers itself as the listener for its own row clicks.
 */
package com.nordaro.wpad.main.console.VideoFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.utils.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VideoListChildFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {


    Unbinder unbinder;
    RecyclerView rvFeedbackHistory;

    /**
     * The Bundle key under which newInstance stores its argument; as part of the fragment
     * arguments the string survives fragment recreation.
     */
    private static final String ARGUMENT = "argument";

    public static VideoListChildFragment newInstance(String data) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, data);
        VideoListChildFragment fragment = new VideoListChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_history, container, false);
        // The Unbinder is kept so onDestroyView can release the view references, and initRv runs
        // after binding because it needs rvFeedbackHistory.
        unbinder = ButterKnife.bind(this, view);
        initRv();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the reference to the destroyed RecyclerView, and the next onCreateView
        // binds the new one.
        unbinder.unbind();
    }

    private void initRv() {
        List<String> list = new ArrayList<>();
        // Five rows holding the strings "0" to "4".
        for (int i = 0; i < 5; i++) {
            list.add(i + "");
        }
        rvFeedbackHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_item_child_video, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
            }
        };
        rvFeedbackHistory.setAdapter(adapter);
        // Spacing of 10 dp, converted to pixels for the current screen density.
        rvFeedbackHistory.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(getContext(), 10)));
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
