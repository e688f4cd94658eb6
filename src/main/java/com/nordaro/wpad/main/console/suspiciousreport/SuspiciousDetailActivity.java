/*
 * Shows one suspicious report and lets the user post a tagged comment on it. The header holds the
 * report text, its time and up to three images, and the screen also lists a grid of tag options,
 * the comments and any manager reply. onCreate binds the views, reads the report from the intent
 * extra "data", builds the header and both adapters, then starts the tag and comment requests.
 * onStart fetches the manager reply each time the screen becomes visible. Every request sends the
 * user token from SSPMgr in the TwiAuth header. mTypeOptions and mData are the very lists the two
 * adapters show, so callbacks refill them in place and then notify.
 */
package com.nordaro.wpad.main.console.suspiciousreport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.main.console.securityreport.CommandListBean;
import com.nordaro.wpad.main.securityloop.DealByManagerActivity;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class SuspiciousDetailActivity extends BaseActivity {

    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;

    RecyclerView rv;
    EditText etInputOpinion;
    TextView tvSubmit;
    /**
     * The report passed in by the caller. Its id keys every request except the tag-type request,
     * and its author fields become the recipient of a comment.
     */
    SuspiciousListBean.DataBean data;
    private String TAG = "SuspiciousDetailActivity";
    private View headerView;
    private CommandAdapter mCommandAdapter;
    private BaseQuickAdapter mOptionAdapter;
    TextView tvContent;
    /**
     * Shared with mOptionAdapter, which renders this same list, so it is changed in place rather
     * than reassigned.
     */
    private List<SuspiciousOptionBean.DataBean> mTypeOptions = new ArrayList<>();
    /**
     * Index into mTypeOptions of the last tapped tag. It starts at 0, so a submit made without
     * tapping a tag sends the first loaded option.
     */
    private int currentSelectTypePos = 0;
    /**
     * Shared with CommandAdapter and refilled by getCommentList.
     */
    private List<CommandListBean.DataBean> mData = new ArrayList<>();
    private int commandView;
    private TextView tVTime;
    /**
     * The first manager reply returned by getManagerReportList, or null until one arrives.
     */
    ManagerReportBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suspicious_detail);
        ButterKnife.bind(this);
        setTitle(R.string.detail);
        // initView must run first, because it reads data and creates mCommandAdapter, and
        // getCommentList uses both.
        initView();
        getCommentList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs after onCreate, so headerView already exists when the reply callback fills it.
        // It also runs again on every return to this screen, for example after
        // DealByManagerActivity, so a newly added reply shows up then.
        getManagerReportList();
    }

    /**
     * 获取指挥员回复
     */
    private void getManagerReportList() {
        OkGo.<ManagerReportBean>post("https://api.example/SafetySubject/Subject/GetCommentAdmin")
                .params("entityId", data.getId())
                .tag(getClass().getSimpleName())
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .execute(new NordaRoCallBack<ManagerReportBean>(ManagerReportBean.class) {
                    @Override
                    public void onSuccess(Response<ManagerReportBean> response) {
                        ManagerReportBean body = response.body();
                        // Only the first entry of a non-empty list is used. The local list named
                        // data hides the report field only inside this callback.
                        if (body.isSuccess()) {
                            List<ManagerReportBean.DataBean> data = body.getData();
                            if (data.size() > 0) {
                                dataBean = data.get(0);
                                headerView.findViewById(R.id.container_manager_report).setVisibility(View.VISIBLE);
                                TextView tvValReport = headerView.findViewById(R.id.tv_val_report);
                                tvValReport.setText(dataBean.getContent());
                                // Once a reply exists, the top-right action is disabled and
                                // greyed, so it cannot be opened again.
                                tvTitleRightTopTxt.setEnabled(false);
                                tvTitleRightTopTxt.setTextColor(getResources().getColor(R.color.gray_text));
                            }
                        }
                    }
                });
    }

    private void getCommentList() {
        OkGo.<CommandListBean>post("https://api.example/SafetySubject/Subject/GetCommentList")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(getClass().getSimpleName())
                .params("entityId", data.getId())
                .execute(new NordaRoCallBack<CommandListBean>(CommandListBean.class, this) {
                    @Override
                    public void onSuccess(Response<CommandListBean> response) {
                        // A failed or empty response leaves the current list unchanged.
                        if (response != null && response.body() != null && response.body().isSuccess()) {
                            mData.clear();
                            // An empty DataBean goes first, ahead of the server items, so three
                            // comments give four entries in mData.
                            mData.add(new CommandListBean.DataBean());
                            mData.addAll(response.body().getData());
                            mCommandAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<CommandListBean> response) {
                        super.onError(response);
                    }
                });
    }

    private void initView() {
        // The top-right action is shown only when getIsadmin() is -1 or 1, or when getIssecurity()
        // is 1. In every other case it stays in the state the layout gives it.
        if (-1 == SSPMgr.getInstance().getmCurrentUserState().getIsadmin() || 1 == SSPMgr.getInstance().getmCurrentUserState().getIsadmin() ||
                1 == SSPMgr.getInstance().getmCurrentUserState().getIssecurity()) {
            tvTitleRightTopTxt.setVisibility(View.VISIBLE);
            tvTitleRightTopTxt.setText("去处理");
            tvTitleRightTopTxt.setTextColor(getResources().getColor(R.color.red));
            tvTitleRightTopTxt.setOnClickListener(this);
        }
        // The report arrives as a Serializable under "data", which SuspiciousFragment puts there.
        data = (SuspiciousListBean.DataBean) getIntent().getSerializableExtra("data");
        headerView = getLayoutInflater().inflate(R.layout.layout_header_suspicious_detail, null);
        tvContent = headerView.findViewById(R.id.tv_content);
        etInputOpinion = headerView.findViewById(R.id.et_input_opinion);
        tvSubmit = headerView.findViewById(R.id.tv_submit);
        tVTime = headerView.findViewById(R.id.tv_time);
        tvContent.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvContent.setText(data.getContent());
        tVTime.setText(data.getCreateTime());
        commandView = R.layout.layout_item_suspicious_commands;
        ArrayList<String> strings = new ArrayList<>();
        // Only non-empty image URLs are kept, in the order ImgUrl, ImgUrl2, ImgUrl3. For example,
        // if only the first and third are set, the banner gets two images.
        if (data != null && !TextUtils.isEmpty(data.getImgUrl())) {
            strings.add(data.getImgUrl());
        }
        if (data != null && !TextUtils.isEmpty(data.getImgUrl2())) {
            strings.add(data.getImgUrl2());
        }
        if (data != null && !TextUtils.isEmpty(data.getImgUrl3())) {
            strings.add(data.getImgUrl3());
        }
        Banner banner = headerView.findViewById(R.id.banner);
        RecyclerView rvOption = headerView.findViewById(R.id.rv);
        // The tag options are laid out in three vertical columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvOption.setLayoutManager(staggeredGridLayoutManager);
        mOptionAdapter = new BaseQuickAdapter<SuspiciousOptionBean.DataBean, BaseViewHolder>(R.layout.layout_item_suspicious_option, mTypeOptions) {
            @Override
            protected void convert(BaseViewHolder helper, SuspiciousOptionBean.DataBean item) {
                helper.setText(R.id.ck, item.getName());
                helper.setChecked(R.id.ck, item.isCheck());
            }
        };
        mOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one option is checked after a tap. For example, tapping position 2 of 4
                // checks item 2, unchecks 0, 1 and 3, and copies item 2's name into the opinion
                // field, which the user may then edit.
                SuspiciousOptionBean.DataBean item = mTypeOptions.get(position);
                Log.d(TAG, "onItemClick: " + item);
                currentSelectTypePos = position;
                for (int i = 0; i < mTypeOptions.size(); i++) {
                    if (i == position) {
                        mTypeOptions.get(i).setCheck(true);
                        etInputOpinion.setText(mTypeOptions.get(position).getName());
                    } else {
                        mTypeOptions.get(i).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        rvOption.setAdapter(mOptionAdapter);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(strings);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        // The tag request starts before mCommandAdapter is assigned on the next line. Its
        // onSuccess uses that adapter, so it depends on the callback arriving after initView
        // returns.
        loadSuspiciousReportOptions();
        mCommandAdapter = new CommandAdapter(headerView, commandView, this, mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mCommandAdapter);
    }


    private void loadSuspiciousReportOptions() {
        OkGo.<SuspiciousOptionBean>post("https://api.example/SafetySubject/Suspicious/SuspiciousType")
                .tag(getClass().getSimpleName())
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .execute(new NordaRoCallBack<SuspiciousOptionBean>(SuspiciousOptionBean.class, this) {
                    @Override
                    public void onSuccess(Response<SuspiciousOptionBean> response) {
                        SuspiciousOptionBean bean = response.body();
                        // A null body leaves the old options in place, but the command list is
                        // still refreshed on the next line either way.
                        if (bean != null) {
                            mTypeOptions.clear();
                            mTypeOptions.addAll(bean.getData());
                            mOptionAdapter.notifyDataSetChanged();
                        }
                        mCommandAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<SuspiciousOptionBean> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends the comment with the chosen tag's code and name, and addresses it to the report's
     * author through getOptorCodee and getNiceName.
     */
    private void submitComment(String content, String code, String name) {
        OkGo.<BaseBean>post("https://api.example/SafetySubject/Suspicious/AddComment")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("id", data.getId())
                .params("content", content)
                .tag(getClass().getSimpleName())
                .params("tagCode", code)
                .params("tagName", name)
                .params("toUserId", data.getOptorCodee())
                .params("toUserName", data.getNiceName())
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // A response whose body is not successful shows no message. Only onError
                        // shows the failure toast.
                        if (response.body().isSuccess()) {
                            Toast.makeText(SuspiciousDetailActivity.this, R.string.comment_success, Toast.LENGTH_SHORT).show();
                            refresh();
                        }

                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        super.onError(response);
                        Toast.makeText(SuspiciousDetailActivity.this, R.string.comment_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * This clears the typed text and every tag check, then reloads the comments.
     * currentSelectTypePos keeps the last tapped index.
     */
    private void refresh() {
        etInputOpinion.setText("");
        for (int i = 0; i < mTypeOptions.size(); i++) {
            mTypeOptions.get(i).setCheck(false);
        }
        mOptionAdapter.notifyDataSetChanged();
        getCommentList();
    }

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                String content = etInputOpinion.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    // A tag is required only when it can be looked up. If the options never
                    // loaded, size 0 is not greater than index 0, so the tag prompt appears
                    // instead of a request.
                    if (mTypeOptions != null && mTypeOptions.size() > currentSelectTypePos) {
                        SuspiciousOptionBean.DataBean dataBean = mTypeOptions.get(currentSelectTypePos);
                        submitComment(content, dataBean.getCode(), dataBean.getName());
                    } else {
                        toast(R.string.please_select_content_tag);
                    }
                } else {
                    toast(R.string.please_fill_in_content);
                }
                break;
            case R.id.tv_title_right_top_txt:
                Intent intent = new Intent(this, DealByManagerActivity.class);
                // Only the report id is passed here, under the same "data" key that this screen
                // reads as a whole report.
                intent.putExtra("data", data.getId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
