/*
 * Wires a ConsoleFragment's view fields to views found in its inflated layout, attaches click
 * handling, and undoes both on request. bind creates an InnerUnbinder whose constructor does all
 * the lookups, and the returned Unbinder is the only handle for releasing them. Every clickable
 * view gets a debouncing listener that forwards to the fragment's onViewClicked, which chooses the
 * action by view id. The unbinder keeps its own reference to each clickable view because unbind
 * clears the fragment's fields first and still needs those views to remove the listeners. Each
 * bind pairs with at most one unbind, and a second unbind throws.
 */
package com.nordaro.wpad.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

/**
 * Entry point for ButterKnife.bind on a ConsoleFragment; the bound T lets a subclass of the
 * fragment reuse the same bindings.
 */
public class ConsoleFragment$$ViewBinder<T extends ConsoleFragment> implements ViewBinder<T> {
    /**
     * Hands all work to the InnerUnbinder constructor; ButterKnife.bind(this, view) in
     * ConsoleFragment.onCreateView supplies the inflated root view as source, and finder resolves
     * ids against it.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the state needed to reverse one binding: the target fragment and the views that
     * received listeners.
     */
    protected static class InnerUnbinder<T extends ConsoleFragment> implements Unbinder {
        /**
         * Non-null from construction until unbind; unbind treats null here as the sign that the
         * bindings are already cleared.
         */
        protected T target;

        /**
         * Each viewNNNN field keeps one of the 20 views given a click listener, so unbind can
         * detach it after the matching fragment field has been set to null.
         */
        private View view2131231644;
        private View view2131231643;
        private View view2131231702;
        private View view2131231443;
        private View view2131231639;
        private View view2131231663;
        private View view2131231634;
        private View view2131231631;
        private View view2131231498;
        private View view2131231630;
        private View view2131231636;
        private View view2131231655;
        private View view2131231594;
        private View view2131231447;
        private View view2131231213;
        private View view2131231227;
        private View view2131231232;
        private View view2131231461;
        private View view2131231535;
        private View view2131231029;

        /**
         * findRequiredView and findRequiredViewAsType throw IllegalStateException naming the
         * quoted field when an id is missing from source, so a layout lacking any of these ids
         * fails the whole bind instead of leaving a null field.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Scratch reference reused for each clickable view, which is needed three times: cast
            // into the fragment field, stored for unbind, and given a listener.
            View view;
            // Views without click handling are fetched and cast in one step; a view of the wrong
            // class raises an IllegalStateException carrying the field description.
            target.tvTobeProcessNum = finder.findRequiredViewAsType(source, R.id.tv_tobe_process_num, "field 'tvTobeProcessNum'", TextView.class);
            target.tvTobeProcess = finder.findRequiredViewAsType(source, R.id.tv_tobe_process, "field 'tvTobeProcess'", TextView.class);
            target.tvEventNum = finder.findRequiredViewAsType(source, R.id.tv_event_num, "field 'tvEventNum'", TextView.class);
            target.tvEvent = finder.findRequiredViewAsType(source, R.id.tv_event, "field 'tvEvent'", TextView.class);
            // The description names both the field and onViewClicked, so a missing-view error
            // points at both uses of this id.
            view = finder.findRequiredView(source, R.id.tv_server_center_num, "field 'tvServerCenterNum' and method 'onViewClicked'");
            // castView infers the target type from the field it is assigned to, here TextView, and
            // reports a mismatch with the given description.
            target.tvServerCenterNum = finder.castView(view, R.id.tv_server_center_num, "field 'tvServerCenterNum'");
            // Stored before the listener is set; unbind reads this field, not
            // target.tvServerCenterNum, which it has already cleared by then.
            view2131231644 = view;
            // The debouncing listener ignores further clicks until the main thread re-enables it,
            // so a fast double tap reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    // The anonymous class captures the constructor's target parameter, not
                    // this.target, which is why unbind must remove the listener to drop that
                    // reference.
                    target.onViewClicked(clicked);
                }
            });
            // The number and the label for the same item are bound as separate clickable views
            // sharing one handler; onViewClicked tells them apart only by id.
            view = finder.findRequiredView(source, R.id.tv_server_center, "field 'tvServerCenter' and method 'onViewClicked'");
            target.tvServerCenter = finder.castView(view, R.id.tv_server_center, "field 'tvServerCenter'");
            view2131231643 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // Each clickable entry from here on repeats the same four steps: find, cast into the
            // field, remember for unbind, attach a forwarding listener.
            view = finder.findRequiredView(source, R.id.tv_video_function, "field 'tvVideoFunction' and method 'onViewClicked'");
            target.tvVideoFunction = finder.castView(view, R.id.tv_video_function, "field 'tvVideoFunction'");
            view2131231702 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_device_maintain, "field 'tvDeviceMaintain' and method 'onViewClicked'");
            target.tvDeviceMaintain = finder.castView(view, R.id.tv_device_maintain, "field 'tvDeviceMaintain'");
            view2131231443 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_security_report, "field 'tvSecurityReport' and method 'onViewClicked'");
            target.tvSecurityReport = finder.castView(view, R.id.tv_security_report, "field 'tvSecurityReport'");
            view2131231639 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_temporary_residence_permit, "field 'tvTemporaryResidencePermit' and method 'onViewClicked'");
            target.tvTemporaryResidencePermit = finder.castView(view, R.id.tv_temporary_residence_permit, "field 'tvTemporaryResidencePermit'");
            view2131231663 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_security_inspection, "field 'tvSecurityInspection' and method 'onViewClicked'");
            target.tvSecurityInspection = finder.castView(view, R.id.tv_security_inspection, "field 'tvSecurityInspection'");
            view2131231634 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_security_file, "field 'tvSecurityFile' and method 'onViewClicked'");
            target.tvSecurityFile = finder.castView(view, R.id.tv_security_file, "field 'tvSecurityFile'");
            view2131231631 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_house_lease, "field 'tvHouseLease' and method 'onViewClicked'");
            target.tvHouseLease = finder.castView(view, R.id.tv_house_lease, "field 'tvHouseLease'");
            view2131231498 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_security_account, "field 'tvSecurityAccount' and method 'onViewClicked'");
            target.tvSecurityAccount = finder.castView(view, R.id.tv_security_account, "field 'tvSecurityAccount'");
            view2131231630 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // llFunction is only looked up and cast to LinearLayout; it gets no listener and no
            // viewNNNN field, so unbind only nulls it.
            target.llFunction = finder.findRequiredViewAsType(source, R.id.ll_function, "field 'llFunction'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.tv_security_knowledge, "field 'tvSecurityKnowledge' and method 'onViewClicked'");
            target.tvSecurityKnowledge = finder.castView(view, R.id.tv_security_knowledge, "field 'tvSecurityKnowledge'");
            view2131231636 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_suspicious_report, "field 'tvSuspiciousReport' and method 'onViewClicked'");
            target.tvSuspiciousReport = finder.castView(view, R.id.tv_suspicious_report, "field 'tvSuspiciousReport'");
            view2131231655 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_police_here, "field 'tvPoliceHere' and method 'onViewClicked'");
            target.tvPoliceHere = finder.castView(view, R.id.tv_police_here, "field 'tvPoliceHere'");
            view2131231594 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_device_online, "field 'tvDeviceOnline' and method 'onViewClicked'");
            target.tvDeviceOnline = finder.castView(view, R.id.tv_device_online, "field 'tvDeviceOnline'");
            view2131231447 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // rlEvent is a layout container made clickable, so a click anywhere on that row
            // reaches onViewClicked with the R.id.rl_event id.
            view = finder.findRequiredView(source, R.id.rl_event, "field 'rlEvent' and method 'onViewClicked'");
            target.rlEvent = finder.castView(view, R.id.rl_event, "field 'rlEvent'");
            view2131231213 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_server_center, "field 'rlServerCenter' and method 'onViewClicked'");
            target.rlServerCenter = finder.castView(view, R.id.rl_server_center, "field 'rlServerCenter'");
            view2131231227 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // castView's inferred type follows the field's declared LinearLayout type in
            // ConsoleFragment.
            view = finder.findRequiredView(source, R.id.rl_tobe_process, "field 'rlTobeProcess' and method 'onViewClicked'");
            target.rlTobeProcess = finder.castView(view, R.id.rl_tobe_process, "field 'rlTobeProcess'");
            view2131231232 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_entry_watch, "field 'tvEntryWatch' and method 'onViewClicked'");
            target.tvEntryWatch = finder.castView(view, R.id.tv_entry_watch, "field 'tvEntryWatch'");
            view2131231461 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onViewClicked'");
            target.tvManager = finder.castView(view, R.id.tv_manager, "field 'tvManager'");
            view2131231535 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // The two FrameLayout containers are bound without listeners; ConsoleFragment.init
            // switches their visibility from the stored user state.
            target.containerManager = finder.findRequiredViewAsType(source, R.id.container_manager, "field 'containerManager'", FrameLayout.class);
            target.containerSecurity = finder.findRequiredViewAsType(source, R.id.container_security, "field 'containerSecurity'", FrameLayout.class);
            // findRequiredView alone is enough for blankView1 and blankView2 because their fields
            // are plain View, so no cast is needed.
            target.blankView1 = finder.findRequiredView(source, R.id.blankView1, "field 'blankView1'");
            target.blankView2 = finder.findRequiredView(source, R.id.blankView2, "field 'blankView2'");
            // For this entry the image, not the neighbouring tvSecurityLoop text, carries the
            // click.
            view = finder.findRequiredView(source, R.id.iv_security_loop, "field 'ivSecurityLoop' and method 'onViewClicked'");
            target.ivSecurityLoop = finder.castView(view, R.id.iv_security_loop, "field 'ivSecurityLoop'");
            view2131231029 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // ConsoleFragment's count request writes to tvSecurityLoopNum, so this field must be
            // bound before onCreateView starts that request.
            target.tvSecurityLoop = finder.findRequiredViewAsType(source, R.id.tv_security_loop, "field 'tvSecurityLoop'", TextView.class);
            target.tvSecurityLoopNum = finder.findRequiredViewAsType(source, R.id.tv_security_loop_num, "field 'tvSecurityLoopNum'", TextView.class);
        }

        /**
         * Reverses the constructor: clears every fragment field, detaches and forgets each stored
         * clickable view, then drops the target.
         */
        @Override
        public void unbind() {
            // Copies the field into a local so the null check and all the clearing use one value.
            T target = this.target;
            // A second call ends here, since the last step of a completed unbind sets this.target
            // to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Fields are nulled so the fragment stops referring to views of a destroyed layout;
            // the clickable ones stay reachable through the viewNNNN fields below.
            target.tvTobeProcessNum = null;
            target.tvTobeProcess = null;
            target.tvEventNum = null;
            target.tvEvent = null;
            target.tvServerCenterNum = null;
            target.tvServerCenter = null;
            target.tvVideoFunction = null;
            target.tvDeviceMaintain = null;
            target.tvSecurityReport = null;
            target.tvTemporaryResidencePermit = null;
            target.tvSecurityInspection = null;
            target.tvSecurityFile = null;
            target.tvHouseLease = null;
            target.tvSecurityAccount = null;
            target.llFunction = null;
            target.tvSecurityKnowledge = null;
            target.tvSuspiciousReport = null;
            target.tvPoliceHere = null;
            target.tvDeviceOnline = null;
            target.rlEvent = null;
            target.rlServerCenter = null;
            target.rlTobeProcess = null;
            target.tvEntryWatch = null;
            target.tvManager = null;
            target.containerManager = null;
            target.containerSecurity = null;
            target.blankView1 = null;
            target.blankView2 = null;
            target.ivSecurityLoop = null;
            target.tvSecurityLoop = null;
            target.tvSecurityLoopNum = null;

            // setOnClickListener(null) drops the listener and with it the captured fragment, so a
            // view that outlives the binding no longer holds the fragment.
            view2131231644.setOnClickListener(null);
            view2131231644 = null;
            view2131231643.setOnClickListener(null);
            view2131231643 = null;
            view2131231702.setOnClickListener(null);
            view2131231702 = null;
            view2131231443.setOnClickListener(null);
            view2131231443 = null;
            view2131231639.setOnClickListener(null);
            view2131231639 = null;
            view2131231663.setOnClickListener(null);
            view2131231663 = null;
            view2131231634.setOnClickListener(null);
            view2131231634 = null;
            view2131231631.setOnClickListener(null);
            view2131231631 = null;
            view2131231498.setOnClickListener(null);
            view2131231498 = null;
            view2131231630.setOnClickListener(null);
            view2131231630 = null;
            view2131231636.setOnClickListener(null);
            view2131231636 = null;
            view2131231655.setOnClickListener(null);
            view2131231655 = null;
            view2131231594.setOnClickListener(null);
            view2131231594 = null;
            view2131231447.setOnClickListener(null);
            view2131231447 = null;
            view2131231213.setOnClickListener(null);
            view2131231213 = null;
            view2131231227.setOnClickListener(null);
            view2131231227 = null;
            view2131231232.setOnClickListener(null);
            view2131231232 = null;
            view2131231461.setOnClickListener(null);
            view2131231461 = null;
            view2131231535.setOnClickListener(null);
            view2131231535 = null;
            view2131231029.setOnClickListener(null);
            view2131231029 = null;

            // Done last so that an exception partway through leaves target set and the binding is
            // not marked as cleared.
            this.target = null;
        }
    }
}
