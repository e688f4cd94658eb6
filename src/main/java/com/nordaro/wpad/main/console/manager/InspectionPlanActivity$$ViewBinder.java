/*
 * Binds the views of InspectionPlanActivity's layout to its fields and wires two clicks, then
 * undoes it all on unbind. bind returns an InnerUnbinder, whose constructor looks up each required
 * view by id in source through the Finder and assigns it to the matching target field. For
 * iv_setting and iv_blank it also keeps the View and attaches a debounced listener that forwards
 * the clicked view to target.onViewClicked. unbind works once: it clears the fields, removes both
 * listeners and nulls target, so a second call throws IllegalStateException.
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
import com.yydcdut.sdlv.SlideAndDragListView;

public class InspectionPlanActivity$$ViewBinder<T extends InspectionPlanActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target only until unbind, and holds the two clickable views on its own so their
     * listeners can be removed later.
     */
    protected static class InnerUnbinder<T extends InspectionPlanActivity> implements Unbinder {
        protected T target;

        /**
         * Kept apart from target.ivSetting because unbind nulls that field before it detaches this
         * view's listener.
         */
        private View ivSettingView;

        private View ivBlankView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description string is used in the error raised when a required view is missing
            // from the layout.
            target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);

            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

            // Fetched as a plain View first because this view needs both the field assignment and
            // a click listener; castView then converts it to the field's ImageView type.
            view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
            target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
            ivSettingView = view;
            // The debouncing listener collapses rapid repeated taps, and passing p0 through lets
            // onViewClicked branch on the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);

            target.sdlv = finder.findRequiredViewAsType(source, R.id.sdlv, "field 'sdlv'", SlideAndDragListView.class);

            target.tvFocus = finder.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);

            // iv_blank follows the same pattern and shares the same handler, which tells the two
            // views apart by id.
            view = finder.findRequiredView(source, R.id.iv_blank, "field 'ivBlank' and method 'onViewClicked'");
            target.ivBlank = finder.castView(view, R.id.iv_blank, "field 'ivBlank'");
            ivBlankView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // target doubles as the bound flag, so this check is what makes a second unbind fail.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivBack = null;
            target.tvTitle = null;
            target.ivSetting = null;
            target.tvTitleRightTopTxt = null;
            target.sdlv = null;
            target.tvFocus = null;
            target.ivBlank = null;
            // The anonymous listener captures target, so removing it stops the view from keeping a
            // reference to the activity.
            ivSettingView.setOnClickListener(null);
            ivSettingView = null;
            ivBlankView.setOnClickListener(null);
            ivBlankView = null;

            target = null;
        }
    }
}
