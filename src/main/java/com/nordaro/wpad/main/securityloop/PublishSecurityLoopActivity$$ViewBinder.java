/*
 * Binds the seven header, cover and text-input views of a PublishSecurityLoopActivity to views
 * found through the Finder. Debounced clicks on the header's right-top text go to the activity's
 * onViewClicked. bind returns an InnerUnbinder whose constructor does all the lookups and keeps
 * the clicked view. Its unbind nulls every bound field and removes that click listener.
 */
package com.nordaro.wpad.main.securityloop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class PublishSecurityLoopActivity$$ViewBinder<T extends PublishSecurityLoopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PublishSecurityLoopActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the view that has the click listener, so unbind can still reach it after
     * tvTitleRightTopTxt has been cleared.
     */
    private View view2131231674;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout without any of these ids fails while binding, not
      // later as a null field.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvCover = finder.findRequiredViewAsType(source, R.id.tv_cover, "field 'tvCover'", TextView.class);
      target.ivCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
      View view;
      // One lookup serves both the field and the listener, and its description names both so a
      // failure message points at each use.
      view = finder.findRequiredView(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt' and method 'onViewClicked'");
      target.tvTitleRightTopTxt = (TextView) finder.castView(view, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'");
      view2131231674 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      // The edit text is bound after the listener and is independent of it.
      target.et = finder.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so any second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvCover = null;
      target.ivCover = null;
      target.tvTitleRightTopTxt = null;
      target.et = null;

      // Clearing the listener drops the anonymous listener's hold on the activity through target.
      view2131231674.setOnClickListener(null);
      view2131231674 = null;

      this.target = null;
    }
  }
}
