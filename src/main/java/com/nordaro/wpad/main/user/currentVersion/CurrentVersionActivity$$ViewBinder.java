/*
 * Binds the version screen's views to CurrentVersionActivity's fields and wires its two link views
 * to the activity's click handler. bind creates an InnerUnbinder whose constructor does every
 * lookup at once through the Finder. A required lookup fails right away if the layout lacks the id
 * or holds a view of another type. The unbinder keeps the two clickable views so that unbind can
 * detach their listeners later. It also keeps the target so that a second unbind is caught.
 */
package com.nordaro.wpad.main.user.currentVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.wpad.R;

public class CurrentVersionActivity$$ViewBinder<T extends CurrentVersionActivity> implements ViewBinder<T> {

    /**
     * Holds the bound activity and the two views that got listeners; unbind clears all of them,
     * and after that this object cannot be used again.
     */
    protected static class InnerUnbinder<T extends CurrentVersionActivity> implements Unbinder {
        private View view2131231692;
        private View view2131231601;
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
            target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
            target.tvFocus = finder.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
            target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", NiceImageView.class);
            target.tvAppName = finder.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
            target.tvAppVersionName = finder.findRequiredViewAsType(source, R.id.tv_app_version_name, "field 'tvAppVersionName'", TextView.class);
            target.tvTipNordaro = finder.findRequiredViewAsType(source, R.id.tv_tip_nordaro, "field 'tvTipNordaro'", TextView.class);
            // Looked up as a plain View first so the same reference can be cast into the field and
            // also kept for removing the listener in unbind.
            View view = finder.findRequiredView(source, R.id.tv_user_protocol, "field 'tvUserProtocol' and method 'onViewClicked'");
            target.tvUserProtocol = (TextView) finder.castView(view, R.id.tv_user_protocol, "field 'tvUserProtocol'");
            this.view2131231692 = view;
            // The debouncing listener drops a click that comes too soon after another, then passes
            // the view to onViewClicked, which tells the two links apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            View view2 = finder.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
            target.tvPrivacyPolicy = (TextView) finder.castView(view2, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'");
            this.view2131231601 = view2;
            // Uses the same handler as the protocol link; onViewClicked picks the page from the
            // view's id.
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        }

        @Override
        public void unbind() {
            // Copied to a local so the null check and the clearing use one reference; a null
            // target means unbind already ran, so a second call throws.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.ivBack = null;
            target.tvTitle = null;
            target.ivSetting = null;
            target.tvTitleRightTopTxt = null;
            target.tvFocus = null;
            target.ivLogo = null;
            target.tvAppName = null;
            target.tvAppVersionName = null;
            target.tvTipNordaro = null;
            target.tvUserProtocol = null;
            target.tvPrivacyPolicy = null;
            target.refreshLayout = null;
            // Listeners are removed before the references are dropped, because each anonymous
            // listener holds the activity and would otherwise keep it reachable through the view.
            this.view2131231692.setOnClickListener(null);
            this.view2131231692 = null;
            this.view2131231601.setOnClickListener(null);
            this.view2131231601 = null;
            this.target = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookups run inside the constructor, so an unbinder is returned only once every
        // required view has been found.
        return new InnerUnbinder<>(target, finder, source);
    }
}
