/*
 * A title-less dialog whose whole view tree is built in code by Builder.create: a dark rounded
 * panel with a spinner above a message line. The private constructor makes Builder the only way to
 * get one. create stores the message TextView in the dialog before the first updateMessage call,
 * which depends on it. onCreate then clears the window background and dims what lies behind it
 * lightly.
 */
package com.nordaro.commonutils.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal spinner with one line of text, built with {@link Builder}.
 */
public class LoadingDialog extends Dialog {

    private TextView mMessageView;

    private LoadingDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before any content is set, so it runs here, ahead of
        // create's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // With the default window background cleared, only the rounded panel is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
    }

    public void updateMessage(String message) {
        mMessageView.setText(message);
        // A null or empty message hides the text view, leaving only the spinner in the panel.
        mMessageView.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
    }

    public void updateMessage(int resId) {
        // Resolves the string resource, then applies the same show-or-hide rule.
        updateMessage(getContext().getString(resId));
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * By default the back key cancels the dialog, but touching outside it does not.
         */
        private boolean cancelable = true;
        private boolean cancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            // 20 dp of padding on every side; at density 3 this is 60 px.
            int padding = ScreenUtils.dp2px(context, 20);

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.setPadding(padding, padding, padding, padding);
            // Keeps the panel at least 110 dp wide even when the message is short or hidden.
            content.setMinimumWidth(ScreenUtils.dp2px(context, 110));
            GradientDrawable background = new GradientDrawable();
            // An alpha of 0xCC is 204 of 255, so the black is about 80% opaque.
            background.setColor(0xCC000000);
            background.setCornerRadius(ScreenUtils.dp2px(context, 8));
            content.setBackground(background);

            content.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView messageView = new TextView(context);
            messageView.setTextColor(Color.WHITE);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            messageView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.topMargin = ScreenUtils.dp2px(context, 10);
            content.addView(messageView, textParams);

            dialog.setContentView(content);
            // Must be assigned before updateMessage, which dereferences this field.
            dialog.mMessageView = messageView;
            dialog.updateMessage(message);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
