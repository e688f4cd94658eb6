/*
 * Binds the feedback form's input and submit views to FeedbackFragment's fields, and every lookup
 * is required, so a layout missing either id fails at bind time. No listeners are set here, so
 * unbind only has to null the two fields and the target. A second unbind throws because the target
 * is already null.
 */
package com.nordaro.wpad.main.user.feedback;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.wpad.R;

public class FeedbackFragment$$ViewBinder<T extends FeedbackFragment> implements ViewBinder<T> {

    protected static class InnerUnbinder<T extends FeedbackFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.etInputAsk = finder.findRequiredViewAsType(source, R.id.et_input_ask, "field 'etInputAsk'", EditText.class);
            target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.etInputAsk = null;
            target.tvSubmit = null;
            this.target = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }
}
