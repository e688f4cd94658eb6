/*
 * Connects SuspiciousActivity's six view fields to views found by id in a given source, and later
 * clears them. bind returns an InnerUnbinder whose constructor does the lookups.
 * findRequiredViewAsType fails if an id is absent or the view has the wrong type, and it names the
 * quoted field in its message.
 */
package com.nordaro.wpad.main.console.suspiciousreport;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.wpad.R;

public class SuspiciousActivity$$ViewBinder<T extends SuspiciousActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SuspiciousActivity> implements Unbinder {
        protected T target;

        /**
         * Keeps the activity so unbind can clear its fields later; the fields are package-private
         * on the activity, so they can be assigned directly here.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
            target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
            target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
            target.srfl = finder.findRequiredViewAsType(source, R.id.srfl, "field 'srfl'", SmartRefreshLayout.class);
        }

        /**
         * Nulls each field and then the target, so a second call finds target null and throws
         * rather than silently repeating.
         */
        @Override
        public void unbind() {
            if (this.target ==null)
                throw new IllegalStateException("Bindings already cleared.");
            this.target.ivBack = null;
            this.target.tvTitle = null;
            this.target.ivSetting = null;
            this.target.tvTitleRightTopTxt = null;
            this.target.rv = null;
            this.target.srfl = null;
            this.target = null;
        }
    }
}
