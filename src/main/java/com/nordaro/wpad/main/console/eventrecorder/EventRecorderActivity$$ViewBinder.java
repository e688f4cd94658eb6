/*
 * Copies the five header and tab-screen views of an EventRecorderActivity into its package-visible
 * fields, and clears them again on unbind. The binder creates one InnerUnbinder per bind call.
 * That object holds the target until unbind runs.
 */
package com.nordaro.wpad.main.console.eventrecorder;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordaro.wpad.R;

public class EventRecorderActivity$$ViewBinder<T extends EventRecorderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so the returned Unbinder is the only
    // handle for releasing the views.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EventRecorderActivity> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call throws if the id is absent from source or the view has the
     * wrong class. The quoted field name goes into that error message, so a layout change fails
     * here rather than later as a null field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.stlEventRecorder = finder.findRequiredViewAsType(source, R.id.stl_event_recorder, "field 'stlEventRecorder'", SlidingTabLayout.class);
      target.vpEventRecorder = finder.findRequiredViewAsType(source, R.id.vp_event_recorder, "field 'vpEventRecorder'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each bind must be paired with at
      // most one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.stlEventRecorder = null;
      target.vpEventRecorder = null;

      // Dropping the target last means the null check above also covers a failure partway through
      // clearing.
      this.target = null;
    }
  }
}
