/*
 * Wires the three setting rows to SettingActivity.onViewClicked through debounced click listeners,
 * and removes them again on unbind. bind creates an InnerUnbinder whose constructor looks up each
 * row in the source, keeps the view and attaches a listener. unbind clears those listeners and
 * references, so it must follow bind and may run only once.
 */
package com.nordaro.wpad.main.user.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class SettingActivity$$ViewBinder<T extends com.nordaro.wpad.main.user.setting.SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.wpad.main.user.setting.SettingActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener, since the activity holds no field for this row.
     */
    private View tvSoftwareSettingView;

    private View tvNotifyView;

    private View tvScoreView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is missing from the layout, and this string names the
      // method in that failure message.
      view = finder.findRequiredView(source, R.id.tv_software_setting, "method 'onViewClicked'");
      tvSoftwareSettingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_notify, "method 'onViewClicked'");
      tvNotifyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_score, "method 'onViewClicked'");
      tvScoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind throws here, because the first one leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      tvSoftwareSettingView.setOnClickListener(null);
      tvSoftwareSettingView = null;
      tvNotifyView.setOnClickListener(null);
      tvNotifyView = null;
      tvScoreView.setOnClickListener(null);
      tvScoreView = null;
      this.target = null;
    }
  }
}
