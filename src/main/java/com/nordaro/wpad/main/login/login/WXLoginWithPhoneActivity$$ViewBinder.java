/*
 * Connects WXLoginWithPhoneActivity's annotated fields to views in its layout and routes clicks to
 * its onViewClicked. bind creates an InnerUnbinder whose constructor does all the lookups, and the
 * returned Unbinder undoes them. Four views get click listeners and are also kept in fields of
 * their own, so unbind can detach those listeners after the activity's fields have been cleared.
 */
package com.nordaro.wpad.main.login.login;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

/**
 * 控件绑定
 */
public class WXLoginWithPhoneActivity$$ViewBinder<T extends WXLoginWithPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the four clickable views between bind and unbind; unbind can run once,
   * since it clears target and then refuses a second call.
   */
  protected static class InnerUnbinder<T extends WXLoginWithPhoneActivity> implements Unbinder {
    protected T target;

    private View view2131231483;

    private View view2131230795;

    private View view2131231641;

    private View view2131231019;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups fail at bind time if the layout lacks the id or the view has the wrong
      // type, rather than leaving a null field behind.
      target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
      target.etPicCode = finder.findRequiredViewAsType(source, R.id.et_pic_code, "field 'etPicCode'", EditText.class);
      // Clickable views are looked up once as plain views so the same instance is cast into the
      // field, stored for unbind and given the listener.
      view = finder.findRequiredView(source, R.id.tv_get_pic_code, "field 'tvGetPicCode' and method 'onViewClicked'");
      target.tvGetPicCode = finder.castView(view, R.id.tv_get_pic_code, "field 'tvGetPicCode'");
      view2131231483 = view;
      // Every listener calls the same onViewClicked with the clicked view, so the activity tells
      // the four apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etPhoneVerifyCode = finder.findRequiredViewAsType(source, R.id.et_phone_verify_code, "field 'etPhoneVerifyCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_send_phone_verify_code, "field 'tvSendPhoneVerifyCode' and method 'onViewClicked'");
      target.tvSendPhoneVerifyCode = finder.castView(view, R.id.tv_send_phone_verify_code, "field 'tvSendPhoneVerifyCode'");
      view2131231641 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
      target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
      view2131230795 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.cardviewSubmit = finder.findRequiredViewAsType(source, R.id.cardview_submit, "field 'cardviewSubmit'", CardView.class);
      // The ivPicCode field is bound to the iv_pic_code_pwd id, which is also the id the
      // activity's click switch checks.
      view = finder.findRequiredView(source, R.id.iv_pic_code_pwd, "field 'ivPicCode' and method 'onViewClicked'");
      target.ivPicCode = finder.castView(view, R.id.iv_pic_code_pwd, "field 'ivPicCode'");
      view2131231019 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", RelativeLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of reaching the view references that were already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etPhoneNum = null;
      target.etPicCode = null;
      target.tvGetPicCode = null;
      target.etPhoneVerifyCode = null;
      target.tvSendPhoneVerifyCode = null;
      target.btnSubmit = null;
      target.cardviewSubmit = null;
      target.ivPicCode = null;
      target.mHeadView = null;
      target.tvTitle = null;

      // Listeners are removed through the kept references because the target fields above are
      // already null.
      view2131231483.setOnClickListener(null);
      view2131231483 = null;
      view2131231641.setOnClickListener(null);
      view2131231641 = null;
      view2131230795.setOnClickListener(null);
      view2131230795 = null;
      view2131231019.setOnClickListener(null);
      view2131231019 = null;

      this.target = null;
    }
  }
}
