/*
 * Binds a DealByManagerActivity's text input and submit button to views looked up through the
 * Finder, and sends debounced clicks on the submit button to the activity's onViewClicked. bind
 * does nothing itself but build an InnerUnbinder, whose constructor performs every lookup and
 * keeps the clicked view. unbind later nulls the activity's fields and detaches that listener, and
 * it may run only once.
 */
package com.nordaro.wpad.main.securityloop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class DealByManagerActivity$$ViewBinder<T extends DealByManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DealByManagerActivity> implements Unbinder {
    protected T target;

    private View view2131231653;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.etValInput = finder.findRequiredViewAsType(source, R.id.et_val_input, "field 'etValInput'", EditText.class);
      View view;
      // One required lookup serves both the field and the click listener, so a layout without
      // tv_submit fails here rather than leaving a half-bound screen.
      view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
      target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
      // The view is kept only so unbind can remove the listener after the activity's field has
      // been nulled.
      view2131231653 = view;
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
      // unbind clears target at its end, so a second call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etValInput = null;
      target.tvSubmit = null;

      view2131231653.setOnClickListener(null);
      view2131231653 = null;

      this.target = null;
    }
  }
}
