/*
 * Shows a tabbed pager of categories fetched from the server, with a search entry, a camera button
 * and a blank image for when the list comes back empty. onCreateView binds the views and then
 * starts loadTypes. Its success callback turns the list into matching title and id arrays,
 * switches between the pager and the blank image, and passes both arrays to initTab, which builds
 * one child page per category. Tapping the blank image runs the load again. Activity results are
 * passed to every child page built by the latest initTab.
 */
package com.nordaro.wpad.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.base.BaseViewPagerAdapter;
import com.nordaro.wpad.main.console.securityreport.SecurityLoopTypeBean;
import com.nordaro.wpad.main.essayediter.EditEssayActivity;
import com.nordaro.wpad.main.securityloop.SearchSecurityLoopActivity;
import com.nordaro.wpad.main.securityloop.SecurityLoopChildFragment;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.ArrayList;
import java.util.List;

public class SecurityLoopFragment extends BaseFragment {
    /**
     * Stays null until the first successful load and is replaced on each initTab, so
     * onActivityResult reaches only the current pages.
     */
    private ArrayList<Fragment> fragments;
    TextView etSearch;
    ImageView ivCamera;
    SlidingTabLayout tab;
    ViewPager vp;
    ImageView ivBlank;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_security_loop, container, false);
        // Binding must come before loadTypes because its callback writes to vp and ivBlank.
        unbinder = ButterKnife.bind(this, view);
        loadTypes();
        return view;
    }

    private void initTab(String[] titles, String[] ids) {
        fragments = new ArrayList<>();
        // The loop runs to titles.length and indexes ids, so both arrays must be at least that
        // long; loadTypes always builds them with the same size.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(SecurityLoopChildFragment.newInstance(ids[i]));
        }
        BaseViewPagerAdapter baseViewPagerAdapter =
                new BaseViewPagerAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(baseViewPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild those children.
        vp.setOffscreenPageLimit(3);
        // The titles array gives the tab labels in the same order as the adapter's pages.
        tab.setViewPager(vp, titles);
    }

    private static final String GET_CIRCLE_TYPE = "https://api.company.example/SafetySubject/Circle/GetCircleType";

    private void loadTypes() {
        PostRequest request = OkGo.<SecurityLoopTypeBean>post(GET_CIRCLE_TYPE)
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(this.getClass().getSimpleName());
        request.execute(new NordaRoCallBack<SecurityLoopTypeBean>(SecurityLoopTypeBean.class, SecurityLoopFragment.this) {
            @Override
            public void onSuccess(Response<SecurityLoopTypeBean> response) {
                // A null or unsuccessful body leaves the views and any earlier tabs unchanged.
                if (response.body() != null && response.body().isSuccess()) {
                    List<SecurityLoopTypeBean.DataBean> data = response.body().getData();
                    String[] titles = new String[data.size()];
                    String[] ids = new String[data.size()];

                    for (int i = 0; i < data.size(); i++) {
                        titles[i] = data.get(i).getName();
                        ids[i] = data.get(i).getId();
                    }
                    // With an empty list both arrays have length 0, so the blank image shows, the
                    // pager is hidden, and initTab still runs and sets an empty adapter.
                    if (titles.length == 0) {
                        ivBlank.setVisibility(View.VISIBLE);
                        vp.setVisibility(View.GONE);
                    } else {
                        vp.setVisibility(View.VISIBLE);
                        ivBlank.setVisibility(View.GONE);
                    }
                    initTab(titles, ids);
                }
            }

            @Override
            public void onError(Response<SecurityLoopTypeBean> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView and nulls the view fields.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                startActivity(new Intent(getActivity(), SearchSecurityLoopActivity.class));
                break;
            case R.id.iv_camera:
                // The activity is started through the host activity, so the result comes back to
                // that activity with request code 986.
                getActivity().startActivityForResult(new Intent(getActivity(), EditEssayActivity.class), 986);
                break;
            case R.id.iv_blank:
                loadTypes();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragments == null) {
            return;
        }
        // Every child page receives the same request code, result code and data.
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }
}
