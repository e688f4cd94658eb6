/*
 * Wires the views of a PeopleSecurityFragment layout to the fragment and routes their taps back to
 * it. bind passes the target, the Finder and the view source to InnerUnbinder, whose constructor
 * does every lookup. For each id it fetches the view, writes it into the fragment's matching field
 * where one exists, keeps its own reference, and installs a click listener that calls the
 * fragment's onViewClicked. unbind undoes this once: it clears the fragment's fields, detaches
 * each listener it installed and drops the target. The fragment calls bind in onCreateView and
 * unbind in onDestroyView, so its fields are non-null only between those two calls.
 */
package com.nordaro.wpad.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.TextureMapView;
import com.nordaro.wpad.R;

/**
 * Must stay in the same package as the fragment, since it writes the fragment's package-private
 * fields directly.
 */
public class PeopleSecurityFragment$$ViewBinder<T extends com.nordaro.wpad.main.PeopleSecurityFragment>
        implements ViewBinder<T> {
    /**
     * Holds no state of its own; each call builds a fresh InnerUnbinder, and the returned Unbinder
     * is the only handle that can undo that binding.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Owns one binding: the target plus a reference to each view that got a listener, so unbind
     * can still detach listeners after the fragment's own fields are cleared.
     */
    protected static class InnerUnbinder<T extends com.nordaro.wpad.main.PeopleSecurityFragment> implements Unbinder {
        /**
         * Non-null from construction until unbind; unbind uses null here to detect a second call.
         */
        protected T target;

        /**
         * Kept apart from the fragment fields for two reasons: click_view and
         * tv_security_knowledge have listeners but no fragment field, and unbind clears the
         * fragment fields before it detaches listeners.
         */
        private View tvStateView;
        private View tvWeatherView;
        private View divider1View;
        private View tvEvacuationGuidanceView;
        private View tvClickEnterView;
        private View divider2View;
        private View tvDeviceMaintenanceView;
        private View tvAirDefenseShelterView;
        private View tvAirRefugePlaceView;
        private View tvAirEmergencyRescueView;
        private View tvAirHelpingReportingView;
        private View divider3View;
        private View tvNoticeView;
        private View tvAirDefenseKnowledgeView;
        private View tvPeopleSecurityBuildView;
        private View tvOrganizationalStructureView;
        private View divider4View;
        private View tvEvacuationGuideView;
        private View tvMyCommunityView;
        private View emptyView;
        private View divider5View;
        private View clickViewView;
        private View tvSecurityKnowledgeView;

        /**
         * Every lookup is required. If an id is missing from source, findRequiredView fails and
         * the quoted description names the field or method that needed it, so a layout change that
         * drops an id breaks here at bind time rather than with a later null. Steps run in order,
         * so a failure partway leaves the earlier fields already assigned on the target.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused for each id, so each block must copy it into its own *View field before the
            // next lookup overwrites it.
            View view;
            // loadCombat writes the readiness text, color and icon into this view; onViewClicked
            // has no case for tv_state, so a tap on it falls through the switch and does nothing.
            view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
            // castView casts to the field's type, TextView here; a view of another class under
            // this id fails the cast, with the description in the message.
            target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
            tvStateView = view;
            // Every listener is a DebouncingOnClickListener, which drops a tap that comes right
            // after another, and forwards to onViewClicked; the fragment tells the views apart by
            // getId in its switch.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_weather, "field 'tvWeather' and method 'onViewClicked'");
            // The fragment fills this field from the weather response; like tv_state, its taps
            // reach onViewClicked without a matching case.
            target.tvWeather = finder.castView(view, R.id.tv_weather, "field 'tvWeather'");
            tvWeatherView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.divider1, "field 'divider1' and method 'onViewClicked'");
            // Dividers are plain View fields, so they are assigned without castView and cannot
            // fail a type check.
            target.divider1 = view;
            divider1View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // tv_evacuation_guidance and tv_click_enter below also reach onViewClicked without a
            // matching case.
            view = finder.findRequiredView(source, R.id.tv_evacuation_guidance, "field 'tvEvacuationGuidance' and method 'onViewClicked'");
            target.tvEvacuationGuidance = finder.castView(view, R.id.tv_evacuation_guidance, "field 'tvEvacuationGuidance'");
            tvEvacuationGuidanceView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_click_enter, "field 'tvClickEnter' and method 'onViewClicked'");
            target.tvClickEnter = finder.castView(view, R.id.tv_click_enter, "field 'tvClickEnter'");
            tvClickEnterView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.divider2, "field 'divider2' and method 'onViewClicked'");
            target.divider2 = view;
            divider2View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // tv_device_maintenance has no case in onViewClicked either.
            view = finder.findRequiredView(source, R.id.tv_device_maintenance, "field 'tvDeviceMaintenance' and method 'onViewClicked'");
            target.tvDeviceMaintenance = finder.castView(view, R.id.tv_device_maintenance, "field 'tvDeviceMaintenance'");
            tvDeviceMaintenanceView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // onViewClicked opens MapActivity for this id with type AIR_DEFENSE_SHELTER;
            // tv_air_refuge_place below does the same with REFUGE_PLACE.
            view = finder.findRequiredView(source, R.id.tv_air_defense_shelter, "field 'tvAirDefenseShelter' and method 'onViewClicked'");
            target.tvAirDefenseShelter = finder.castView(view, R.id.tv_air_defense_shelter, "field 'tvAirDefenseShelter'");
            tvAirDefenseShelterView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_air_refuge_place, "field 'tvAirRefugePlace' and method 'onViewClicked'");
            target.tvAirRefugePlace = finder.castView(view, R.id.tv_air_refuge_place, "field 'tvAirRefugePlace'");
            tvAirRefugePlaceView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Routes to EmergencyRescueActivity, and the next id to HelpingReportActivity, neither
            // with extras.
            view = finder.findRequiredView(source, R.id.tv_air_emergency_rescue, "field 'tvAirEmergencyRescue' and method 'onViewClicked'");
            target.tvAirEmergencyRescue = finder.castView(view, R.id.tv_air_emergency_rescue, "field 'tvAirEmergencyRescue'");
            tvAirEmergencyRescueView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_air_helping_reporting, "field 'tvAirHelpingReporting' and method 'onViewClicked'");
            target.tvAirHelpingReporting = finder.castView(view, R.id.tv_air_helping_reporting, "field 'tvAirHelpingReporting'");
            tvAirHelpingReportingView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.divider3, "field 'divider3' and method 'onViewClicked'");
            target.divider3 = view;
            divider3View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // tv_notice and tv_air_defense_knowledge each open WebActivity, differing only in the
            // url extra.
            view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
            target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
            tvNoticeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_air_defense_knowledge, "field 'tvAirDefenseKnowledge' and method 'onViewClicked'");
            target.tvAirDefenseKnowledge = finder.castView(view, R.id.tv_air_defense_knowledge, "field 'tvAirDefenseKnowledge'");
            tvAirDefenseKnowledgeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Opens WebActivity; tv_organizational_structure below opens OrganizationActivity,
            // also with a url extra.
            view = finder.findRequiredView(source, R.id.tv_people_security_build, "field 'tvPeopleSecurityBuild' and method 'onViewClicked'");
            target.tvPeopleSecurityBuild = finder.castView(view, R.id.tv_people_security_build, "field 'tvPeopleSecurityBuild'");
            tvPeopleSecurityBuildView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_organizational_structure, "field 'tvOrganizationalStructure' and method 'onViewClicked'");
            target.tvOrganizationalStructure = finder.castView(view, R.id.tv_organizational_structure, "field 'tvOrganizationalStructure'");
            tvOrganizationalStructureView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // divider4, tvEvacuationGuide and tvMyCommunity are the three views the fragment turns
            // VISIBLE when the stored user state has isguide equal to 1, so all three must exist
            // in the layout even while hidden.
            view = finder.findRequiredView(source, R.id.divider4, "field 'divider4' and method 'onViewClicked'");
            target.divider4 = view;
            divider4View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_evacuation_guide, "field 'tvEvacuationGuide' and method 'onViewClicked'");
            target.tvEvacuationGuide = finder.castView(view, R.id.tv_evacuation_guide, "field 'tvEvacuationGuide'");
            tvEvacuationGuideView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // The only view of that guide group with a case in onViewClicked, which opens
            // MyCommunityActivity for it.
            view = finder.findRequiredView(source, R.id.tv_my_community, "field 'tvMyCommunity' and method 'onViewClicked'");
            target.tvMyCommunity = finder.castView(view, R.id.tv_my_community, "field 'tvMyCommunity'");
            tvMyCommunityView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.empty, "field 'empty' and method 'onViewClicked'");
            // A View field like the dividers, so it is assigned without a cast.
            target.empty = view;
            emptyView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.divider5, "field 'divider5' and method 'onViewClicked'");
            target.divider5 = view;
            divider5View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // The map is bound by type with no listener, so it has no *View field here and unbind
            // only nulls the fragment's field; the fragment must call mapView.onDestroy before
            // unbind clears it.
            target.mapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
            // Bound only for its tap: the description names just the method and the fragment has
            // no field for it. onViewClicked opens MapActivity with type MAP for this id.
            view = finder.findRequiredView(source, R.id.click_view, "method 'onViewClicked'");
            clickViewView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Also tap-only; onViewClicked has no case for tv_security_knowledge.
            view = finder.findRequiredView(source, R.id.tv_security_knowledge, "method 'onViewClicked'");
            tvSecurityKnowledgeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // Reads the field into a local so the check and the clears act on one reference; a
            // second call throws IllegalStateException instead of failing on the already-null view
            // references below.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Fragment fields go first, mapView included, so from here on any fragment code that
            // touches them, such as a network callback arriving late, sees null.
            target.tvState = null;
            target.tvWeather = null;
            target.divider1 = null;
            target.tvEvacuationGuidance = null;
            target.tvClickEnter = null;
            target.divider2 = null;
            target.tvDeviceMaintenance = null;
            target.tvAirDefenseShelter = null;
            target.tvAirRefugePlace = null;
            target.tvAirEmergencyRescue = null;
            target.tvAirHelpingReporting = null;
            target.divider3 = null;
            target.tvNotice = null;
            target.tvAirDefenseKnowledge = null;
            target.tvPeopleSecurityBuild = null;
            target.tvOrganizationalStructure = null;
            target.divider4 = null;
            target.tvEvacuationGuide = null;
            target.tvMyCommunity = null;
            target.empty = null;
            target.divider5 = null;
            target.mapView = null;

            // Each listener is removed before its reference is dropped, so a view that outlives
            // the binding no longer calls back into the fragment.
            tvStateView.setOnClickListener(null);
            tvStateView = null;
            tvWeatherView.setOnClickListener(null);
            tvWeatherView = null;
            divider1View.setOnClickListener(null);
            divider1View = null;
            tvEvacuationGuidanceView.setOnClickListener(null);
            tvEvacuationGuidanceView = null;
            tvClickEnterView.setOnClickListener(null);
            tvClickEnterView = null;
            divider2View.setOnClickListener(null);
            divider2View = null;
            tvDeviceMaintenanceView.setOnClickListener(null);
            tvDeviceMaintenanceView = null;
            tvAirDefenseShelterView.setOnClickListener(null);
            tvAirDefenseShelterView = null;
            tvAirRefugePlaceView.setOnClickListener(null);
            tvAirRefugePlaceView = null;
            tvAirEmergencyRescueView.setOnClickListener(null);
            tvAirEmergencyRescueView = null;
            tvAirHelpingReportingView.setOnClickListener(null);
            tvAirHelpingReportingView = null;
            divider3View.setOnClickListener(null);
            divider3View = null;
            tvNoticeView.setOnClickListener(null);
            tvNoticeView = null;
            tvAirDefenseKnowledgeView.setOnClickListener(null);
            tvAirDefenseKnowledgeView = null;
            tvPeopleSecurityBuildView.setOnClickListener(null);
            tvPeopleSecurityBuildView = null;
            tvOrganizationalStructureView.setOnClickListener(null);
            tvOrganizationalStructureView = null;
            divider4View.setOnClickListener(null);
            divider4View = null;
            tvEvacuationGuideView.setOnClickListener(null);
            tvEvacuationGuideView = null;
            tvMyCommunityView.setOnClickListener(null);
            tvMyCommunityView = null;
            emptyView.setOnClickListener(null);
            emptyView = null;
            divider5View.setOnClickListener(null);
            divider5View = null;
            clickViewView.setOnClickListener(null);
            clickViewView = null;
            tvSecurityKnowledgeView.setOnClickListener(null);
            tvSecurityKnowledgeView = null;

            // Cleared last; this marks the binding as used up for the guard at the top.
            this.target = null;
        }
    }
}
