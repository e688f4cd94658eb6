/*
 * Binds the list view of a VideoListChildFragment through ButterKnife. The fragment keeps the
 * returned Unbinder and calls unbind from onDestroyView, which nulls the field.
 */
package com.nordaro.wpad.main.console.VideoFragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class VideoListChildFragment$$ViewBinder<T extends com.nordaro.wpad.main.console.VideoFragment.VideoListChildFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.wpad.main.console.VideoFragment.VideoListChildFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Throws at bind time if the inflated view has no RecyclerView with this id.
      target.rvFeedbackHistory = finder.findRequiredViewAsType(source, R.id.rv_feedback_history, "field 'rvFeedbackHistory'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind throws, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvFeedbackHistory = null;

      this.target = null;
    }
  }
}
