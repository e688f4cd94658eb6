/*
 * Binds the intro screen's pager, dot container, start button and skip label onto GuideActivity's
 * fields, routing both buttons' clicks to its onViewClicked. unbind reverses this once: it nulls
 * the four fields, removes the two listeners through views it kept itself, and then clears the
 * target so a second call throws.
 */
package com.nordaro.wpad.main.login.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GuideActivity> implements Unbinder {
    protected T target;

    private View startBtnView;

    private View tvSkipView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.vpGuide = finder.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
      // The start button is fetched as a View so it can be kept for listener removal after the
      // activity field is nulled.
      view = finder.findRequiredView(source, R.id.start_btn, "field 'startBtn' and method 'onViewClicked'");
      target.startBtn = (Button) finder.castView(view, R.id.start_btn, "field 'startBtn'");
      startBtnView = view;
      // Debounced so a quick double tap cannot start the next screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.linearlayoutDot = finder.findRequiredViewAsType(source, R.id.linearlayout_dot, "field 'linearlayoutDot'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
      target.tvSkip = (TextView) finder.castView(view, R.id.tv_skip, "field 'tvSkip'");
      tvSkipView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vpGuide = null;
      target.startBtn = null;
      target.linearlayoutDot = null;
      target.tvSkip = null;

      // Clearing the listeners drops the anonymous objects that hold the target activity.
      startBtnView.setOnClickListener(null);
      startBtnView = null;
      tvSkipView.setOnClickListener(null);
      tvSkipView = null;

      this.target = null;
    }
  }
}
