/*
 * Draws a vertical timeline of inspection points for a ListView, one row per TaskProject. Each row
 * has a connector line above and below a status icon, the point's name, person responsible and
 * HH:mm time, plus a nested list of its inspection items. A row's state comes from the item type
 * of its first project item, and the line above a row is coloured from the previous point's first
 * item. After filling, the row is measured so the lower line can be stretched to the row's content
 * height.
 */
package com.nordaro.wpad.main.console.securityinspection;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.console.manager.bean.TaskProject;

import java.util.List;

public class InspectionLogStepperViewAdapter extends BaseAdapter {

    private Context context;
    private List<TaskProject> inspectPoint;

    public InspectionLogStepperViewAdapter(List<TaskProject> inspectPoint, Context context) {
        this.inspectPoint = inspectPoint;
        this.context = context;
    }
    @Override
    public int getCount() {
        return inspectPoint.size();
    }

    @Override
    public Object getItem(int position) {
        return inspectPoint.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows arrive with the visibility, text, colours and nested children an earlier
        // position left. The code below overwrites these, and addItem reuses or hides the nested
        // children.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_item_stepper, parent, false);
        }
        View line1 = view.findViewById(R.id.line1);
        View line2 = view.findViewById(R.id.line2);
        ImageView ivStepper = view.findViewById(R.id.iv_stepper);
        TextView tvPosition = view.findViewById(R.id.tv_position);
        TextView tvAppName = view.findViewById(R.id.tv_app_name);
        TextView tvTime = view.findViewById(R.id.tv_time);
        LinearLayout stepperLayout = view.findViewById(R.id.inspection_items);
        //初始化工作
        //头部条目不显示line1竖线
        if (position == 0) {
            line1.setVisibility(View.INVISIBLE);
        } else {
            line1.setVisibility(View.VISIBLE);
        }

        //尾部条目不显示line2竖线
        if (position == inspectPoint.size() - 1) {
            line2.setVisibility(View.GONE);
        } else {
            line2.setVisibility(View.VISIBLE);
        }

        //根据上一条的状态设置当前line1竖线的颜色
        if (position - 1 >= 0 && inspectPoint.get(position - 1).getProjectitemlist().size() > 0) {
            switch (inspectPoint.get(position - 1).getProjectitemlist().get(0).getItemtype()) {
                case "-1":
                    line1.setBackgroundResource(R.color.gray_text);
                    break;
                case "0":
                    line1.setBackgroundResource(R.color.green);
                    break;
                case "1":
                    line1.setBackgroundResource(R.color.green);
                    break;
            }
        }

        String time = inspectPoint.get(position).getProjecttime();
        if (!TextUtils.isEmpty(time)) {
            // Characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" shaped value are the HH:mm part. A
            // non-empty value shorter than 16 characters throws StringIndexOutOfBoundsException.
            time = time.substring(11, 16);
        } else {
            time = "";
        }

        tvAppName.setText("责任人 : " + inspectPoint.get(position).getProjectuser());
        tvTime.setText(time);

        // 以第一条作为准，然后设置下一条
        boolean needShowCheck = false;//需要显示打勾
        // The check mark is shown for types "0" and "1". It is not shown for "-1", an unknown
        // type, or a point with no items.
        if (inspectPoint.get(position).getProjectitemlist().size() > 0) {
            switch (inspectPoint.get(position).getProjectitemlist().get(0).getItemtype()) {
                case "-1":
                    line2.setBackgroundResource(R.color.gray_text);
                    ivStepper.setImageResource(R.drawable.console_icon_timeaxis_d);
                    needShowCheck = false;
                    break;
                case "0":
                    line2.setBackgroundResource(R.color.green);
                    ivStepper.setImageResource(R.drawable.console_icon_timeaxis_s);
                    needShowCheck = true;
                    break;
                case "1":
                    line2.setBackgroundResource(R.color.green);
                    ivStepper.setImageResource(R.drawable.console_icon_timeaxis_s);
                    needShowCheck = true;
                    break;
            }
        }
        //inspection_items是巡检条目布局
        addItem(stepperLayout, inspectPoint.get(position).getProjectitemlist(), context ,needShowCheck);

        //重新测量view的高度，以此动态控制竖线的高度
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The lower line takes the measured row height less 35 dp. For example, a 200 px row at
        // density 2 gives 200 - 70 = 130 px.
        int height = view.getMeasuredHeight() - ScreenUtils.dp2px(context, 35);
        tvPosition.setText(inspectPoint.get(position).getProjectname());
        //获取竖线，设置竖线的高度
        ViewGroup.LayoutParams lp = line2.getLayoutParams();
        // Setting the params again triggers a new layout with the new height.
        lp.height = height;
        line2.setLayoutParams(lp);
        return view;
    }

    /**
     * Grows the nested layout to at least itemlist.size() children and never removes any. Children
     * past the list are hidden (GONE), so a recycled row that once showed 5 items and now gets 3
     * keeps 5 children with the last 2 hidden.
     */
    private void addItem(LinearLayout layout, List<TaskProject.ProjectItem> itemlist, Context context, boolean showCheckIcon) {
        if (itemlist.size() > layout.getChildCount()) {
            //添加新条目
            int addCount = itemlist.size() - layout.getChildCount();
            for (int i = 0; i < addCount; i++) {
                // showCheckIcon is applied to every visible child in the refresh loop below.
                addView(layout, context, showCheckIcon);
            }
        }
        //刷新文本
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView tvTitle = layout.getChildAt(i).findViewById(R.id.tv_title);
            TextView tvContent = layout.getChildAt(i).findViewById(R.id.tv_content);
            // Labels are numbered from 1, so child 0 reads "巡检项1:".
            tvTitle.setText("巡检项" + (i + 1) + ":");
            if (i < itemlist.size()) {
                tvContent.setText(itemlist.get(i).getItemname());
                // Type "1" shows the item name in red, while "-1" and "0" show it grey. Any other
                // type keeps the previous colour.
                switch (itemlist.get(i).getItemtype()) {
                    case "-1":
                        tvContent.setTextColor(ContextCompat.getColor(this.context, R.color.gray_text));
                        break;
                    case "0":
                        tvContent.setTextColor(ContextCompat.getColor(this.context, R.color.gray_text));
                        break;
                    case "1":
                        tvContent.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                        break;
                }
                ImageView ivFinish = layout.getChildAt(i).findViewById(R.id.tv_is_finish);
                // Resource 0 clears the image, which also removes a check left on a recycled
                // child.
                ivFinish.setImageResource(showCheckIcon ? R.drawable.console_icon_yes_d : 0);
                layout.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                layout.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    private void addView(LinearLayout layout, Context context, boolean showCheckIcon) {
        // Inflating with a null parent drops the layout file's root layout params, so addView
        // gives the child LinearLayout default params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_stepper_item, null);
        ImageView ivFinish = view.findViewById(R.id.tv_is_finish);
        if (showCheckIcon) {
            ivFinish.setImageResource(R.drawable.console_icon_yes_d);
        } else {
            ivFinish.setImageResource(0);
        }
        layout.addView(view);
    }
}
