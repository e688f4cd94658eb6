/*
 * Connects an EditHelpingActivity to the views in its layout. bind creates an InnerUnbinder, and
 * its constructor looks up every required view through the Finder and stores each one in the
 * matching activity field. It also attaches a debounced click listener to the four delete icons,
 * the add-picture icon and the submit text, and each listener forwards to the activity's
 * onViewClicked. Those six clickable views are also kept in the unbinder's own fields so unbind
 * can detach their listeners later. unbind works once per bind: it nulls the activity fields,
 * clears the listeners and drops the target, so a second call throws.
 */
package com.nordaro.wpad.main.editHelpingReport;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class EditHelpingActivity$$ViewBinder<T extends EditHelpingActivity> implements ViewBinder<T> {

    /**
     * Every lookup happens in the InnerUnbinder constructor, so a missing or wrongly typed view
     * fails during bind rather than on first use.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends EditHelpingActivity> implements Unbinder {
        /**
         * Set to null at the end of unbind; unbind checks this field to detect a repeated call.
         */
        protected T target;
        /**
         * These six fields hold the views given listeners, in this order: del1, del2, del3, del4,
         * iv_upload_pic1 and tv_submit. They exist so unbind can reach those views after the
         * activity fields have been nulled.
         */
        private android.view.View view2131230840;
        private android.view.View view2131230841;
        private android.view.View view2131230842;
        private android.view.View view2131230843;
        private android.view.View view2131231035;
        private android.view.View view2131231653;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Scratch variable reused for each clickable view: it is found once as a plain View,
            // cast into the typed field, saved in an unbinder field and given its listener.
            View view;
            target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
            target.tvTitleRightTopTxt = finder.findRequiredViewAsType(source, R.id.tv_title_right_top_txt, "field 'tvTitleRightTopTxt'", TextView.class);
            target.tvFocus = finder.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
            target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
            // The divider field is a plain View, so no type check or cast is needed here.
            target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
            target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
            target.ivPic1 = finder.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
            // The description names both the field and the click method, so an error about a
            // missing del1 shows both uses of this id.
            view = finder.findRequiredView(source, R.id.del1, "field 'del1' and method 'onViewClicked'");
            target.del1 = finder.castView(view, R.id.del1, "field 'del1'");
            view2131230840 = view;
            // A debounced listener keeps a quick double tap on delete, add or submit from reaching
            // onViewClicked twice in a row.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.rl1 = finder.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
            target.ivPic2 = finder.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
            view = finder.findRequiredView(source, R.id.del2, "field 'del2' and method 'onViewClicked'");
            target.del2 = finder.castView(view, R.id.del2, "field 'del2'");
            view2131230841 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.rl2 = finder.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
            target.ivPic3 = finder.findRequiredViewAsType(source, R.id.iv_pic3, "field 'ivPic3'", ImageView.class);
            view = finder.findRequiredView(source, R.id.del3, "field 'del3' and method 'onViewClicked'");
            target.del3 = finder.castView(view, R.id.del3, "field 'del3'");
            view2131230842 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.rl3 = finder.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
            target.ivPic4 = finder.findRequiredViewAsType(source, R.id.iv_pic4, "field 'ivPic4'", ImageView.class);
            view = finder.findRequiredView(source, R.id.del4, "field 'del4' and method 'onViewClicked'");
            target.del4 = finder.castView(view, R.id.del4, "field 'del4'");
            view2131230843 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.rl4 = finder.findRequiredViewAsType(source, R.id.rl4, "field 'rl4'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.iv_upload_pic1, "field 'ivUploadPic1' and method 'onViewClicked'");
            target.ivUploadPic1 = finder.castView(view, R.id.iv_upload_pic1, "field 'ivUploadPic1'");
            view2131231035 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
            target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
            view2131231653 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // The field tvName is bound to the id tv_app_name; the two names differ, so a layout
            // change must keep this id.
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvName'", TextView.class);
            target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        }

        @Override
        public void unbind() {
            // Reads the field into a local first, so the null check and all the clearing below
            // work on the same reference.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // Clearing these references stops the activity from holding its views after unbind.
            target.ivBack = null;
            target.tvTitle = null;
            target.ivSetting = null;
            target.tvTitleRightTopTxt = null;
            target.tvFocus = null;
            target.etTitle = null;
            target.divider = null;
            target.etContent = null;
            target.ivPic1 = null;
            target.del1 = null;
            target.rl1 = null;
            target.ivPic2 = null;
            target.del2 = null;
            target.rl2 = null;
            target.ivPic3 = null;
            target.del3 = null;
            target.rl3 = null;
            target.ivPic4 = null;
            target.del4 = null;
            target.rl4 = null;
            target.ivUploadPic1 = null;
            target.tvSubmit = null;
            target.tvName = null;
            target.tvPhone = null;

            // Listeners are removed through the saved views because the activity fields are
            // already null at this point. Each saved field must still be set here, or this call
            // would throw.
            view2131230840.setOnClickListener(null);
            view2131230840 = null;
            view2131230841.setOnClickListener(null);
            view2131230841 = null;
            view2131230842.setOnClickListener(null);
            view2131230842 = null;
            view2131230843.setOnClickListener(null);
            view2131230843 = null;
            view2131231035.setOnClickListener(null);
            view2131231035 = null;
            view2131231653.setOnClickListener(null);
            view2131231653 = null;

            // Cleared last; any later unbind call then finds null and throws
            // IllegalStateException.
            this.target = null;
        }
    }
}
