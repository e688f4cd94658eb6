/*
 * Looks up each widget of the login layout by resource id, stores it in the matching
 * package-visible field of a LoginActivity, and wires every clickable widget to the activity's
 * onViewClicked through a debouncing listener. bind creates an InnerUnbinder whose constructor
 * does every lookup at once, so all fields are filled by the time bind returns. The unbinder keeps
 * its own references to the twelve clickable views so that unbind can detach their listeners after
 * it has nulled the activity's fields. unbind may run once per binding; a second call finds target
 * null and throws.
 */
package com.nordaro.wpad.main.login.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.commonutils.view.ShadowLayout;
import com.nordaro.wpad.R;

/**
 * Generic over T so that a subclass of LoginActivity is bound with the same lookups; source is the
 * object the Finder resolves ids against.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The binder holds no state: each call returns a fresh InnerUnbinder, so binding twice gives
    // two independent unbinders that write the same activity fields.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Static, so it holds no reference to the outer binder; it carries the target and the clickable
   * views from bind until unbind.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker that makes a repeated unbind
     * throw.
     */
    protected T target;

    /**
     * These twelve View fields exist only so unbind can remove the click listeners; the activity's
     * own fields are nulled first and can no longer reach the views at that point.
     */
    private View loginByUsernamePasswordView;

    private View loginByVerifyCodeView;

    private View sendVerifyCodeView;

    private View picCodePwdView;

    private View loginUserRegisterView;

    private View loginForgetPwdView;

    private View loginView;

    private View loginByWxView;

    private View reloadPicCodePwdView;

    private View ivPicCodePwdView;

    private View ivPicCodeVfView;

    private View reloadPicCodeVfView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable widget, holding the uncast view long enough to store it and
      // attach its listener.
      View view;
      // findRequiredViewAsType throws, with the description string in its message, when the id is
      // absent from source or the view is not of the given class; an exception stops the
      // constructor, so every field after the failing one stays unset.
      target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
      target.tvAppName = finder.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
      // Clickable widgets are found and cast in two steps so the same raw view can be both kept
      // and given a listener; the description names the method as well, so a missing id reports
      // both uses.
      view = finder.findRequiredView(source, R.id.tv_login_by_username_password, "field 'tvLoginByUsernamePassword' and method 'onViewClicked'");
      target.tvLoginByUsernamePassword = (TextView) finder.castView(view, R.id.tv_login_by_username_password, "field 'tvLoginByUsernamePassword'");
      loginByUsernamePasswordView = view;
      // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the reset posted
      // after an earlier click has run, so a fast double tap reaches the activity once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener forwards to the single onViewClicked, which dispatches on the view id;
          // each listener captures the final target, so it keeps the activity reachable while
          // attached.
          target.onViewClicked(p0);
        }
      });
      // Bound as a plain View, so only its presence is checked, not its class.
      target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
      view = finder.findRequiredView(source, R.id.tv_login_by_verify_code, "field 'tvLoginByVerifyCode' and method 'onViewClicked'");
      target.tvLoginByVerifyCode = (TextView) finder.castView(view, R.id.tv_login_by_verify_code, "field 'tvLoginByVerifyCode'");
      loginByVerifyCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etPhoneNumPwd = finder.findRequiredViewAsType(source, R.id.et_phone_num_pwd, "field 'etPhoneNumPwd'", EditText.class);
      target.ivPwdLeftIcon = finder.findRequiredViewAsType(source, R.id.iv_pwd_left_icon, "field 'ivPwdLeftIcon'", ImageView.class);
      view = finder.findRequiredView(source, R.id.tv_send_verify_code, "field 'tvSendVerifyCode' and method 'onViewClicked'");
      target.tvSendVerifyCode = (TextView) finder.castView(view, R.id.tv_send_verify_code, "field 'tvSendVerifyCode'");
      sendVerifyCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The picture-code input also gets a click listener, so its taps reach onViewClicked
      // alongside the buttons.
      view = finder.findRequiredView(source, R.id.et_pic_code_pwd, "field 'etPicCodePwd' and method 'onViewClicked'");
      target.etPicCodePwd = (EditText) finder.castView(view, R.id.et_pic_code_pwd, "field 'etPicCodePwd'");
      picCodePwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivPwdLeftIconPwd = finder.findRequiredViewAsType(source, R.id.iv_pic_code_left_icon_pwd, "field 'ivPwdLeftIconPwd'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_pic_code_pwd, "field 'ivPicCodePwd' and method 'onViewClicked'");
      target.ivPicCodePwd = (ImageView) finder.castView(view, R.id.iv_pic_code_pwd, "field 'ivPicCodePwd'");
      ivPicCodePwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_login_user_register, "field 'tvLoginUserRegister' and method 'onViewClicked'");
      target.tvLoginUserRegister = (TextView) finder.castView(view, R.id.tv_login_user_register, "field 'tvLoginUserRegister'");
      loginUserRegisterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd' and method 'onViewClicked'");
      target.tvLoginForgetPwd = (TextView) finder.castView(view, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd'");
      loginForgetPwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
      target.tvLogin = (TextView) finder.castView(view, R.id.tv_login, "field 'tvLogin'");
      loginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The view under this id has to be a ShadowLayout, or the lookup throws and binding stops
      // here.
      target.slLoginNow = finder.findRequiredViewAsType(source, R.id.sl_login_now, "field 'slLoginNow'", ShadowLayout.class);
      target.tvUserThirdPlatform = finder.findRequiredViewAsType(source, R.id.tv_user_third_platform, "field 'tvUserThirdPlatform'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_login_by_wx, "field 'ivLoginByWx' and method 'onViewClicked'");
      target.ivLoginByWx = (ImageView) finder.castView(view, R.id.iv_login_by_wx, "field 'ivLoginByWx'");
      loginByWxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reload_pic_code_pwd, "field 'tvReloadPicCodePwd' and method 'onViewClicked'");
      target.tvReloadPicCodePwd = (TextView) finder.castView(view, R.id.tv_reload_pic_code_pwd, "field 'tvReloadPicCodePwd'");
      reloadPicCodePwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // From here the remaining inputs and icons are bound as plain fields without listeners,
      // apart from ivPicCodeVf and tvReloadPicCodeVf below.
      target.etPhoneNumVf = finder.findRequiredViewAsType(source, R.id.et_phone_num_vf, "field 'etPhoneNumVf'", EditText.class);
      target.ivLeftIconPhoneVf = finder.findRequiredViewAsType(source, R.id.iv_left_icon_phone_vf, "field 'ivLeftIconPhoneVf'", ImageView.class);
      target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
      target.ivLeftIconPassword = finder.findRequiredViewAsType(source, R.id.iv_left_icon_password, "field 'ivLeftIconPassword'", ImageView.class);
      target.leftIconPicCodePwd = finder.findRequiredViewAsType(source, R.id.left_icon_pic_code_pwd, "field 'leftIconPicCodePwd'", ImageView.class);
      target.etPicCodeVf = finder.findRequiredViewAsType(source, R.id.et_pic_code_vf, "field 'etPicCodeVf'", EditText.class);
      target.ivLeftIconPicCodeVf = finder.findRequiredViewAsType(source, R.id.iv_left_icon_pic_code_vf, "field 'ivLeftIconPicCodeVf'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_pic_code_vf, "field 'ivPicCodeVf' and method 'onViewClicked'");
      target.ivPicCodeVf = (ImageView) finder.castView(view, R.id.iv_pic_code_vf, "field 'ivPicCodeVf'");
      ivPicCodeVfView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reload_pic_code_vf, "field 'tvReloadPicCodeVf' and method 'onViewClicked'");
      target.tvReloadPicCodeVf = (TextView) finder.castView(view, R.id.tv_reload_pic_code_vf, "field 'tvReloadPicCodeVf'");
      reloadPicCodeVfView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etVerifyCode = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
      target.leftIconVerifyCodeVf = finder.findRequiredViewAsType(source, R.id.left_icon_verify_code_vf, "field 'leftIconVerifyCodeVf'", ImageView.class);
    }

    @Override
    public void unbind() {
      // Read into a local so the guard and all the nulling work on the same reference.
      T target = this.target;
      // A second unbind on the same unbinder ends here, because the last step of the first call
      // set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After these assignments the activity holds none of the bound views; any code that touches
      // these fields after unbind sees null.
      target.ivLogo = null;
      target.tvAppName = null;
      target.tvLoginByUsernamePassword = null;
      target.divider = null;
      target.tvLoginByVerifyCode = null;
      target.etPhoneNumPwd = null;
      target.ivPwdLeftIcon = null;
      target.tvSendVerifyCode = null;
      target.etPicCodePwd = null;
      target.ivPwdLeftIconPwd = null;
      target.ivPicCodePwd = null;
      target.tvLoginUserRegister = null;
      target.tvLoginForgetPwd = null;
      target.tvLogin = null;
      target.slLoginNow = null;
      target.tvUserThirdPlatform = null;
      target.ivLoginByWx = null;
      target.tvReloadPicCodePwd = null;
      target.etPhoneNumVf = null;
      target.ivLeftIconPhoneVf = null;
      target.etPassword = null;
      target.ivLeftIconPassword = null;
      target.leftIconPicCodePwd = null;
      target.etPicCodeVf = null;
      target.ivLeftIconPicCodeVf = null;
      target.ivPicCodeVf = null;
      target.tvReloadPicCodeVf = null;
      target.etVerifyCode = null;
      target.leftIconVerifyCodeVf = null;

      // Listeners are removed before the references are dropped because each listener captures the
      // target; a view that outlived the activity would otherwise keep it reachable.
      loginByUsernamePasswordView.setOnClickListener(null);
      loginByUsernamePasswordView = null;
      loginByVerifyCodeView.setOnClickListener(null);
      loginByVerifyCodeView = null;
      sendVerifyCodeView.setOnClickListener(null);
      sendVerifyCodeView = null;
      picCodePwdView.setOnClickListener(null);
      picCodePwdView = null;
      loginUserRegisterView.setOnClickListener(null);
      loginUserRegisterView = null;
      loginForgetPwdView.setOnClickListener(null);
      loginForgetPwdView = null;
      loginView.setOnClickListener(null);
      loginView = null;
      loginByWxView.setOnClickListener(null);
      loginByWxView = null;
      reloadPicCodePwdView.setOnClickListener(null);
      reloadPicCodePwdView = null;
      ivPicCodePwdView.setOnClickListener(null);
      ivPicCodePwdView = null;
      ivPicCodeVfView.setOnClickListener(null);
      ivPicCodeVfView = null;
      reloadPicCodeVfView.setOnClickListener(null);
      reloadPicCodeVfView = null;

      // Cleared last so that the guard at the top trips on any later call.
      this.target = null;
    }
  }
}
