/*
 * Binds the views of the refuge details layout into the package-visible fields of
 * RefugeDetailsActivity and clears them again. bind hands the work to InnerUnbinder, whose
 * constructor looks up each id in the given source through the Finder and assigns it to the
 * matching field. The returned Unbinder's unbind sets those same fields back to null and forgets
 * the target. The lookup list and the clearing list must stay in step: a new field on the activity
 * needs both a lookup here and a null in unbind.
 */
package com.nordaro.wpad.main.refugedetails;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;
import com.youth.banner.Banner;

public class RefugeDetailsActivity$$ViewBinder<T extends RefugeDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups run inside the constructor, so every field on target is already assigned when
    // bind returns.
    return new RefugeDetailsActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RefugeDetailsActivity> implements Unbinder {
    /**
     * Holds the activity from construction until unbind; a null value doubles as the marker that
     * the bindings are already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted description names the field in the error the required lookup raises when the id
      // is absent from source or the view has a different type, so a layout change fails fast here
      // instead of surfacing later as a null field.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
      target.tvFocus = finder.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
      target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
      target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
      target.tvTypeVal = finder.findRequiredViewAsType(source, R.id.tv_type_val, "field 'tvTypeVal'", TextView.class);
      // Divider fields are plain View, so they use the untyped lookup with no class check.
      target.divider1 = finder.findRequiredView(source, R.id.divider1, "field 'divider1'");
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
      target.tvAddressVal = finder.findRequiredViewAsType(source, R.id.tv_address_val, "field 'tvAddressVal'", TextView.class);
      target.divider2 = finder.findRequiredView(source, R.id.divider2, "field 'divider2'");
      target.tvTel = finder.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
      target.tvTelVal = finder.findRequiredViewAsType(source, R.id.tv_tel_val, "field 'tvTelVal'", TextView.class);
      target.divider3 = finder.findRequiredView(source, R.id.divider3, "field 'divider3'");
      target.tvPeopleContent = finder.findRequiredViewAsType(source, R.id.tv_people_content, "field 'tvPeopleContent'", TextView.class);
      target.tvPeopleContentVal = finder.findRequiredViewAsType(source, R.id.tv_people_content_val, "field 'tvPeopleContentVal'", TextView.class);
      target.divider5 = finder.findRequiredView(source, R.id.divider5, "field 'divider5'");
      target.livingEnvironment = finder.findRequiredViewAsType(source, R.id.living_environment, "field 'livingEnvironment'", TextView.class);
      target.livingEnvironmentVal = finder.findRequiredViewAsType(source, R.id.living_environment_val, "field 'livingEnvironmentVal'", TextView.class);
      target.tvTemperature = finder.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
      target.tvTemperatureVal = finder.findRequiredViewAsType(source, R.id.tv_temperature_val, "field 'tvTemperatureVal'", TextView.class);
      target.tvCarbonDioxide = finder.findRequiredViewAsType(source, R.id.tv_carbon_dioxide, "field 'tvCarbonDioxide'", TextView.class);
      target.tvCarbonDioxideVal = finder.findRequiredViewAsType(source, R.id.tv_carbon_dioxide_val, "field 'tvCarbonDioxideVal'", TextView.class);
      target.tvEnvironmentHumidity = finder.findRequiredViewAsType(source, R.id.tv_environment_humidity, "field 'tvEnvironmentHumidity'", TextView.class);
      target.tvEnvironmentHumidityVal = finder.findRequiredViewAsType(source, R.id.tv_environment_humidity_val, "field 'tvEnvironmentHumidityVal'", TextView.class);
      target.tvOxygenContent = finder.findRequiredViewAsType(source, R.id.tv_oxygen_content, "field 'tvOxygenContent'", TextView.class);
      target.tvOxygenContentVal = finder.findRequiredViewAsType(source, R.id.tv_oxygen_content_val, "field 'tvOxygenContentVal'", TextView.class);
      target.divider0 = finder.findRequiredView(source, R.id.divider0, "field 'divider0'");
      // These four boxes are the ones RefugeDetailsActivity resizes in onResume through
      // calBoxHeight.
      target.llEnvironmentTemperature = finder.findRequiredViewAsType(source, R.id.ll_environment_temperature, "field 'llEnvironmentTemperature'", LinearLayout.class);
      target.llEnvironmentHumidity = finder.findRequiredViewAsType(source, R.id.ll_environment_humidity, "field 'llEnvironmentHumidity'", LinearLayout.class);
      target.llCarbonDioxide = finder.findRequiredViewAsType(source, R.id.ll_carbon_dioxide, "field 'llCarbonDioxide'", LinearLayout.class);
      target.llDioxide = finder.findRequiredViewAsType(source, R.id.ll_dioxide, "field 'llDioxide'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same instance fails here, because the first one cleared target at
      // its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field drops the activity's references to its views after unbinding, so
      // none of them are held past that point.
      target.ivBack = null;
      target.tvTitle = null;
      target.ivSetting = null;
      target.tvTitleRightTopTxt = null;
      target.tvFocus = null;
      target.banner = null;
      target.tvType = null;
      target.tvTypeVal = null;
      target.divider1 = null;
      target.tvAddress = null;
      target.tvAddressVal = null;
      target.divider2 = null;
      target.tvTel = null;
      target.tvTelVal = null;
      target.divider3 = null;
      target.tvPeopleContent = null;
      target.tvPeopleContentVal = null;
      target.divider5 = null;
      target.livingEnvironment = null;
      target.livingEnvironmentVal = null;
      target.tvTemperature = null;
      target.tvTemperatureVal = null;
      target.tvCarbonDioxide = null;
      target.tvCarbonDioxideVal = null;
      target.tvEnvironmentHumidity = null;
      target.tvEnvironmentHumidityVal = null;
      target.tvOxygenContent = null;
      target.tvOxygenContentVal = null;
      target.divider0 = null;
      target.llEnvironmentTemperature = null;
      target.llEnvironmentHumidity = null;
      target.llCarbonDioxide = null;
      target.llDioxide = null;

      // Cleared last, after all fields are nulled, so the guard above rejects any later call.
      this.target = null;
    }
  }
}
