/*
 * Binds the inspection log fragment's RecyclerView and blank-state ImageView through a ButterKnife
 * Finder, and sends debounced taps on that image to the fragment's onViewClicked. bind only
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

public class InspectionLogFragment$$ViewBinder<T extends com.nordaro.wpad.main.console.securityinspection.InspectionLogFragment>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InspectionLogFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.wpad.main.console.securityinspection.InspectionLogFragment>
          implements Unbinder {
    protected T target;

    /**
     * Keeps the clickable view so unbind can still detach its listener after target.ivBlank has
     * been set to null.
     */
    private View _target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredView fails at once if the id is absent from the inflated layout, so a renamed
      // id shows up on bind.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
      View view;
      view = finder.findRequiredView(source, R.id.iv_blank, "field 'ivBlank' and method 'onViewClicked'");
      target.ivBlank = finder.castView(view, R.id.iv_blank, "field 'ivBlank'");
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

      target.lv = null;
      target.ivBlank = null;

      _target.setOnClickListener(null);
      _target = null;

      this.target = null;
    }
  }
}
