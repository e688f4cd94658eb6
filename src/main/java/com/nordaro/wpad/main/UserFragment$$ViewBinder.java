/*
 * Binds a UserFragment's profile layout to its twelve view fields and attaches click handlers to
 * eleven views, each of which calls the fragment's onViewClicked with the clicked view. All
 * lookups happen at once in the InnerUnbinder constructor, so each required id must be present in
 * the inflated layout or the lookup throws. Each clickable view is also kept in a private field so
 * that unbind can detach its listener. unbind nulls the target's fields, removes the listeners,
 * and drops the target, so calling it twice throws.
 */
package com.nordaro.wpad.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.wpad.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the target reference until unbind runs, and a null target means the bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends UserFragment> implements Unbinder {
    protected T target;

    /**
     * This field and the ten below each hold one clickable view, used only to remove its listener
     * in unbind.
     */
    private View view2131230982;

    private View view2131231690;

    private View view2131231409;

    private View view2131231689;

    private View view2131231474;

    private View view2131231657;

    private View view2131231522;

    private View view2131231695;

    private View view2131231734;

    private View view2131231393;

    private View view2131231292;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // castView returns the view as the field's declared type, NiceImageView in this case.
      view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
      target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
      view2131230982 = view;
      // Every listener forwards to the same onViewClicked, which picks an action by switching on
      // the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_user_info, "field 'tvUserInfo' and method 'onViewClicked'");
      target.tvUserInfo = finder.castView(view, R.id.tv_user_info, "field 'tvUserInfo'");
      view2131231690 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_change_pwd, "field 'tvChangePwd' and method 'onViewClicked'");
      target.tvChangePwd = finder.castView(view, R.id.tv_change_pwd, "field 'tvChangePwd'");
      view2131231409 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_user_collection, "field 'tvUserCollection' and method 'onViewClicked'");
      target.tvUserCollection = finder.castView(view, R.id.tv_user_collection, "field 'tvUserCollection'");
      view2131231689 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
      target.tvFeedback = finder.castView(view, R.id.tv_feedback, "field 'tvFeedback'");
      view2131231474 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_switch_account, "field 'tvSwitchAccount' and method 'onViewClicked'");
      target.tvSwitchAccount = finder.castView(view, R.id.tv_switch_account, "field 'tvSwitchAccount'");
      view2131231657 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_log_out, "field 'tvLogOut' and method 'onViewClicked'");
      target.tvLogOut = finder.castView(view, R.id.tv_log_out, "field 'tvLogOut'");
      view2131231522 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // UserFragment.onViewClicked has no case for tv_username or iv_avatar, so clicks on these
      // views pass through the switch with no action.
      view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername' and method 'onViewClicked'");
      target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
      view2131231695 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The phone and community views are for display only: they get a field but no listener and
      // no stored view.
      target.tvUserPhone = finder.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
      target.tvCommunityName = finder.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
      view = finder.findRequiredView(source, R.id.user_software_share, "field 'userSoftwareShare' and method 'onViewClicked'");
      target.userSoftwareShare = finder.castView(view, R.id.user_software_share, "field 'userSoftwareShare'");
      view2131231734 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tvAppVersion' and method 'onViewClicked'");
      target.tvAppVersion = finder.castView(view, R.id.tv_app_version, "field 'tvAppVersion'");
      view2131231393 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // software_setting binds only the click method and sets no field, so unbind just removes its
      // listener.
      view = finder.findRequiredView(source, R.id.software_setting, "method 'onViewClicked'");
      view2131231292 = view;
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
      // A repeated unbind stops here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls all twelve fields set in the constructor, including the two display-only views.
      target.ivAvatar = null;
      target.tvUserInfo = null;
      target.tvChangePwd = null;
      target.tvUserCollection = null;
      target.tvFeedback = null;
      target.tvSwitchAccount = null;
      target.tvLogOut = null;
      target.tvUsername = null;
      target.tvUserPhone = null;
      target.tvCommunityName = null;
      target.userSoftwareShare = null;
      target.tvAppVersion = null;

      // Removes the listeners from all eleven stored views, so the captured target is no longer
      // reachable through them.
      view2131230982.setOnClickListener(null);
      view2131230982 = null;
      view2131231690.setOnClickListener(null);
      view2131231690 = null;
      view2131231409.setOnClickListener(null);
      view2131231409 = null;
      view2131231689.setOnClickListener(null);
      view2131231689 = null;
      view2131231474.setOnClickListener(null);
      view2131231474 = null;
      view2131231657.setOnClickListener(null);
      view2131231657 = null;
      view2131231522.setOnClickListener(null);
      view2131231522 = null;
      view2131231695.setOnClickListener(null);
      view2131231695 = null;
      view2131231734.setOnClickListener(null);
      view2131231734 = null;
      view2131231393.setOnClickListener(null);
      view2131231393 = null;
      view2131231292.setOnClickListener(null);
      view2131231292 = null;

      // Clearing the target last arms the check at the top of unbind.
      this.target = null;
    }
  }
}
