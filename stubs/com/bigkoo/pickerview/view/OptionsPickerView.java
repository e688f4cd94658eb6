// Stands in for Android-PickerView 4.x (com.bigkoo.pickerview), which the registry does not serve.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * A bottom dialog with up to three linked wheels: the second wheel lists the entries of the first
 * wheel's choice, the third those of the first two. "确定" reports the three indices to the
 * listener ({@link #returnData()}), "取消" only closes.
 */
public class OptionsPickerView<T> {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private int mOption1;
    private int mOption2;
    private int mOption3;
    private Dialog mDialog;
    /**
     * The wheels are Android NumberPicker widgets, not the library's own WheelView, so its wheel
     * styling such as text sizes, line spacing and cyclic scrolling has no counterpart here.
     */
    private NumberPicker mWheel1;
    private NumberPicker mWheel2;
    private NumberPicker mWheel3;
    private View mSubmit;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** options2Items and options3Items may be null for fewer wheels. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        mOption1 = mOption2 = mOption3 = 0;
        refreshWheels();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mOption1 = option1;
        mOption2 = option2;
        mOption3 = option3;
        refreshWheels();
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        refreshWheels();
        mDialog.show();
    }

    /** Reports the selected indices to the listener, as the confirm button does. */
    public void returnData() {
        if (mListener != null) {
            mListener.onOptionsSelect(mOption1, mOption2, mOption3, mSubmit);
        }
    }

    private Dialog createDialog() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = button("取消");
        View gap = new View(mContext);
        TextView submit = button("确定");
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(mContext);
        mWheel1 = wheel(wheels);
        mWheel2 = wheel(wheels);
        mWheel3 = wheel(wheels);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            mOption1 = newVal;
            mOption2 = 0;
            mOption3 = 0;
            refreshWheels();
        });
        mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            mOption2 = newVal;
            mOption3 = 0;
            refreshWheels();
        });
        mWheel3.setOnValueChangedListener((picker, oldVal, newVal) -> mOption3 = newVal);

        // The picker shows as a Dialog pinned to the bottom. The library, by default, adds its
        // view to the activity's decor view instead of using a Dialog.
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            returnData();
            dialog.dismiss();
        });
        mSubmit = submit;
        return dialog;
    }

    private TextView button(String text) {
        TextView button = new TextView(mContext);
        int pad = (int) (14 * mContext.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        button.setTextColor(0xFF057DFF);
        return button;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void refreshWheels() {
        List<T> level1 = mOptions1;
        mOption1 = clamp(mOption1, level1);
        List<T> level2 = mOptions2 == null || !inRange(mOption1, mOptions2) ? null : mOptions2.get(mOption1);
        mOption2 = clamp(mOption2, level2);
        List<List<T>> cities = mOptions3 == null || !inRange(mOption1, mOptions3) ? null : mOptions3.get(mOption1);
        List<T> level3 = cities == null || !inRange(mOption2, cities) ? null : cities.get(mOption2);
        mOption3 = clamp(mOption3, level3);
        if (mDialog != null) {
            fill(mWheel1, level1, mOption1);
            fill(mWheel2, level2, mOption2);
            fill(mWheel3, level3, mOption3);
        }
    }

    private static boolean inRange(int index, List<?> list) {
        return index >= 0 && index < list.size();
    }

    private static int clamp(int index, List<?> list) {
        return list == null || list.isEmpty() ? 0 : Math.max(0, Math.min(index, list.size() - 1));
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        String[] labels;
        if (items == null || items.isEmpty()) {
            labels = new String[]{""};
        } else {
            labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(items.get(i));
            }
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(selected);
    }
}
