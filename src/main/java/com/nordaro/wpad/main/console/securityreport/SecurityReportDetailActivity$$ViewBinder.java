/*
 * Binds seven views from a source to the fields of a SecurityReportDetailActivity and later clears
 * them. bind hands the work to an InnerUnbinder, whose constructor looks up each view through the
 * Finder and assigns it to its field. The Unbinder it returns nulls those same fields and then
 * drops its own reference to the target.
 */
package com.nordaro.wpad.main.console.securityreport;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class SecurityReportDetailActivity$$ViewBinder<T extends SecurityReportDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SecurityReportDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so the source must contain every listed id with a view of the given
     * type.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      target.rvComments = finder.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
      target.etYourOpinion = finder.findRequiredViewAsType(source, R.id.et_your_opinion, "field 'etYourOpinion'", EditText.class);
      target.tvPublish = finder.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran once, so a second call throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvTitleRightTopTxt = null;
      target.rvComments = null;
      target.etYourOpinion = null;
      target.tvPublish = null;

      this.target = null;
    }
  }
}
