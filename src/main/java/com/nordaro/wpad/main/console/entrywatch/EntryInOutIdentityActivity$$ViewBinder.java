/*
 * Fills the identity-entry activity's view fields from its layout and clears them again. bind only
 * creates an InnerUnbinder, whose constructor does every lookup and assignment. unbind later sets
 * the same twenty fields back to null. The unbinder keeps the target between those two calls,
 * which limits each binding to a single unbind.
 */
package com.nordaro.wpad.main.console.entrywatch;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

// Generated code from Butter Knife. Do not modify!
public class EntryInOutIdentityActivity$$ViewBinder<T extends com.nordaro.wpad.main.console.entrywatch.EntryInOutIdentityActivity> implements ViewBinder<T> {
  /**
   * Returns the unbinder the activity must keep if it wants to release the views later; the views
   * are assigned as a side effect of constructing it.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new EntryInOutIdentityActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.wpad.main.console.entrywatch.EntryInOutIdentityActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it both to reach the fields and as the
     * already-cleared flag.
     */
    protected T target;

    /**
     * Each findRequiredViewAsType looks up the id in source and casts to the given class. A
     * missing id or a view of another class fails here, and the quoted field description appears
     * in that error. The activity's fields are therefore all set before its onCreate goes past
     * ButterKnife.bind.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      target.tvEvent = finder.findRequiredViewAsType(source, R.id.tv_event, "field 'tvEvent'", TextView.class);
      target.etEventVal = finder.findRequiredViewAsType(source, R.id.et_event_val, "field 'etEventVal'", EditText.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvName'", TextView.class);
      target.etNameVal = finder.findRequiredViewAsType(source, R.id.et_name_val, "field 'etNameVal'", EditText.class);
      target.tvPhoneNum = finder.findRequiredViewAsType(source, R.id.et_phone_num_pwd, "field 'tvPhoneNum'", TextView.class);
      target.etPhoneNumVal = finder.findRequiredViewAsType(source, R.id.et_phone_num_val, "field 'etPhoneNumVal'", EditText.class);
      target.tvCarNum = finder.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
      target.etCarNumVal = finder.findRequiredViewAsType(source, R.id.et_car_num_val, "field 'etCarNumVal'", EditText.class);
      // The class argument has to match the field's declared type in the activity: etCause is
      // declared as a TextView and tvCauseVal as an EditText, so the two lookups ask for those
      // classes.
      target.etCause = finder.findRequiredViewAsType(source, R.id.et_cause, "field 'etCause'", TextView.class);
      target.tvCauseVal = finder.findRequiredViewAsType(source, R.id.tv_cause_val, "field 'tvCauseVal'", EditText.class);
      target.tvSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
      target.llLine1 = finder.findRequiredViewAsType(source, R.id.ll_line1, "field 'llLine1'", LinearLayout.class);
      target.llLine2 = finder.findRequiredViewAsType(source, R.id.ll_line2, "field 'llLine2'", LinearLayout.class);
      target.llLine3 = finder.findRequiredViewAsType(source, R.id.ll_line3, "field 'llLine3'", LinearLayout.class);
      target.llLine4 = finder.findRequiredViewAsType(source, R.id.ll_line4, "field 'llLine4'", LinearLayout.class);
      target.llLine5 = finder.findRequiredViewAsType(source, R.id.ll_line5, "field 'llLine5'", LinearLayout.class);
    }

    /**
     * Drops the activity's references to its views so they are not held after the views are torn
     * down.
     */
    @Override public void unbind() {
      T target = this.target;
      // After a first unbind the target is null, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvTitleRightTopTxt = null;
      target.tvEvent = null;
      target.etEventVal = null;
      target.tvName = null;
      target.etNameVal = null;
      target.tvPhoneNum = null;
      target.etPhoneNumVal = null;
      target.tvCarNum = null;
      target.etCarNumVal = null;
      target.etCause = null;
      target.tvCauseVal = null;
      target.tvSave = null;
      target.llLine1 = null;
      target.llLine2 = null;
      target.llLine3 = null;
      target.llLine4 = null;
      target.llLine5 = null;

      // Cleared last, after every field, so the guard above only trips once all fields are already
      // null.
      this.target = null;
    }
  }
}
