/*
 * Binds the single label view of InspectPointSlideMenuListViewAdapter.ViewHolder into its tv
 * field, and clears it again on unbind.
 */
package com.nordaro.wpad.main.console.manager;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class InspectPointSlideMenuListViewAdapter$ViewHolder$$ViewBinder<T extends InspectPointSlideMenuListViewAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InspectPointSlideMenuListViewAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Throws if the row layout lacks the tv id or it is not a TextView.
      target.tv = finder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv = null;

      this.target = null;
    }
  }
}
