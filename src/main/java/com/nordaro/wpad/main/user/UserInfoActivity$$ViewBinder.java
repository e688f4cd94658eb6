/*
 * Binds UserInfoActivity's profile widgets for ButterKnife. bind returns an InnerUnbinder that
 * assigns ten view fields on the activity and attaches debounced click listeners to the save text
 * and to the community, building and room rows, all forwarding to onViewClicked(View). The three
 * rows have no field on the activity, so the unbinder itself keeps every clicked view in order to
 * detach the listeners in unbind. unbind clears the fields and listeners once, and a second call
 * throws.
 */
package com.nordaro.wpad.main.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserInfoActivity> implements Unbinder {
    protected T target;

    private View view2131231627;

    private View view2131231065;

    private View view2131231060;

    private View view2131231107;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The name view is typed as EditText so the user can edit it. Its text is what saveUsrInfo
      // sends as the real name.
      target.tvNameVal = finder.findRequiredViewAsType(source, R.id.tv_name_val, "field 'tvNameVal'", EditText.class);
      target.tvPhoneVal = finder.findRequiredViewAsType(source, R.id.tv_phone_val, "field 'tvPhoneVal'", TextView.class);
      target.tvCommunityVal = finder.findRequiredViewAsType(source, R.id.tv_community_val, "field 'tvCommunityVal'", TextView.class);
      target.tvBuildVal = finder.findRequiredViewAsType(source, R.id.tv_build_val, "field 'tvBuildVal'", TextView.class);
      target.tvRoomVal = finder.findRequiredViewAsType(source, R.id.tv_room_val, "field 'tvRoomVal'", TextView.class);
      target.tvPreviewVal = finder.findRequiredViewAsType(source, R.id.tv_preview_val, "field 'tvPreviewVal'", TextView.class);
      target.tvUnderReview = finder.findRequiredViewAsType(source, R.id.tv_under_review, "field 'tvUnderReview'", TextView.class);
      target.tvUnderReviewVal = finder.findRequiredViewAsType(source, R.id.tv_under_review_val, "field 'tvUnderReviewVal'", TextView.class);
      target.llUnderReview = finder.findRequiredViewAsType(source, R.id.ll_under_review, "field 'llUnderReview'", LinearLayout.class);
      // Save is both a field and a click target. The raw View is kept for unbind, while the cast
      // copy goes to the activity.
      view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
      target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
      view2131231627 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The rows are fetched only for their click, so the description mentions no field. The
      // Finder still fails if a row is missing from the layout.
      view = finder.findRequiredView(source, R.id.ll_community, "method 'onViewClicked'");
      view2131231065 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_build, "method 'onViewClicked'");
      view2131231060 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_room, "method 'onViewClicked'");
      view2131231107 = view;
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
      // Guards against a second unbind, which would otherwise call setOnClickListener on view
      // fields that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvNameVal = null;
      target.tvPhoneVal = null;
      target.tvCommunityVal = null;
      target.tvBuildVal = null;
      target.tvRoomVal = null;
      target.tvPreviewVal = null;
      target.tvUnderReview = null;
      target.tvUnderReviewVal = null;
      target.llUnderReview = null;
      target.tvSave = null;

      // Detaching each listener drops the anonymous listener's reference to target, so the views
      // no longer keep the activity reachable.
      view2131231627.setOnClickListener(null);
      view2131231627 = null;
      view2131231065.setOnClickListener(null);
      view2131231065 = null;
      view2131231060.setOnClickListener(null);
      view2131231060 = null;
      view2131231107.setOnClickListener(null);
      view2131231107 = null;

      this.target = null;
    }
  }
}
