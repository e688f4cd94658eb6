/*
 * Binds the tab strip and pager of a VideoListFragment through ButterKnife and clears both in
 * unbind. The fragment calls bind in onCreateView and unbind in onDestroyView.
 */
package com.nordaro.wpad.main.console.VideoFragment;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordaro.wpad.R;

public class VideoListFragment$$ViewBinder<T extends com.nordaro.wpad.main.console.VideoFragment.VideoListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.wpad.main.console.VideoFragment.VideoListFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups throw if the id is absent or the view has another type.
      target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same instance throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tab = null;
      target.vp = null;

      this.target = null;
    }
  }
}
