// Stands in for AndroidPicker's TimePicker (cn.qqtheme.framework.picker), which the registry does not serve.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A bottom dialog with an hour wheel (00-23) and a minute wheel (00-59), each followed by its
 * label; it starts at the current time. "确定" reports two-digit strings ({@link #submit()}).
 */
public class TimePicker {

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private final Activity mActivity;
    /**
     * The labels start empty in this stub, so the wheels show no unit text until setLabel is
     * called, unlike AndroidPicker, whose date-time picker defaults them to 时 and 分.
     */
    private String mHourLabel = "";
    private String mMinuteLabel = "";
    private int mHour;
    private int mMinute;
    private OnTimePickListener mListener;
    private Dialog mDialog;

    public TimePicker(Activity activity) {
        mActivity = activity;
        Calendar now = Calendar.getInstance();
        mHour = now.get(Calendar.HOUR_OF_DAY);
        mMinute = now.get(Calendar.MINUTE);
    }

    public void setLabel(String hourLabel, String minuteLabel) {
        mHourLabel = hourLabel;
        mMinuteLabel = minuteLabel;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        mListener = listener;
    }

    public String getSelectedHour() {
        return String.format(Locale.US, "%02d", mHour);
    }

    public String getSelectedMinute() {
        return String.format(Locale.US, "%02d", mMinute);
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /** Reports the selected time to the listener and closes, as the confirm button does. */
    public void submit() {
        dismiss();
        if (mListener != null) {
            mListener.onTimePicked(getSelectedHour(), getSelectedMinute());
        }
    }

    private Dialog createDialog() {
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mActivity);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = button("取消");
        TextView submit = button("确定");
        bar.addView(cancel);
        bar.addView(new View(mActivity), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(mActivity);
        wheels.setGravity(Gravity.CENTER);
        NumberPicker hour = wheel(wheels, 23, mHour, mHourLabel);
        NumberPicker minute = wheel(wheels, 59, mMinute, mMinuteLabel);
        hour.setOnValueChangedListener((picker, oldVal, newVal) -> mHour = newVal);
        minute.setOnValueChangedListener((picker, oldVal, newVal) -> mMinute = newVal);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> submit());
        return dialog;
    }

    private TextView button(String text) {
        TextView button = new TextView(mActivity);
        int pad = (int) (14 * mActivity.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        button.setTextColor(0xFF057DFF);
        return button;
    }

    private NumberPicker wheel(LinearLayout parent, int max, int value, String label) {
        NumberPicker picker = new NumberPicker(mActivity);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(v -> String.format(Locale.US, "%02d", v));
        picker.setValue(value);
        parent.addView(picker);
        TextView labelView = new TextView(mActivity);
        labelView.setText(label);
        float density = mActivity.getResources().getDisplayMetrics().density;
        labelView.setPadding((int) (4 * density), 0, (int) (12 * density), 0);
        parent.addView(labelView);
        return picker;
    }
}
