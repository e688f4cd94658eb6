/*
 * Hosts a tabbed pager of SecurityLoopChildFragment pages whose tabs come from the server.
 * onCreate inflates the layout, binds the views with ButterKnife and posts a request for the
 * circle types. On a successful response the type names become tab titles and the type ids become
 * page arguments. The camera icon opens EditEssayActivity for a result, and any result the
 * activity receives is forwarded to all pages.
 */
package com.nordaro.wpad.main.console.SecurityLoop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseViewPagerAdapter;
import com.nordaro.wpad.main.console.securityreport.SecurityLoopTypeBean;
import com.nordaro.wpad.main.essayediter.EditEssayActivity;
import com.nordaro.wpad.main.securityloop.SearchSecurityLoopActivity;
import com.nordaro.wpad.main.securityloop.SecurityLoopChildFragment;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.ArrayList;
import java.util.List;

public class SecurityLoopActivity extends BaseActivity {
    SlidingTabLayout tab;
    ViewPager vp;
    /**
     * initTab creates these pages, so the list stays null until the type list has loaded;
     * onActivityResult checks for that.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_security_loop);
        // Binding must follow setContentView so that the views exist, and vp and tab must be bound
        // before the loadTypes callback reaches initTab.
        ButterKnife.bind(this);
        loadTypes();
    }

    /**
     * arr holds the tab titles and arrid the type ids at the same indices, and arrid must be at
     * least as long as arr. For example, titles {A, B} with ids {1, 2} give two pages, and page 0
     * is created with id 1.
     */
    private void initTab(String[] arr, String[] arrid) {
        fragments = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            fragments.add(SecurityLoopChildFragment.newInstance(arrid[i]));
        }
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate them.
        vp.setOffscreenPageLimit(3);
        tab.setViewPager(vp, arr);
    }

    private void loadTypes() {
        // The user token goes in the TwiAuth header, and the tag is the activity's simple class
        // name, which lets OkGo cancel requests by that tag.
        OkGo.<SecurityLoopTypeBean>post("https://api.example/SafetySubject/Circle/GetCircleType")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(getClass().getSimpleName())
                .execute(new NordaRoCallBack<SecurityLoopTypeBean>(SecurityLoopTypeBean.class, this) {
                    @Override
                    public void onSuccess(Response<SecurityLoopTypeBean> response) {
                        // A null body or a body that reports failure does nothing, and the pager
                        // stays empty.
                        if (response.body() != null && response.body().isSuccess()) {
                            List<SecurityLoopTypeBean.DataBean> data = response.body().getData();
                            String[] arr = new String[data.size()];
                            String[] arrid = new String[data.size()];
                            for (int i = 0; i < data.size(); i++) {
                                arr[i] = data.get(i).getName();
                                arrid[i] = data.get(i).getId();
                            }
                            initTab(arr, arrid);
                        }
                    }

                    @Override
                    public void onError(Response<SecurityLoopTypeBean> response) {
                        // Errors are left to the handling in the NordaRoCallBack base class.
                        super.onError(response);
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                startActivity(new Intent(SecurityLoopActivity.this, SearchSecurityLoopActivity.class));
                break;
            case R.id.iv_camera:
                // The result comes back with request code 986 and is handed to every page in
                // onActivityResult.
                startActivityForResult(new Intent(this, EditEssayActivity.class), 986);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for a request the activity started does not reach the fragments on its own, so
        // each page gets it here. If no pages exist yet, the result is dropped.
        if(fragments != null){
            for(int i = 0;i<fragments.size();i++){
                fragments.get(i).onActivityResult(requestCode,resultCode,data);
            }
        }
    }
}
