/*
 * Binds the views of AddInspectionPointActivity and routes clicks on the save text to its
 * onViewClicked method. The constructor fills nine fields. It also keeps the save view so unbind
 * can detach the listener along with clearing the fields.
 */
package com.nordaro.wpad.main.console.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class AddInspectionPointActivity$$ViewBinder<T extends AddInspectionPointActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddInspectionPointActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener; the listener holds a reference to the
     * target.
     */
    private View tvSaveView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws if the id is missing or has the wrong type, with the quoted
      // name in the message.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      target.llInspectionPoint = finder.findRequiredViewAsType(source, R.id.ll_inspection_point, "field 'llInspectionPoint'", LinearLayout.class);
      target.llInspectionItem = finder.findRequiredViewAsType(source, R.id.ll_inspection_item, "field 'llInspectionItem'", LinearLayout.class);
      target.tvInspectionPoint = finder.findRequiredViewAsType(source, R.id.tv_inspection_point, "field 'tvInspectionPoint'", TextView.class);
      // The view is fetched untyped first because it serves both as the tvSave field and as the
      // click source; castView then checks it is a TextView.
      View view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
      target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
      tvSaveView = view;
      // DebouncingOnClickListener drops a click that arrives right after another, so fast double
      // taps on save call onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind throws here, because target was cleared by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvTitleRightTopTxt = null;
      target.rv = null;
      target.llInspectionPoint = null;
      target.llInspectionItem = null;
      target.tvInspectionPoint = null;
      target.tvSave = null;

      // Removing the listener breaks the view's link to the target, so the activity is not kept
      // alive through the save view.
      tvSaveView.setOnClickListener(null);
      tvSaveView = null;

      this.target = null;
    }
  }
}
