/*
 * Binds the four views of FeedbackActivity with ButterKnife, so the tab strip and the pager are
 * set before onCreate uses them. The returned InnerUnbinder keeps the target until unbind clears
 * the fields.
 */
package com.nordaro.wpad.main.user;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordaro.wpad.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends FeedbackActivity> implements Unbinder {
		protected T target;

		protected InnerUnbinder(T target,Finder finder, Object source) {
			this.target = target;

			target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
			target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
			// tab and vpFeedback must exist in the layout under these ids, or the lookup throws
			// and names the field in its message.
			target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
			target.vpFeedback = finder.findRequiredViewAsType(source, R.id.vp_feedback, "field 'vpFeedback'", ViewPager.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.ivBack = null;
			target.tvTitle = null;
			target.tab = null;
			target.vpFeedback = null;

			// Dropping the target reference makes any later unbind call throw
			// IllegalStateException.
			this.target = null;
		}
	}
}
