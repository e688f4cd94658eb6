/*
 * Binds SuspiciousFragment's report list, refresh layout and empty-state image from a source view,
 * and unbinds them. The constructor stores each required view on the target. It also routes clicks
 * on the empty image through a DebouncingOnClickListener to target.onViewClicked. The clicked view
 * is kept in ivBlankView, so unbind can still detach the listener after it has nulled the target's
 * ivBlank field. unbind works only once, because a second call finds target null and throws.
 */
package com.nordaro.wpad.main.console.suspiciousreport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.wpad.R;

public class SuspiciousFragment$$ViewBinder<T extends SuspiciousFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SuspiciousFragment> implements Unbinder {
    protected T target;

    private View ivBlankView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rvSuspiciousReport = finder.findRequiredViewAsType(source, R.id.rv_suspicious_report, "field 'rvSuspiciousReport'", RecyclerView.class);
      target.srfl = finder.findRequiredViewAsType(source, R.id.srfl, "field 'srfl'", SmartRefreshLayout.class);
      // The untyped lookup keeps a plain View for attaching the listener, and castView then gives
      // the field its declared type. The description names both the field and the method for the
      // error text.
      View view = finder.findRequiredView(source, R.id.iv_blank, "field 'ivBlank' and method 'onViewClicked'");
      target.ivBlank = finder.castView(view, R.id.iv_blank, "field 'ivBlank'");
      ivBlankView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvSuspiciousReport = null;
      target.srfl = null;
      target.ivBlank = null;

      // The listener is detached before the reference is dropped, so the view no longer calls back
      // into the target.
      ivBlankView.setOnClickListener(null);
      ivBlankView = null;

      this.target = null;
    }
  }
}
