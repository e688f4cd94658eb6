/*
 * Binds seven views of FocusOnActivity with ButterKnife. The InnerUnbinder constructor reads each
 * view from the source by id and assigns it to the matching activity field, and unbind sets all
 * seven back to null and then drops the target.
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

public class FocusOnActivity$$ViewBinder<T extends FocusOnActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends FocusOnActivity> implements Unbinder {
		protected T target;

		protected InnerUnbinder(T target,Finder finder, Object source) {
			// The views are assigned as soon as bind runs, so the activity can use tab and
			// viewPager right after ButterKnife.bind returns.
			this.target = target;

			target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
			target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
			target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
			target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
			target.tvFocus = finder.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
			target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
			// Every lookup here is required, so a missing id or a view of another class throws and
			// names the quoted field.
			target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			// Calling unbind twice hits this check, since the first call set target to null.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.ivBack = null;
			target.tvTitle = null;
			target.ivSetting = null;
			target.tvTitleRightTopTxt = null;
			target.tvFocus = null;
			target.tab = null;
			target.viewPager = null;

			this.target = null;
		}
	}
}
