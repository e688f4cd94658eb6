/*
 * Binds the view fields of a UserPageActivity from its layout and later clears them. bind creates
 * an InnerUnbinder, whose constructor looks up each view by resource id through the Finder and
 * assigns it to the matching field. unbind sets the same eleven fields to null and drops the
 * target, so it works once per bind.
 */
package com.nordaro.wpad.main.securityloop;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.wpad.R;

public class UserPageActivity$$ViewBinder<T extends UserPageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserPageActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: ButterKnife throws if the view is missing or has the wrong type,
     * and the quoted field description names the field in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", NiceImageView.class);
      target.tvUsername = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
      target.focusNum = finder.findRequiredViewAsType(source, R.id.focus_num, "field 'focusNum'", TextView.class);
      target.fansNum = finder.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
      target.tvArticle = finder.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      // The tv_focus_user_pager id is bound to tvFocus even though the names differ; the
      // activity's click handler switches on this same id.
      target.tvFocus = finder.findRequiredViewAsType(source, R.id.tv_focus_user_pager, "field 'tvFocus'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each bind must be paired with
      // exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvTitleRightTopTxt = null;
      target.ivAvatar = null;
      target.tvUsername = null;
      target.focusNum = null;
      target.fansNum = null;
      target.tvArticle = null;
      target.rv = null;
      target.tvFocus = null;

      // Clearing the reference marks the bindings as released and stops the unbinder holding the
      // activity.
      this.target = null;
    }
  }
}
