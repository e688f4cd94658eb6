/*
 * Binds the fragment's single RecyclerView field to its view in the inflated layout, and clears
 * that field on unbind. bind passes the work to InnerUnbinder, whose constructor does the lookup.
 * unbind sets the field and the stored target to null, so a second call throws.
 */
package com.nordaro.wpad.main.console.deviceonline;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class DeviceOnlineFragment$$ViewBinder<T extends com.nordaro.wpad.main.console.deviceonline.DeviceOnlineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.wpad.main.console.deviceonline.DeviceOnlineFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rvFeedbackHistory = finder.findRequiredViewAsType(source, R.id.rv_feedback_history, "field 'rvFeedbackHistory'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run for this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvFeedbackHistory = null;

      this.target = null;
    }
  }
}
