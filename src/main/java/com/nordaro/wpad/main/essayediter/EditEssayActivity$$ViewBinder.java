/*
 * Binds views for EditEssayActivity with ButterKnife. bind creates an InnerUnbinder whose
 * constructor looks up the activity's views by id and assigns them to its fields. It also sends
 * clicks on the publish text and the add-picture view to onViewClicked through debouncing
 * listeners. unbind reverses this: it clears the fields and listeners, then drops the target.
 */
package com.nordaro.wpad.main.essayediter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class EditEssayActivity$$ViewBinder<T extends EditEssayActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// Each bind call returns a new unbinder that holds the target.
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends EditEssayActivity> implements Unbinder {
		protected T target;

		/** Field View binding. */
		private View tvTitleRightTopTxtView;

		/** Click binding for the add-picture view. */
		private View tvAddPicView;

		protected InnerUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			View view;
			// The description strings name the field or method in the error raised when a required
			// view is missing.
			target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
			target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
			target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
			target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
			view = finder.findRequiredView(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt' and method 'onViewClicked'");
			target.tvTitleRightTopTxt = finder.castView(view, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'");
			// The view is kept so that unbind can detach its click listener later.
			tvTitleRightTopTxtView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onViewClicked(v);
				}
			});
			// This view only gets a click binding; no field on the activity receives it.
			view = finder.findRequiredView(source, R.id.tv_add_pic, "method 'onViewClicked'");
			tvAddPicView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onViewClicked(v);
				}
			});
		}

		@Override
		public void unbind() {
			T target = this.target;
			// target is set to null at the end of unbind, so a second unbind throws here.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.rv = null;
			target.ivBack = null;
			target.tvTitle = null;
			target.ivSetting = null;
			target.tvTitleRightTopTxt = null;

			// Listeners are removed before the view references are dropped.
			tvTitleRightTopTxtView.setOnClickListener(null);
			tvTitleRightTopTxtView = null;
			tvAddPicView.setOnClickListener(null);
			tvAddPicView = null;

			this.target = null;
		}
	}
}
