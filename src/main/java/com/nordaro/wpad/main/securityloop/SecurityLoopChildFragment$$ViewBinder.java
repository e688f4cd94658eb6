/*
 * Connects the fragment's list, refresh layout and blank image to the views found in the given
 * source. It also routes debounced taps on the blank image to the fragment's onViewClicked. bind
 * creates an InnerUnbinder, which does every lookup in its constructor and keeps the target. Its
 * unbind clears the same three fields and the listener, and may run only once, because a second
 * call finds the target already null and throws.
 */
package com.nordaro.wpad.main.securityloop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.wpad.R;

public class SecurityLoopChildFragment$$ViewBinder<T extends com.nordaro.wpad.main.securityloop.SecurityLoopChildFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.wpad.main.securityloop.SecurityLoopChildFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener from the same view it was attached to.
     */
    private View blankView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.rvFeedbackHistory = finder.findRequiredViewAsType(source, R.id.rv_feedback_history, "field 'rvFeedbackHistory'", RecyclerView.class);
      target.srf = finder.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
      // One lookup serves both the field and the click binding, so the description names both;
      // findRequiredView throws if the id is absent from the layout.
      View view = finder.findRequiredView(source, R.id.iv_blank, "field 'ivBlank' and method 'onViewClicked'");
      target.ivBlank = (ImageView) finder.castView(view, R.id.iv_blank, "field 'ivBlank'");
      blankView = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvFeedbackHistory = null;
      target.srf = null;
      target.ivBlank = null;

      blankView.setOnClickListener(null);
      blankView = null;

      this.target = null;
    }
  }
}
