/*
 * Binds a list of comment records into a RecyclerView, using a caller-supplied view as the row at
 * position 0 and inflating the given item layout for every other position. The layout resource
 * passed to the constructor picks one of three binding paths in onBindViewHolder. Each path masks
 * user names or contents that RegularUtils judges to be phone numbers before showing them. Because
 * getItemCount equals the data size, the header takes the first data slot rather than adding an
 * extra row.
 */
package com.nordaro.wpad.main.console.suspiciousreport;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordaro.wpad.R;
import com.nordaro.wpad.main.console.securityreport.CommandListBean;
import com.nordaro.wpad.utils.PhoneNumberUtils;
import com.nordaro.wpad.utils.RegularUtils;

import java.util.List;

public class CommandAdapter extends RecyclerView.Adapter{
    /**
     * Read by index in onBindViewHolder; the constructor keeps the caller's list reference, so
     * changes to it appear only after the adapter is notified.
     */
    List<CommandListBean.DataBean> mData;
    private Context mContext;
    View view;
    /**
     * Layout resource id, used both to inflate rows and to choose which binding path runs.
     */
    int commandView;
    //头布局类型
    private static final int HEAD_VIEW = 1;

    public CommandAdapter(View view, int commandListView, Context context, List<CommandListBean.DataBean> mData) {
        mContext = context;
        this.view = view;
        commandView = commandListView;
        this.mData = mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns this type only for position 0, so only that position is wrapped
        // around the supplied view.
        if(viewType == HEAD_VIEW){
            //用第一个Item的view当做头布局
            return new HeaderViewHolder(view);
        }
        return  new ViewHolder(LayoutInflater.from(mContext).inflate(commandView, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are skipped, so the entry at index 0 is never written into a row.
        if(holder instanceof ViewHolder){
            String userName = mData.get(position).getUserName();
            // Single-TextView layout: the item view itself is the TextView, showing "name :
            // content", with a null name shown as empty.
            if(commandView == R.layout.layout_item_risks_detail_comments) {
                TextView view = (TextView) holder.itemView;
                //如果是电话号码就脱敏处理
                String content = mData.get(position).getContent();
                if( RegularUtils.getInstance().isPhoneNum(content)){
                    content = PhoneNumberUtils.getInstance().replaceNumXXX(content);
                }
                view.setText((userName == null ? "":userName) + " : " + content);
            }else if(commandView == R.layout.layout_item_suspicious_commands){
                ViewHolder viewHolder = (ViewHolder) holder;
                String userName1 = mData.get(position).getUserName();
                if(RegularUtils.getInstance().isPhoneNum(userName1)){
                    userName1 = PhoneNumberUtils.getInstance().replaceNumXXX(userName1);
                }
                viewHolder.tvUser.setText(userName1 );
                String content = mData.get(position).getContent();
                if( RegularUtils.getInstance().isPhoneNum(content)){
                    content = PhoneNumberUtils.getInstance().replaceNumXXX(content);
                }
                viewHolder.tvContent.setText(content);
                viewHolder.tvTime.setText(mData.get(position).getCreateTime());
            } else{
                ViewHolder vH = (ViewHolder) holder;
                try{
                    String userName_= mData.get(position).getUserName();
                    if(RegularUtils.getInstance().isPhoneNum(userName_)){
                        userName_ = PhoneNumberUtils.getInstance().replaceNumXXX(userName_);
                    }
                    vH.tvUser.setText(userName_);
                    vH.tvContent.setText(mData.get(position).getContent());
                    vH.tvTime.setText(mData.get(position).getCreateTime());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position){

        if(position == 0){
            return HEAD_VIEW;
        }else{
            // The default RecyclerView view type is 0, which differs from HEAD_VIEW, so every
            // position after the first inflates commandView.
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder{
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the three text fields once per inflated row; for the single-TextView layout these
     * lookups are not used.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvUser, tvContent, tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvUser = itemView.findViewById(R.id.tv_user);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
