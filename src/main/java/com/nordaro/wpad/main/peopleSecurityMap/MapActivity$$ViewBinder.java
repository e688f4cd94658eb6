/*
 * Connects MapActivity's view fields and click handling to its inflated layout, in the form
 * ButterKnife's ViewBinder interface expects. bind creates an InnerUnbinder, whose constructor
 * looks up every view by resource id and assigns it to the matching package-visible field of the
 * activity. The clicks of seven of those views all go to the single target.onViewClicked method.
 * The unbinder remembers those seven views and the target, so unbind can later null every field,
 * remove the listeners and drop the target; it can run only once.
 */
package com.nordaro.wpad.main.peopleSecurityMap;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.TextureMapView;
import com.nordaro.commonutils.view.ShadowLayout;
import com.nordaro.wpad.R;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // ButterKnife.bind(this) in MapActivity.onCreate ends up here; all lookups happen in the
    // InnerUnbinder constructor, so the returned object is both the finished binding and the way
    // to undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity and the clickable views for as long as the binding lives; target going null
   * marks the binding as cleared.
   */
  protected static class InnerUnbinder<T extends MapActivity> implements Unbinder {
    protected T target;

    /**
     * These seven fields keep the views that received click listeners, so unbind can still detach
     * the listeners after the activity's own fields have been nulled.
     */
    private View ivBackView;

    private View tvNavigationView;

    private View tvDetailView;

    private View tvAdvanceView;

    private View tvAirRaidView;

    private View tvReleaseView;

    private View ivPositionView;

    /**
     * Every lookup is required, so a layout lacking any of these ids fails here with an exception
     * whose text includes the quoted description, and the fields after that point stay unset.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The iv_gone view backs the field named ivBack; onViewClicked switches on R.id.iv_gone, not
      // on the field name, to hide the panels.
      view = finder.findRequiredView(source, R.id.iv_gone, "field 'ivBack' and method 'onViewClicked'");
      // castView casts the found view to the field's declared type and uses the id and description
      // in the error if the cast fails.
      target.ivBack = finder.castView(view, R.id.iv_gone, "field 'ivBack'");
      ivBackView = view;
      // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
      // re-enables them, so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType does the lookup and the cast in one call, for views that need no
      // listener.
      target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
      target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
      target.tvWalk = finder.findRequiredViewAsType(source, R.id.tv_walk, "field 'tvWalk'", RadioButton.class);
      target.tvDriver = finder.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", RadioButton.class);
      target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
      target.tvReadinessStatus = finder.findRequiredViewAsType(source, R.id.tv_not_in_readiness_status, "field 'tvReadinessStatus'", TextView.class);
      target.tvPositionName = finder.findRequiredViewAsType(source, R.id.tv_position_name, "field 'tvPositionName'", TextView.class);
      target.tvPositionDic = finder.findRequiredViewAsType(source, R.id.tv_position_dic, "field 'tvPositionDic'", TextView.class);
      target.tvAddressDetail = finder.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
      target.tvMaxPeople = finder.findRequiredViewAsType(source, R.id.tv_max_people, "field 'tvMaxPeople'", TextView.class);
      // Same pattern as iv_gone: all clickable views share onViewClicked, which tells them apart
      // by view id.
      view = finder.findRequiredView(source, R.id.tv_navigation, "field 'tvNavigation' and method 'onViewClicked'");
      target.tvNavigation = finder.castView(view, R.id.tv_navigation, "field 'tvNavigation'");
      tvNavigationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // divider is a plain View field, so no cast is needed.
      target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
      view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
      target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
      tvDetailView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
      target.tvStandby = finder.findRequiredViewAsType(source, R.id.tv_standby, "field 'tvStandby'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_advance, "field 'tvAdvance' and method 'onViewClicked'");
      target.tvAdvance = finder.castView(view, R.id.tv_advance, "field 'tvAdvance'");
      tvAdvanceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_air_raid, "field 'tvAirRaid' and method 'onViewClicked'");
      target.tvAirRaid = finder.castView(view, R.id.tv_air_raid, "field 'tvAirRaid'");
      tvAirRaidView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
      target.tvRelease = finder.castView(view, R.id.tv_release, "field 'tvRelease'");
      tvReleaseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.sl = finder.findRequiredViewAsType(source, R.id.sl, "field 'sl'", ShadowLayout.class);
      view = finder.findRequiredView(source, R.id.iv_position, "field 'ivPosition' and method 'onViewClicked'");
      target.ivPosition = finder.castView(view, R.id.iv_position, "field 'ivPosition'");
      ivPositionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.fl = finder.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      target.tvFocus = finder.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
      target.tvInReadinessStatus = finder.findRequiredViewAsType(source, R.id.tv_in_readiness_status, "field 'tvInReadinessStatus'", TextView.class);
      // mapView has to be bound here before MapActivity calls mapView.onCreate, which dereferences
      // it.
      target.mapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
      target.tvIsFull = finder.findRequiredViewAsType(source, R.id.tv_is_full, "field 'tvIsFull'", TextView.class);
      target.slInReadinessStatus = finder.findRequiredViewAsType(source, R.id.sl_in_readiness_status, "field 'slInReadinessStatus'", ShadowLayout.class);
      target.tvDestAddress = finder.findRequiredViewAsType(source, R.id.tv_dest_address, "field 'tvDestAddress'", TextView.class);
      target.rg = finder.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
      target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
      target.rlBtm = finder.findRequiredViewAsType(source, R.id.rl_btm, "field 'rlBtm'", RelativeLayout.class);
    }

    /**
     * Reverses the constructor: activity fields first, then listeners, then the target, so the
     * activity no longer points at the layout views and the views no longer reach the activity
     * through their listeners.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call fails because the last step below sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.ll = null;
      target.rl = null;
      target.tvWalk = null;
      target.tvDriver = null;
      target.rlTop = null;
      target.tvReadinessStatus = null;
      target.tvPositionName = null;
      target.tvPositionDic = null;
      target.tvAddressDetail = null;
      target.tvMaxPeople = null;
      target.tvNavigation = null;
      target.divider = null;
      target.tvDetail = null;
      target.ivBg = null;
      target.tvStandby = null;
      target.tvAdvance = null;
      target.tvAirRaid = null;
      target.tvRelease = null;
      target.sl = null;
      target.ivPosition = null;
      target.fl = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvTitleRightTopTxt = null;
      target.tvFocus = null;
      target.tvInReadinessStatus = null;
      target.mapView = null;
      target.tvIsFull = null;
      target.slInReadinessStatus = null;
      target.tvDestAddress = null;
      target.rg = null;
      target.tvHint = null;
      target.rlBtm = null;

      // Clearing each listener drops the anonymous listener that captured target, and nulling the
      // saved view releases it from this unbinder.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvNavigationView.setOnClickListener(null);
      tvNavigationView = null;
      tvDetailView.setOnClickListener(null);
      tvDetailView = null;
      tvAdvanceView.setOnClickListener(null);
      tvAdvanceView = null;
      tvAirRaidView.setOnClickListener(null);
      tvAirRaidView = null;
      tvReleaseView.setOnClickListener(null);
      tvReleaseView = null;
      ivPositionView.setOnClickListener(null);
      ivPositionView = null;

      this.target = null;
    }
  }
}
