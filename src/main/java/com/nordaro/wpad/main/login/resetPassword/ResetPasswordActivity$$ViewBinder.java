/*
 * Binds the reset-password screen's views to fields of a ResetPasswordActivity and routes clicks
 * back to it. bind creates an InnerUnbinder whose constructor looks up every required view in the
 * source and stores it in the target's package-visible fields. It also attaches a debouncing click
 * listener to five of these views, each calling the target's onViewClicked. The unbinder keeps its
 * own references to those five views so unbind can detach the listeners and clear both its own
 * fields and the target's. Each binding can be unbound only once.
 */
package com.nordaro.wpad.main.login.resetPassword;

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
 * Each call returns a new unbinder with its own listeners, so each bind must be undone by its own
 * unbind.
 */
public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Held until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends ResetPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on; the other
     * four view fields below serve the same purpose.
     */
    private View view2131231019;

    private View view2131231390;

    private View view2131231528;

    private View view2131231616;

    private View view2131231642;

    /**
     * findRequiredView and findRequiredViewAsType fail when an id is absent or has the wrong type,
     * and the quoted field text is used in the message, so the layout must contain every id listed
     * here.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvPhoneNum = finder.findRequiredViewAsType(source, R.id.et_phone_num_pwd, "field 'tvPhoneNum'", EditText.class);
      target.tvPicCode = finder.findRequiredViewAsType(source, R.id.et_pic_code_pwd, "field 'tvPicCode'", EditText.class);
      // Looked up once as a plain View, so the same instance is cast into the field, remembered
      // for unbind and given a listener.
      view = finder.findRequiredView(source, R.id.iv_pic_code_pwd, "field 'ivPicCode' and method 'onViewClicked'");
      target.ivPicCode = (ImageView) finder.castView(view, R.id.iv_pic_code_pwd, "field 'ivPicCode'");
      view2131231019 = view;
      // The debouncing listener drops clicks that follow a handled one too closely, so a rapid
      // double tap reaches onViewClicked once; the same pattern repeats below.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvVerifyCode = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'tvVerifyCode'", EditText.class);
      target.tvPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'tvPassword'", EditText.class);
      // Bound as a field only; no listener is attached to this layout here.
      target.slRegisterNow = finder.findRequiredViewAsType(source, R.id.sl_login_now, "field 'slRegisterNow'", ShadowLayout.class);
      view = finder.findRequiredView(source, R.id.tv_already_have_account, "field 'tvAlreadyHaveAccount' and method 'onViewClicked'");
      target.tvAlreadyHaveAccount = (TextView) finder.castView(view, R.id.tv_already_have_account, "field 'tvAlreadyHaveAccount'");
      view2131231390 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_login_now, "field 'tvLoginNow' and method 'onViewClicked'");
      target.tvLoginNow = (TextView) finder.castView(view, R.id.tv_login_now, "field 'tvLoginNow'");
      view2131231528 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reload_pic_code_pwd, "field 'tvReloadPiccode' and method 'onViewClicked'");
      target.tvReloadPiccode = (TextView) finder.castView(view, R.id.tv_reload_pic_code_pwd, "field 'tvReloadPiccode'");
      view2131231616 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_send_verify_code, "field 'tvSendVerifyCode' and method 'onViewClicked'");
      target.tvSendVerifyCode = (TextView) finder.castView(view, R.id.tv_send_verify_code, "field 'tvSendVerifyCode'");
      view2131231642 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because the first call sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvPhoneNum = null;
      target.tvPicCode = null;
      target.ivPicCode = null;
      target.tvVerifyCode = null;
      target.tvPassword = null;
      target.slRegisterNow = null;
      target.tvAlreadyHaveAccount = null;
      target.tvLoginNow = null;
      target.tvReloadPiccode = null;
      target.tvSendVerifyCode = null;

      // Listeners are detached before the references are dropped, so the views no longer call back
      // into the activity.
      view2131231019.setOnClickListener(null);
      view2131231019 = null;
      view2131231390.setOnClickListener(null);
      view2131231390 = null;
      view2131231528.setOnClickListener(null);
      view2131231528 = null;
      view2131231616.setOnClickListener(null);
      view2131231616 = null;
      view2131231642.setOnClickListener(null);
      view2131231642 = null;

      this.target = null;
    }
  }
}
