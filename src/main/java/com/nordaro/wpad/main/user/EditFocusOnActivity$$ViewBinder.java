/*
 * Binds the views of EditFocusOnActivity with ButterKnife. bind creates an InnerUnbinder whose
 * constructor looks up each view by id in the source and writes it into the activity's fields, and
 * unbind later nulls those fields.
 */
package com.nordaro.wpad.main.user;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class EditFocusOnActivity$$ViewBinder<T extends EditFocusOnActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends EditFocusOnActivity> implements Unbinder {
		protected T target;

		protected InnerUnbinder(T target,Finder finder, Object source) {
			this.target = target;

			// Each lookup throws an exception naming the quoted field if the id is absent from the
			// layout or the view is not of the given class.
			target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
			target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
			target.rvEditFocusOn = finder.findRequiredViewAsType(source, R.id.rv_edit_focus_on, "field 'rvEditFocusOn'", RecyclerView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.ivBack = null;
			target.tvTitle = null;
			target.rvEditFocusOn = null;

			// Clearing the target makes a second unbind call hit the null check and throw.
			this.target = null;
		}
	}
}
