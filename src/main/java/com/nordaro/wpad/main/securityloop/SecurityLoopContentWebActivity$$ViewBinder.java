/*
 * Binds the activity's views by resource ID into its package-private fields and wires the like
 * icon's click to the activity's onViewClicked. bind creates an InnerUnbinder whose constructor
 * does every lookup at once, so each field is set before bind returns. The unbinder keeps the
 * activity and the like view so that unbind can later null every bound field, detach the click
 * listener and drop its own reference. A second unbind call throws.
 */
package com.nordaro.wpad.main.securityloop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.nordaro.wpad.R;

public class SecurityLoopContentWebActivity$$ViewBinder<T extends SecurityLoopContentWebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding work runs in the InnerUnbinder constructor, so the returned Unbinder is the only
    // handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SecurityLoopContentWebActivity> implements Unbinder {
    protected T target;

    /**
     * Kept separately because unbind clears target.ivLikeIt before it removes the listener, and
     * needs this reference to reach the view.
     */
    private View ivLikeItView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails with an exception naming the quoted field if the layout lacks
      // that ID, so the layout must contain every view listed here.
      target.tvFocus = finder.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      target.bridgeWebView = finder.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'bridgeWebView'", BridgeWebView.class);
      target.webErrPic = finder.findRequiredViewAsType(source, R.id.web_err_pic, "field 'webErrPic'", ImageView.class);
      target.webErrView = finder.findRequiredViewAsType(source, R.id.web_err_view, "field 'webErrView'", LinearLayout.class);
      target.webContainer = finder.findRequiredViewAsType(source, R.id.web_container, "field 'webContainer'", LinearLayout.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_web_head_view, "field 'mHeadView'", RelativeLayout.class);
      target.etComment = finder.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
      // One lookup serves both the field and the click handler, and the description covers both
      // uses for the failure message.
      View view = finder.findRequiredView(source, R.id.iv_like_it, "field 'ivLikeIt' and method 'onViewClicked'");
      target.ivLikeIt = finder.castView(view, R.id.iv_like_it, "field 'ivLikeIt'");
      ivLikeItView = view;
      // The debouncing listener filters rapid repeat taps before forwarding the view to
      // onViewClicked, which limits duplicate like requests from double taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails fast rather than silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvFocus = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvTitleRightTopTxt = null;
      target.bridgeWebView = null;
      target.webErrPic = null;
      target.webErrView = null;
      target.webContainer = null;
      target.mHeadView = null;
      target.etComment = null;
      target.ivLikeIt = null;
      target.ivShare = null;

      // Detaching the listener removes the anonymous class's hold on the activity through the
      // view.
      ivLikeItView.setOnClickListener(null);
      ivLikeItView = null;

      this.target = null;
    }
  }
}
