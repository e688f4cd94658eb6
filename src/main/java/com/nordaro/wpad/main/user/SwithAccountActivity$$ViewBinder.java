/*
 * Binds SwithAccountActivity's two account rows (avatar, name and container) and routes clicks on
 * both rows and on the other-login text to target.onViewClicked. A required view that is missing
 * makes the finder throw while binding, and unbind undoes the fields and listeners.
 */
package com.nordaro.wpad.main.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.wpad.R;

public class SwithAccountActivity$$ViewBinder<T extends com.nordaro.wpad.main.user.SwithAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.wpad.main.user.SwithAccountActivity> implements Unbinder {
    protected T target;

    /**
     * The clicked views are kept here so that unbind can remove their listeners; tv_login_others
     * has no field on the target, so this is its only reference.
     */
    private View llUsr1Click;

    private View llUsr2Click;

    private View tvLoginOthersClick;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivAvatar1 = finder.findRequiredViewAsType(source, R.id.iv_avatar_1, "field 'ivAvatar1'", NiceImageView.class);
      target.tvName1 = finder.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
      // One lookup serves as both the llUsr1 field and the click source, with the description
      // naming both uses for the finder's error message.
      view = finder.findRequiredView(source, R.id.ll_usr_1, "field 'llUsr1' and method 'onViewClicked'");
      target.llUsr1 = finder.castView(view, R.id.ll_usr_1, "field 'llUsr1'");
      llUsr1Click = view;
      // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
      // handled, so a quick double tap does not switch accounts twice.
      llUsr1Click.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivAvatar2 = finder.findRequiredViewAsType(source, R.id.iv_avatar_2, "field 'ivAvatar2'", NiceImageView.class);
      target.tvName2 = finder.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_usr_2, "field 'llUsr2' and method 'onViewClicked'");
      target.llUsr2 = finder.castView(view, R.id.ll_usr_2, "field 'llUsr2'");
      llUsr2Click = view;
      llUsr2Click.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // This view is bound only for its click and gets no field on the target.
      view = finder.findRequiredView(source, R.id.tv_login_others, "method 'onViewClicked'");
      tvLoginOthersClick = view;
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
      // A second unbind throws, because target was cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivAvatar1 = null;
      target.tvName1 = null;
      target.llUsr1 = null;
      target.ivAvatar2 = null;
      target.tvName2 = null;
      target.llUsr2 = null;

      // Detaching the listeners drops their hold on the target before the references are nulled.
      llUsr1Click.setOnClickListener(null);
      llUsr1Click = null;

      llUsr2Click.setOnClickListener(null);
      llUsr2Click = null;

      tvLoginOthersClick.setOnClickListener(null);
      tvLoginOthersClick = null;

      this.target = null;
    }
  }
}
