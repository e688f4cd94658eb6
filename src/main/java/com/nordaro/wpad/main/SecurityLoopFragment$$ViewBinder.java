/*
 * Binds a SecurityLoopFragment's layout views to its fields and sends clicks on the search box,
 * camera icon and blank image to the fragment's single onViewClicked method. bind does all lookups
 * at once inside the InnerUnbinder constructor, so every id must already exist in the inflated
 * view or findRequiredView throws. The unbinder keeps the three clickable views so that unbind can
 * detach their listeners. The fragment must call unbind at most once per bind, because a second
 * call throws.
 */
package com.nordaro.wpad.main;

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

public class SecurityLoopFragment$$ViewBinder<T extends SecurityLoopFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target until unbind runs, and a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends SecurityLoopFragment> implements Unbinder {
    protected T target;

    /**
     * This field and the two below are kept only so that unbind can remove the click listeners it
     * set.
     */
    private View view2131230907;

    private View view2131230989;

    private View view2131230987;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
      target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
      view2131230907 = view;
      // Each anonymous listener captures the target, and the debouncing base class filters out
      // rapid repeated clicks before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
      target.ivCamera = finder.castView(view, R.id.iv_camera, "field 'ivCamera'");
      view2131230989 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The tab strip and pager get no listener, so unbind only nulls their fields.
      target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.iv_blank, "field 'ivBlank' and method 'onViewClicked'");
      target.ivBlank = finder.castView(view, R.id.iv_blank, "field 'ivBlank'");
      view2131230987 = view;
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
      // A second unbind call fails here instead of dereferencing null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etSearch = null;
      target.ivCamera = null;
      target.tab = null;
      target.vp = null;
      target.ivBlank = null;

      // Detaching the listeners keeps the views from holding the fragment reachable through the
      // captured target.
      view2131230907.setOnClickListener(null);
      view2131230907 = null;
      view2131230989.setOnClickListener(null);
      view2131230989 = null;
      view2131230987.setOnClickListener(null);
      view2131230987 = null;

      // Clearing the target last makes any later unbind call hit the check above.
      this.target = null;
    }
  }
}
