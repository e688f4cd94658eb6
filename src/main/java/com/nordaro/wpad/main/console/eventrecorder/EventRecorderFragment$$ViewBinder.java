/*
 * Binds the views of the event recorder fragment's layout into that fragment's fields and wires
 * click handling for eight of its row containers. bind() only creates an InnerUnbinder. Its
 * constructor looks up each view in source through the Finder, stores it in the target's field,
 * and gives each clickable row a DebouncingOnClickListener that forwards to target.onViewClicked.
 * The same InnerUnbinder keeps the target and the eight clickable views, so unbind() can null
 * every target field, detach each listener and finally drop the target. The fragment binds in
 * onCreateView through ButterKnife.bind and unbinds in onDestroyView, so these fields are usable
 * only between those calls.
 */
package com.nordaro.wpad.main.console.eventrecorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

/**
 * Binder for EventRecorderFragment and its subclasses. It holds no state itself: each bind call
 * produces a separate InnerUnbinder, so two bindings never share listeners or references, and each
 * must be released through its own unbinder.
 */
@SuppressWarnings("ALL")
public class EventRecorderFragment$$ViewBinder<T extends EventRecorderFragment> implements ViewBinder<T> {
  /**
   * source is the root that the Finder searches, here the view inflated in onCreateView. All
   * lookups and listener setup happen inside the InnerUnbinder constructor, so if a required view
   * is missing the exception comes out of this call and no Unbinder is returned.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns one binding. Besides the target, it keeps a raw reference to each of the eight clickable
   * rows, because unbind() nulls the target's fields before it clears the listeners and so cannot
   * reach those views through the target.
   */
  protected static class InnerUnbinder<T extends EventRecorderFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind() finishes and null afterwards; this is the only
     * state unbind() checks before throwing.
     */
    protected T target;

    /**
     * Each of these eight fields is the same View instance that is assigned to the matching target
     * row field; it exists so unbind() can remove the click listener and then drop the reference.
     */
    private View rlOutsideCarView;

    private View rlExpressDeliveryView;

    private View rlSecurityInspectionView;

    private View rlSecurityReportView;

    private View rlSuspiciousReportView;

    private View rlOwnerInspectionView;

    private View rlAlarmView;

    private View rlComplaintView;

    /**
     * Runs the lookups in layout order and assigns straight into the target's package-private
     * fields. Each findRequired call throws when the id is absent from source or the view is not
     * of the requested type, and the quoted description names the field and handler in that error.
     * A thrown lookup leaves the fields and listeners set so far in place.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Shared scratch variable for the clickable rows, so that one lookup yields the instance
      // that is cast into the field, kept for unbind() and given the listener.
      View view;
      target.tvCarInOut = finder.findRequiredViewAsType(source, R.id.tv_car_in_out, "field 'tvCarInOut'", TextView.class);
      target.tvOwnerCarNum = finder.findRequiredViewAsType(source, R.id.tv_owner_car_num, "field 'tvOwnerCarNum'", TextView.class);
      target.tvOwnerCar = finder.findRequiredViewAsType(source, R.id.tv_owner_car, "field 'tvOwnerCar'", TextView.class);
      target.rlCar = finder.findRequiredViewAsType(source, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
      target.tvOutsideCarNum = finder.findRequiredViewAsType(source, R.id.tv_outside_car_num, "field 'tvOutsideCarNum'", TextView.class);
      target.tvOutsideCar = finder.findRequiredViewAsType(source, R.id.tv_outside_car, "field 'tvOutsideCar'", TextView.class);
      // Clickable rows use findRequiredView plus castView instead of findRequiredViewAsType
      // because the untyped View is also needed for the listener and the kept reference; castView
      // takes its result type from the field being assigned, RelativeLayout here.
      view = finder.findRequiredView(source, R.id.rl_outside_car, "field 'rlOutsideCar' and method 'onViewClicked'");
      target.rlOutsideCar = finder.castView(view, R.id.rl_outside_car, "field 'rlOutsideCar'");
      rlOutsideCarView = view;
      // The library's debouncing listener drops any click that arrives, on this or another such
      // listener, before the re-enable it posts after the previous click has run. A fast double
      // tap therefore does not call onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All eight rows forward the clicked view to the same handler, which picks the action by
          // view id; a row added here needs a matching case there, or its taps do nothing.
          target.onViewClicked(p0);
        }
      });
      target.tvVisitorCarNum = finder.findRequiredViewAsType(source, R.id.tv_visitor_car_num, "field 'tvVisitorCarNum'", TextView.class);
      target.tvVisitorCar = finder.findRequiredViewAsType(source, R.id.tv_visitor_car, "field 'tvVisitorCar'", TextView.class);
      target.rlVisitorCar = finder.findRequiredViewAsType(source, R.id.rl_visitor_car, "field 'rlVisitorCar'", RelativeLayout.class);
      target.llCar = finder.findRequiredViewAsType(source, R.id.ll_car, "field 'llCar'", LinearLayout.class);
      target.tvPeopleInOut = finder.findRequiredViewAsType(source, R.id.tv_people_in_out, "field 'tvPeopleInOut'", TextView.class);
      target.tvOwnerNum = finder.findRequiredViewAsType(source, R.id.tv_owner_num, "field 'tvOwnerNum'", TextView.class);
      target.tvOwner = finder.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
      target.rlPeople = finder.findRequiredViewAsType(source, R.id.rl_people, "field 'rlPeople'", RelativeLayout.class);
      target.tvTenantNum = finder.findRequiredViewAsType(source, R.id.tv_tenant_num, "field 'tvTenantNum'", TextView.class);
      target.tvTenant = finder.findRequiredViewAsType(source, R.id.tv_tenant, "field 'tvTenant'", TextView.class);
      target.rlTenant = finder.findRequiredViewAsType(source, R.id.rl_tenant, "field 'rlTenant'", RelativeLayout.class);
      target.tvCommercialServiceNum = finder.findRequiredViewAsType(source, R.id.tv_commercial_service_num, "field 'tvCommercialServiceNum'", TextView.class);
      target.tvCommercialService = finder.findRequiredViewAsType(source, R.id.tv_commercial_service, "field 'tvCommercialService'", TextView.class);
      target.rlCommercialService = finder.findRequiredViewAsType(source, R.id.rl_commercial_service, "field 'rlCommercialService'", RelativeLayout.class);
      target.tvCommunityVisitorNum = finder.findRequiredViewAsType(source, R.id.tv_community_visitor_num, "field 'tvCommunityVisitorNum'", TextView.class);
      target.tvCommunityVisitor = finder.findRequiredViewAsType(source, R.id.tv_community_visitor, "field 'tvCommunityVisitor'", TextView.class);
      target.rlCommunityVisitor = finder.findRequiredViewAsType(source, R.id.rl_community_visitor, "field 'rlCommunityVisitor'", RelativeLayout.class);
      target.llPeople = finder.findRequiredViewAsType(source, R.id.ll_people, "field 'llPeople'", LinearLayout.class);
      target.tvExpressDeliveryNum = finder.findRequiredViewAsType(source, R.id.tv_express_delivery_num, "field 'tvExpressDeliveryNum'", TextView.class);
      target.tvExpressDelivery = finder.findRequiredViewAsType(source, R.id.tv_express_delivery, "field 'tvExpressDelivery'", TextView.class);
      // The express delivery row is bound the same way; its handler case opens a fixed web page.
      view = finder.findRequiredView(source, R.id.rl_express_delivery, "field 'rlExpressDelivery' and method 'onViewClicked'");
      target.rlExpressDelivery = finder.castView(view, R.id.rl_express_delivery, "field 'rlExpressDelivery'");
      rlExpressDeliveryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvOtherPeopleNum = finder.findRequiredViewAsType(source, R.id.tv_other_people_num, "field 'tvOtherPeopleNum'", TextView.class);
      target.tvOtherPeople = finder.findRequiredViewAsType(source, R.id.tv_other_people, "field 'tvOtherPeople'", TextView.class);
      target.rlOtherPeople = finder.findRequiredViewAsType(source, R.id.rl_other_people, "field 'rlOtherPeople'", RelativeLayout.class);
      target.llExpressDelivery = finder.findRequiredViewAsType(source, R.id.ll_express_delivery, "field 'llExpressDelivery'", LinearLayout.class);
      target.tvInspectionReport = finder.findRequiredViewAsType(source, R.id.tv_inspection_report, "field 'tvInspectionReport'", TextView.class);
      target.tvSecurityInspectionNum = finder.findRequiredViewAsType(source, R.id.tv_security_inspection_num, "field 'tvSecurityInspectionNum'", TextView.class);
      target.tvSecurityInspection = finder.findRequiredViewAsType(source, R.id.tv_security_inspection, "field 'tvSecurityInspection'", TextView.class);
      // Security inspection is its own clickable row with its own listener.
      view = finder.findRequiredView(source, R.id.rl_security_inspection, "field 'rlSecurityInspection' and method 'onViewClicked'");
      target.rlSecurityInspection = finder.castView(view, R.id.rl_security_inspection, "field 'rlSecurityInspection'");
      rlSecurityInspectionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These two fields lack the tv prefix the others use; the description strings quote the
      // names exactly as declared, so error messages match the fragment's declarations.
      target.securityReportNum = finder.findRequiredViewAsType(source, R.id.security_report_num, "field 'securityReportNum'", TextView.class);
      target.securityReport = finder.findRequiredViewAsType(source, R.id.security_report, "field 'securityReport'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_security_report, "field 'rlSecurityReport' and method 'onViewClicked'");
      target.rlSecurityReport = finder.castView(view, R.id.rl_security_report, "field 'rlSecurityReport'");
      rlSecurityReportView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvSuspiciousReportNum = finder.findRequiredViewAsType(source, R.id.tv_suspicious_report_num, "field 'tvSuspiciousReportNum'", TextView.class);
      target.tvSuspiciousReport = finder.findRequiredViewAsType(source, R.id.tv_suspicious_report, "field 'tvSuspiciousReport'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_suspicious_report, "field 'rlSuspiciousReport' and method 'onViewClicked'");
      target.rlSuspiciousReport = finder.castView(view, R.id.rl_suspicious_report, "field 'rlSuspiciousReport'");
      rlSuspiciousReportView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The device failure row is looked up as a plain RelativeLayout with no listener, so tapping
      // it does nothing; only rows bound through findRequiredView in this constructor get click
      // handling.
      target.tvDeviceFailureNum = finder.findRequiredViewAsType(source, R.id.tv_device_failure_num, "field 'tvDeviceFailureNum'", TextView.class);
      target.tvDeviceFailure = finder.findRequiredViewAsType(source, R.id.tv_device_failure, "field 'tvDeviceFailure'", TextView.class);
      target.rlDeviceFailure = finder.findRequiredViewAsType(source, R.id.rl_device_failure, "field 'rlDeviceFailure'", RelativeLayout.class);
      target.llInspectionReport = finder.findRequiredViewAsType(source, R.id.ll_inspection_report, "field 'llInspectionReport'", LinearLayout.class);
      target.tvOwnerInspectionNum = finder.findRequiredViewAsType(source, R.id.tv_owner_inspection_num, "field 'tvOwnerInspectionNum'", TextView.class);
      target.tvOwnerInspection = finder.findRequiredViewAsType(source, R.id.tv_owner_inspection, "field 'tvOwnerInspection'", TextView.class);
      // Owner inspection shares its handler case with security inspection, so both rows open the
      // same activity.
      view = finder.findRequiredView(source, R.id.rl_owner_inspection, "field 'rlOwnerInspection' and method 'onViewClicked'");
      target.rlOwnerInspection = finder.castView(view, R.id.rl_owner_inspection, "field 'rlOwnerInspection'");
      rlOwnerInspectionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llOwnerInspection = finder.findRequiredViewAsType(source, R.id.ll_owner_inspection, "field 'llOwnerInspection'", LinearLayout.class);
      target.tvServerLog = finder.findRequiredViewAsType(source, R.id.tv_server_log, "field 'tvServerLog'", TextView.class);
      target.tvReportRepairNum = finder.findRequiredViewAsType(source, R.id.tv_report_repair_num, "field 'tvReportRepairNum'", TextView.class);
      target.tvReportRepair = finder.findRequiredViewAsType(source, R.id.tv_report_repair, "field 'tvReportRepair'", TextView.class);
      target.rlReportRepair = finder.findRequiredViewAsType(source, R.id.rl_report_repair, "field 'rlReportRepair'", RelativeLayout.class);
      target.tvAlarmNum = finder.findRequiredViewAsType(source, R.id.tv_alarm_num, "field 'tvAlarmNum'", TextView.class);
      target.tvAlarm = finder.findRequiredViewAsType(source, R.id.tv_alarm, "field 'tvAlarm'", TextView.class);
      // The alarm row's handler does not open a screen directly; it sends a network request first
      // and shows a help dialog when the request returns.
      view = finder.findRequiredView(source, R.id.rl_alarm, "field 'rlAlarm' and method 'onViewClicked'");
      target.rlAlarm = finder.castView(view, R.id.rl_alarm, "field 'rlAlarm'");
      rlAlarmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCleaningLogNum = finder.findRequiredViewAsType(source, R.id.tv_cleaning_log_num, "field 'tvCleaningLogNum'", TextView.class);
      target.tvCleaningLog = finder.findRequiredViewAsType(source, R.id.tv_cleaning_log, "field 'tvCleaningLog'", TextView.class);
      target.rlCleaningLog = finder.findRequiredViewAsType(source, R.id.rl_cleaning_log, "field 'rlCleaningLog'", RelativeLayout.class);
      target.tvGreenLogNum = finder.findRequiredViewAsType(source, R.id.tv_green_log_num, "field 'tvGreenLogNum'", TextView.class);
      target.tvGreenLog = finder.findRequiredViewAsType(source, R.id.tv_green_log, "field 'tvGreenLog'", TextView.class);
      target.rlGreenLog = finder.findRequiredViewAsType(source, R.id.rl_green_log, "field 'rlGreenLog'", RelativeLayout.class);
      target.llReportRepair = finder.findRequiredViewAsType(source, R.id.ll_report_repair, "field 'llReportRepair'", LinearLayout.class);
      target.tvDeviceLogNum = finder.findRequiredViewAsType(source, R.id.tv_device_log_num, "field 'tvDeviceLogNum'", TextView.class);
      target.tvDeviceLog = finder.findRequiredViewAsType(source, R.id.tv_device_log, "field 'tvDeviceLog'", TextView.class);
      target.rlDeviceLog = finder.findRequiredViewAsType(source, R.id.rl_device_log, "field 'rlDeviceLog'", RelativeLayout.class);
      target.tvNotifyNum = finder.findRequiredViewAsType(source, R.id.tv_notify_num, "field 'tvNotifyNum'", TextView.class);
      target.tvNotify = finder.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
      target.rlNotify = finder.findRequiredViewAsType(source, R.id.rl_notify, "field 'rlNotify'", RelativeLayout.class);
      target.tvComplaintNum = finder.findRequiredViewAsType(source, R.id.tv_complaint_num, "field 'tvComplaintNum'", TextView.class);
      target.tvComplaint = finder.findRequiredViewAsType(source, R.id.tv_complaint, "field 'tvComplaint'", TextView.class);
      // Complaint is the last of the eight clickable rows; each listener set here has a kept View
      // field that unbind() clears.
      view = finder.findRequiredView(source, R.id.rl_complaint, "field 'rlComplaint' and method 'onViewClicked'");
      target.rlComplaint = finder.castView(view, R.id.rl_complaint, "field 'rlComplaint'");
      rlComplaintView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvStolenNum = finder.findRequiredViewAsType(source, R.id.tv_stolen_num, "field 'tvStolenNum'", TextView.class);
      target.tvStolen = finder.findRequiredViewAsType(source, R.id.tv_stolen, "field 'tvStolen'", TextView.class);
      target.rlStolen = finder.findRequiredViewAsType(source, R.id.rl_stolen, "field 'rlStolen'", RelativeLayout.class);
      target.llDeviceLog = finder.findRequiredViewAsType(source, R.id.ll_device_log, "field 'llDeviceLog'", LinearLayout.class);
      target.tvSafetyDrillNum = finder.findRequiredViewAsType(source, R.id.tv_safety_drill_num, "field 'tvSafetyDrillNum'", TextView.class);
      target.tvSafetyDrill = finder.findRequiredViewAsType(source, R.id.tv_safety_drill, "field 'tvSafetyDrill'", TextView.class);
      target.rlSafetyDrill = finder.findRequiredViewAsType(source, R.id.rl_safety_drill, "field 'rlSafetyDrill'", RelativeLayout.class);
      // Last lookup; every view field of the fragment is now non-null, and the order of these
      // assignments is matched one for one by the nulling in unbind().
      target.llSafetyDrill = finder.findRequiredViewAsType(source, R.id.ll_safety_drill, "field 'llSafetyDrill'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      // Copies the target into a local before the check; a second call finds target null and
      // throws IllegalStateException instead of touching the views again.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every bound field so the fragment holds no views once its view is destroyed; code
      // that runs later and touches these fields sees null, which is why the fragment's response
      // callbacks test getView() first.
      target.tvCarInOut = null;
      target.tvOwnerCarNum = null;
      target.tvOwnerCar = null;
      target.rlCar = null;
      target.tvOutsideCarNum = null;
      target.tvOutsideCar = null;
      target.rlOutsideCar = null;
      target.tvVisitorCarNum = null;
      target.tvVisitorCar = null;
      target.rlVisitorCar = null;
      target.llCar = null;
      target.tvPeopleInOut = null;
      target.tvOwnerNum = null;
      target.tvOwner = null;
      target.rlPeople = null;
      target.tvTenantNum = null;
      target.tvTenant = null;
      target.rlTenant = null;
      target.tvCommercialServiceNum = null;
      target.tvCommercialService = null;
      target.rlCommercialService = null;
      target.tvCommunityVisitorNum = null;
      target.tvCommunityVisitor = null;
      target.rlCommunityVisitor = null;
      target.llPeople = null;
      target.tvExpressDeliveryNum = null;
      target.tvExpressDelivery = null;
      target.rlExpressDelivery = null;
      target.tvOtherPeopleNum = null;
      target.tvOtherPeople = null;
      target.rlOtherPeople = null;
      target.llExpressDelivery = null;
      target.tvInspectionReport = null;
      target.tvSecurityInspectionNum = null;
      target.tvSecurityInspection = null;
      target.rlSecurityInspection = null;
      target.securityReportNum = null;
      target.securityReport = null;
      target.rlSecurityReport = null;
      target.tvSuspiciousReportNum = null;
      target.tvSuspiciousReport = null;
      target.rlSuspiciousReport = null;
      target.tvDeviceFailureNum = null;
      target.tvDeviceFailure = null;
      target.rlDeviceFailure = null;
      target.llInspectionReport = null;
      target.tvOwnerInspectionNum = null;
      target.tvOwnerInspection = null;
      target.rlOwnerInspection = null;
      target.llOwnerInspection = null;
      target.tvServerLog = null;
      target.tvReportRepairNum = null;
      target.tvReportRepair = null;
      target.rlReportRepair = null;
      target.tvAlarmNum = null;
      target.tvAlarm = null;
      target.rlAlarm = null;
      target.tvCleaningLogNum = null;
      target.tvCleaningLog = null;
      target.rlCleaningLog = null;
      target.tvGreenLogNum = null;
      target.tvGreenLog = null;
      target.rlGreenLog = null;
      target.llReportRepair = null;
      target.tvDeviceLogNum = null;
      target.tvDeviceLog = null;
      target.rlDeviceLog = null;
      target.tvNotifyNum = null;
      target.tvNotify = null;
      target.rlNotify = null;
      target.tvComplaintNum = null;
      target.tvComplaint = null;
      target.rlComplaint = null;
      target.tvStolenNum = null;
      target.tvStolen = null;
      target.rlStolen = null;
      target.llDeviceLog = null;
      target.tvSafetyDrillNum = null;
      target.tvSafetyDrill = null;
      target.rlSafetyDrill = null;
      target.llSafetyDrill = null;

      // Listeners are cleared through the kept references, since the target's fields are already
      // null; each reference is then dropped so that this object holds no views either.
      rlOutsideCarView.setOnClickListener(null);
      rlOutsideCarView = null;
      rlExpressDeliveryView.setOnClickListener(null);
      rlExpressDeliveryView = null;
      rlSecurityInspectionView.setOnClickListener(null);
      rlSecurityInspectionView = null;
      rlSecurityReportView.setOnClickListener(null);
      rlSecurityReportView = null;
      rlSuspiciousReportView.setOnClickListener(null);
      rlSuspiciousReportView = null;
      rlOwnerInspectionView.setOnClickListener(null);
      rlOwnerInspectionView = null;
      rlAlarmView.setOnClickListener(null);
      rlAlarmView = null;
      rlComplaintView.setOnClickListener(null);
      rlComplaintView = null;

      // Cleared last, after all view work, so a call that reaches this point has fully unbound and
      // any later call throws at the check above.
      this.target = null;
    }
  }
}
