/*
 * Binds SoftwareShareActivity's eight annotated view fields and routes taps on the QR image and
 * the share button to its onViewClicked. The InnerUnbinder constructor writes each view it finds
 * straight into the activity's package-visible fields. For the two clickable views it also keeps
 * its own reference so unbind can detach their listeners. unbind nulls the activity fields first,
 * then the listeners, then target, and may run only once after bind.
 */
package com.nordaro.wpad.main.user.share;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.wpad.R;

public class SoftwareShareActivity$$ViewBinder<T extends com.nordaro.wpad.main.user.share.SoftwareShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.wpad.main.user.share.SoftwareShareActivity> implements Unbinder {
    protected T target;

    /**
     * Held next to target.ivQcode because unbind clears the listener through this reference.
     */
    private View ivQcodeView;

    private View btnShareView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType checks both that the view is present and that it has the stated
      // class, and fails with the quoted field name in the message if either check fails.
      target.tvFocus = finder.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
      target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", com.nordaro.commonutils.view.NiceImageView.class);
      target.tvAppName = finder.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
      target.tvAppVersionName = finder.findRequiredViewAsType(source, R.id.tv_app_version_name, "field 'tvAppVersionName'", TextView.class);
      // A view that has both a field and a click handler is found once as a plain View and then
      // cast, so one lookup serves both uses.
      view = finder.findRequiredView(source, R.id.iv_qcode, "field 'ivQcode' and method 'onViewClicked'");
      target.ivQcode = (ImageView) finder.castView(view, R.id.iv_qcode, "field 'ivQcode'");
      ivQcodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.flFace = finder.findRequiredViewAsType(source, R.id.fl_face, "field 'flFace'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
      target.btnShare = (Button) finder.castView(view, R.id.btn_share, "field 'btnShare'");
      btnShareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The layout must declare this id as a SmartRefreshLayout, or the class check fails.
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind; the local copy of target is used for the field clears
      // below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvFocus = null;
      target.ivLogo = null;
      target.tvAppName = null;
      target.tvAppVersionName = null;
      target.ivQcode = null;
      target.flFace = null;
      target.btnShare = null;
      target.refreshLayout = null;

      // Detaching the listeners drops the anonymous classes that capture target, so the views no
      // longer reach the activity through them.
      ivQcodeView.setOnClickListener(null);
      ivQcodeView = null;
      btnShareView.setOnClickListener(null);
      btnShareView = null;

      this.target = null;
    }
  }
}
