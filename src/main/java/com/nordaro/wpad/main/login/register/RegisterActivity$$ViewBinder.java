/*
 * Wires the register screen's layout views into RegisterActivity's fields and routes five
 * clickable views to its onViewClicked. bind creates an InnerUnbinder whose constructor does every
 * lookup at once, so a required id missing from the inflated layout fails during binding rather
 * than on first use. The clickable views are kept in fields so that unbind can detach their
 * listeners. unbind then nulls every bound field on the activity and finally drops the target,
 * which makes a second unbind call throw.
 */
package com.nordaro.wpad.main.login.register;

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

public class RegisterActivity$$ViewBinder<T extends com.nordaro.wpad.main.login.register.RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each bind call builds a fresh InnerUnbinder, and views are looked up in the source object
    // passed in.
    return new com.nordaro.wpad.main.login.register.RegisterActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the link to one bound activity; target is non-null from construction until unbind, and
   * that is the state unbind checks.
   */
  protected static class InnerUnbinder<T extends com.nordaro.wpad.main.login.register.RegisterActivity> implements Unbinder {
    protected T target;

    /**
     * These five fields keep the clickable views, one per listener, so that unbind can clear their
     * listeners; nothing else reads them.
     */
    private View view2131231019;

    private View view2131231390;

    private View view2131231528;

    private View view2131231616;

    private View view2131231520;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup passes a description string, which appears in the exception if the id is
      // absent or the view has a different type.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvPhoneNum = finder.findRequiredViewAsType(source, R.id.et_phone_num_pwd, "field 'tvPhoneNum'", EditText.class);
      target.tvPicCode = finder.findRequiredViewAsType(source, R.id.et_pic_code_pwd, "field 'tvPicCode'", EditText.class);
      // A view that also takes clicks is first found as a plain View, then cast separately, then
      // given a listener; findRequiredViewAsType is used only for views without a listener.
      View view = finder.findRequiredView(source, R.id.iv_pic_code_pwd, "field 'ivPicCode' and method 'onViewClicked'");
      target.ivPicCode = (ImageView) finder.castView(view, R.id.iv_pic_code_pwd, "field 'ivPicCode'");
      view2131231019 = view;
      // The debouncing listener collapses rapid repeated taps into one call, and all five
      // clickable views share the same target method, which switches on view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvVerifyCode = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'tvVerifyCode'", EditText.class);
      target.tvPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'tvPassword'", EditText.class);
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
      view = finder.findRequiredView(source, R.id.tv_load_verify_code, "field 'tvLoadVerifyCode' and method 'onViewClicked'");
      target.tvLoadVerifyCode = (TextView) finder.castView(view, R.id.tv_load_verify_code, "field 'tvLoadVerifyCode'");
      view2131231520 = view;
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
      // Guards against a second call, because by then the target has been released and the view
      // fields below are null.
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
      target.tvLoadVerifyCode = null;

      // Each listener is cleared before its view reference is dropped, so the view no longer holds
      // an anonymous listener that refers to target.
      view2131231019.setOnClickListener(null);
      view2131231019 = null;
      view2131231390.setOnClickListener(null);
      view2131231390 = null;
      view2131231528.setOnClickListener(null);
      view2131231528 = null;
      view2131231616.setOnClickListener(null);
      view2131231616 = null;
      view2131231520.setOnClickListener(null);
      view2131231520 = null;

      // This is cleared last, so the check at the top makes any later unbind throw.
      this.target = null;
    }
  }
}
