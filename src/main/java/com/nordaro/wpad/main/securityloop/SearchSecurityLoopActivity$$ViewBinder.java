/*
 * Binds five view fields of SearchSecurityLoopActivity from a source through a Finder and routes
 * clicks on the search text view to onViewClicked through a debouncing listener. bind returns an
 * InnerUnbinder that keeps the target and the clicked view, so unbind can null each bound field,
 * detach that listener and drop the target.
 */
package com.nordaro.wpad.main.securityloop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.wpad.R;

public class SearchSecurityLoopActivity$$ViewBinder<T extends SearchSecurityLoopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchSecurityLoopActivity> implements Unbinder {
    protected T target;

    private View tvSearchView;

    /**
     * Each lookup uses a required finder call, so a missing id fails here with the quoted
     * description.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
      target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
      // Kept because unbind nulls target.tvSearch but must still reach this view to remove its
      // listener.
      tvSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
      target.srf = finder.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
      target.ivBlank = finder.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etSearch = null;
      target.rv = null;
      target.tvSearch = null;
      target.srf = null;
      target.ivBlank = null;

      tvSearchView.setOnClickListener(null);
      tvSearchView = null;

      this.target = null;
    }
  }
}
