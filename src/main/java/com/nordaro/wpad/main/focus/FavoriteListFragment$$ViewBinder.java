/*
 * Copies three views from an inflated layout into a FavoriteListFragment's fields and later clears
 * them. bind builds an InnerUnbinder, whose constructor looks up the refresh layout, blank image
 * and list by ID and casts each to its field's type; unbind sets those fields back to null.
 */
package com.nordaro.wpad.main.focus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.wpad.R;

public class FavoriteListFragment$$ViewBinder<T extends com.nordaro.wpad.main.focus.FavoriteListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.wpad.main.focus.FavoriteListFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the ID is absent, so a layout lacking any of these views stops
      // binding here instead of leaving a null field.
      view = finder.findRequiredView(source, R.id.srf, "field 'srf'");
      target.srf = finder.castView(view, R.id.srf, "field 'srf'");
      view = finder.findRequiredView(source, R.id.iv_blank, "field 'ivBlank'");
      target.ivBlank = finder.castView(view, R.id.iv_blank, "field 'ivBlank'");
      view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
      target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.srf = null;
      target.ivBlank = null;
      target.rv = null;

      // Clearing target last is what makes a second unbind call throw.
      this.target = null;
    }
  }
}
