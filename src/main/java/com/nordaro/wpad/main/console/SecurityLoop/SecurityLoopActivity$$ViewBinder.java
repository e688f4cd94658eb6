/*
 * Wires a SecurityLoopActivity to its layout through ButterKnife. bind returns an InnerUnbinder,
 * and its constructor puts the tab strip and the pager into the activity's fields. It also routes
 * clicks on the camera icon and on the search box to onViewClicked. The unbinder keeps the target
 * and both clicked views so that unbind can later null the fields and detach the listeners.
 */
package com.nordaro.wpad.main.console.SecurityLoop;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordaro.wpad.R;

public class SecurityLoopActivity$$ViewBinder<T extends com.nordaro.wpad.main.console.SecurityLoop.SecurityLoopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.wpad.main.console.SecurityLoop.SecurityLoopActivity> implements Unbinder {
    protected T target;

    /**
     * The camera icon view, kept so that unbind can remove its click listener.
     */
    private View view2131230989;

    private View view2131230907;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is missing from the source or the view has another
      // type, so a layout without these views fails at bind time rather than later.
      target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.iv_camera, "method 'onViewClicked'");
      view2131230989 = view;
      // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
      // starts the target screen once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.et_search, "method 'onViewClicked'");
      view2131230907 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After a first unbind the target is null, so a second call throws instead of repeating the
      // cleanup.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tab = null;
      target.vp = null;

      view2131230989.setOnClickListener(null);
      view2131230989 = null;
      view2131230907.setOnClickListener(null);
      view2131230907 = null;

      this.target = null;
    }
  }
}
