/*
 * Shows the console screen: it inflates a layout, lets ConsoleFragment$$ViewBinder fill the view
 * fields, then adjusts the screen from the stored user state and a fetched article count.
 * onCreateView runs binding, local setup and the count request in that order because the later
 * steps use the bound fields. Clicks on bound views all arrive in onViewClicked, which opens a
 * screen, a web page or a mini program chosen by view id. onDestroyView releases the bindings
 * through the saved Unbinder.
 */
package com.nordaro.wpad.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseApplication;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.main.bean.GetUserStateBean;
import com.nordaro.wpad.main.console.SecurityLoop.SecurityLoopActivity;
import com.nordaro.wpad.main.console.VideoFragment.VideoActivity;
import com.nordaro.wpad.main.console.deviceonline.DeviceOnLineActivity;
import com.nordaro.wpad.main.console.entrywatch.EntryWatchActivity;
import com.nordaro.wpad.main.console.eventrecorder.EventRecorderActivity;
import com.nordaro.wpad.main.console.manager.ManagerActivity;
import com.nordaro.wpad.main.console.securityinspection.SecurityInspectionActivity;
import com.nordaro.wpad.main.console.securityreport.SecurityReportActivity;
import com.nordaro.wpad.main.console.suspiciousreport.SuspiciousReportActivity;
import com.nordaro.wpad.main.webView.WebActivity;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;

public class ConsoleFragment extends BaseFragment {

    // Views are bound by ConsoleFragment$$ViewBinder
    TextView tvTobeProcessNum;
    TextView tvTobeProcess;
    TextView tvEventNum;
    TextView tvEvent;
    TextView tvServerCenterNum;
    TextView tvServerCenter;
    TextView tvVideoFunction;
    TextView tvDeviceMaintain;
    TextView tvSecurityReport;
    TextView tvTemporaryResidencePermit;
    TextView tvSecurityInspection;
    TextView tvSecurityFile;
    TextView tvHouseLease;
    TextView tvSecurityAccount;
    LinearLayout llFunction;
    TextView tvSecurityKnowledge;
    TextView tvSuspiciousReport;
    TextView tvPoliceHere;
    TextView tvDeviceOnline;
    RelativeLayout rlEvent;
    RelativeLayout rlServerCenter;
    LinearLayout rlTobeProcess;
    TextView tvEntryWatch;
    TextView tvManager;
    FrameLayout containerManager;
    FrameLayout containerSecurity;
    View blankView1;
    View blankView2;
    ImageView ivSecurityLoop;
    TextView tvSecurityLoop;
    TextView tvSecurityLoopNum;

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView; it is null before
     * the first onCreateView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_console, container, false);
        // Must come before init and loadSecurityLoopItemNum, which use bound fields such as
        // tvEventNum and tvSecurityLoopNum.
        unbinder = ButterKnife.bind(this, view);
        init(view);
        loadSecurityLoopItemNum();
        return view;
    }

    private void init(View view) {
        // The font is loaded from assets on every view creation and only tvEventNum receives it; a
        // missing asset makes createFromAsset throw.
        Typeface fontType = Typeface.createFromAsset(getActivity().getAssets(), "DIN_Alternate_Bold.ttf");
        tvEventNum.setTypeface(fontType);
        // The three counters are reset to 0 each time the view is created.
        tvEventNum.setText("0");
        tvTobeProcessNum.setText("0");
        tvServerCenterNum.setText("0");

        GetUserStateBean.DataBean userState = SSPMgr.getInstance().getmCurrentUserState();
        // With no stored user state the method stops here, and both containers and both blank
        // views keep the visibility set in the layout.
        if (userState ==null){
            return;
        }
        // Only 0 hides the manager container; any other value, such as 1 or 2, shows it. The blank
        // view does the opposite: INVISIBLE keeps its space while the container is gone, GONE
        // removes it when the container shows.
        if (userState.getIsadmin() == 0) {
            view.findViewById(R.id.container_manager).setVisibility(View.GONE);
            blankView1.setVisibility(View.INVISIBLE);
        } else {
            view.findViewById(R.id.container_manager).setVisibility(View.VISIBLE);
            blankView1.setVisibility(View.GONE);
        }
        // Same rule for the security container and blankView2, driven by getIssecurity.
        if (userState.getIssecurity() == 0) {
            view.findViewById(R.id.container_security).setVisibility(View.GONE);
            blankView2.setVisibility(View.INVISIBLE);
        } else {
            view.findViewById(R.id.container_security).setVisibility(View.VISIBLE);
            blankView2.setVisibility(View.GONE);
        }
    }

    /**
     * Unbinds once per created view; calling it again without a new onCreateView would throw from
     * the unbinder's already-cleared check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Receives every click forwarded by the binder and picks the action by view id; an id with no
     * case, such as R.id.tv_server_center, leaves the switch with no action.
     */
    public void onViewClicked(View view) {
        // Used only by the two web-page cases, each of which creates its own Intent before filling
        // it.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_event:
                startActivity(new Intent(getContext(), EventRecorderActivity.class));
                break;
            case R.id.tv_entry_watch:
                startActivity(new Intent(getActivity(), EntryWatchActivity.class));
                break;
            case R.id.tv_manager:
                startActivity(new Intent(getActivity(), ManagerActivity.class));
                break;
            case R.id.tv_security_account:
                intent = new Intent(getActivity(), WebActivity.class);
                String url = "https://h5.company.example/#/console/securitychart";
                // The page address travels in the "url" extra.
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.tv_security_knowledge:
                intent = new Intent(getActivity(), WebActivity.class);
                String url2 = "https://h5.company.example/#/console/securityknowledgelist";
                intent.putExtra("url", url2);
                startActivity(intent);
                break;
            case R.id.tv_suspicious_report:
                startActivity(new Intent(getActivity(), SuspiciousReportActivity.class));
                break;
            case R.id.tv_police_here:
                // Casts the application to BaseApplication, which throws ClassCastException if the
                // app runs under another Application class.
                BaseApplication app = (BaseApplication) getActivity().getApplication();
                app.jumpWxMiniProgram();
                break;
            case R.id.tv_device_online:
                startActivity(new Intent(getActivity(), DeviceOnLineActivity.class));
                break;
            case R.id.tv_video_function:
                startActivity(new Intent(getActivity(), VideoActivity.class));
                break;
            case R.id.tv_security_report:
                startActivity(new Intent(getActivity(), SecurityReportActivity.class));
                break;
            case R.id.tv_security_inspection:
                startActivity(new Intent(getActivity(), SecurityInspectionActivity.class));
                break;
            case R.id.iv_security_loop:
                startActivity(new Intent(getActivity(), SecurityLoopActivity.class));
                break;
        }
    }

    /**
     * Posts the count request with headers from getTokenHeader and parses the reply as BaseBean
     * through NordaRoCallBack, passing this fragment to it.
     */
    private void loadSecurityLoopItemNum() {
        OkGo.<BaseBean>post("https://api.company.example/SafetySubject/Circle/GetArticleCount").headers(getTokenHeader())
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // A delivered response can still carry a failed body; only isSuccess true
                        // updates the text, so getTotalCount 12 gives 当前12条资讯.
                        if (response.body().isSuccess()) {
                            int num = response.body().getTotalCount();
                            String content = "当前" + num + "条资讯";
                            tvSecurityLoopNum.setText(content);
                        } else {
                            Log.e("ConsoleFragment", "安防圈数量获取失败");
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        // Runs the base callback's error handling before the local log line.
                        super.onError(response);
                        Log.e("ConsoleFragment", "安防圈数量获取失败");
                    }
                });
    }
}
