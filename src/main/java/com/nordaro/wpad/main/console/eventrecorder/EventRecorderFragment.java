/*
 * Shows event counts for the current user's complex over one period (today, yesterday, week or
 * month), chosen by the string passed to newInstance. onCreate turns that string into the numeric
 * type sent to the server. onCreateView inflates and binds the layout, colors eight clickable
 * count labels and fires four POST requests whose callbacks fill the counts. Taps on those eight
 * rows reach onViewClicked, which opens a web page, an activity or a help dialog. onDestroyView
 * releases the bindings, and the four count callbacks test getView() so that a late response
 * writes nothing.
 */
package com.nordaro.wpad.main.console.eventrecorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.wpad.Dialogs;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.main.console.securityinspection.SecurityInspectionActivity;
import com.nordaro.wpad.main.console.securityreport.SecurityReportActivity;
import com.nordaro.wpad.main.console.suspiciousreport.SuspiciousReportActivity;
import com.nordaro.wpad.main.home.SeekHelpBean;
import com.nordaro.wpad.main.user.FeedbackActivity;
import com.nordaro.wpad.main.webView.WebActivity;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.List;

/**
 * Inherits showLoadingDialog and cancelLoadingDialog, which the alarm action calls around its
 * request.
 */
public class EventRecorderFragment extends BaseFragment {

    /**
     * The four accepted argument values. Any other string gives request type 0 in onCreate, and in
     * the web-page routes it gives typeEvent "-1" with no url extra.
     */
    public static final String TODAY = "today";
    public static final String YESTERDAY = "yesterday";
    public static final String WEEK = "week";
    public static final String MONTH = "month";
    private String TAG = "EventRecorderFragment";
    /**
     * Server request type, fixed in onCreate before onCreateView reads it: today 1, yesterday 0,
     * week 2, month 3, and 0 when the argument is missing or unknown, which is the same value
     * yesterday sends.
     */
    private int type;
    /**
     * Bundle key shared by newInstance, onCreate and both jumpWebPage methods; all of them read
     * the same stored string.
     */
    private static final String ARGUMENT = "argument";
    /**
     * View fields are package-private rather than private so the binder in the same package can
     * assign and clear them; they are null before onCreateView binds and again after
     * onDestroyView.
     */
    TextView tvCarInOut;
    TextView tvOwnerCarNum;
    TextView tvOwnerCar;
    RelativeLayout rlCar;
    TextView tvOutsideCarNum;
    TextView tvOutsideCar;
    RelativeLayout rlOutsideCar;
    TextView tvVisitorCarNum;
    TextView tvVisitorCar;
    RelativeLayout rlVisitorCar;
    LinearLayout llCar;
    TextView tvPeopleInOut;
    TextView tvOwnerNum;
    TextView tvOwner;
    RelativeLayout rlPeople;
    TextView tvTenantNum;
    TextView tvTenant;
    RelativeLayout rlTenant;
    TextView tvCommercialServiceNum;
    TextView tvCommercialService;
    RelativeLayout rlCommercialService;
    TextView tvCommunityVisitorNum;
    TextView tvCommunityVisitor;
    RelativeLayout rlCommunityVisitor;
    LinearLayout llPeople;
    TextView tvExpressDeliveryNum;
    TextView tvExpressDelivery;
    RelativeLayout rlExpressDelivery;
    TextView tvOtherPeopleNum;
    TextView tvOtherPeople;
    RelativeLayout rlOtherPeople;
    LinearLayout llExpressDelivery;
    TextView tvInspectionReport;
    TextView tvSecurityInspectionNum;
    TextView tvSecurityInspection;
    RelativeLayout rlSecurityInspection;
    TextView securityReportNum;
    TextView securityReport;
    RelativeLayout rlSecurityReport;
    TextView tvSuspiciousReportNum;
    TextView tvSuspiciousReport;
    RelativeLayout rlSuspiciousReport;
    TextView tvDeviceFailureNum;
    TextView tvDeviceFailure;
    RelativeLayout rlDeviceFailure;
    LinearLayout llInspectionReport;
    TextView tvOwnerInspectionNum;
    TextView tvOwnerInspection;
    RelativeLayout rlOwnerInspection;
    LinearLayout llOwnerInspection;
    TextView tvServerLog;
    TextView tvReportRepairNum;
    TextView tvReportRepair;
    RelativeLayout rlReportRepair;
    TextView tvAlarmNum;
    TextView tvAlarm;
    RelativeLayout rlAlarm;
    TextView tvCleaningLogNum;
    TextView tvCleaningLog;
    RelativeLayout rlCleaningLog;
    TextView tvGreenLogNum;
    TextView tvGreenLog;
    RelativeLayout rlGreenLog;
    LinearLayout llReportRepair;
    TextView tvDeviceLogNum;
    TextView tvDeviceLog;
    RelativeLayout rlDeviceLog;
    TextView tvNotifyNum;
    TextView tvNotify;
    RelativeLayout rlNotify;
    TextView tvComplaintNum;
    TextView tvComplaint;
    RelativeLayout rlComplaint;
    TextView tvStolenNum;
    TextView tvStolen;
    RelativeLayout rlStolen;
    LinearLayout llDeviceLog;
    TextView tvSafetyDrillNum;
    TextView tvSafetyDrill;
    RelativeLayout rlSafetyDrill;
    LinearLayout llSafetyDrill;

    /**
     * Set in each onCreateView and released in onDestroyView; the binder's unbind throws if it is
     * called twice on the same instance.
     */
    Unbinder unbinder;

    /**
     * The request type is worked out here, and the requests start in onCreateView once the view
     * is bound. The callbacks skip writing when the view no longer exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* 事件类型*/
        int type = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            String argument = bundle.getString(ARGUMENT);
            if (argument != null) {
                // The first step normalizes the string into an index from 0 to 3, or -1 when it is
                // unknown; the second maps that index to the server value. So "week" becomes 2 and
                // then 2, while "today" becomes 0 and then 1.
                int typeEvent = -1;
                switch (argument) {
                    case TODAY:
                        typeEvent = 0;
                        break;
                    case YESTERDAY:
                        typeEvent = 1;
                        break;
                    case WEEK:
                        typeEvent = 2;
                        break;
                    case MONTH:
                        typeEvent = 3;
                        break;
                    default:
                        break;
                }
                // request type sent to the server: today 1, yesterday 0
                switch (typeEvent) {
                    case 0:
                        type = 1;
                        break;
                    case 1:
                        type = 0;
                        break;
                    case 2:
                        type = 2;
                        break;
                    case 3:
                        type = 3;
                        break;
                    default:
                        break;
                }
            }
        }
        // The local shadows the field and is copied in once at the end, so every path, including a
        // null bundle, leaves the field set, 0 by default.
        this.type = type;

    }

    /**
     * All four requests send the same complexId, type and TwiAuth token. They share the class
     * simple name as their OkGo tag, so cancelling by that tag stops them together. Counts are
     * written only when isSuccess() is true and the view exists; otherwise the labels keep their
     * current text.
     */
    private void initData(int type) {
        /*车辆进出*/
        OkGo.<InspectForCarBean>post("https://proapi.smartcommunity.example/SafetyStatistics/Events/GetInspectForCar")  // 请求方式和请求url
                .tag(this.getClass().getSimpleName())
                .params("complexId", SSPMgr.getInstance().getCurrentUser().getComplexId())
                .params("type", type)
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .execute(new NordaRoCallBack<InspectForCarBean>(InspectForCarBean.class) {
                    @Override
                    public void onSuccess(Response<InspectForCarBean> response) {
                        InspectForCarBean body = response.body();
                        if (body.isSuccess() && getView() != null) {
                            // Appending "" turns the count into a String, so setText shows the
                            // digits (12 becomes "12") and never takes the int overload that reads
                            // a string resource id; every label below uses the same pattern.
                            tvOwnerCarNum.setText(body.getData().get_$0().getItemCount() + "");
                            tvOutsideCarNum.setText(body.getData().get_$1().getItemCount() + "");
                            tvVisitorCarNum.setText(body.getData().get_$2().getItemCount() + "");
                        }
                    }
                });
        /*人员进出*/
        OkGo.<InspectForUserBean>post("https://proapi.smartcommunity.example/SafetyStatistics/Events/GetInspectForUser")  // 请求方式和请求url
                .tag(this.getClass().getSimpleName())
                .params("complexId", SSPMgr.getInstance().getCurrentUser().getComplexId())
                .params("type", type)
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .execute(new NordaRoCallBack<InspectForUserBean>(InspectForUserBean.class) {
                    @Override
                    public void onSuccess(Response<InspectForUserBean> response) {
                        InspectForUserBean body = response.body();
                        // The user request fills six people counts, read from get_$0 to get_$5 in
                        // label order from owner to other people.
                        if (body.isSuccess() && getView() != null) {
                            tvOwnerNum.setText(body.getData().get_$0().getItemCount() + "");
                            tvTenantNum.setText(body.getData().get_$1().getItemCount() + "");
                            tvCommercialServiceNum.setText(body.getData().get_$2().getItemCount() + "");
                            tvCommunityVisitorNum.setText(body.getData().get_$3().getItemCount() + "");
                            tvExpressDeliveryNum.setText(body.getData().get_$4().getItemCount() + "");
                            tvOtherPeopleNum.setText(body.getData().get_$5().getItemCount() + "");
                        }
                    }
                });
        /*巡检信息*/
        OkGo.<InspectForSecurityBean>post("https://proapi.smartcommunity.example/SafetyStatistics/Events/GetInspectForSecurity")  // 请求方式和请求url
                .tag(this.getClass().getSimpleName())
                .params("complexId", SSPMgr.getInstance().getCurrentUser().getComplexId())
                .params("type", type)
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .execute(new NordaRoCallBack<InspectForSecurityBean>(InspectForSecurityBean.class) {
                    @Override
                    public void onSuccess(Response<InspectForSecurityBean> response) {
                        InspectForSecurityBean body = response.body();
                        if (body.isSuccess() && getView() != null) {
                            // The first list holds per-user-type entries, and only indices 0 and 1
                            // are read. Each entry is routed by userType: 0 writes the owner
                            // inspection label, 1 the security inspection label, any other value
                            // nothing. An empty list leaves both labels unchanged, and if both
                            // entries share a type the second overwrites the first.
                            List<InspectForSecurityBean.DataBean._$0Bean> list = body.getData().get_$0();
                            if (list.size() > 0) {
                                InspectForSecurityBean.DataBean._$0Bean bean = list.get(0);
                                if (bean.getUserType() == 0) {
                                    tvOwnerInspectionNum.setText(bean.getItemCount() + "");
                                } else if (1 == bean.getUserType()) {
                                    tvSecurityInspectionNum.setText(bean.getItemCount() + "");
                                }
                            }
                            if (list.size() > 1) {
                                InspectForSecurityBean.DataBean._$0Bean bean = list.get(1);
                                if (bean.getUserType() == 0) {
                                    tvOwnerInspectionNum.setText(bean.getItemCount() + "");
                                } else if (1 == bean.getUserType()) {
                                    tvSecurityInspectionNum.setText(bean.getItemCount() + "");
                                }
                            }
                            // The remaining three counts come from get_$1 to get_$3, whatever
                            // happened with the list above.
                            securityReportNum.setText(body.getData().get_$1().getItemCount() + "");
                            tvSuspiciousReportNum.setText(body.getData().get_$2().getItemCount() + "");
                            tvDeviceFailureNum.setText(body.getData().get_$3().getItemCount() + "");
                        }
                    }

                });

        // Fourth request: nine counts, read from get_$0 to get_$8 in the same order as the labels
        // from report repair to safety drill.
        OkGo.<InspectForServiceBean>post("https://proapi.smartcommunity.example/SafetyStatistics/Events/GetInspectForServcie")  // 请求方式和请求url
                .tag(this.getClass().getSimpleName())
                .params("complexId", SSPMgr.getInstance().getCurrentUser().getComplexId())
                .params("type", type)
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .execute(new NordaRoCallBack<InspectForServiceBean>(InspectForServiceBean.class) {
                    @Override
                    public void onSuccess(Response<InspectForServiceBean> response) {
                        InspectForServiceBean body = response.body();
                        if (body.isSuccess() && getView() != null) {
                            tvReportRepairNum.setText(body.getData().get_$0().getItemCount() + "");
                            tvAlarmNum.setText(body.getData().get_$1().getItemCount() + "");
                            tvCleaningLogNum.setText(body.getData().get_$2().getItemCount() + "");
                            tvGreenLogNum.setText(body.getData().get_$3().getItemCount() + "");
                            tvDeviceLogNum.setText(body.getData().get_$4().getItemCount() + "");
                            tvNotifyNum.setText(body.getData().get_$5().getItemCount() + "");
                            tvComplaintNum.setText(body.getData().get_$6().getItemCount() + "");
                            tvStolenNum.setText(body.getData().get_$7().getItemCount() + "");
                            tvSafetyDrillNum.setText(body.getData().get_$8().getItemCount() + "");
                        }
                    }
                });
    }

    /**
     * Colors the count labels of exactly the eight rows that have click listeners; it must run
     * after binding, since the labels are null before.
     */
    private void initView() {
        setColor(tvOutsideCarNum);
        setColor(tvExpressDeliveryNum);
        setColor(tvSecurityInspectionNum);
        setColor(securityReportNum);
        setColor(tvSuspiciousReportNum);
        setColor(tvOwnerInspectionNum);
        setColor(tvAlarmNum);
        setColor(tvComplaintNum);
    }

    /**
     * Resolves R.color.red_txt through the fragment's resources on each call, so the fragment must
     * be attached when initView runs, which holds inside onCreateView.
     */
    private void setColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.red_txt));
    }

    /**
     * Stores the period string in the arguments bundle rather than a field, so onCreate and the
     * click routes read it from there and it is kept when the system recreates the fragment; pass
     * one of the four constants.
     */
    public static EventRecorderFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        EventRecorderFragment pagerFragment = new EventRecorderFragment();
        pagerFragment.setArguments(bundle);
        return pagerFragment;
    }

    /**
     * Order matters: binding fills the fields that initView and the response callbacks write, so
     * bind must come before both. Each new view, for example after returning from the back stack,
     * sends the four count requests again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_recorder, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData(type);
        return view;
    }

    /**
     * After unbind the view fields are null; a count response that arrives later sees getView()
     * return null and skips its writes.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Reached only through the binder's listeners, and dispatches on view id. Outside car opens a
     * period-dependent web page, express delivery a fixed one, owner and security inspection the
     * same activity, and alarm a help request. Ids without a case do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_outside_car:
                jumpWebPage();
                break;
            case R.id.rl_express_delivery:
                jumpWebPage("https://h5.smartcommunity.example/#/console/expresstake");
                break;
            case R.id.rl_owner_inspection:
            case R.id.rl_security_inspection:
                startActivity(new Intent(getActivity(), SecurityInspectionActivity.class));
                break;
            case R.id.rl_security_report:
                startActivity(new Intent(getActivity(), SecurityReportActivity.class));     //安防上报
                break;
            case R.id.rl_suspicious_report:
                startActivity(new Intent(getActivity(), SuspiciousReportActivity.class));   //可疑上报
                break;
            case R.id.rl_alarm:     //警报
                requestHeloPhone();
                break;
            case R.id.rl_complaint:  //投诉
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Opens the web page at url with a period code. The code differs from the server type: "today"
     * gives typeEvent "0" here but request type 1 in onCreate. For an unknown argument, no url
     * extra is set and typeEvent stays "-1".
     */
    private void jumpWebPage(String url) {
        Bundle bundle = getArguments();
        String typeEvent = "-1";
        String argument = bundle.getString(ARGUMENT);
        Intent intent = new Intent(getActivity(), WebActivity.class);
        if (argument != null) {
            int event = -1;
            switch (argument) {
                case TODAY:
                    event = 0;
                    break;
                case YESTERDAY:
                    event = 1;
                    break;
                case WEEK:
                    event = 2;
                    break;
                case MONTH:
                    event = 3;
                    break;
                default:
                    break;
            }
            if (event == 0) {
                intent.putExtra("url", url);//跳转路由
                typeEvent = "0";
            } else if (event == 1) {
                intent.putExtra("url", url);
                typeEvent = "1";
            } else if (event == 2) {
                intent.putExtra("url", url);
                typeEvent = "2";
            } else if (event == 3) {
                intent.putExtra("url", url);
                typeEvent = "3";
            }
        }
        // typeEvent is always added, so the web screen receives "-1" when no period matched.
        intent.putExtra("typeEvent", typeEvent);//跳转的url地址不同，type一样
        startActivity(intent);
    }

    /**
     * Uses the same period mapping as the overload above, but here the page itself depends on the
     * period: today, yesterday and week share one car page, while month opens a separate chart
     * page.
     */
    private void jumpWebPage() {
        Bundle bundle = getArguments();
        String typeEvent = "-1";
        String argument = bundle.getString(ARGUMENT);
        Intent intent = new Intent(getActivity(), WebActivity.class);
        if (argument != null) {
            int event = -1;
            switch (argument) {
                case TODAY:
                    event = 0;
                    break;
                case YESTERDAY:
                    event = 1;
                    break;
                case WEEK:
                    event = 2;
                    break;
                case MONTH:
                    event = 3;
                    break;
                default:
                    break;
            }
            if (event == 0) {
                intent.putExtra("url", "https://h5.smartcommunity.example/#/console/foreigncar");
                typeEvent = "0";
            } else if (event == 1) {
                intent.putExtra("url", "https://h5.smartcommunity.example/#/console/foreigncar");
                typeEvent = "1";
            } else if (event == 2) {
                intent.putExtra("url", "https://h5.smartcommunity.example/#/console/foreigncar");
                typeEvent = "2";
            } else if (event == 3) {
                intent.putExtra("url", "https://h5.smartcommunity.example/#/console/carchart");
                typeEvent = "3";
            }
        }
        intent.putExtra("typeEvent", typeEvent);
        startActivity(intent);
    }

    /**
     * Shows the loading dialog, then posts with the client header and token but without complex or
     * period. On success it shows the help dialog with the returned data when that data has
     * entries, and otherwise the variant without data; on error it shows the variant without data.
     * The loading dialog is closed on both success and error.
     */
    private void requestHeloPhone() {
        showLoadingDialog();
        OkGo.<SeekHelpBean>post("https://proapi.smartcommunity.example/SafetySubject/Circle/GetSeekHelp")
                .tag(this.getClass().getSimpleName())
                .headers("Twi_Client", "app")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .execute(new NordaRoCallBack<SeekHelpBean>(SeekHelpBean.class) {
                    @Override
                    public void onSuccess(Response<SeekHelpBean> response) {
                        cancelLoadingDialog();
                        SeekHelpBean body = response.body();
                        // The short-circuit order guards the size check: a null data list or an
                        // empty one falls to the variant without data, as does isSuccess()
                        // returning false.
                        if (body.isSuccess() && body.getData() != null && body.getData().size() > 0) {
                            Dialogs.showOneKeyHelpDialog(getActivity(), body);
                        } else {
                            Dialogs.showOneKeyHelpDialog(getActivity());
                        }
                    }

                    @Override
                    public void onError(Response<SeekHelpBean> response) {
                        // Runs the inherited error handling first, then closes the loading dialog
                        // and falls back to the dialog without data.
                        super.onError(response);
                        cancelLoadingDialog();
                        Dialogs.showOneKeyHelpDialog(getActivity());
                    }
                });
    }
}
