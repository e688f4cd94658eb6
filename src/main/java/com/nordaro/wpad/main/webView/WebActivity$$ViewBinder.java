/*
 * Binds WebActivity's nine view fields, among them the header bar, the bridge web view and the
 * error views, by looking each one up in the source and writing it into the activity. No click
 * listeners are set here, because WebActivity attaches its own. unbind nulls every field and then
 * target, and throws if called again.
 */
package com.nordaro.wpad.main.webView;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.nordaro.wpad.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WebActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the id is absent or the view has another class, and names the field
      // in the message.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      // Must be a BridgeWebView so the activity can call page handlers through it.
      target.bridgeWebView = finder.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'bridgeWebView'", BridgeWebView.class);
      target.webErrPic = finder.findRequiredViewAsType(source, R.id.web_err_pic, "field 'webErrPic'", ImageView.class);
      target.webErrView = finder.findRequiredViewAsType(source, R.id.web_err_view, "field 'webErrView'", LinearLayout.class);
      target.webContainer = finder.findRequiredViewAsType(source, R.id.web_container, "field 'webContainer'", LinearLayout.class);
      // The layout id and the field name differ here: ll_web_head_view is bound into mHeadView.
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_web_head_view, "field 'mHeadView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvTitleRightTopTxt = null;
      target.bridgeWebView = null;
      target.webErrPic = null;
      target.webErrView = null;
      target.webContainer = null;
      target.mHeadView = null;

      this.target = null;
    }
  }
}
