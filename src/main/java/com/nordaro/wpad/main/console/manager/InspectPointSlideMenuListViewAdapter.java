/*
 * Feeds a ListView one row per TaskProject, with the activity as inflation context and string
 * source. getView inflates the row once and stores a ViewHolder in its tag, then reuses that
 * holder when a row is recycled. Each row's text depends only on its position.
 */
package com.nordaro.wpad.main.console.manager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordaro.wpad.R;
import com.nordaro.wpad.main.console.manager.bean.TaskProject;

import java.util.List;

public class InspectPointSlideMenuListViewAdapter extends BaseAdapter{

        private final List<TaskProject> taskProjects;
            private final InspectionDetailActivity inspectionDetailActivity;

    /**
     * Keeps the given list object, so the row count follows that list's current size.
     */
    InspectPointSlideMenuListViewAdapter(List<TaskProject> taskProjects, InspectionDetailActivity inspectionDetailActivity) {
        this.taskProjects = taskProjects;
        this.inspectionDetailActivity = inspectionDetailActivity;
    }


    @Override
    public int getCount() {
        return taskProjects.size();
    }

    @Override
    public Object getItem(int position) {
        return taskProjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in the tag, which saves the view lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(inspectionDetailActivity).inflate(R.layout.layout_item_inspection_point, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Example: position 0 gives the inspection_item string followed by "1"; the TaskProject at
        // that position is not read.
        String s = inspectionDetailActivity.getString(R.string.inspection_item) + (position + 1);
        viewHolder.tv.setText(s);
        return convertView;
    }


    static class ViewHolder {
        TextView tv;


        ViewHolder(View view) {
            // Fills tv through the ViewHolder binder; the view must contain the tv id.
            ButterKnife.bind(this, view);
        }
    }
}
