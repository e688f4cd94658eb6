/*
 * Binds the history list, its refresh layout and the blank image to FeedbackHistoryFragment's
 * fields. A tap on the blank image calls the fragment's onViewClicked, which reloads the list.
 * bind runs every lookup in the InnerUnbinder constructor, so a missing id or a wrong view type
 * fails there. The blank image is kept in view2131230987 so that unbind can remove its listener.
 */
package com.nordaro.wpad.main.user.feedback;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.wpad.R;

public class FeedbackHistoryFragment$$ViewBinder<T extends FeedbackHistoryFragment> implements ViewBinder<T> {

    protected static class InnerUnbinder<T extends FeedbackHistoryFragment> implements Unbinder {
        private View view2131230987;
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.rvFeedbackHistory = finder.findRequiredViewAsType(source, R.id.rv_feedback_history, "field 'rvFeedbackHistory'", RecyclerView.class);
            target.srf = finder.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
            // Fetched as a plain View so it can be cast into ivBlank and also kept for removing
            // the listener later.
            View view = finder.findRequiredView(source, R.id.iv_blank, "field 'ivBlank' and method 'onViewClicked'");
            target.ivBlank = (ImageView) finder.castView(view, R.id.iv_blank, "field 'ivBlank'");
            this.view2131230987 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.rvFeedbackHistory = null;
            target.srf = null;
            target.ivBlank = null;
            // Detaching the listener drops its hold on the fragment; the null check above makes a
            // second unbind throw before it reaches this line.
            this.view2131230987.setOnClickListener(null);
            this.view2131230987 = null;
            this.target = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }
}
