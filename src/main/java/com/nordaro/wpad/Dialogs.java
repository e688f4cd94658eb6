/*
 * Static helpers that build and show the app's modal dialogs on an Activity: bottom list and wheel
 * pickers, a help-contacts dialog that dials and reports the chosen contact, single- and
 * multi-select inspection lists, a read-only timeline of task projects, two-button confirm and
 * privacy dialogs, and an update dialog that downloads an APK and hands it to the installer. Each
 * helper inflates a layout, wires listeners that report back through IOnChoose, IOnMutiSelected or
 * View.OnClickListener, then shows an AlertDialog with a transparent window background. The
 * selection dialogs keep their state in the caller's beans by flipping each bean's selected flag.
 * The download and install helpers agree on one fixed file path.
 */
package com.nordaro.wpad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.apk.UpdateAppBean;
import com.nordaro.commonutils.view.ConvertUtils;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.wheelView.WheelView;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.main.console.manager.bean.InspectItem;
import com.nordaro.wpad.main.console.manager.bean.InspectPoint;
import com.nordaro.wpad.main.console.manager.bean.TaskProject;
import com.nordaro.wpad.main.home.SeekHelpBean;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.nordaro.wpad.utils.viewUtils.DownloadProgressButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Dialogs {

    /**
     * Callback for the multi-select dialog; receives the indexes, in ascending list order, of
     * every bean whose selected flag is set when Finish is tapped, and may receive an empty list.
     */
    public interface IOnMutiSelected{
        void onItemSelected(ArrayList<Integer>selected);
    }
    /**
     * Shows items in a plain ListView anchored to the bottom of the screen; tapping a row reports
     * its position through l and closes the dialog. The two bottom buttons only dismiss and never
     * call l, and showBtn merely shows or removes the row that holds them.
     */
    @SuppressLint({"SetTextI18n", "RestrictedApi"})
    public static void showBtmWheelViewDialog(Activity context, String[]items, boolean showBtn, IOnChoose l){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_btm_list,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        ListView lv=view.findViewById(R.id.lv);
        // The adapter adds a right-side arrow to the row whose text equals the R.string.express
        // string.
        lv.setAdapter(new Adapter(Arrays.asList(items),context));
        AlertDialog alertDialog = builder.setView(view).create();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // A ColorDrawable with color 0 is fully transparent, so the default dialog frame does not
        // show around the inflated layout.
        window.setBackgroundDrawable(new ColorDrawable(0));
        view.findViewById(R.id.tv_btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // GONE rather than INVISIBLE, so the hidden button row takes no space and the list sits at
        // the dialog's bottom edge.
        view.findViewById(R.id.ll_btm).setVisibility(showBtn?View.VISIBLE:View.GONE);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the index into items, so tapping the third row reports 2; the
                // callback runs before the dialog is dismissed.
                l.onItemSelected(position);
                alertDialog.dismiss();
            }
        });
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Sends the dialed contact's text, name and id as form params, with the user's token in the
     * TwiAuth header, so the server records which contact was called; the request is asynchronous
     * and its success handler does nothing, so the user sees no result either way.
     */
    static void uploadPhoneCallRecorder(SeekHelpBean.DataBean seekHelpBean) {
        OkGo.<BaseBean>post("https://proapi.example/SafetySubject/Circle/SetSeekHelp")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("code",seekHelpBean.getText())
                .params("name",seekHelpBean.getName())
                .params("id",seekHelpBean.getId())
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {

                    }
                });
    }

    /**
     * Fills up to three fixed contact rows from body's data; the first row always reads index 0,
     * so data must hold at least one entry, and entries past the third are ignored. Tapping a
     * number opens the dialer with it filled in and then uploads the contact record.
     */
    public static void showOneKeyHelpDialog(Activity context, SeekHelpBean body) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_home_onekey_help2,null);
        List<SeekHelpBean.DataBean> data = body.getData();
        TextView tvTitle1=view.findViewById(R.id.tv_title_1);
        tvTitle1.setText(body.getData().get(0).getName());
        TextView tvSDOP=view.findViewById(R.id.tv_Security_guard_on_duty_phone_num);
        tvSDOP.setText(body.getData().get(0).getText());
        tvSDOP.setOnClickListener(view12 -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number prefilled; it does not place the
            // call, so no call permission is needed.
            Uri data1 = Uri.parse("tel:"+body.getData().get(0).getText());
            intent.setData(data1);
            context.startActivity(intent);
            // The record is uploaded as soon as the dialer opens, whether or not the user goes on
            // to call.
            uploadPhoneCallRecorder(body.getData().get(0));
        });
        // With two entries the second row is filled and the third hidden; with one entry both
        // extra rows are hidden.
        if (data.size()>1) {
            TextView tvTitle2 = view.findViewById(R.id.tv_title_2);
            tvTitle2.setText(body.getData().get(1).getName());
            TextView tvPPC = view.findViewById(R.id.tv_property_center_phone_num);
            tvPPC.setText(body.getData().get(1).getText());
            tvPPC.setOnClickListener(view13 -> {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data2 = Uri.parse("tel:" + body.getData().get(1).getText());
                intent.setData(data2);
                context.startActivity(intent);
                uploadPhoneCallRecorder(body.getData().get(1));
            });
        }else {
            view.findViewById(R.id.ll_container_2).setVisibility(View.GONE);
        }
        if (data.size()>2) {
            TextView tvTitle3 = view.findViewById(R.id.tv_title_3);
            tvTitle3.setText(body.getData().get(2).getName());
            TextView tvCPP = view.findViewById(R.id.tv_community_police_phone_num);
            tvCPP.setText(body.getData().get(2).getText());
            tvCPP.setOnClickListener(view14 -> {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data3 = Uri.parse("tel:" + body.getData().get(2).getText());
                intent.setData(data3);
                context.startActivity(intent);
                uploadPhoneCallRecorder(body.getData().get(2));
            });
        }else {
            view.findViewById(R.id.ll_container_3).setVisibility(View.GONE);
        }
        // Built after every row is set up, so the dialog shows the rows in their final visible or
        // hidden state.
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }
    /**
     * Variant with no server data: the three rows keep the layout's own labels, each dials a fixed
     * number, and nothing is uploaded.
     */
    public static void showOneKeyHelpDialog(Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_home_onekey_help2,null);
        TextView tvSDOP=view.findViewById(R.id.tv_Security_guard_on_duty_phone_num);
        TextView tvPPC=view.findViewById(R.id.tv_property_center_phone_num);
        TextView tvCPP=view.findViewById(R.id.tv_community_police_phone_num);
        tvSDOP.setOnClickListener(view1 -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:110");
            intent.setData(data);
            context.startActivity(intent);
        });
        tvPPC.setOnClickListener(view12 -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:120");
            intent.setData(data);
            context.startActivity(intent);
        });
        tvCPP.setOnClickListener(view13 -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:119");
            intent.setData(data);
            context.startActivity(intent);
        });
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Single-select dialog over the given points; at most one bean ends up selected, and Finish
     * reports the index of the first selected bean, or closes silently when none is.
     */
    @SuppressLint("RestrictedApi")
    public static void showSelectInspectPointDialog(Activity context, List<InspectPoint.DataBean>dataBean, IOnChoose l) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_inspection_item,null);
        View tvNoData=view.findViewById(R.id.tv_no_data);
        // An empty list shows the no-data text; the list is still attached, and Finish then
        // reports nothing.
        if (dataBean.size()==0){
            tvNoData.setVisibility(View.VISIBLE);
        }else {
            tvNoData.setVisibility(View.GONE);
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        RecyclerView rv=view.findViewById(R.id.rv);
        RecyclerView.LayoutManager layoutMgr=new LinearLayoutManager(context);
        rv.setLayoutManager(layoutMgr);

        BaseQuickAdapter<InspectPoint.DataBean, BaseViewHolder>adapter=new BaseQuickAdapter<InspectPoint.DataBean, BaseViewHolder>(R.layout.layout_item_inspection_items,dataBean) {
            @Override
            protected void convert(BaseViewHolder helper, InspectPoint.DataBean item) {
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
                // The label is the R.string.inspection_item string plus the 1-based index, so
                // position 0 reads that string followed by "1:".
                holder.setText(R.id.tv_inspection_item,context.getString(R.string.inspection_item)+(position+1)+":").
                        setText(R.id.tv_inspection_item_content,dataBean.get(position).getName());
                TextView textView=holder.getView(R.id.tv_inspection_item_content);
                // Rows are recycled, so both branches set the drawable; otherwise a reused row
                // could keep a stale check mark.
                if (dataBean.get(position).isSelected()){
                    textView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.console_icon_yes_d,0);
                }else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting sets this bean and clears every other, keeping at most one
                        // flag set; tapping the row already selected leaves it selected, so there
                        // is no way to deselect. notifyDataSetChanged rebinds every row so the
                        // check marks redraw.
                        dataBean.get(position).setSelected(true);
                        //同时只能选择一个
                        for (int i = 0; i <dataBean.size(); i++){
                            if (i!=position){
                                dataBean.get(i).setSelected(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
        rv.setAdapter(adapter);
        TextView tvFinish=view.findViewById(R.id.tv_finish);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the first selected index; break stops at the first match, so flags false,
                // true, false give 1, and with no flag set selectItem stays -1.
                int selectItem=-1;
                for (int i = 0; i < dataBean.size(); i++){
                    if (dataBean.get(i).isSelected()){
                        selectItem=i;
                        break;
                    }else {
                        selectItem=-1;
                    }
                }
                // With nothing selected the dialog just closes and l is never called.
                if (selectItem==-1){
                    alertDialog.dismiss();
                }else {
                    l.onItemSelected(selectItem);
                    alertDialog.dismiss();
                }
            }
        });
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // verticalMargin is a fraction of the screen height, so 15dp in pixels divided by the
        // height lifts the dialog 15dp off the bottom; at density 3 on a 1920px screen that is
        // 45/1920, about 0.023.
        WindowManager.LayoutParams attr = window.getAttributes();
        int height = ScreenUtils.getScreenHeightPx(context);
        int dp2px = ScreenUtils.dp2px(context, 15);
        attr.verticalMargin = dp2px/(float)height;
        attr.gravity=Gravity.BOTTOM;
        window.setAttributes(attr);
        alertDialog.show();
    }

    /**
     * Multi-select dialog over the given items; beans already flagged show as checked when it
     * opens, each tap toggles one bean, and Finish reports every selected index. The Finish label
     * is only rewritten with a count after the first tap.
     */
    @SuppressLint("RestrictedApi")
    public static void showSelectInspectItemDialog(Activity context, List<InspectItem.DataBean>dataBean, IOnMutiSelected l) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_inspection_item,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        RecyclerView rv=view.findViewById(R.id.rv);
        TextView tvFinish=view.findViewById(R.id.tv_finish);
        RecyclerView.LayoutManager layoutMgr=new LinearLayoutManager(context);
        rv.setLayoutManager(layoutMgr);

        BaseQuickAdapter<InspectItem.DataBean, BaseViewHolder>adapter=new BaseQuickAdapter<InspectItem.DataBean, BaseViewHolder>(R.layout.layout_item_inspection_items,dataBean) {
            @Override
            protected void convert(BaseViewHolder helper, InspectItem.DataBean item) {

            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);

                holder.setText(R.id.tv_inspection_item,context.getString(R.string.inspection_item)+(position+1)+":").
                        setText(R.id.tv_inspection_item_content,dataBean.get(position).getName());
                TextView textView=holder.getView(R.id.tv_inspection_item_content);
                if (dataBean.get(position).isSelected()){
                    textView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.console_icon_yes_d,0);
                }else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time, so the toggled bean matches
                        // the row's current position rather than the one it was bound at.
                        boolean selected = dataBean.get(holder.getAdapterPosition()).isSelected();
                        dataBean.get(holder.getAdapterPosition()).setSelected(!selected);
                        int selectedCount=0;
                        for (int i = 0; i < dataBean.size(); i++){
                            if (dataBean.get(i).isSelected()){
                                selectedCount++;
                            }
                        }
                        // Recounts every flag after the toggle; with two beans selected the label
                        // becomes the R.string.finish string followed by "(2)".
                        String finish=context.getString(R.string.finish)+"("+selectedCount+")";
                        tvFinish.setText(finish);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        rv.setAdapter(adapter);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects all selected indexes in ascending order; an empty list is still
                // delivered and the dialog still closes.
                ArrayList<Integer>list=new ArrayList<>();
                for (int i = 0; i <dataBean.size(); i++){
                    if (dataBean.get(i).isSelected()){
                        list.add(i);
                    }
                }
                l.onItemSelected(list);
                alertDialog.dismiss();
            }
        });
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attr = window.getAttributes();
        int height = ScreenUtils.getScreenHeightPx(context);
        int dp2px = ScreenUtils.dp2px(context, 15);
        attr.verticalMargin = dp2px/(float)height;
        attr.gravity=Gravity.BOTTOM;
        window.setAttributes(attr);
        alertDialog.show();
    }
    /**
     * Request code passed with the install-permission settings intent, so the result arrives at
     * the Activity's onActivityResult under this code.
     */
    private static final int INSTALL_PERMISS_CODE = 11;
    /**
     * Holds the most recently created update dialog, so showUpdateDialog can refuse to build a
     * second one while it is still showing; being static, it keeps that dialog until the next one
     * replaces it.
     */
    private static AlertDialog alertDialogUpdateAPP;

    /**
     * Read-only timeline with one row per TaskProject: the project name beside a marker, connector
     * lines above and below, and one sub-row per inspection item.
     */
    public static void showInspectContent(Activity context,List<TaskProject>taskProjects) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_inspection_content_preview,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        RecyclerView rv=view.findViewById(R.id.rv);
        RecyclerView.LayoutManager layoutMgr=new LinearLayoutManager(context);
        rv.setLayoutManager(layoutMgr);
        BaseQuickAdapter<TaskProject, BaseViewHolder>adapter=new BaseQuickAdapter<TaskProject, BaseViewHolder>(R.layout.layout_item_stepper,taskProjects) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position, @NonNull List<Object> payloads) {

                super.onBindViewHolder(holder, position, payloads);

                View line1 = holder.getView(R.id.line1);
                // The connector above the first marker is hidden so the timeline starts at the
                // first node; it uses INVISIBLE so the row keeps its layout.
                if (position==0){
                    line1.setVisibility(View.INVISIBLE);
                }else {
                    line1.setVisibility(View.VISIBLE);
                }
                LinearLayout linearLayout=holder.getView(R.id.inspection_items);
                // only item types "0" and "1" show the finished mark
                String itemtype = taskProjects.get(position).getProjectitemlist().get(0).getItemtype();
                boolean isFinish=false;
                switch (itemtype){
                    case "-1":
                        isFinish=false;
                        break;
                    case "0":
                        isFinish=true;
                        break;
                    case "1":
                        isFinish=true;
                        break;
                    default:
                        break;
                }
                // Sub-rows are reused from the recycled row's LinearLayout rather than rebuilt, so
                // addItem must hide or reset any left over from an earlier binding.
                addItem(linearLayout,taskProjects.get(position).getProjectitemlist(),context,isFinish);

                View viewItem = holder.itemView;
                // measure(0, 0) passes UNSPECIFIED specs, giving the wrap-content height after the
                // items were added; the lower connector is set 35dp shorter, so a 300px row at
                // density 3 gets a 195px line.
                viewItem.measure(0,0);
                int measuredHeight = viewItem.getMeasuredHeight();
                int height=measuredHeight-ScreenUtils.dp2px(context,35);
                View line2 = viewItem.findViewById(R.id.line2);
                ImageView ivStepper = viewItem.findViewById(R.id.iv_stepper);
                ViewGroup.LayoutParams layoutParams = line2.getLayoutParams();
                layoutParams.height=height;
                line2.setLayoutParams(layoutParams);

                line1.setBackgroundResource(R.color.gray_text);

                TextView tvPosition=viewItem.findViewById(R.id.tv_position);
                tvPosition.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
                tvPosition.setText(taskProjects.get(position).getProjectname());
                // The last project gets a different marker icon and no connector below it, ending
                // the timeline.
                if (position==taskProjects.size()-1){
                    ivStepper.setImageResource(R.drawable.console_icon_timeaxis_d);
                    line2.setVisibility(View.INVISIBLE);
                }else {
                    line2.setVisibility(View.VISIBLE);
                    ivStepper.setImageResource(R.drawable.console_icon_timeaxis_s);
                }

            }

            @Override
            protected void convert(BaseViewHolder helper, TaskProject item) {

            }


        };
        rv.setAdapter(adapter);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        // getWindow can return null before the dialog is attached, so the window is styled only
        // when present.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attr = window.getAttributes();
            int height = ScreenUtils.getScreenHeightPx(context);
            int dp2px = ScreenUtils.dp2px(context, 15);
            window.setAttributes(attr);
        }

        alertDialog.show();
    }
    /**
     * Grows the container until it has at least as many children as items, never removing any;
     * extra children from a larger earlier binding are hidden instead, so 5 children and 3 items
     * leave children 3 and 4 GONE. Every child gets a hard-coded label with a 1-based index and
     * the same finished icon.
     */
    private static void addItem(LinearLayout linearLayout, List<TaskProject.ProjectItem> projectitemlist, Context context,boolean isFinish) {

        if (projectitemlist.size()>linearLayout.getChildCount()){
            int n=projectitemlist.size()-linearLayout.getChildCount();
            for (int i = 0; i < n; i++) {
                addView(linearLayout,context,isFinish);
            }
        }
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            TextView tvTitle=linearLayout.getChildAt(i).findViewById(R.id.tv_title);
            TextView tvContent=linearLayout.getChildAt(i).findViewById(R.id.tv_content);
            tvTitle.setText("巡检项"+(i+1)+":");
            ImageView ivFinish=linearLayout.getChildAt(i).findViewById(R.id.tv_is_finish);
            // setImageResource(0) clears the image, so unfinished rows show no mark even when the
            // view is reused.
            ivFinish.setImageResource(isFinish?R.drawable.console_icon_yes_d:0);
            if (i < projectitemlist.size()) {

                tvContent.setText(projectitemlist.get(i).getItemname());
                tvContent.setTextColor(ContextCompat.getColor(context,R.color.gray_text));
                // Reshown explicitly because a child hidden by an earlier, shorter binding may be
                // reused here.
                linearLayout.getChildAt(i).setVisibility((View.VISIBLE));
            }else {

                linearLayout.getChildAt(i).setVisibility((View.GONE));
            }
        }
    }

    /**
     * Inflated with a null parent, so the layout params of the item's root element are not applied
     * before it is added to the container; the icon set here is overwritten by addItem's loop.
     */
    private static void addView(LinearLayout linearLayout, Context context, boolean isFinish) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.layout_item_stepper_item, null);
        ImageView imageView = view.findViewById(R.id.tv_is_finish);
        if (isFinish){
            imageView.setImageResource(R.drawable.console_icon_yes_d);
        }else {
            imageView.setImageResource(0);
        }
        linearLayout.addView(view);
    }

    /**
     *确定退出弹窗
     */
    public static void showDialog2(Activity context, int title, int message, int right, int left, View.OnClickListener l){
        // A zero resource id means no text: a zero title or message also hides that view, while a
        // zero button id keeps the layout's own label. The left button only dismisses; the right
        // one calls l first and then dismisses.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_logout_dialog,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        TextView tvTitle=view.findViewById(R.id.dialog2_content1);
        TextView tvMessage=view.findViewById(R.id.dialog2_content2);
        TextView tvRight=view.findViewById(R.id.dialog2_btn_right);
        TextView tvLeft=view.findViewById(R.id.dialog2_btn_left);
        if (title!=0)
            tvTitle.setText(title);
        else {
            tvTitle.setText(null);
            tvTitle.setVisibility(View.GONE);
        }
        if (message!=0)
            tvMessage.setText(message);
        else {
            tvMessage.setText(null);
            tvMessage.setVisibility(View.GONE);
        }
        if (left!=0)
            tvLeft.setText(left);
        if (right!=0)
            tvRight.setText(right);
        AlertDialog alertDialog = builder.setView(view).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.show();
        view.findViewById(R.id.dialog2_btn_left).setOnClickListener(view1 -> alertDialog.dismiss());
        view.findViewById(R.id.dialog2_btn_right).setOnClickListener(view12 -> {
            l.onClick(view12);
            alertDialog.dismiss();
        });
    }

    //两个点击事件
    public static void showDialogDoubleClickListener(Activity context, int title, int message,boolean cancelAble, int right, int left, View.OnClickListener l, View.OnClickListener negativeClickListener){
        // Same layout and zero-id rules as showDialog2, but cancelAble decides whether the back
        // key and outside touches close it. The left button dismisses and then calls
        // negativeClickListener; the right button calls l and then dismisses.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_logout_dialog,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        TextView tvTitle=view.findViewById(R.id.dialog2_content1);
        TextView tvMessage=view.findViewById(R.id.dialog2_content2);
        TextView tvRight=view.findViewById(R.id.dialog2_btn_right);
        TextView tvLeft=view.findViewById(R.id.dialog2_btn_left);
        if (title!=0)
            tvTitle.setText(title);
        else {
            tvTitle.setText(null);
            tvTitle.setVisibility(View.GONE);
        }
        if (message!=0)
            tvMessage.setText(message);
        else {
            tvMessage.setText(null);
            tvMessage.setVisibility(View.GONE);
        }
        if (left!=0)
            tvLeft.setText(left);
        if (right!=0)
            tvRight.setText(right);
        AlertDialog alertDialog = builder.setView(view).create();
        // With cancelAble false only the two buttons can close the dialog, so one of the two
        // listeners always runs before it goes away.
        alertDialog.setCancelable(cancelAble);
        alertDialog.setCanceledOnTouchOutside(cancelAble);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.show();
        view.findViewById(R.id.dialog2_btn_left).setOnClickListener(view1 -> {
            alertDialog.dismiss();
            negativeClickListener.onClick(view1);
        });
        view.findViewById(R.id.dialog2_btn_right).setOnClickListener(view12 -> {
            l.onClick(view12);
            alertDialog.dismiss();
        });
    }

    /**
     * Zero ids leave the layout's own text and never hide a view. The same l serves the
     * privacy-policy link and the right button; it can tell them apart by the view it receives.
     * The link leaves the dialog open, while the right button runs l and then dismisses.
     */
    public static void showDialogForPrivacy(Activity context, int title, int message, int right, int left, View.OnClickListener l){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_privacy,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        TextView tvTitle=view.findViewById(R.id.dialog2_content1);
        TextView tvMessage=view.findViewById(R.id.dialog2_content2);
        TextView tvRight=view.findViewById(R.id.dialog2_btn_right);
        TextView tvLeft=view.findViewById(R.id.dialog2_btn_left);
        if (title!=0)
            tvTitle.setText(title);
        if (message!=0)
            tvMessage.setText(message);
        if (left!=0)
            tvLeft.setText(left);
        if (right!=0)
            tvRight.setText(right);
        AlertDialog alertDialog = builder.setView(view).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.show();
        view.findViewById(R.id.privacy_policy).setOnClickListener(view13 -> l.onClick(view13));
        view.findViewById(R.id.dialog2_btn_left).setOnClickListener(view1 -> {
            alertDialog.dismiss();
        });
        view.findViewById(R.id.dialog2_btn_right).setOnClickListener(view12 -> {
            l.onClick(view12);
            alertDialog.dismiss();
        });
    }

    /**
     * Single-index callback shared by the bottom list, wheel and inspection-point dialogs.
     */
    public interface IOnChoose{
        void onItemSelected(int index);
    }
    /**
     * Wheel picker anchored to the bottom, starting on index 0 with 11 visible rows; Sure reports
     * the wheel's current index and closes, the dismiss button closes without calling l, and
     * outside touches are ignored.
     */
    @SuppressLint("SetTextI18n")
    public static void showBtmWheelViewDialog(Activity context, String[] items, IOnChoose l){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_wheel_view,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        WheelView wv=view.findViewById(R.id.wheel_view);
        wv.setItems(items,0);
        wv.setTextColor(0xAA8E8E93, 0xFF373737);
        wv.setTextSize(18);
        wv.setVisibleItemCount(11);

        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setRatio(0.1f);
        config.setColor(0xAACFCFCF);
        config.setAlpha(100);
        // Divider thickness of 1dp converted to pixels for the current screen density.
        config.setThick(ConvertUtils.toPx(context, 1));
        wv.setDividerConfig(config);

        AlertDialog alertDialog = builder.setView(view).create();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(0));
        view.findViewById(R.id.dismiss).setOnClickListener(view1 -> alertDialog.dismiss());
        view.findViewById(R.id.sure).setOnClickListener(v -> {
            int selectedIndex = wv.getSelectedIndex();
            l.onItemSelected(selectedIndex);
            alertDialog.dismiss();
        });
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
    /**
     * Adapter for the update-tip list; shows one string per row using a holder cached in each
     * row's tag.
     */
    public static class MyListAdapter extends BaseAdapter{

        String[] mDatas;
        private Context mContext;

        public MyListAdapter(String[] datas, Context context){
            this.mDatas=datas;
            this.mContext=context;
        }

        @Override
        public int getCount() {
            // Each element of the array is one row, so the array handed to the constructor must
            // not be null.
            return mDatas.length;
        }

        @Override
        public Object getItem(int i) {
            return mDatas[i];
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            Holder mHolder=null;
            // Only a new row pays for findViewById; a recycled row reuses the holder stored in its
            // tag.
            if (convertView==null){
                convertView= LayoutInflater.from(mContext).inflate(R.layout.layout_update_item,viewGroup,false);
                mHolder=new Holder();
                mHolder.tvTip=(TextView)convertView.findViewById(R.id.tv_app_update_tip);
                convertView.setTag(mHolder);
            }else {
                mHolder = (Holder) convertView.getTag();
            }
            mHolder.tvTip.setText(mDatas[i]);
            return convertView;
        }

        class  Holder{
            TextView tvTip;
        }
    }

    /**
     * Update dialog: returns at once if the previous one is still showing. Download now hides
     * itself and forwards the tap to the progress button, whose callbacks start or retry the
     * download and, once finished, start the install after the permission check. The dialog can
     * never be cancelled by back or outside touch.
     */
    public static void showUpdateDialog(Activity context, UpdateAppBean.DataBean data) {
        if (alertDialogUpdateAPP!=null&&alertDialogUpdateAPP.isShowing()){
            return;
        }
        View view= LayoutInflater.from(context).inflate(R.layout.layout_dialog_update,null);
        ListView listView =(ListView)view.findViewById(R.id.listview);
        TextView tvVersion=(TextView)view.findViewById(R.id.tv_version);
        ImageView ivCancelUpdate=(ImageView)view.findViewById(R.id.iv_cancel_update);
        TextView tvDownLoadNow=(TextView)view.findViewById(R.id.tv_download_now);
        DownloadProgressButton downloadProgress=(DownloadProgressButton)view.findViewById(R.id.dialog_loading_progress);
        tvDownLoadNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick forwards the tap to the progress button, and the button replaces
                // the text view in the same spot.
                downloadProgress.performClick();
                tvDownLoadNow.setVisibility(View.GONE);
                downloadProgress.setVisibility(View.VISIBLE);
            }
        });
        // Update tips arrive comma-separated and each piece becomes one row, so "Fix A,Fix B"
        // gives two rows; pieces are not trimmed, so a space after a comma stays in the text.
        final String[] s = data.getUpdatetip().split(",");
        // When versionname contains the fixed prefix, the prefix is removed and the rest shown;
        // otherwise the numeric versioncode is shown instead.
        if (data.getVersionname().contains("com.nordaro.wzis.v")){
            tvVersion.setText(data.getVersionname().replace("com.nordaro.wzis.v","")+"\n"+context.getString(R.string.version_update));
        }else {
            tvVersion.setText(data.getVersioncode()+"\n"+context.getString(R.string.version_update));
        }
        listView.setAdapter(new MyListAdapter(s,context));
        downloadProgress.setOnDownLoadClickListener(new DownloadProgressButton.OnDownLoadClickListener() {
            @Override
            public void clickDownload() {
                downloadAppBySelf(data, context, downloadProgress);
            }
            @Override
            public void clickPause() {

            }

            @Override
            public void clickFinish() {
                // From API 26 installing from this app needs the per-app unknown-sources
                // permission; without it the settings page for this package opens and no install
                // starts from this tap.
                if (Build.VERSION.SDK_INT >= 26) {
                    //如果没有权限，则跳转到系统设置页面
                    if (!context.getPackageManager().canRequestPackageInstalls()) {
                        Uri packageUri = Uri.parse("package:" + context.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                        context.startActivityForResult(intent, INSTALL_PERMISS_CODE);
                    } else {
                        installApkBySelf( context);
                    }
                } else {
                    installApkBySelf(context);
                }
            }

            @Override
            public void clickResume() {

            }

            @Override
            public void clickRetryDownload() {
                downloadAppBySelf(data, context, downloadProgress);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        alertDialogUpdateAPP = builder.create();
        // A forceupdate of 1 hides the close icon, and with cancellation disabled below the dialog
        // cannot then be closed; any other value shows the icon.
        if (data.getForceupdate()==1){
            //强制更新
            ivCancelUpdate.setVisibility(View.GONE);
        }else {
            ivCancelUpdate.setVisibility(View.VISIBLE);
            ivCancelUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialogUpdateAPP.dismiss();
                  int versioncode = data.getVersioncode();
                  // Stores the offered version code clamped to at least 1, so 0 or -3 are saved as
                  // 1 while 12 stays 12.
                  SSPMgr.getInstance().setAppNewestVersionCode(versioncode<=1?1:versioncode);
                }
            });
        }
        // Back key and outside touches are ignored, so only the close icon, when shown, dismisses
        // the dialog.
        alertDialogUpdateAPP.setCancelable(false);
        alertDialogUpdateAPP.setCanceledOnTouchOutside(false);
        alertDialogUpdateAPP.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialogUpdateAPP.show();
    }
    /**
     * Downloads the APK into a download subfolder of the app's external Downloads directory under
     * a fixed file name, the same path installApkBySelf reads. Progress is reported as a
     * percentage, so 2.5MB of 10MB gives 25.0.
     */
    private static void downloadAppBySelf(UpdateAppBean.DataBean data, Activity context, DownloadProgressButton downloadProgress) {
        OkGo.<File>get(data.getApkurl())
                .execute(new FileCallback(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/download", "com.nordaro.wzis.apk") {
                    @Override
                    public void onSuccess(Response<File> response) {
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // The long values are divided as floats, so a total size of zero yields
                        // infinity or NaN rather than throwing.
                        float v = (float) progress.currentSize / progress.totalSize;
                        float v1 = v * 100;
                        // A null button is skipped, so callers can pass null to download without
                        // showing progress.
                        if (downloadProgress != null)
                            downloadProgress.setProgress(v1);
                    }
                });
    }

    /**
     * Opens the system installer on the downloaded APK; NEW_TASK is set on the intent, and the
     * file is not checked for existence first.
     */
    private static void installApkBySelf(Activity context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String filePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/download/" + "com.nordaro.wzis.apk";
        File file = new File(filePath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 passing a file URI to another app throws FileUriExposedException, so a
        // FileProvider content URI is used with read permission granted; its authority must match
        // a provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            Uri apkUri =
                    FileProvider.getUriForFile(context, "com.nordaro.wzis.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
    }

    /**
     * Adapter for the bottom list dialog; the row layout's root must itself be a TextView, since
     * the row view is cast to one directly.
     */
    static class Adapter extends BaseAdapter{
        List<String>data;
        Context context;
        public Adapter(List<String>data, Context context) {
            this.data=data;
            this.context=context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView==null){
                convertView= LayoutInflater.from(context).inflate(R.layout.layout_dialog_visitor_identity,parent,false);
            }
            TextView textView=(TextView)convertView;
            textView.setText(data.get(position));
            // The else branch clears the drawable because a recycled row may come from the express
            // row and would otherwise keep its arrow.
            if (data.get(position).equals(context.getString(R.string.express))){
                textView.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getDrawable(R.drawable.common_btn_right_d),null);
            }else {
                textView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
            return convertView;
        }
    }
}
