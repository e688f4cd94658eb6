/*
 * Binds ManagerActivity's title-bar views and its inspection-plan entry to fields, and wires a
 * debounced click on that entry to target.onViewClicked(), which takes no argument. bind returns
 * an InnerUnbinder whose constructor does the lookups through the Finder. unbind reverses them
 * once, clearing the fields, removing the listener and nulling target, so a second call throws
 * IllegalStateException.
 */
package com.nordaro.wpad.main.console.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class ManagerActivity$$ViewBinder<T extends ManagerActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ManagerActivity> implements Unbinder {
        protected T target;

        /**
         * Kept separately so unbind can still detach the listener after target.tvInspectionPlan
         * has been nulled.
         */
        private View tvInspectionPlanView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);

            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

            target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);

            target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);

            // Looked up as a plain View because the entry needs both a field and a listener;
            // castView then gives the field its TextView type.
            view = finder.findRequiredView(source, R.id.tv_inspection_plan, "field 'tvInspectionPlan' and method 'onViewClicked'");
            target.tvInspectionPlan = finder.castView(view, R.id.tv_inspection_plan, "field 'tvInspectionPlan'");
            tvInspectionPlanView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked();
                }
            });
        }

        @Override
        public void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivBack = null;
            target.tvTitle = null;
            target.ivSetting = null;
            target.tvTitleRightTopTxt = null;
            target.tvInspectionPlan = null;
            // Removing the listener drops the view's hold on the captured target.
            tvInspectionPlanView.setOnClickListener(null);
            tvInspectionPlanView = null;

            target = null;
        }
    }
}
