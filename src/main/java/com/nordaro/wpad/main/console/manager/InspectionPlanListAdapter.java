/*
 * Adapts a list of inspection plans to a list widget and recycles row views through a ViewHolder
 * kept in each row's tag. Rows are built on demand from whatever the shared list holds when
 * getView runs, so the list contents and the notify call have to stay in step on the UI thread.
 */
package com.nordaro.wpad.main.console.manager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordaro.wpad.R;
import com.nordaro.wpad.main.console.manager.bean.InspectList;

import java.util.List;

/**
 * Lists the inspection plans of an InspectionPlanActivity: name, time (HH:mm) and person in
 * charge. The list is the activity's own, refilled in place before notifyDataSetChanged.
 */
public class InspectionPlanListAdapter extends BaseAdapter {

    private final List<InspectList.DataBean> dataBeans;
    /**
     * Used only as the Context for inflating rows.
     */
    private final InspectionPlanActivity inspectionPlanActivity;

    InspectionPlanListAdapter(List<InspectList.DataBean> dataBeans, InspectionPlanActivity inspectionPlanActivity) {
        this.dataBeans = dataBeans;
        this.inspectionPlanActivity = inspectionPlanActivity;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever the list is refilled and do not identify
        // a plan.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // stored in the tag. The inflate call passes attachToRoot false because the list adds the
        // row itself. Otherwise the stored holder is reused, so findViewById runs only once per
        // row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(inspectionPlanActivity).inflate(R.layout.layout_item_inspection_plan, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        InspectList.DataBean item = dataBeans.get(position);
        String time = item.getPtimes();
        // "yyyy-MM-dd HH:mm:ss" shows as HH:mm; any other shape is shown as it is.
        if (time != null && time.length() >= 16) {
            // For a 19-character value, substring(11, 16) keeps the five characters after the date
            // and the space, and drops the seconds.
            time = time.substring(11, 16);
        }
        // All three views are set on every call, even with null, so a recycled row never shows the
        // previous plan's values.
        viewHolder.tvTitle.setText(item.getPname());
        viewHolder.tvTime.setText(time);
        viewHolder.tvPersonInCharge.setText(item.getPuser());
        return convertView;
    }

    /**
     * Caches the three text views of one row.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvPersonInCharge;

        ViewHolder(View view) {
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            tvPersonInCharge = view.findViewById(R.id.tv_person_in_charge_val);
        }
    }
}
