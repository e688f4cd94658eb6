/*
 * Binds each view field of a MyCommunityActivity to its layout view by resource id, and routes
 * clicks on three rows to the activity's onViewClicked. bind hands all the work to an
 * InnerUnbinder, whose constructor does every lookup in one pass. The unbinder keeps the target
 * and the three clickable views so unbind can null the fields and detach the listeners. unbind
 * must follow a completed bind and works only once; a second call throws.
 */
package com.nordaro.wpad.main.myCommunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;
import com.youth.banner.Banner;

/**
 * Entry point used by ButterKnife.bind; the returned Unbinder is the only handle for later
 * releasing the views.
 */
public class MyCommunityActivity$$ViewBinder<T extends MyCommunityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the state that must live between bind and unbind.
   */
  protected static class InnerUnbinder<T extends MyCommunityActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Kept apart from target.evacuationPlan because unbind nulls the target's fields before it
     * detaches listeners, and then still needs these views.
     */
    private View evacuationPlanView;

    private View messageFeedbackView;

    private View communityDetailView;

    /**
     * Each findRequired call looks up the id in source; the quoted text names the field in the
     * exception thrown when the view is missing or has the wrong type. A layout lacking any of
     * these ids therefore fails during bind rather than on first use.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused temporary for the three clickable views, each of which is needed both as a field
      // value and as the listener holder.
      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      target.tvFocus = finder.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
      target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
      target.livingEnvironment = finder.findRequiredViewAsType(source, R.id.living_environment, "field 'livingEnvironment'", TextView.class);
      target.livingEnvironmentVal = finder.findRequiredViewAsType(source, R.id.living_environment_val, "field 'livingEnvironmentVal'", TextView.class);
      target.tvTemperature = finder.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
      target.tvTemperatureVal = finder.findRequiredViewAsType(source, R.id.tv_temperature_val, "field 'tvTemperatureVal'", TextView.class);
      target.tvCarbonDioxide = finder.findRequiredViewAsType(source, R.id.tv_carbon_dioxide, "field 'tvCarbonDioxide'", TextView.class);
      target.tvCarbonDioxideVal = finder.findRequiredViewAsType(source, R.id.tv_carbon_dioxide_val, "field 'tvCarbonDioxideVal'", TextView.class);
      // Dividers are looked up without a type, so any View subclass with this id satisfies them.
      target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
      target.tvEnvironmentHumidity = finder.findRequiredViewAsType(source, R.id.tv_environment_humidity, "field 'tvEnvironmentHumidity'", TextView.class);
      target.tvEnvironmentHumidityVal = finder.findRequiredViewAsType(source, R.id.tv_environment_humidity_val, "field 'tvEnvironmentHumidityVal'", TextView.class);
      target.tvOxygenContent = finder.findRequiredViewAsType(source, R.id.tv_oxygen_content, "field 'tvOxygenContent'", TextView.class);
      target.tvOxygenContentVal = finder.findRequiredViewAsType(source, R.id.tv_oxygen_content_val, "field 'tvOxygenContentVal'", TextView.class);
      target.divider1 = finder.findRequiredView(source, R.id.divider1, "field 'divider1'");
      target.tvPeopleContent = finder.findRequiredViewAsType(source, R.id.tv_people_content, "field 'tvPeopleContent'", TextView.class);
      target.divider3 = finder.findRequiredView(source, R.id.divider3, "field 'divider3'");
      // The text names both the field and the click method, so a missing view reports both
      // bindings that depend on it.
      view = finder.findRequiredView(source, R.id.evacuation_plan, "field 'evacuationPlan' and method 'onViewClicked'");
      target.evacuationPlan = finder.castView(view, R.id.evacuation_plan, "field 'evacuationPlan'");
      evacuationPlanView = view;
      // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // All three rows share one handler, which tells them apart by view id.
          target.onViewClicked(clickedView);
        }
      });
      target.divider4 = finder.findRequiredView(source, R.id.divider4, "field 'divider4'");
      view = finder.findRequiredView(source, R.id.message_feedback, "field 'messageFeedback' and method 'onViewClicked'");
      target.messageFeedback = finder.castView(view, R.id.message_feedback, "field 'messageFeedback'");
      messageFeedbackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.divider5 = finder.findRequiredView(source, R.id.divider5, "field 'divider5'");
      view = finder.findRequiredView(source, R.id.community_detail, "field 'communityDetail' and method 'onViewClicked'");
      target.communityDetail = finder.castView(view, R.id.community_detail, "field 'communityDetail'");
      communityDetailView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.divider6 = finder.findRequiredView(source, R.id.divider6, "field 'divider6'");
      target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, and against unbind on an instance whose target is already
      // gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvTitleRightTopTxt = null;
      target.tvFocus = null;
      target.banner = null;
      target.livingEnvironment = null;
      target.livingEnvironmentVal = null;
      target.tvTemperature = null;
      target.tvTemperatureVal = null;
      target.tvCarbonDioxide = null;
      target.tvCarbonDioxideVal = null;
      target.divider = null;
      target.tvEnvironmentHumidity = null;
      target.tvEnvironmentHumidityVal = null;
      target.tvOxygenContent = null;
      target.tvOxygenContentVal = null;
      target.divider1 = null;
      target.tvPeopleContent = null;
      target.divider3 = null;
      target.evacuationPlan = null;
      target.divider4 = null;
      target.messageFeedback = null;
      target.divider5 = null;
      target.communityDetail = null;
      target.divider6 = null;
      target.tvState = null;

      // Listeners are removed through the saved references, because the matching target fields
      // were nulled above.
      evacuationPlanView.setOnClickListener(null);
      evacuationPlanView = null;
      messageFeedbackView.setOnClickListener(null);
      messageFeedbackView = null;
      communityDetailView.setOnClickListener(null);
      communityDetailView = null;

      // Cleared last, so any later unbind call reaches the guard and throws.
      this.target = null;
    }
  }
}
