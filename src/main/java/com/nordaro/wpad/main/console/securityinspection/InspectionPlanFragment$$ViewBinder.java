/*
 * Binds the inspection plan fragment's RecyclerView and blank picture through a ButterKnife
 * Finder, and sends debounced taps on the picture to the fragment's onViewClicked. bind only
 * creates an InnerUnbinder, whose constructor does every lookup. Its unbind clears both fields and
 * the listener, and a second unbind throws.
 */
package com.nordaro.wpad.main.console.securityinspection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class InspectionPlanFragment$$ViewBinder<T extends com.nordaro.wpad.main.console.securityinspection.InspectionPlanFragment>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InspectionPlanFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.wpad.main.console.securityinspection.InspectionPlanFragment>
          implements Unbinder {
    protected T target;

    /**
     * Keeps the clickable view so unbind can still detach its listener after target.blankPic has
     * been set to null.
     */
    private View _target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredView fails at once if the id is absent from the inflated layout.
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      View view;
      view = finder.findRequiredView(source, R.id.blank_pic, "field 'blankPic' and method 'onViewClicked'");
      target.blankPic = finder.castView(view, R.id.blank_pic, "field 'blankPic'");
      _target = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv = null;
      target.blankPic = null;

      _target.setOnClickListener(null);
      _target = null;

      this.target = null;
    }
  }
}
