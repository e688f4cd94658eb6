/*
 * Wires SecurityReportActivity's view fields and click handling to its inflated layout. bind
 * returns an InnerUnbinder whose constructor looks up each required view, stores it in the
 * activity's fields, and routes clicks on three views to onViewClicked. The unbinder keeps its own
 * references to the clicked views so that unbind can detach their listeners and null every field
 * it set. unbind may run only once.
 */
package com.nordaro.wpad.main.console.securityreport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.wpad.R;

public class SecurityReportActivity$$ViewBinder<T extends com.nordaro.wpad.main.console.securityreport.SecurityReportActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every lookup happens right here, so the layout must already be set. The returned unbinder is
    // the only handle for clearing these bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.wpad.main.console.securityreport.SecurityReportActivity> implements Unbinder {
    protected T target;

    /**
     * These three view references exist only so unbind can remove their click listeners. The
     * title's top-right text view has no activity field at all.
     */
    private View ivBlankView;

    private View tvPublishView;

    private View titleRightTopTxtView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.rvSecurityReport = finder.findRequiredViewAsType(source, R.id.rv_security_report, "field 'rvSecurityReport'", RecyclerView.class);
      target.srlSecurityReport = finder.findRequiredViewAsType(source, R.id.srl_security_report, "field 'srlSecurityReport'", SmartRefreshLayout.class);
      // One lookup serves both the field and the click listener, and the description names both,
      // so an error for a missing id says which bindings failed.
      view = finder.findRequiredView(source, R.id.iv_blank, "field 'ivBlank' and method 'onViewClicked'");
      target.ivBlank = (ImageView) finder.castView(view, R.id.iv_blank, "field 'ivBlank'");
      ivBlankView = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
      // reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
      target.tvPublish = (TextView) finder.castView(view, R.id.tv_publish, "field 'tvPublish'");
      tvPublishView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_title_right_top_txt, "method 'onViewClicked'");
      titleRightTopTxtView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so the bindings are cleared exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.rvSecurityReport = null;
      target.srlSecurityReport = null;
      target.ivBlank = null;
      target.tvPublish = null;

      ivBlankView.setOnClickListener(null);
      ivBlankView = null;
      tvPublishView.setOnClickListener(null);
      tvPublishView = null;
      titleRightTopTxtView.setOnClickListener(null);
      titleRightTopTxtView = null;

      this.target = null;
    }
  }
}
