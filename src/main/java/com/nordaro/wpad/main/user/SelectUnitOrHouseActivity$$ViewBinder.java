/*
 * Connects SelectUnitOrHouseActivity's title and query views by id; the InnerUnbinder it returns
 * keeps the target so that unbind can set those two fields back to null.
 */
package com.nordaro.wpad.main.user;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class SelectUnitOrHouseActivity$$ViewBinder<T extends com.nordaro.wpad.main.user.SelectUnitOrHouseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.wpad.main.user.SelectUnitOrHouseActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.et_query_unit_or_house, "field 'editText'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws here, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.editText = null;

      this.target = null;
    }
  }
}
