/*
 * Binds the help-report screen's views onto the activity's package-private fields and wires four
 * text rows to the activity's single onViewClicked handler. bind creates an InnerUnbinder whose
 * constructor does every lookup at once. The returned object must later be unbound exactly once,
 * which nulls the activity's fields and detaches the listeners. A second unbind throws, because
 * the first one clears the target reference at its end.
 */
package com.nordaro.wpad.main.helping_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class HelpingReportActivity$$ViewBinder<T extends HelpingReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus its own references to the four clickable views, because unbind nulls the
   * activity's fields first and still needs the views to remove their listeners.
   */
  protected static class InnerUnbinder<T extends HelpingReportActivity> implements Unbinder {
    protected T target;

    private View tvOrganizationView;

    private View tvInternalOrganizationView;

    private View tvSubordinateUnitsView;

    private View tvContactView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is missing from source or the view has the wrong
      // type; the quoted text names the field in that error message.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      target.tvFocus = finder.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
      // Clickable rows are fetched as plain View, cast separately for the field, and kept in a
      // private field for later listener removal.
      view = finder.findRequiredView(source, R.id.tv_organization, "field 'tvOrganization' and method 'onViewClicked'");
      target.tvOrganization = (TextView) finder.castView(view, R.id.tv_organization, "field 'tvOrganization'");
      tvOrganizationView = view;
      // The debouncing listener drops rapid repeat clicks, so one tap opens one editor; all four
      // rows share onViewClicked, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_internal_organization, "field 'tvInternalOrganization' and method 'onViewClicked'");
      target.tvInternalOrganization = (TextView) finder.castView(view, R.id.tv_internal_organization, "field 'tvInternalOrganization'");
      tvInternalOrganizationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_subordinate_units, "field 'tvSubordinateUnits' and method 'onViewClicked'");
      target.tvSubordinateUnits = (TextView) finder.castView(view, R.id.tv_subordinate_units, "field 'tvSubordinateUnits'");
      tvSubordinateUnitsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
      target.tvContact = (TextView) finder.castView(view, R.id.tv_contact, "field 'tvContact'");
      tvContactView = view;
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
      // Guards against a double unbind; after a successful unbind, target is null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvTitleRightTopTxt = null;
      target.tvFocus = null;
      target.tvOrganization = null;
      target.tvInternalOrganization = null;
      target.tvSubordinateUnits = null;
      target.tvContact = null;

      // Clearing the listeners means the views no longer hold the anonymous listeners, which
      // capture the target activity.
      tvOrganizationView.setOnClickListener(null);
      tvOrganizationView = null;
      tvInternalOrganizationView.setOnClickListener(null);
      tvInternalOrganizationView = null;
      tvSubordinateUnitsView.setOnClickListener(null);
      tvSubordinateUnitsView = null;
      tvContactView.setOnClickListener(null);
      tvContactView = null;

      this.target = null;
    }
  }
}
