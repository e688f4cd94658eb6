/*
 * Supplies an ExpandableListView with a two-level list. Each group row is a comment from the given
 * list, and its children are that comment's reply nodes. Group and child rows are inflated once,
 * then reused through holder objects kept in each view's tag. Every bind call resets the text, the
 * follow label, the divider visibility and a Glide-loaded avatar. The adapter keeps the caller's
 * list itself, not a copy, so edits to that list appear once the caller notifies the adapter.
 */
package com.nordaro.wpad.main.securityloop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.console.securityreport.CommandListBean;

import java.util.List;

public class ExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Stored as given, so a null list makes getGroupCount throw.
     */
    private List<CommandListBean.DataBean> mListComment;
    private Context context;

    public ExpandableAdapter(List<CommandListBean.DataBean> list, Context context) {
        this.mListComment = list;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return mListComment.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A null nodes list counts as zero children, so a comment with no replies simply shows
        // none.
        if (mListComment.get(i).getNodes() != null) {
            return mListComment.get(i).getNodes().size();
        }
        return 0;
    }

    @Override
    public CommandListBean.DataBean getGroup(int i) {
        return mListComment.get(i);
    }

    @Override
    public CommandListBean.NodesBean getChild(int groupPosition, int childPosition) {
        // The list view asks only for positions below getChildrenCount, so this is never reached
        // for a group whose nodes list is null.
        return mListComment.get(groupPosition).getNodes().get(childPosition);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are just positions and change when items move, which matches hasStableIds returning
        // false.
        return i;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        // A view is inflated only when there is none to recycle. Otherwise the holder stored in
        // its tag is reused, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_content_command, parent, false);
            holder = new GroupHolder();
            holder.tvUserName = convertView.findViewById(R.id.tv_username);
            holder.tvContent = convertView.findViewById(R.id.tv_content);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvIsFocus = convertView.findViewById(R.id.tv_is_focused);
            holder.ivAvatar = convertView.findViewById(R.id.iv_avatar);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        CommandListBean.DataBean bean = mListComment.get(groupPosition);
        holder.tvUserName.setText(bean.getUserName());
        holder.tvContent.setText(bean.getContent());

        holder.tvTime.setText(bean.getCreateTime());
        // The follow label depends only on isIsFollow: true shows the followed text, and false
        // shows the follow prompt.
        holder.tvIsFocus.setText(bean.isIsFollow() ? "已关注" : "关注");
        // Exactly one divider closes each comment block. The group draws it only when the comment
        // has no replies, and otherwise its last reply draws it.
        if (bean.getNodes() == null || bean.getNodes().size() == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the divider's space, so row height stays the same
            // either way.
            holder.divider.setVisibility(View.INVISIBLE);
        }

        // The same drawable serves as placeholder while loading and as fallback when the load
        // fails, so a recycled row never shows the previous user's avatar.
        Glide.with(context)
                .load(bean.getHeadUrl())
                .apply(new RequestOptions().error(R.drawable.mine_blank_opinion_d).placeholder(R.drawable.mine_blank_opinion_d))
                .into(holder.ivAvatar);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_comment_reply_in_essay, parent, false);
            holder = new ChildHolder();
            holder.tvUserName = convertView.findViewById(R.id.tv_username);
            holder.tvContent = convertView.findViewById(R.id.tv_content);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.ivAvatar = convertView.findViewById(R.id.iv_avatar);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        CommandListBean.NodesBean bean = mListComment.get(groupPosition).getNodes().get(childPosition);
        // For a comment with 3 replies, only childPosition 2 equals size minus 1, so only the last
        // reply shows the divider.
        if (childPosition == mListComment.get(groupPosition).getNodes().size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.INVISIBLE);
        }

        holder.tvUserName.setText(bean.getUserName());
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getCreateTime());
        Glide.with(context)
                .load(bean.getHeadUrl())
                .apply(new RequestOptions().error(R.drawable.mine_blank_opinion_d).placeholder(R.drawable.mine_blank_opinion_d))
                .into(holder.ivAvatar);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Reply rows are not selectable, so they do not react as selectable items.
        return false;
    }

    /**
     * Caches the group row's subviews in the view tag so a recycled row can be rebound without
     * looking them up again.
     */
    class GroupHolder {
        TextView tvUserName;
        TextView tvContent;
        TextView tvTime;
        TextView tvIsFocus;
        ImageView ivAvatar;
        View divider;
    }

    /**
     * The child row's counterpart to GroupHolder, with no follow label.
     */
    class ChildHolder {
        TextView tvUserName;
        TextView tvContent;
        TextView tvTime;
        ImageView ivAvatar;
        View divider;
    }
}
