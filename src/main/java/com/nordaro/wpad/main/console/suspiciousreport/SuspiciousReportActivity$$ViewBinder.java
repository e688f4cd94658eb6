/*
 * Binds the activity's view fields to views looked up by id through a Finder and routes clicks on
 * the publish view to the activity's onViewClicked. bind creates an InnerUnbinder, whose
 * constructor does every lookup and sets the listener. Calling its unbind later nulls those fields
 * and removes the listener, and each unbinder can be unbound only once.
 */
package com.nordaro.wpad.main.console.suspiciousreport;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordaro.wpad.R;

public class SuspiciousReportActivity$$ViewBinder<T extends SuspiciousReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the clicked view so that unbind can undo exactly what the constructor set
   * up.
   */
  protected static class InnerUnbinder<T extends SuspiciousReportActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the publish view so that unbind can clear the listener on the same view it was set on.
     */
    private View view2131231608;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails when the id is missing or the view has another type, and the
      // quoted string names the field in that error.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
      target.vpSuspiciousReport = finder.findRequiredViewAsType(source, R.id.vp_suspicious_report, "field 'vpSuspiciousReport'", ViewPager.class);
      // The publish view is fetched untyped first because it is used both as a field and as a
      // click source.
      view = finder.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
      target.tvPublish = (TextView) finder.castView(view, R.id.tv_publish, "field 'tvPublish'");
      view2131231608 = view;
      // Butter Knife's debouncing listener drops rapid repeat clicks before calling doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of the first unbind, so a second call throws instead of
      // silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tab = null;
      target.vpSuspiciousReport = null;
      target.tvPublish = null;

      view2131231608.setOnClickListener(null);
      view2131231608 = null;

      this.target = null;
    }
  }
}
