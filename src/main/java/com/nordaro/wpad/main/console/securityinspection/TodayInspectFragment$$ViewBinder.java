/*
 * Binds TodayInspectFragment's views from a source view: rv and srf are found and cast by id, and
 * blankPic is also given a click listener that calls the fragment's onViewClicked. unbind nulls
 * the three fields, removes that listener and drops the target; calling it twice throws.
 */
package com.nordaro.wpad.main.console.securityinspection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.wpad.R;

public class TodayInspectFragment$$ViewBinder<T extends TodayInspectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TodayInspectFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the clicked view so unbind can detach its listener after the field on the target is
     * already null.
     */
    private View view2131689717;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      // Looked up uncast first, because the same view is needed both for the field and for the
      // listener.
      view = finder.findRequiredView(source, R.id.blank_pic, "field 'blankPic' and method 'onViewClicked'");
      target.blankPic = finder.castView(view, R.id.blank_pic, "field 'blankPic'");
      view2131689717 = view;
      // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap
      // starts one reload instead of two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.srf = finder.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv = null;
      target.blankPic = null;
      target.srf = null;

      // Removes the listener so the view no longer calls into the fragment after unbinding.
      view2131689717.setOnClickListener(null);
      view2131689717 = null;

      this.target = null;
    }
  }
}
