/*
 * Lists the inspection plans of the current user, fetched by POST with the complex id and my=1.
 * Each row shows the plan name, its HH:mm time and the person in charge, and a tap opens the plan
 * detail. onCreateView sets up the list through a local view lookup, starts the load, and only
 * then binds the rv and blankPic fields that the callbacks use. Tapping the blank picture reloads.
 * On a failed response the server's error text is shown as a toast when present.
 */
package com.nordaro.wpad.main.console.securityinspection;

import android.content.Intent;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.main.console.manager.bean.InspectList;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.RecyclerViewItemDecoration;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InspectionPlanFragment extends BaseFragment {

    RecyclerView rv;
    ImageView blankPic;
    Unbinder unbinder;
    private BaseQuickAdapter mAdapter;
    private List<InspectList.DataBean> dataBeans = new ArrayList<>();
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_rv, container, false);
        // This local shadows the field rv, which stays null until the ButterKnife bind below. The
        // setup here works on the same view through this local.
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(getContext(), 10)));
        mAdapter = new BaseQuickAdapter<InspectList.DataBean, BaseViewHolder>(R.layout.layout_item_inspection_plan, dataBeans) {

            @Override
            protected void convert(BaseViewHolder helper, InspectList.DataBean item) {
                // Characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" shaped value are HH:mm. A shorter
                // value throws StringIndexOutOfBoundsException.
                String time = item.getPtimes().substring(11, 16);
                helper.setText(R.id.tv_title, item.getPname())
                        .setText(R.id.tv_time, time)
                        .setText(R.id.tv_person_in_charge_val, item.getPuser());

            }
        };
        rv.setAdapter(mAdapter);
        // The request starts before the bind call below, and its callbacks read the rv and
        // blankPic fields that bind fills.
        loadInspectionPlan();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), InspectPlanDetailActivity.class);
                // The bean is passed to the detail activity under "data" through the Serializable
                // overload of putExtra.
                intent.putExtra("data", (Serializable) dataBeans.get(position));
                startActivity(intent);
            }
        });
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void loadInspectionPlan() {
        // The loading dialog is dismissed first in both callbacks. The request carries the user
        // token in the TwiAuth header.
        showLoadingDialog();
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://proapi.inspection-platform.example/SafetySubject/Inspect/GetMyInspectType")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken()))
                .params("entityId", SSPMgr.getInstance().getCurrentUser().getComplexId()))
                .tag(getClass().getSimpleName())).params("my", "1"))
                .execute(new NordaRoCallBack<InspectList>(InspectList.class, this) {
                    @Override
                    public void onSuccess(Response<InspectList> response) {
                        cancelLoadingDialog();
                        if (response.body() != null) {
                            // A successful body replaces the list in place. A failed body keeps
                            // the old rows and toasts its errors text if that text is not empty.
                            if (response.body().isSuccess()) {
                                dataBeans.clear();
                                dataBeans.addAll(response.body().getData());
                                mAdapter.notifyDataSetChanged();
                            } else if (!TextUtils.isEmpty(response.body().getErrors())) {
                                toast(response.body().getErrors());
                            }
                        }
                        // An empty list shows the blank picture, which is also the tap target for
                        // a retry.
                        if (dataBeans.size() == 0) {
                            blankPic.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                        } else {
                            blankPic.setVisibility(View.GONE);
                            rv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<InspectList> response) {
                        cancelLoadingDialog();
                        // Here the base error handling runs before the views are switched.
                        super.onError(response);
                        if (dataBeans.size() == 0) {
                            blankPic.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                        } else {
                            blankPic.setVisibility(View.GONE);
                            rv.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. Calling it twice throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Called through the ViewBinder when the blank picture is tapped, and reruns the plan request.
     */
    public void onViewClicked() {
        loadInspectionPlan();
    }
}
