/*
 * Finds the activity's views by id in the given source, stores them in its fields, and routes
 * clicks on four of them to the activity's single onViewClicked handler. bind only creates an
 * InnerUnbinder, and that constructor does every lookup and listener setup. The unbinder keeps the
 * target and the four clickable views so unbind can later null the target's fields and detach the
 * listeners. Each lookup is ButterKnife's required kind, so a view missing from the layout fails
 * the bind instead of leaving a null field. unbind works once; a second call throws because the
 * target reference is cleared at the end.
 */
package com.nordaro.wpad.main.console.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;
import com.yydcdut.sdlv.SlideAndDragListView;

/**
 * The returned Unbinder is the caller's only handle for releasing these views again.
 */
public class InspectionDetailActivity$$ViewBinder<T extends InspectionDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity plus one field per clickable view, because unbind needs those exact
   * instances to remove their listeners.
   */
  protected static class InnerUnbinder<T extends InspectionDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the add-point view's listener; the next three fields do the
     * same for the time, preview and save views.
     */
    private View view2131230766;

    private View view2131231666;

    private View view2131231598;

    private View view2131231627;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable lookup: the view is fetched untyped so the same instance can be
      // cast into the target field, stored here and given a listener.
      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv_inspection_point, "field 'rv'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.add_inspection_point, "field 'addInspectionPoint' and method 'onViewClicked'");
      target.addInspectionPoint = finder.castView(view, R.id.add_inspection_point, "field 'addInspectionPoint'");
      view2131230766 = view;
      // ButterKnife's debouncing listener filters rapid repeated clicks, and all four listeners
      // forward to onViewClicked, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etPlanName = finder.findRequiredViewAsType(source, R.id.et_plan_name, "field 'etPlanName'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
      target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
      view2131231666 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etPrincipal = finder.findRequiredViewAsType(source, R.id.et_principal, "field 'etPrincipal'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onViewClicked'");
      target.tvPreview = finder.castView(view, R.id.tv_preview, "field 'tvPreview'");
      view2131231598 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
      target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
      view2131231627 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvFocus = finder.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
      target.sdlv = finder.findRequiredViewAsType(source, R.id.sdlv, "field 'sdlv'", SlideAndDragListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind stops here instead of reaching the already-nulled view fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvTitleRightTopTxt = null;
      target.rv = null;
      target.addInspectionPoint = null;
      target.etPlanName = null;
      target.tvTime = null;
      target.etPrincipal = null;
      target.tvPreview = null;
      target.tvSave = null;
      target.tvFocus = null;
      target.sdlv = null;

      // Listeners are removed before the references are dropped so the views stop holding
      // callbacks into the activity.
      view2131230766.setOnClickListener(null);
      view2131230766 = null;
      view2131231666.setOnClickListener(null);
      view2131231666 = null;
      view2131231598.setOnClickListener(null);
      view2131231598 = null;
      view2131231627.setOnClickListener(null);
      view2131231627 = null;

      // Cleared last, so any later unbind call fails the check above.
      this.target = null;
    }
  }
}
