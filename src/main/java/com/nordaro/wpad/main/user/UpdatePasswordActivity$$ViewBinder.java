/*
 * Binds UpdatePasswordActivity's widgets for ButterKnife. bind hands back an InnerUnbinder whose
 * constructor looks each view up in source through the Finder, stores it in the activity's
 * package-private fields, and wires debounced click listeners that forward to the activity's
 * onViewClicked. The unbinder also holds the four clickable views, because unbind has to reach
 * them to detach their listeners. Binding has to run after the layout is set, and unbind may run
 * only once, since a second call throws.
 */
package com.nordaro.wpad.main.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

/**
 * Holds no state of its own. All per-binding state lives in the unbinder it returns, so one
 * instance can bind any number of activities.
 */
public class UpdatePasswordActivity$$ViewBinder<T extends UpdatePasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UpdatePasswordActivity> implements Unbinder {
    protected T target;

    private View view2131231019;

    private View view2131231613;

    private View view2131231700;

    private View view2131231686;

    /**
     * Every lookup is required. The Finder fails with the quoted description if the id is absent
     * from source, so a layout that lacks any of these views aborts binding.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.etValPhone = finder.findRequiredViewAsType(source, R.id.et_val_phone, "field 'etValPhone'", EditText.class);
      target.etValPicCode = finder.findRequiredViewAsType(source, R.id.et_val_pic_code, "field 'etValPicCode'", EditText.class);
      // This view is both a field and a click target. It is fetched as a plain View first and then
      // cast for the field, and the uncast reference is kept so unbind can reach it.
      view = finder.findRequiredView(source, R.id.tv_reload_pic_code, "field 'tvReloadPicCode' and method 'onViewClicked'");
      target.tvReloadPicCode = (TextView) finder.castView(view, R.id.tv_reload_pic_code, "field 'tvReloadPicCode'");
      view2131231613 = view;
      // The debouncing listener drops a tap that arrives while an earlier tap is still being
      // dispatched, so a quick double tap causes one handler call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etValVerifyCode = finder.findRequiredViewAsType(source, R.id.et_val_verify_code, "field 'etValVerifyCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_verify_code_val, "field 'tvVerifyCodeVal' and method 'onViewClicked'");
      target.tvVerifyCodeVal = (TextView) finder.castView(view, R.id.tv_verify_code_val, "field 'tvVerifyCodeVal'");
      view2131231700 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etValNewPassword = finder.findRequiredViewAsType(source, R.id.et_val_new_password, "field 'etValNewPassword'", EditText.class);
      target.etValConfirmPassword = finder.findRequiredViewAsType(source, R.id.et_val_confirm_password, "field 'etValConfirmPassword'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_update_usr_password, "field 'tvUpdateUsrPassword' and method 'onViewClicked'");
      target.tvUpdateUsrPassword = (TextView) finder.castView(view, R.id.tv_update_usr_password, "field 'tvUpdateUsrPassword'");
      view2131231686 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_pic_code_pwd, "field 'ivPicCode', method 'onViewClicked', and method 'onViewClicked'");
      target.ivPicCode = (ImageView) finder.castView(view, R.id.iv_pic_code_pwd, "field 'ivPicCode'");
      view2131231019 = view;
      // A tap on the picture first forwards the view, which makes the activity refetch the picture
      // code. It then calls the activity's no-argument onViewClicked overload.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran. Without this check a second call would reach the
      // view fields that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etValPhone = null;
      target.etValPicCode = null;
      target.tvReloadPicCode = null;
      target.etValVerifyCode = null;
      target.tvVerifyCodeVal = null;
      target.etValNewPassword = null;
      target.etValConfirmPassword = null;
      target.tvUpdateUsrPassword = null;
      target.ivPicCode = null;

      // Clearing each listener drops the anonymous listener's reference to target, so the views no
      // longer keep the activity reachable after unbinding.
      view2131231613.setOnClickListener(null);
      view2131231613 = null;
      view2131231700.setOnClickListener(null);
      view2131231700 = null;
      view2131231686.setOnClickListener(null);
      view2131231686 = null;
      view2131231019.setOnClickListener(null);
      view2131231019 = null;

      this.target = null;
    }
  }
}
