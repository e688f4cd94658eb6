/*
 * Binds the activity's views by resource id into its package-visible fields, and hooks the one-key
 * inspection text to the activity's onViewClicked through a debouncing click listener. bind
 * returns an InnerUnbinder that does every lookup in its constructor and keeps both the target and
 * the clicked view. Its unbind nulls each bound field, detaches that listener and clears the
 * target, so it can run only once.
 */
package com.nordaro.wpad.main.console.securityinspection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

/**
 * Each bind call creates a fresh unbinder, and the finder searches the given source object for the
 * ids.
 */
public class InspectionPlanDetailActivity$$ViewBinder<T extends InspectionPlanDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InspectionPlanDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener, because the matching target field is
     * cleared before that step.
     */
    private View tvOneKeyInspectionView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      target.tvInspectionNameTime = finder.findRequiredViewAsType(source, R.id.tv_inspection_name_time, "field 'tvInspectionNameTime'", TextView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      View view;
      // Looked up as a plain View first because the same view backs both a field and a click
      // method, and the description names both if the required id is missing.
      view = finder.findRequiredView(source, R.id.tv_one_key_inspection, "field 'tvOneKeyInspection' and method 'onViewClicked'");
      target.tvOneKeyInspection = finder.castView(view, R.id.tv_one_key_inspection, "field 'tvOneKeyInspection'");
      tvOneKeyInspectionView = view;
      // The debouncing listener drops taps that arrive in quick succession, so a double tap calls
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
      target.noDataPic = finder.findRequiredViewAsType(source, R.id.no_data_pic, "field 'noDataPic'", ImageView.class);
      target.noDataTxt = finder.findRequiredViewAsType(source, R.id.no_data_txt, "field 'noDataTxt'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here, because the first one set target to null as its last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvTitleRightTopTxt = null;
      target.tvInspectionNameTime = null;
      target.rv = null;
      target.tvOneKeyInspection = null;
      target.noDataPic = null;
      target.noDataTxt = null;

      // Detached before the reference is dropped, so the view no longer calls back into a target
      // whose fields are already null.
      tvOneKeyInspectionView.setOnClickListener(null);
      tvOneKeyInspectionView = null;

      this.target = null;
    }
  }
}
