/*
 * Wires the emergency rescue screen's views into the activity's fields and sends taps on its ten
 * phone-number text views to the activity's onViewClicked. bind only creates an InnerUnbinder, and
 * that constructor does every lookup at once, using the Finder to resolve each resource id against
 * the given source. A missing view, or one of the wrong type, makes binding fail at that lookup
 * rather than later at first use. The unbinder keeps the ten clickable views itself, so unbind can
 * detach their listeners after it clears the activity's fields. Binding must come after the layout
 * is set, and each unbinder can be unbound only once.
 */
package com.nordaro.wpad.main.emergencyRescue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

/**
 * Bounded to EmergencyRescueActivity or a subclass, so the package-private view fields it assigns
 * are reachable from this class in the same package.
 */
public class EmergencyRescueActivity$$ViewBinder<T extends EmergencyRescueActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All the work happens in the constructor; the returned Unbinder is the only handle for
        // undoing this one binding.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the state of one binding: the target activity plus the views that carry click
     * listeners.
     */
    protected static class InnerUnbinder<T extends EmergencyRescueActivity> implements Unbinder {
        /**
         * Non-null from construction until unbind finishes; unbind treats null here as already
         * cleared and refuses a second call.
         */
        protected T target;
        /**
         * This field and the nine below hold the same view objects as the target's matching
         * tv...Num fields, so unbind can still reach them to detach listeners after those target
         * fields are nulled.
         */
        private View fireAlarmNumClickView;
        private View rescueNumClickView;
        private View publicSecurityNumClickView;
        private View trafficNumClickView;
        private View checkNumberNumClickView;
        private View weatherNumClickView;
        private View coOrganizerNumClickView;
        private View emergencyManagementNumClickView;
        private View darkHorseRescueTeamNumClickView;
        private View blueRescueTeamNumClickView;

        /**
         * target is final because the anonymous click listeners below capture it, so each of the
         * ten views holds a reference to the activity until unbind removes its listener.
         */
        protected InnerUnbinder(final T target, final Finder finder, Object source) {
            this.target = target;

            // Reused for each clickable view: it is found untyped, cast into the target field,
            // stored in this unbinder, then given its listener.
            View view;
            // Plain fields use findRequiredViewAsType, which finds and casts in one step and
            // reports the quoted field name if either step fails.
            target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
            target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
            target.tvFocus = finder.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
            target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
            // For clickable views the description names both the field and onViewClicked, so a
            // missing id is reported against both bindings.
            view = finder.findRequiredView(source, R.id.tv_fire_alarm_num, "field 'tvFireAlarmNum' and method 'onViewClicked'");
            // castView converts the view that was already found; its description names only the
            // field, because the lookup has already succeeded.
            target.tvFireAlarmNum = finder.castView(view, R.id.tv_fire_alarm_num, "field 'tvFireAlarmNum'");
            fireAlarmNumClickView = view;
            // DebouncingOnClickListener ignores a click that arrives before its re-enable has run
            // on the main thread; doClick then forwards the tapped view, so onViewClicked can tell
            // the ten numbers apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // The enclosing RelativeLayout row is bound without a listener; only the number text
            // itself answers taps.
            target.fireAlarm = finder.findRequiredViewAsType(source, R.id.fire_alarm, "field 'fireAlarm'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.tv_rescue_num, "field 'tvRescueNum' and method 'onViewClicked'");
            target.tvRescueNum = finder.castView(view, R.id.tv_rescue_num, "field 'tvRescueNum'");
            rescueNumClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.rescue = finder.findRequiredViewAsType(source, R.id.rescue, "field 'rescue'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.tv_public_security_num, "field 'tvPublicSecurityNum' and method 'onViewClicked'");
            target.tvPublicSecurityNum = finder.castView(view, R.id.tv_public_security_num, "field 'tvPublicSecurityNum'");
            publicSecurityNumClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.publicSecurity = finder.findRequiredViewAsType(source, R.id.public_security, "field 'publicSecurity'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.tv_traffic_num, "field 'tvTrafficNum' and method 'onViewClicked'");
            target.tvTrafficNum = finder.castView(view, R.id.tv_traffic_num, "field 'tvTrafficNum'");
            trafficNumClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.traffic = finder.findRequiredViewAsType(source, R.id.traffic, "field 'traffic'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.tv_check_number_num, "field 'tvCheckNumberNum' and method 'onViewClicked'");
            target.tvCheckNumberNum = finder.castView(view, R.id.tv_check_number_num, "field 'tvCheckNumberNum'");
            checkNumberNumClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.checkNumber = finder.findRequiredViewAsType(source, R.id.check_number, "field 'checkNumber'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.tv_weather_num, "field 'tvWeatherNum' and method 'onViewClicked'");
            target.tvWeatherNum = finder.castView(view, R.id.tv_weather_num, "field 'tvWeatherNum'");
            weatherNumClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.weather = finder.findRequiredViewAsType(source, R.id.weather, "field 'weather'", RelativeLayout.class);
            // The field name tvCo_organizerNum, underscore included, has to match the activity's
            // field exactly, because it is assigned directly.
            view = finder.findRequiredView(source, R.id.tv_co_organizer_num, "field 'tvCo_organizerNum' and method 'onViewClicked'");
            target.tvCo_organizerNum = finder.castView(view, R.id.tv_co_organizer_num, "field 'tvCo_organizerNum'");
            coOrganizerNumClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.coOrganizer = finder.findRequiredViewAsType(source, R.id.co_organizer, "field 'coOrganizer'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.tv_emergency_management_num, "field 'tvEmergencyManagementNum' and method 'onViewClicked'");
            target.tvEmergencyManagementNum = finder.castView(view, R.id.tv_emergency_management_num, "field 'tvEmergencyManagementNum'");
            emergencyManagementNumClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.emergencyManagement = finder.findRequiredViewAsType(source, R.id.emergency_management, "field 'emergencyManagement'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.tv_dark_horse_rescue_team_num, "field 'tvDarkHorseRescueTeamNum' and method 'onViewClicked'");
            target.tvDarkHorseRescueTeamNum = finder.castView(view, R.id.tv_dark_horse_rescue_team_num, "field 'tvDarkHorseRescueTeamNum'");
            darkHorseRescueTeamNumClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.darkHorseRescueTeam = finder.findRequiredViewAsType(source, R.id.dark_horse_rescue_team, "field 'darkHorseRescueTeam'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.tv_blue_rescue_team_num, "field 'tvBlueRescueTeamNum' and method 'onViewClicked'");
            target.tvBlueRescueTeamNum = finder.castView(view, R.id.tv_blue_rescue_team_num, "field 'tvBlueRescueTeamNum'");
            blueRescueTeamNumClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.blueRescueTeam = finder.findRequiredViewAsType(source, R.id.blue_rescue_team, "field 'blueRescueTeam'", RelativeLayout.class);
            // These four labels, together with the four number views bound above for the same
            // rows, are the only views the activity's load fills from the server reply.
            target.tvCoOrganizer = finder.findRequiredViewAsType(source, R.id.tv_co_organizer, "field 'tvCoOrganizer'", TextView.class);
            target.tvEmergencyManagement = finder.findRequiredViewAsType(source, R.id.tv_emergency_management, "field 'tvEmergencyManagement'", TextView.class);
            target.tvDarkHorseRescueTeam = finder.findRequiredViewAsType(source, R.id.tv_dark_horse_rescue_team, "field 'tvDarkHorseRescueTeam'", TextView.class);
            target.tvBlueRescueTeam = finder.findRequiredViewAsType(source, R.id.tv_blue_rescue_team, "field 'tvBlueRescueTeam'", TextView.class);
        }

        /**
         * Undoes the constructor: it clears the target's fields first, then detaches the ten
         * listeners, then marks the unbinder as spent.
         */
        @Override
        public void unbind() {
            // Copied to a local so that the null check and all the clearing below work on one
            // reference.
            T target = this.target;
            // A second unbind on the same unbinder fails here, before any field is touched.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulls all 30 bound fields; after this, any read of them in the activity gets null,
            // so its callbacks must not touch them once bindings are cleared.
            target.ivBack = null;
            target.tvTitle = null;
            target.ivSetting = null;
            target.tvTitleRightTopTxt = null;
            target.tvFocus = null;
            target.tvHint = null;
            target.tvFireAlarmNum = null;
            target.fireAlarm = null;
            target.tvRescueNum = null;
            target.rescue = null;
            target.tvPublicSecurityNum = null;
            target.publicSecurity = null;
            target.tvTrafficNum = null;
            target.traffic = null;
            target.tvCheckNumberNum = null;
            target.checkNumber = null;
            target.tvWeatherNum = null;
            target.weather = null;
            target.tvCo_organizerNum = null;
            target.coOrganizer = null;
            target.tvEmergencyManagementNum = null;
            target.emergencyManagement = null;
            target.tvDarkHorseRescueTeamNum = null;
            target.darkHorseRescueTeam = null;
            target.tvBlueRescueTeamNum = null;
            target.blueRescueTeam = null;
            target.tvCoOrganizer = null;
            target.tvEmergencyManagement = null;
            target.tvDarkHorseRescueTeam = null;
            target.tvBlueRescueTeam = null;

            // Removing each listener drops the view's captured reference to the target; these
            // calls need the ten views to be non-null, which holds because the constructor fails
            // when any of them is missing.
            fireAlarmNumClickView.setOnClickListener(null);
            fireAlarmNumClickView = null;
            rescueNumClickView.setOnClickListener(null);
            rescueNumClickView = null;
            publicSecurityNumClickView.setOnClickListener(null);
            publicSecurityNumClickView = null;
            trafficNumClickView.setOnClickListener(null);
            trafficNumClickView = null;
            checkNumberNumClickView.setOnClickListener(null);
            checkNumberNumClickView = null;
            weatherNumClickView.setOnClickListener(null);
            weatherNumClickView = null;
            coOrganizerNumClickView.setOnClickListener(null);
            coOrganizerNumClickView = null;
            emergencyManagementNumClickView.setOnClickListener(null);
            emergencyManagementNumClickView = null;
            darkHorseRescueTeamNumClickView.setOnClickListener(null);
            darkHorseRescueTeamNumClickView = null;
            blueRescueTeamNumClickView.setOnClickListener(null);
            blueRescueTeamNumClickView = null;

            // Cleared last; from here on, a further unbind throws at the check above.
            this.target = null;
        }
    }
}
