/*
 * Butter Knife binding for HomeFragment. bind passes the finder, the fragment and the inflated
 * root to InnerUnbinder, whose constructor does the binding. For each view it looks the view up by
 * id, stores it in the fragment's package-visible field and, for 24 of the views, attaches a
 * debounced click listener that forwards to the fragment's onViewClicked. Eleven more views, the
 * banner and the message rows, are bound without listeners. The returned Unbinder is the only
 * handle on these bindings. Its first unbind call nulls all 35 fragment fields, detaches every
 * listener it installed and drops the fragment, and any later call throws.
 */
package com.nordaro.wpad.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;
import com.youth.banner.Banner;

/**
 * T is bounded by HomeFragment so the binder can write straight into that class's view fields and
 * call its onViewClicked.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup runs in the InnerUnbinder constructor, so a missing or mistyped view fails
    // inside bind, before the fragment uses any field.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the fragment plus one reference per clickable view. Those references let unbind remove
   * the listeners after the fragment fields have already been nulled.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    /**
     * Set to null at the end of unbind; a null here is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Each ...ClickView field keeps the same view object that is stored in the matching fragment
     * field, captured at bind time and used only for listener removal.
     */
    private View avatarClickView;

    private View usernameClickView;

    private View userPhoneClickView;

    private View moreBoxClickView;

    private View userTitleClickView;

    private View videoFunctionClickView;

    private View deviceMaintainClickView;

    private View securityReportClickView;

    private View temporaryResidencePermitClickView;

    private View securityInspectionClickView;

    private View securityFileClickView;

    private View houseLeaseClickView;

    private View securityAccountClickView;

    private View functionClickView;

    private View communityNameClickView;

    private View unitNameClickView;

    private View homeTimeClickView;

    private View oneKeyHelpClickView;

    private View userinfoClickView;

    private View deviceOnlineClickView;

    private View suspiciousReportClickView;

    private View feedBackClickView;

    private View managerClickView;

    private View securityKnowledgeClickView;

    /**
     * source is the root passed to ButterKnife.bind, and every lookup searches it. The quoted
     * strings only label the error Butter Knife raises when an id is missing or has the wrong
     * type.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for each clickable widget in turn. Each block copies it into its own
      // field and listener before the next lookup overwrites it.
      View view;
      // findRequiredView fails at once if iv_avatar is absent, so the layout must contain every id
      // bound below.
      view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
      // castView checks the found view against the field's declared type, ImageView here, and
      // fails with the field label if it does not match.
      target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
      avatarClickView = view;
      // The debouncing listener filters rapid repeat taps before calling doClick. The clicked view
      // is passed on so the fragment can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target is the final constructor parameter captured by this listener, so the view keeps
          // the fragment reachable until unbind clears the listener.
          target.onViewClicked(p0);
        }
      });
      // The same find, cast, save and listen sequence repeats for each clickable id; only the id,
      // the field and the saved reference change.
      view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername' and method 'onViewClicked'");
      target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
      usernameClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tv_user_phone is clickable here, but the fragment's switch has no case for it, so its taps
      // reach onViewClicked and end there.
      view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone' and method 'onViewClicked'");
      target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
      userPhoneClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_more_box, "field 'ivMoreBox' and method 'onViewClicked'");
      target.ivMoreBox = finder.castView(view, R.id.iv_more_box, "field 'ivMoreBox'");
      moreBoxClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // rl_user_title is cast to the RelativeLayout field type, so a different container type for
      // this id in the layout fails here.
      view = finder.findRequiredView(source, R.id.rl_user_title, "field 'rlUserTitle' and method 'onViewClicked'");
      target.rlUserTitle = finder.castView(view, R.id.rl_user_title, "field 'rlUserTitle'");
      userTitleClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_video_function, "field 'tvVideoFunction' and method 'onViewClicked'");
      target.tvVideoFunction = finder.castView(view, R.id.tv_video_function, "field 'tvVideoFunction'");
      videoFunctionClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_device_maintain, "field 'tvDeviceMaintain' and method 'onViewClicked'");
      target.tvDeviceMaintain = finder.castView(view, R.id.tv_device_maintain, "field 'tvDeviceMaintain'");
      deviceMaintainClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_security_report, "field 'tvSecurityReport' and method 'onViewClicked'");
      target.tvSecurityReport = finder.castView(view, R.id.tv_security_report, "field 'tvSecurityReport'");
      securityReportClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tv_temporary_residence_permit is bound and listened to, but onViewClicked has no branch
      // for it, so a tap does nothing.
      view = finder.findRequiredView(source, R.id.tv_temporary_residence_permit, "field 'tvTemporaryResidencePermit' and method 'onViewClicked'");
      target.tvTemporaryResidencePermit = finder.castView(view, R.id.tv_temporary_residence_permit, "field 'tvTemporaryResidencePermit'");
      temporaryResidencePermitClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_security_inspection, "field 'tvSecurityInspection' and method 'onViewClicked'");
      target.tvSecurityInspection = finder.castView(view, R.id.tv_security_inspection, "field 'tvSecurityInspection'");
      securityInspectionClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_security_file, "field 'tvSecurityFile' and method 'onViewClicked'");
      target.tvSecurityFile = finder.castView(view, R.id.tv_security_file, "field 'tvSecurityFile'");
      securityFileClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_house_lease, "field 'tvHouseLease' and method 'onViewClicked'");
      target.tvHouseLease = finder.castView(view, R.id.tv_house_lease, "field 'tvHouseLease'");
      houseLeaseClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_security_account, "field 'tvSecurityAccount' and method 'onViewClicked'");
      target.tvSecurityAccount = finder.castView(view, R.id.tv_security_account, "field 'tvSecurityAccount'");
      securityAccountClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The ll_function container gets its own listener and is cast to LinearLayout, matching the
      // fragment field's type.
      view = finder.findRequiredView(source, R.id.ll_function, "field 'llFunction' and method 'onViewClicked'");
      target.llFunction = finder.castView(view, R.id.ll_function, "field 'llFunction'");
      functionClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_community_name, "field 'tvCommunityName' and method 'onViewClicked'");
      target.tvCommunityName = finder.castView(view, R.id.tv_community_name, "field 'tvCommunityName'");
      communityNameClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_unit_name, "field 'tvUnitName' and method 'onViewClicked'");
      target.tvUnitName = finder.castView(view, R.id.tv_unit_name, "field 'tvUnitName'");
      unitNameClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tv_home_time also forwards clicks, but it has no case in the fragment's switch; the
      // fragment sets its text to the date in onCreateView.
      view = finder.findRequiredView(source, R.id.tv_home_time, "field 'tvHomeTime' and method 'onViewClicked'");
      target.tvHomeTime = finder.castView(view, R.id.tv_home_time, "field 'tvHomeTime'");
      homeTimeClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tv_one_key_help is the one clickable view whose handler starts a network request rather
      // than an activity.
      view = finder.findRequiredView(source, R.id.tv_one_key_help, "field 'tvOneKeyHelp' and method 'onViewClicked'");
      target.tvOneKeyHelp = finder.castView(view, R.id.tv_one_key_help, "field 'tvOneKeyHelp'");
      oneKeyHelpClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_userinfo, "field 'tvUserinfo' and method 'onViewClicked'");
      target.tvUserinfo = finder.castView(view, R.id.tv_userinfo, "field 'tvUserinfo'");
      userinfoClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_device_online, "field 'tvDeviceOnline' and method 'onViewClicked'");
      target.tvDeviceOnline = finder.castView(view, R.id.tv_device_online, "field 'tvDeviceOnline'");
      deviceOnlineClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_suspicious_report, "field 'tvSuspiciousReport' and method 'onViewClicked'");
      target.tvSuspiciousReport = finder.castView(view, R.id.tv_suspicious_report, "field 'tvSuspiciousReport'");
      suspiciousReportClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_feed_back, "field 'tvFeedBack' and method 'onViewClicked'");
      target.tvFeedBack = finder.castView(view, R.id.tv_feed_back, "field 'tvFeedBack'");
      feedBackClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onViewClicked'");
      target.tvManager = finder.castView(view, R.id.tv_manager, "field 'tvManager'");
      managerClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tv_security_knowledge is the last clickable view. Its visibility is switched by the
      // fragment after an identity lookup, but the listener stays attached either way.
      view = finder.findRequiredView(source, R.id.tv_security_knowledge, "field 'tvSecurityKnowledge' and method 'onViewClicked'");
      target.tvSecurityKnowledge = finder.castView(view, R.id.tv_security_knowledge, "field 'tvSecurityKnowledge'");
      securityKnowledgeClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // From here on, views are only looked up and cast through findRequiredViewAsType. They get
      // no listener, so they have no ...ClickView field to clean up.
      target.vpHome = finder.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", Banner.class);
      // The three numbered groups (no suffix, 1 and 2) each bind three TextViews: type, time and
      // detail.
      target.tvHomeMessageType = finder.findRequiredViewAsType(source, R.id.tv_home_message_type, "field 'tvHomeMessageType'", TextView.class);
      target.tvHomeMessageTime = finder.findRequiredViewAsType(source, R.id.tv_home_message_time, "field 'tvHomeMessageTime'", TextView.class);
      target.tvHomeMessageDetail = finder.findRequiredViewAsType(source, R.id.tv_home_message_detail, "field 'tvHomeMessageDetail'", TextView.class);
      target.tvHomeMessageType1 = finder.findRequiredViewAsType(source, R.id.tv_home_message_type1, "field 'tvHomeMessageType1'", TextView.class);
      target.tvHomeMessageTime1 = finder.findRequiredViewAsType(source, R.id.tv_home_message_time1, "field 'tvHomeMessageTime1'", TextView.class);
      target.tvHomeMessageDetail1 = finder.findRequiredViewAsType(source, R.id.tv_home_message_detail1, "field 'tvHomeMessageDetail1'", TextView.class);
      target.tvHomeMessageType2 = finder.findRequiredViewAsType(source, R.id.tv_home_message_type2, "field 'tvHomeMessageType2'", TextView.class);
      target.tvHomeMessageTime2 = finder.findRequiredViewAsType(source, R.id.tv_home_message_time2, "field 'tvHomeMessageTime2'", TextView.class);
      target.tvHomeMessageDetail2 = finder.findRequiredViewAsType(source, R.id.tv_home_message_detail2, "field 'tvHomeMessageDetail2'", TextView.class);
      // msg_view is the last required lookup. If it is missing, every earlier field is already
      // assigned when the failure is raised.
      target.msgView = finder.findRequiredViewAsType(source, R.id.msg_view, "field 'msgView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      // A local copy is taken so that the null check and all the clearing below act on the same
      // reference.
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // All 35 view fields are nulled, so the fragment holds no views once its view is destroyed.
      // The fragment's network callbacks rely on this by testing its fields for null before use.
      target.ivAvatar = null;
      target.tvUsername = null;
      target.tvUserPhone = null;
      target.ivMoreBox = null;
      target.rlUserTitle = null;
      target.tvVideoFunction = null;
      target.tvDeviceMaintain = null;
      target.tvSecurityReport = null;
      target.tvTemporaryResidencePermit = null;
      target.tvSecurityInspection = null;
      target.tvSecurityFile = null;
      target.tvHouseLease = null;
      target.tvSecurityAccount = null;
      target.llFunction = null;
      target.tvCommunityName = null;
      target.tvUnitName = null;
      target.tvHomeTime = null;
      target.tvOneKeyHelp = null;
      target.tvUserinfo = null;
      target.tvDeviceOnline = null;
      target.tvSuspiciousReport = null;
      target.tvFeedBack = null;
      target.tvManager = null;
      target.tvSecurityKnowledge = null;
      target.vpHome = null;
      target.tvHomeMessageType = null;
      target.tvHomeMessageTime = null;
      target.tvHomeMessageDetail = null;
      target.tvHomeMessageType1 = null;
      target.tvHomeMessageTime1 = null;
      target.tvHomeMessageDetail1 = null;
      target.tvHomeMessageType2 = null;
      target.tvHomeMessageTime2 = null;
      target.tvHomeMessageDetail2 = null;
      target.msgView = null;

      // Listeners are removed through the saved view references because the fragment fields were
      // nulled above. Each listener captures the fragment, so removing it breaks the
      // view-to-fragment reference.
      avatarClickView.setOnClickListener(null);
      avatarClickView = null;
      usernameClickView.setOnClickListener(null);
      usernameClickView = null;
      userPhoneClickView.setOnClickListener(null);
      userPhoneClickView = null;
      moreBoxClickView.setOnClickListener(null);
      moreBoxClickView = null;
      userTitleClickView.setOnClickListener(null);
      userTitleClickView = null;
      videoFunctionClickView.setOnClickListener(null);
      videoFunctionClickView = null;
      deviceMaintainClickView.setOnClickListener(null);
      deviceMaintainClickView = null;
      securityReportClickView.setOnClickListener(null);
      securityReportClickView = null;
      temporaryResidencePermitClickView.setOnClickListener(null);
      temporaryResidencePermitClickView = null;
      securityInspectionClickView.setOnClickListener(null);
      securityInspectionClickView = null;
      securityFileClickView.setOnClickListener(null);
      securityFileClickView = null;
      houseLeaseClickView.setOnClickListener(null);
      houseLeaseClickView = null;
      securityAccountClickView.setOnClickListener(null);
      securityAccountClickView = null;
      functionClickView.setOnClickListener(null);
      functionClickView = null;
      communityNameClickView.setOnClickListener(null);
      communityNameClickView = null;
      unitNameClickView.setOnClickListener(null);
      unitNameClickView = null;
      homeTimeClickView.setOnClickListener(null);
      homeTimeClickView = null;
      oneKeyHelpClickView.setOnClickListener(null);
      oneKeyHelpClickView = null;
      userinfoClickView.setOnClickListener(null);
      userinfoClickView = null;
      deviceOnlineClickView.setOnClickListener(null);
      deviceOnlineClickView = null;
      suspiciousReportClickView.setOnClickListener(null);
      suspiciousReportClickView = null;
      feedBackClickView.setOnClickListener(null);
      feedBackClickView = null;
      managerClickView.setOnClickListener(null);
      managerClickView = null;
      securityKnowledgeClickView.setOnClickListener(null);
      securityKnowledgeClickView = null;

      // Clearing target last arms the check at the top, so any further unbind call throws.
      this.target = null;
    }
  }
}
