/*
 * Connects the activity's view fields to views found in a layout source, and later removes those
 * links. bind passes the work to InnerUnbinder. Its constructor looks up each required view by id,
 * casts it to the field's type and stores it on the target. The blank image also gets a debounced
 * click listener that calls the activity's onViewClicked. unbind reverses all of this: it clears
 * every field, the listener and the stored target, so each binding can be unbound only once.
 */
package com.nordaro.wpad.main.console.deviceonline;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordaro.wpad.R;

public class DeviceOnLineActivity$$ViewBinder<T extends com.nordaro.wpad.main.console.deviceonline.DeviceOnLineActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable view from bind until unbind. A null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends com.nordaro.wpad.main.console.deviceonline.DeviceOnLineActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View view2131230987;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
      target.vpDeviceOnLine = finder.findRequiredViewAsType(source, R.id.vp_device_on_line, "field 'vpDeviceOnLine'", ViewPager.class);
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      target.tvFocus = finder.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
      target.tvAll = finder.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
      // Found as a plain View first because the view serves both as the field value and as the
      // click source. The description names both uses, so a failed lookup points at each of them.
      view = finder.findRequiredView(source, R.id.iv_blank, "field 'ivBlank' and method 'onViewClicked'");
      target.ivBlank = (ImageView) finder.castView(view, R.id.iv_blank, "field 'ivBlank'");
      view2131230987 = view;
      // The debouncing listener ignores a further click that arrives before the earlier one's
      // re-enable has run, so a fast double tap starts only one reload.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call fails here because the last step below sets the target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tab = null;
      target.vpDeviceOnLine = null;
      target.tvTitleRightTopTxt = null;
      target.tvFocus = null;
      target.tvAll = null;
      target.ivBlank = null;
      target.ll = null;

      // Removing the listener means the view no longer reaches the activity through the anonymous
      // class that captured the target.
      view2131230987.setOnClickListener(null);
      view2131230987 = null;

      this.target = null;
    }
  }
}
