/*
 * Shows one security report with its images, title, content and time in a list header, followed by
 * the report's comments, and lets the user post a comment tagged as one of two opinions. onCreate
 * binds the views, reads the report from the starting intent and sends requests for the comment
 * list, the opinion types and the comment count. Each request fills part of the header or the list
 * as its answer arrives. Every time the screen starts, it also asks for a manager's reply. If one
 * exists, the reply is shown and the top-right action is disabled. Touching the publish text
 * checks the input and the chosen opinion, then posts the comment and reloads the list.
 */
package com.nordaro.wpad.main.console.securityreport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.main.console.suspiciousreport.CommandAdapter;
import com.nordaro.wpad.main.console.suspiciousreport.GlideImageLoader;
import com.nordaro.wpad.main.console.suspiciousreport.ManagerReportBean;
import com.nordaro.wpad.main.securityloop.DealByManagerActivity;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.RecyclerViewItemDecoration;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the check listener of both opinion radio buttons in the header and as the touch
 * listener of the publish text.
 */
public class SecurityReportDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener {

    ImageView ivBack;

    TextView tvTitle;

    ImageView ivSetting;

    TextView tvTitleRightTopTxt;

    RecyclerView rvComments;

    EditText etYourOpinion;

    TextView tvPublish;

    /**
     * Header inflated once in initRv and kept here, because the network callbacks look up their
     * header views through it.
     */
    private View headeView;

    /**
     * Report passed in by the caller; every request uses its id, so it must be set before any
     * request is built.
     */
    private SecurityReportBean.DataBean data;

    private CommandAdapter mCommentAdapter;

    /**
     * Opinion types from the server; index 0 labels and tags the agree button and index 1 the
     * disagree button.
     */
    private List<CommandTypeBean.DataBean> securityType;

    /**
     * List shared with the comment adapter; it is refilled in place and the adapter is then
     * notified.
     */
    private List<CommandListBean.DataBean> mData = new ArrayList<>();

    private String TAG = "SecurityReportDetailActivity";
    private Activity mActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Binding must come before initRv and initViews, which use the bound fields at once.
        ButterKnife.bind(this);
        setTitle(R.string.detail);
        initRv();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the manager screen, so a newly added
        // manager reply shows up and disables the action.
        getManagerReportList();
    }

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    private void initViews(){
        // The handling action is offered only when the current user's admin flag is -1 or 1 or the
        // security flag is 1.
        if (-1 == SSPMgr.getInstance().getmCurrentUserState().getIsadmin() ||
                1 == SSPMgr.getInstance().getmCurrentUserState().getIsadmin() ||
                1 == SSPMgr.getInstance().getmCurrentUserState().getIssecurity()) {
            tvTitleRightTopTxt.setVisibility(View.VISIBLE);
            tvTitleRightTopTxt.setText("去处理");
            tvTitleRightTopTxt.setTextColor(getResources().getColor(R.color.red));
            tvTitleRightTopTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, DealByManagerActivity.class);
                    // Passes only the report id under the "data" key.
                    intent.putExtra("data",data.getId());
                    startActivity(intent);
                }
            });
        }


        // On focus the input gets a 15dp start margin, a rounded gray background, no edit icon,
        // and a visible publish text. Losing focus undoes all four.
        etYourOpinion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LinearLayout.LayoutParams params = null;
                if (hasFocus) {
                    params = (LinearLayout.LayoutParams) etYourOpinion.getLayoutParams();
                    params.setMarginStart(ScreenUtils.dp2px(SecurityReportDetailActivity.this,15));
                    etYourOpinion.setLayoutParams(params);
                    etYourOpinion.setBackground(getDrawable(R.drawable.shape_gray_20corner_solid));
                    etYourOpinion.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvPublish.setVisibility(View.VISIBLE);
                } else {
                    params = (LinearLayout.LayoutParams) etYourOpinion.getLayoutParams();
                    etYourOpinion.setBackground(null);
                    params.setMarginStart(ScreenUtils.dp2px(SecurityReportDetailActivity.this,0));
                    etYourOpinion.setLayoutParams(params);
                    etYourOpinion.setCompoundDrawablesWithIntrinsicBounds(R.drawable.console_icon_edit_d, 0, 0, 0);

                    tvPublish.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRv(){
        // The intent must carry a serializable report under "data"; without one the reads of title
        // and id below fail.
        data = (SecurityReportBean.DataBean) getIntent().getSerializableExtra("data");

        tvPublish.setOnTouchListener(this);
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        rvComments.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(this,1)));
        // Inflated with no parent; the adapter receives it as its header view.
        headeView = LayoutInflater.from(this).inflate(R.layout.layout_security_report_header, null);

        etYourOpinion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The publish text stays visible either way; only its color shows whether there is
                // anything to send, gray when empty and black otherwise.
                if (s.length() == 0) {
                    tvPublish.setTextColor(getResources().getColor(R.color.gray_text_light));
                    tvPublish.setVisibility(View.VISIBLE);
                } else {
                    tvPublish.setTextColor(getResources().getColor(R.color.black_text));
                    tvPublish.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        initBanner(headeView);
        TextView tvRiskTitle = headeView.findViewById(R.id.tv_risk_title);
        TextView tvContent = headeView.findViewById(R.id.tv_content);
        RadioButton ckAgree = headeView.findViewById(R.id.ck_agree);
        RadioButton ckNotAgree = headeView.findViewById(R.id.ck_not_agree);
        TextView tvTime = headeView.findViewById(R.id.tv_time);
        // Both radio buttons report to this activity's onCheckedChanged.
        ckAgree.setOnCheckedChangeListener(this);
        ckNotAgree.setOnCheckedChangeListener(this);

        tvRiskTitle.setText(data.getTitle());
        tvContent.setText(data.getContent());
        tvTime.setText(data.getCreateTime());

        mCommentAdapter = new CommandAdapter(headeView,R.layout.layout_item_risks_detail_comments,this,mData);
        rvComments.setAdapter(mCommentAdapter);

        // The three requests run at the same time and may finish in any order; each one updates
        // only its own part of the screen.
        getCommentList();
        getCommentType();
        getCommandNum();
    }

    private void initBanner(View headeView){
        // Collects up to three image URLs in order, skipping empty ones. For example, if only the
        // first and third URLs are set, the banner shows those two pictures.
        ArrayList<String> list_path = new ArrayList<>();
        if (!TextUtils.isEmpty(data.getImgUrl()))
            list_path.add(data.getImgUrl());
        if (!TextUtils.isEmpty(data.getImgUrl2()))
            list_path.add(data.getImgUrl2());
        if (!TextUtils.isEmpty(data.getImgUrl3()))
            list_path.add(data.getImgUrl3());
        Banner banner = headeView.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(list_path);
        banner.start();
    }

    /**
     * Posts the report id and, on success, rebuilds mData as one empty DataBean followed by the
     * server's comments. Three comments therefore give a list of four, with the comments at
     * indexes 1 to 3. On failure the list is left as it was.
     */
    private void getCommentList() {
        PostRequest<CommandListBean> request = OkGo.<CommandListBean>post("https://api.example/SafetySubject/Subject/GetCommentList")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(this.getClass().getSimpleName())
                .params("entityId",data.getId());
        request.execute(new NordaRoCallBack<CommandListBean>(CommandListBean.class,this) {
            @Override
            public void onSuccess(Response<CommandListBean> response) {
                if (null != response){
                    if (null != response.body() && response.body().isSuccess()){
                        mData.clear();
                        mData.add(new CommandListBean.DataBean());
                        mData.addAll(response.body().getData());
                        mCommentAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response<CommandListBean> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Opinion labels are set only when at least two types arrive; otherwise the buttons keep their
     * layout text, and onTouch will not submit.
     */
    private void getCommentType(){
        PostRequest<CommandTypeBean> request = OkGo.<CommandTypeBean>post("https://api.example/SafetySubject/Safe/SuspiciousType")
                .tag(this.getClass().getSimpleName())
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken());
        request.execute(new NordaRoCallBack<CommandTypeBean>(CommandTypeBean.class,this) {
            @Override
            public void onSuccess(Response<CommandTypeBean> response) {
                if (null != response){
                    if (null != response.body() && response.body().isSuccess()){
                        RadioButton ckAgree = headeView.findViewById(R.id.ck_agree);
                        RadioButton ckNotAgree = headeView.findViewById(R.id.ck_not_agree);
                        securityType = response.body().getData();
                        if (securityType.size() >= 2){
                            ckAgree.setText(securityType.get(0).getName());
                            ckNotAgree.setText(securityType.get(1).getName());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<CommandTypeBean> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Shows the count as the comment label followed by "( n )", for example "( 5 )" for five
     * comments. If the request fails, "(0)" is shown instead.
     */
    private void getCommandNum(){
        PostRequest<CommandNumBean> request = OkGo.<CommandNumBean>post("https://api.example/SafetySubject/Subject/GetCommentCount")
                .tag(this.getClass().getSimpleName())
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("entityId",data.getId());
        request.execute(new NordaRoCallBack<CommandNumBean>(CommandNumBean.class,this) {
            @Override
            public void onSuccess(Response<CommandNumBean> response) {
                if (null != response){
                    if (null != response.body() && response.body().isSuccess()){
                        int commandNum = response.body().getData();
                        TextView tvCommentNum = headeView.findViewById(R.id.tv_comment_num);
                        tvCommentNum.setText(getString(R.string.comment)+"( "+commandNum+" )");
                    }
                }
            }

            @Override
            public void onError(Response<CommandNumBean> response) {
                super.onError(response);
                TextView tvCommentNum = headeView.findViewById(R.id.tv_comment_num);
                tvCommentNum.setText(getString(R.string.comment)+"(0)");
            }
        });
    }

    /**
     * Sends the report id, the comment text and the chosen type's code and name.
     */
    private void submitComment(String content,String tag,String tagName) {
        PostRequest<BaseBean> request = OkGo.<BaseBean>post("https://api.example/SafetySubject/Safe/AddComment")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(this.getClass().getSimpleName())
                .params("id",data.getId())
                .params("content",content)
                .params("tagCode",tag)
                .params("tagName",tagName);
        request.execute(new NordaRoCallBack<BaseBean>(BaseBean.class,this) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                if (response.body().isSuccess()) {
                    // Clearing the field fires onTextChanged with length 0, which turns the
                    // publish text gray.
                    etYourOpinion.setText(null);
                    Toast.makeText(SecurityReportDetailActivity.this,R.string.comment_success,Toast.LENGTH_SHORT).show();
                    // RESULT_OK tells the calling screen that a comment was added.
                    setResult(RESULT_OK);
                    // Only the comment list is reloaded; the header count is not requested again
                    // here.
                    refresh();
                }
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                Toast.makeText(SecurityReportDetailActivity.this,R.string.comment_failed,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void refresh(){
        getCommentList();
    }

    /**
     * First manager reply for this report, if any.
     */
    ManagerReportBean.DataBean dataBean;
    private void getManagerReportList(){
        PostRequest<ManagerReportBean> request = OkGo.<ManagerReportBean>post("https://api.example/SafetySubject/Subject/GetCommentAdmin")
                .tag(this.getClass().getSimpleName())
                .params("entityId", data.getId())
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken());
        request.execute(new NordaRoCallBack<ManagerReportBean>(ManagerReportBean.class) {
            @Override
            public void onSuccess(Response<ManagerReportBean> response) {
                ManagerReportBean report = response.body();
                if (report.isSuccess()){
                    // Inside this callback, data names the reply list, not the report field.
                    List<ManagerReportBean.DataBean> data = report.getData();
                    // Only the first reply is shown. An empty list leaves the reply hidden and the
                    // action enabled.
                    if (data.size() > 0){
                        dataBean = data.get(0);
                        headeView.findViewById(R.id.container_manager_report).setVisibility(View.VISIBLE);
                        ((TextView)headeView.findViewById(R.id.tv_val_report)).setText(dataBean.getContent());
                        // Once a manager has replied, the handling action can no longer be clicked
                        // and is shown in gray.
                        tvTitleRightTopTxt.setEnabled(false);
                        tvTitleRightTopTxt.setTextColor(getResources().getColor(R.color.gray_text));
                    }
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Choosing an opinion replaces the input with the button's label and gives the input
        // focus, which shows the publish text through the focus listener.
        if (isChecked){
            etYourOpinion.setText(buttonView.getText());
            etYourOpinion.requestFocus();
        }

        // A checked button shows the selection icon at its start; an unchecked one shows no icon.
        if (isChecked) {
            buttonView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.console_icon_selection_d, 0, 0, 0);
        } else {
            buttonView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Puts the cursor after the last character, whether or not the text was just replaced.
        etYourOpinion.setSelection(etYourOpinion.getText().length());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on ACTION_DOWN, so one tap submits once rather than again on release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            RadioButton ckAgree = headeView.findViewById(R.id.ck_agree);
            RadioButton ckNotAgree = headeView.findViewById(R.id.ck_not_agree);
            String content = etYourOpinion.getText().toString();
            if (TextUtils.isEmpty(content)){
                toast(R.string.please_fill_in_content);
                return false;
            }
            // If fewer than two opinion types have loaded, the touch does nothing at all. For
            // example, with "Fine" typed and agree checked, this sends type 0's code and name with
            // "Fine".
            if (null != securityType && securityType.size() >= 2){
                CommandTypeBean.DataBean yesType = securityType.get(0);
                CommandTypeBean.DataBean noType = securityType.get(1);
                String code = "";
                String name = "";
                if (ckAgree.isChecked()){
                    code = yesType.getCode();
                    name = yesType.getName();
                } else if (ckNotAgree.isChecked()){
                    code = noType.getCode();
                    name = noType.getName();
                } else {
                    Toast.makeText(this,R.string.please_select_your_opinion,Toast.LENGTH_SHORT).show();
                    return false;
                }
                submitComment(content,code,name);
            }
        }
        // Returns false in every case, so the touch is never consumed here.
        return false;
    }
}
