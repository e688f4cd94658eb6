/*
 * Shows one subject post passed in the launching intent: its body blocks in a RecyclerView and its
 * comments in a fully expanded ExpandableListView given a fixed height, with like, follow, share,
 * comment and reply actions. onCreate binds views and builds both adapters before reading the
 * intent, then initData starts four independent POST requests for like state, follow state, body
 * and comments, and each callback updates the shared lists, flags and views. isFocus and isLike
 * mirror server state and change only after a successful response. Every request takes its ids
 * from mDataBean.
 */
package com.nordaro.wpad.main.securityloop;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.commonutils.DateUtils;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.main.console.securityreport.CommandListBean;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.net.NordaRoNet;
import com.nordaro.wpad.utils.RecyclerViewItemDecoration;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.nordaro.wpad.utils.manager.UmengMng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentActivity extends BaseActivity {

    /**
     * These view fields are package-private because the generated binder assigns them directly;
     * they become null after unbind.
     */
    ImageView ivBlankNoComment;
    ExpandableListView rv;
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    WebView webView;
    TextView tvFocus;
    TextView tvPageTitle;
    TextView tvUsername;
    TextView tvTime;
    CheckBox ckFocus;
    LinearLayout llContainer;
    TextView tvValReadNum;
    TextView tvValCommentsNum;
    EditText etValInputComments;
    ImageView ivHeart;
    ImageView ivShare;
    ImageView ivHead;
    RecyclerView rvContent;

    private String TAG = "ContentActivity";
    private Activity mActivity = this;
    /**
     * Backs mCommentAdapter, which receives this same instance, so callbacks clear and refill it
     * rather than replacing it.
     */
    List<CommandListBean.DataBean> mListComment = new ArrayList<>();
    private ExpandableAdapter mCommentAdapter;
    /**
     * The post taken from the "data" intent extra; the follow checks and every request read its id
     * or poster code, so it must be present in the intent.
     */
    private UserCircleBean.DataBean mDataBean;
    /**
     * Backs mContentAdapter in the same way mListComment backs the comment adapter.
     */
    List<GetSubjectContentBean> mListContent = new ArrayList<>();
    BaseQuickAdapter mContentAdapter;
    /**
     * True when the current user follows the poster; set by loadIsFocus, addfocus and cancelFocus,
     * and read by focus to choose the request.
     */
    boolean isFocus;
    /**
     * Current like state; set by requestLikeState and toggled by like after a successful response.
     */
    boolean isLike = false;

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        ButterKnife.bind(this);
        // Both adapters are created before any request starts, so the callbacks always find them
        // non-null.
        initRvForContent();
        initRvForComment();
        mDataBean = (UserCircleBean.DataBean) getIntent().getSerializableExtra("data");
        getIntent().getStringExtra("key_title");
        getIntent().getStringExtra("key_fid");
        String headUrl = getIntent().getStringExtra("key_head_url");
        Glide.with(mActivity)
                .load(headUrl)
                .apply(new RequestOptions().placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default))
                .into(ivHead);
        // Viewing one's own post hides both follow controls; the current user id is compared with
        // the poster code, ignoring case.
        if (SSPMgr.getInstance().getCurrentUser().getId().equalsIgnoreCase(mDataBean.getOptorCode())) {
            ckFocus.setVisibility(View.GONE);
            tvFocus.setVisibility(View.GONE);
        }
        // The keyboard's send action submits the comment; every branch returns false.
        etValInputComments.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String comment = etValInputComments.getText().toString();
                    if (TextUtils.isEmpty(comment)) {
                        toast(R.string.comment_not_null);
                        return false;
                    }
                    addOneComment();
                    return false;
                }
                return false;
            }
        });
        initData();
    }

    /**
     * Shows one loading dialog and fires four concurrent requests; the like-state, body and
     * comment callbacks call cancelLoadingDialog, the follow-state callback does not.
     */
    private void initData() {
        showLoadingDialog();
        requestLikeState(mDataBean.getId());
        loadIsFocus();
        initDataContent(mDataBean.getId());
        initDataComments();
    }

    private void initDataComments() {
        Log.d(TAG, "initDataComments: ---");
        String fid = mDataBean.getId();
        // Fetches the comment list for the post id, sending pageSize 0 and pageCount 10 exactly as
        // written.
        PostRequest<CommandListBean> request = OkGo.<CommandListBean>post("https://proapi.example/SafetySubject/Subject/GetCommentList")
                .params("entityId", fid)
                .params("pageSize", 0)
                .params("pageCount", 10)
                .headers(getTokenHeader());
        request.execute(new NordaRoCallBack<CommandListBean>(CommandListBean.class) {
                            @Override
                            public void onSuccess(Response<CommandListBean> response) {
                                cancelLoadingDialog();
                                // Only a successful body replaces the list; a failed response
                                // keeps the comments already shown.
                                if (response != null && response.body() != null && response.body().isSuccess()) {
                                    mListComment.clear();
                                    List<CommandListBean.DataBean> listComment = response.body().getData();
                                    mListComment.addAll(listComment);
                                    // The header shows the count, for example three comments give
                                    // "全部评论  (3)".
                                    tvValCommentsNum.setText("全部评论  (" + mListComment.size() + ")");
                                    mCommentAdapter.notifyDataSetChanged();
                                    // Every group is expanded so replies are visible; the
                                    // group-click listener consumes clicks, so groups stay
                                    // expanded.
                                    for (int i = 0; i < mListComment.size(); i++) {
                                        rv.expandGroup(i);
                                    }
                                    // The list height is fixed only after the data and expansion
                                    // change, since the height is computed from the adapter's
                                    // current rows.
                                    setListViewHeightBasedOnChildren(rv);
                                    // The blank image appears only for zero comments, and tapping
                                    // it reruns initData through onViewClicked.
                                    if (mListComment.size() > 0) {
                                        ivBlankNoComment.setVisibility(View.GONE);
                                    } else {
                                        ivBlankNoComment.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<CommandListBean> response) {
                                super.onError(response);
                                cancelLoadingDialog();
                            }
                        }
        );
    }

    private void initDataContent(String fid) {
        Log.d(TAG, "initDataContent: ----");
        PostRequest<GetSubjectBean> request = OkGo.<GetSubjectBean>post("https://proapi.example/SafetySubject/Subject/GetSubjectForId")
                .params("id", fid)
                .headers(getTokenHeader());
        request.execute(new NordaRoCallBack<GetSubjectBean>(GetSubjectBean.class) {
            @Override
            public void onSuccess(Response<GetSubjectBean> response) {
                cancelLoadingDialog();
                GetSubjectBean bean = response.body();
                if (bean.isSuccess()) {
                    GetSubjectBean.DataBean.SubjectBean subject = bean.getData().getSubject();
                    tvTitle.setText(subject.getOptor());
                    tvPageTitle.setText(subject.getTitle());
                    tvUsername.setText(subject.getOptor());
                    tvTime.setText(subject.getCreateTime());
                    tvValReadNum.setText("阅读 " + subject.getViewCount());

                    // The body arrives as a JSON string holding an array of blocks, parsed by
                    // Gson; a null or empty array shows the server's error text and keeps the
                    // blocks already displayed.
                    String content = subject.getContent();
                    Gson gson = new Gson();
                    GetSubjectContentBean[] be = gson.fromJson(content, GetSubjectContentBean[].class);
                    if (be == null || be.length == 0) {
                        toast(bean.getErrors());
                        return;
                    }
                    List<GetSubjectContentBean> listSubContent = Arrays.asList(be);

                    if (!listSubContent.isEmpty()) {
                        mListContent.clear();
                        mListContent.addAll(listSubContent);
                        mContentAdapter.notifyDataSetChanged();
                    }
                } else {
                    toast(bean.getErrors());
                }
            }
        });
    }


    /**
     * Gives the list a fixed height equal to the measured height of every group row plus every
     * child row, plus 5dp per row. With two groups of 60px, each holding one 40px child, and 5dp
     * equal to 15px, totalHeight is 200, itemSize is 4 and the height becomes 200 + 60 = 260.
     */
    public void setListViewHeightBasedOnChildren(ExpandableListView listView) {
        // 获取listview的adapter
        ExpandableAdapter listAdapter =
                (ExpandableAdapter) listView.getExpandableListAdapter();
        // Without an adapter the height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        // 固定listview的高度（多个item的总高度）
        int totalHeight = 0;
        int itemSize = 0;
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            //获取父item的高度
            View groupItem = listAdapter.getGroupView(i, true, null, listView);
            groupItem.measure(0, 0);
            //统计所有高度
            totalHeight += groupItem.getMeasuredHeight();
            itemSize++;
            //遍历子item
            for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                View listItem = listAdapter.getChildView(i, j, false, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
                itemSize++;
            }
        }
        //获取参数，每个item额外加5dp间距
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + ScreenUtils.dp2px(this, 5) * itemSize;
        listView.setLayoutParams(params);
    }

    private void initRvForContent() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Each block renders by its type: "text" shows the text view, "img" hides it and loads the
        // content URL into the image view with Glide; any other type leaves the row's views as
        // they were.
        mContentAdapter = new BaseQuickAdapter<GetSubjectContentBean, BaseViewHolder>(R.layout.layout_item_content_content, mListContent) {
            @Override
            protected void convert(BaseViewHolder helper, GetSubjectContentBean item) {
                if ("text".equalsIgnoreCase(item.getType())) {
                    helper.setVisible(R.id.iv_content, false).setVisible(R.id.tv_content, true).setText(R.id.tv_content, item.getContent());
                } else if ("img".equalsIgnoreCase(item.getType())) {
                    helper.setVisible(R.id.iv_content, true).setVisible(R.id.tv_content, false);
                    ImageView ivAvatar = helper.getView(R.id.iv_content);
                    Glide.with((Activity) mActivity).load(item.getContent())
                            .apply(new RequestOptions().error(R.drawable.mine_blank_opinion_d).placeholder(R.drawable.mine_blank_opinion_d))
                            .into(ivAvatar);
                }

            }
        };
        rvContent.setAdapter(mContentAdapter);
        // Separates the body rows with a 1dp decoration.
        rvContent.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(this, 1)));
    }

    private void initRvForComment() {
        mCommentAdapter = new ExpandableAdapter(mListComment, ContentActivity.this);
        rv.setAdapter(mCommentAdapter);
        // A group click opens the reply dialog, and returning true consumes the click so the list
        // does not collapse the group.
        rv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                showCommentReplyView(groupPosition);
                return true;
            }
        });
    }

    /**
     * Builds a reply dialog that is shown at the bottom of the screen at full screen width.
     */
    private void showCommentReplyView(int groupPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_comment_reply, null, false);
        final EditText etReply = dialogView.findViewById(R.id.et_reply);
        TextView tvSend = dialogView.findViewById(R.id.tv_send);
        etReply.requestFocus();
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Width and gravity are applied to the dialog's window after show().
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidthPx(this);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        // The comment is read by group position, which works because mListComment is the adapter's
        // group list.
        CommandListBean.DataBean dataBean = mListComment.get(groupPosition);
        etReply.setHint("回复:" + dataBean.getUserName());
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only text is rejected here; the untrimmed text is what gets sent.
                if (etReply.getText().toString().trim().equals("")) {
                    Toast.makeText(mActivity, "内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    replyComment(dataBean.getUserId(), etReply.getText().toString());
                }
            }
        });
    }

    /**
     * Posts a reply to AddComment with useSceneType 1; success only shows a toast and does not
     * reload the comment list.
     */
    private void replyComment(String userId, String content) {
        PostRequest<BaseBean> request = OkGo.<BaseBean>post("https://proapi.example/SafetySubject/Circle/AddComment")
                .headers(getTokenHeader())
                .params("id", userId)
                .params("useSceneType", 1)
                .params("content", content)
                .params("toUserId", SSPMgr.getInstance().getCurrentUser().getId())
                .params("toUserName", SSPMgr.getInstance().getCurrentUser().getNikename());
        request.execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    Toast.makeText(mActivity, "回复成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" time into a relative label: "刚刚" within the current minute,
     * minutes ago within the current hour, hours ago for today, "MM-dd" for this year and
     * "yyyy-MM-dd" for any other year. The minute and hour counts come from
     * DateUtils.getOffsetTime with one-minute and one-hour units.
     */
    private String compareCurrentTime(String comparedTime) {
        Date compareDate = DateUtils.converToDate(comparedTime, "yyyy-MM-dd HH:mm:ss");
        Date currentDate = new Date();
        String backStr = "";
        if (DateUtils.isThisYear(compareDate)) {
            if (DateUtils.isThisMinutes(compareDate)) {
                backStr = "刚刚";
            } else if (DateUtils.isThisHour(compareDate)) {
                long countDate = DateUtils.getOffsetTime(compareDate.getTime(), currentDate.getTime(), 60 * 1000L);
                backStr = countDate + "分钟前";
            } else if (DateUtils.isToday(compareDate)) {
                long countDate = DateUtils.getOffsetTime(compareDate.getTime(), currentDate.getTime(), 60 * 60 * 1000L);
                backStr = countDate + "小时前";
            } else {
                backStr = DateUtils.getFormat(compareDate, "MM-dd");
            }
        } else {
            backStr = DateUtils.getFormat(compareDate, "yyyy-MM-dd");
        }
        return backStr;
    }

    /**
     * The single handler for all bound clickable views; ck_focus and tv_focus share the follow
     * toggle, the heart asks for the opposite of isLike, and ivHead has no case, so its clicks do
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ck_focus:
            case R.id.tv_focus:
                focus();
                break;
            case R.id.iv_blank_no_comment:
                initData();
                break;
            case R.id.iv_heart:
                like(mDataBean.getId(), !isLike);
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }

    /**
     * Picks the request from the cached isFocus, so the flag must already reflect the server
     * before the user taps.
     */
    private void focus() {
        if (isFocus) {
            cancelFocus();
        } else {
            addfocus();
        }
    }

    /**
     * Follows the poster; on success changeFocusState(false) switches the views to the followed
     * style and isFocus becomes true.
     */
    private void addfocus() {
        PostRequest<BaseBean> request = OkGo.<BaseBean>post("https://proapi.example/SafetySubject/Circle/SetFollowUser")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("useSceneType", "1")
                .params("followUser", mDataBean.getOptorCode());
        request.execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        changeFocusState(false);
                        isFocus = true;
                    } else {
                        Toast.makeText(ContentActivity.this, response.body().getErrors(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ContentActivity.this, R.string.operate_failure, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                Toast.makeText(ContentActivity.this, R.string.operate_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unfollows the poster; on success changeFocusState(true) restores the follow-button style and
     * isFocus becomes false.
     */
    private void cancelFocus() {
        PostRequest<BaseBean> request = OkGo.<BaseBean>post("https://proapi.example/SafetySubject/Circle/RemoveFollowUser")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("useSceneType", 1)
                .params("followUser", mDataBean.getOptorCode());
        request.execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        changeFocusState(true);
                        isFocus = false;
                    } else {
                        Toast.makeText(ContentActivity.this, response.body().getErrors(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ContentActivity.this, R.string.operate_failure, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                Toast.makeText(ContentActivity.this, R.string.operate_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads whether the current user follows the poster; a data value of "1" means following, and
     * the negated flag is passed on because of changeFocusState's parameter meaning.
     */
    private void loadIsFocus() {
        Log.d(TAG, "loadIsFocus: -----------");
        PostRequest<BaseBean> request = OkGo.<BaseBean>post("https://proapi.example/SafetySubject/Circle/GetCircleFollow")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("id", mDataBean.getOptorCode())
                .params("useSceneType", 1);
        request.execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        isFocus = response.body().getData().equals("1");
                        changeFocusState(!isFocus);
                    } else {
                        Toast.makeText(ContentActivity.this, response.body().getErrors(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ContentActivity.this, R.string.operate_failure, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                Toast.makeText(ContentActivity.this, R.string.operate_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The parameter, which shadows the field, is true when the user does not follow: red "add
     * focus" text with an unchecked box; false gives gray "focused" text with a checked box.
     */
    private void changeFocusState(boolean isFocus) {
        if (isFocus) {
            ckFocus.setText(R.string.add_focus);
            ckFocus.setChecked(false);
            tvFocus.setText(R.string.add_focus);
            tvFocus.setTextColor(ContextCompat.getColor(this, R.color.red));
            tvFocus.setBackground(getResources().getDrawable(R.drawable.shape_red_solid_conor2));
        } else {
            ckFocus.setText(R.string.focused);
            ckFocus.setChecked(true);
            tvFocus.setText(R.string.focused);
            tvFocus.setTextColor(ContextCompat.getColor(this, R.color.gray_text_light));
            tvFocus.setBackground(getResources().getDrawable(R.drawable.shape_gray_solod_conor2));
        }
    }

    /**
     * Fetches the current like state for the post; data 0 means not liked and any other value
     * means liked.
     */
    void requestLikeState(String entityId) {
        PostRequest<GetPraiseBean> request = OkGo.<GetPraiseBean>post("https://proapi.example/SafetySubject/Circle/GetCirclePraise")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("id", entityId)
                .params("useSceneType", 1);
        request.execute(new NordaRoCallBack<GetPraiseBean>(GetPraiseBean.class) {
            @Override
            public void onSuccess(Response<GetPraiseBean> response) {
                GetPraiseBean bean = response.body();
                cancelLoadingDialog();
                if (bean.isSuccess()) {
                    if (bean.getData() == 0) {
                        isLike = false;
                    } else {
                        isLike = true;
                    }
                    changeViewLike(isLike);
                } else {
                    toast(bean.getErrors());
                }
            }

            @Override
            public void onError(Response<GetPraiseBean> response) {
                super.onError(response);
                cancelLoadingDialog();
                toast(R.string.net_err_hint);
            }
        });
    }

    /**
     * Sends the desired like state as value, but success toggles isLike instead of storing value,
     * so the result is right only while isLike is unchanged between request and response.
     */
    private void like(String entityId, boolean value) {
        showLoadingDialog();
        PostRequest<SetPraiseBean> request = OkGo.<SetPraiseBean>post("https://proapi.example/SafetySubject/Circle/SetPraise")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("id", entityId)
                .params("value", value);
        request.execute(new NordaRoCallBack<SetPraiseBean>(SetPraiseBean.class) {
            @Override
            public void onSuccess(Response<SetPraiseBean> response) {
                SetPraiseBean bean = response.body();
                cancelLoadingDialog();
                if (bean.isSuccess()) {
                    isLike = !isLike;
                    changeViewLike(isLike);
                } else {
                    toast(bean.getErrors());
                }
            }

            @Override
            public void onError(Response<SetPraiseBean> response) {
                super.onError(response);
                cancelLoadingDialog();
                toast(R.string.net_err_hint);
            }
        });
    }

    /**
     * The heart's selected state is how the like status is shown.
     */
    private void changeViewLike(boolean isLike) {
        ivHeart.setSelected(isLike);
    }

    /**
     * Builds a share link for the post and hands it to the share manager. The description starts
     * as the creation time and is replaced by the "Content" field of each "text" block, so the
     * last text block wins; unparsable content keeps the creation time.
     */
    private void share() {
        Log.d(TAG, "share: -------");
        String contentJson = mDataBean.getContent();
        String title = mDataBean.getCreateTime();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(contentJson);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String type = jsonObject.optString("type");
                    if ("text".equalsIgnoreCase(type)) {
                        title = jsonObject.optString("Content");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://h5.example/#/console/newssharedetails";
        url = NordaRoNet.checkUrlKeyValue(url, "entityId", mDataBean.getId());
        // The user name falls back to the phone number when the nickname is null.
        url = NordaRoNet.checkUrlKeyValue(url, "userName", mDataBean.getNiceName() == null ? mDataBean.getPhone() : mDataBean.getNiceName());
        url = NordaRoNet.checkUrlKeyValue(url, "avatarUrl", mDataBean.getHeadUrl());
        UmengMng.getInstance().shareWeb(mActivity, url, mDataBean.getTitle(), title, mDataBean.getImgUrl());
    }

    /**
     * 添加一条评论
     */
    private void addOneComment() {
        // Checked again because this method reads the field itself rather than taking the text
        // from its caller.
        String comment = etValInputComments.getText().toString();
        if (TextUtils.isEmpty(comment)) {
            toast(R.string.please_fill_in_content);
            return;
        }

        PostRequest<BaseBean> request = OkGo.<BaseBean>post("https://proapi.example/SafetySubject/Circle/AddComment")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("id", mDataBean.getId())
                .params("content", comment);
        request.execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                            @Override
                            public void onSuccess(Response<BaseBean> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    // After success the input is cleared and the comment list is
                                    // reloaded from the server instead of inserting the new
                                    // comment locally.
                                    etValInputComments.setText(null);//清空输入框内容
                                    initDataComments();//重新加载评论列表
                                    toast(R.string.comment_success);
                                } else {
                                    toast(R.string.comment_failed);
                                }
                            }

                            @Override
                            public void onError(Response<BaseBean> response) {
                                super.onError(response);
                                toast(R.string.comment_failed);
                            }
                        }
        );
    }
}
