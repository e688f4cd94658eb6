/*
 * Binds the entry-watch screen's header views, open and close labels and record list into the
 * activity, and sends taps on the open view to onViewClicked. It keeps its own reference to the
 * open view so unbind can detach the click listener after clearing the activity's fields.
 */
package com.nordaro.wpad.main.console.entrywatch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

// Generated code from Butter Knife. Do not modify!
public class EntryWatchActivity$$ViewBinder<T extends com.nordaro.wpad.main.console.entrywatch.EntryWatchActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new EntryWatchActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.wpad.main.console.entrywatch.EntryWatchActivity> implements Unbinder {
    protected T target;

    /**
     * Held separately from target.tvOpen because unbind nulls that field before it removes the
     * listener.
     */
    private View tvOpenView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      // Looked up as a plain View first because the same view is needed both as the TextView field
      // and as the listener host.
      View view = finder.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
      target.tvOpen = (TextView) finder.castView(view, R.id.tv_open, "field 'tvOpen'");
      tvOpenView = view;
      // The debouncing listener ignores rapid repeat taps, so one tap opens only one chooser
      // dialog.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      // No listener is attached to the close view here; it is only assigned to the field.
      target.tvClose = finder.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
      target.rvRecorder = finder.findRequiredViewAsType(source, R.id.rv_recorder, "field 'rvRecorder'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvTitleRightTopTxt = null;
      target.tvOpen = null;
      target.tvClose = null;
      target.rvRecorder = null;

      // Detaching the listener drops the anonymous class's captured reference to the activity.
      tvOpenView.setOnClickListener(null);
      tvOpenView = null;

      this.target = null;
    }
  }
}
