/*
 * Binds the inspection detail activity's views to its fields by resource id and sends clicks on
 * the one-key inspection button to onViewClicked. bind does every lookup at once by building an
 * InnerUnbinder: its constructor fills the fields, and its unbind clears them again.
 */
package com.nordaro.wpad.main.console.securityinspection;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class InspectionLogDetailActivity$$ViewBinder<T extends InspectionLogDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the clicked view so that unbind can reach both later. The target field
   * also marks whether the bindings are still live.
   */
  protected static class InnerUnbinder<T extends InspectionLogDetailActivity> implements Unbinder {
    protected T target;

    private View tvOneKeyInspectionView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails with an error naming the quoted field if the id is missing or
      // the view has the wrong type, so the layout and the fields must match.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      target.tvInspectionNameTime = finder.findRequiredViewAsType(source, R.id.tv_inspection_name_time, "field 'tvInspectionNameTime'", TextView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      View view;
      view = finder.findRequiredView(source, R.id.tv_one_key_inspection, "field 'tvOneKeyInspection' and method 'onViewClicked'");
      target.tvOneKeyInspection = finder.castView(view, R.id.tv_one_key_inspection, "field 'tvOneKeyInspection'");
      tvOneKeyInspectionView = view;
      // The debouncing listener drops a click that comes right after one it has just handled, so a
      // quick double tap submits once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @CallSuper
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the last step below sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvTitleRightTopTxt = null;
      target.tvInspectionNameTime = null;
      target.rv = null;
      target.tvOneKeyInspection = null;

      // The listener is removed from the saved view so that it no longer refers to the activity.
      tvOneKeyInspectionView.setOnClickListener(null);
      tvOneKeyInspectionView = null;

      this.target = null;
    }
  }
}
