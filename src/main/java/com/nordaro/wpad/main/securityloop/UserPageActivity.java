/*
 * Shows another user's profile page: avatar, name, fan and follow counts, a list of that user's
 * circle posts and a button to follow or unfollow them. onCreate reads the viewed user's id,
 * avatar URL and name from the launching Intent. initData then fetches the post list and counts,
 * while loadIsFocus asks whether the current user already follows this user. The shared isFocus
 * flag holds that answer. A tap on the button sends follow or unfollow, and on success
 * changeFocusState restyles the button and refetches the counts; tapping a post opens
 * ContentActivity with it.
 */
package com.nordaro.wpad.main.securityloop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.PhoneNumberUtils;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户个人页面
 */
public class UserPageActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_title_right_top_txt)
    TextView tvTitleRightTopTxt;
    @BindView(R.id.iv_avatar)
    NiceImageView ivAvatar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.focus_num)
    TextView focusNum;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_focus_user_pager)
    TextView tvFocus;

    private String TAG = "UserPageActivity";

    private Activity mActitity = this;
    /**
     * Id of the user whose page is shown. It is sent as userId, id or followUser in every request,
     * so it must be read from the Intent before initData and loadIsFocus run.
     */
    private String currentOptorId = "";
    private String currentOptorHead ="";
    private String currentOptorName ="";
    /**
     * Backing list shared with the adapter. It is only refilled in place (clear, then addAll), so
     * the adapter keeps seeing the same instance.
     */
    List<UserCircleBean.DataBean> mList = new ArrayList<>();
    BaseQuickAdapter adapter;
    /**
     * True once the server reports that the current user follows this user. It stays false until
     * loadIsFocus answers, so a tap before then sends a follow request.
     */
    boolean isFocus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_page);
        ButterKnife.bind(this);
        setTitle(R.string.user_page);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the title, the creation time, a read count after the reading label, and
        // one thumbnail.
        adapter = new BaseQuickAdapter<UserCircleBean.DataBean, BaseViewHolder>(R.layout.layout_item_user_pager_item, mList) {
            @Override
            protected void convert(BaseViewHolder helper, UserCircleBean.DataBean item) {
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_time, item.getCreateTime())
                        .setText(R.id.tv_read_num, "阅读 " + item.getViewCount());
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.avatar_default)
                        .error(R.drawable.avatar_default);
                // The thumbnail uses the first non-empty of the three image URLs. With imgUrl "",
                // imgUrl2 "b" and imgUrl3 "c", imgUrl becomes null and then "b"; the third check
                // is skipped because imgUrl is no longer null.
                String imgUrl = item.getImgUrl();
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = null;
                }
                String imgUrl2 = item.getImgUrl2();
                if (!TextUtils.isEmpty(imgUrl2) && imgUrl == null) {
                    imgUrl = imgUrl2;
                }
                String imgUrl3 = item.getImgUrl3();
                if (!TextUtils.isEmpty(imgUrl3) && imgUrl == null) {
                    imgUrl = imgUrl3;
                }

                // If all three URLs are empty, null is loaded and the avatar_default options
                // decide what the row shows.
                Glide.with(mActitity)
                        .load(imgUrl)
                        .apply(options)
                        .into((ImageView) helper.getView(R.id.iv));
            }
        };
        // getStringExtra returns null when an extra is absent, which replaces the empty-string
        // defaults.
        currentOptorId = getIntent().getStringExtra("data");
        currentOptorHead = getIntent().getStringExtra("key_usr_head_url");
        currentOptorName = getIntent().getStringExtra("key_usr_name");
        // Clicks on the follow button reach onClick below, which switches on the button's id.
        tvFocus.setOnClickListener(this);
        initData();
        loadIsFocus();
        rv.setAdapter(adapter);
        // The position indexes mList directly, which lines up with the rows because the adapter
        // shares the same list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole post goes in the data extra, along with its title, its id and the
                // author's avatar URL for ContentActivity.
                Intent intent = new Intent(mActitity, ContentActivity.class);
                intent.putExtra("data", mList.get(position));
                intent.putExtra("key_title", mList.get(position).getTitle());
                intent.putExtra("key_fid", mList.get(position).getId());
                intent.putExtra("key_head_url", currentOptorHead);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // The follow button is hidden when the viewed id equals the logged-in user's id.
        if (SSPMgr.getInstance().getCurrentUser().getId().equals(currentOptorId)) {
            tvFocus.setVisibility(View.GONE);
        }
        // Only the post-list callbacks dismiss the loading dialog; the counts request started next
        // does not.
        showLoadingDialog();
        requestFansAndFocus();
        // Requests the viewed user's posts with the token header. Every request in this class
        // carries the activity's simple class name as its OkGo tag.
        OkGo.<UserCircleBean>post("https://api.example/SafetySubject/Circle/GetUserCircleList")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("userId", currentOptorId)
                .tag(this.getClass().getSimpleName())
                .execute(new NordaRoCallBack<UserCircleBean>(UserCircleBean.class) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<UserCircleBean> response) {
                        cancelLoadingDialog();
                        UserCircleBean bean = response.body();
                        if (bean.isSuccess()) {
                            List<UserCircleBean.DataBean> data = bean.getData();
                            Log.d(TAG, "onSuccess: size" + data.size());
                            // An empty result leaves the current list and rows untouched instead
                            // of clearing them.
                            if (!data.isEmpty()) {
                                mList.clear();
                                mList.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            toastSeverErr(bean.getErrors());
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<UserCircleBean> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                        toast(R.string.net_err_hint);
                    }
                });
        // The header avatar uses the URL passed in the Intent and falls back to avatar_default
        // when that URL is missing or fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.avatar_default)
                .error(R.drawable.avatar_default);
        Glide.with(this)
                .load(currentOptorHead)
                .apply(options)
                .into(ivAvatar);
        // The name is passed through replaceNumXXX before it is displayed.
        tvUsername.setText(PhoneNumberUtils.getInstance().replaceNumXXX(currentOptorName));

    }


    /**
     * Fetches the fan and follow counts as a list of strings: element 0 goes to fansNum and
     * element 1 to focusNum. A one-element list sets only the fans count, and an empty list
     * changes neither. Runs from initData and again on every changeFocusState.
     */
    private void requestFansAndFocus() {
        OkGo.<FansAndFocusBean>post("https://api.example/SafetySubject/Circle/GetFansCount")
                .params("userId", currentOptorId)
                .tag(this.getClass().getSimpleName())
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .execute(new NordaRoCallBack<FansAndFocusBean>(FansAndFocusBean.class) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<FansAndFocusBean> response) {
                        FansAndFocusBean bean = response.body();
                        if (bean.isSuccess()) {
                            List<String> list = bean.getData();
                            if (list.size() > 0) {
                                fansNum.setText(list.get(0));
                            }
                            if (list.size() > 1) {
                                focusNum.setText(list.get(1));
                            }
                        } else {
                            toast(bean.getErrors());
                        }

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<FansAndFocusBean> response) {
                        super.onError(response);
                        toast(R.string.net_err_hint);
                    }
                });
    }


    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    /**
     * Does nothing; it is present only to satisfy the listener interface the class declares.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first. A tap on the follow button then unfollows when isFocus is true
        // and follows otherwise.
        switch (v.getId()) {
            case R.id.tv_focus_user_pager:
                if (isFocus) {
                    cancelFocus();
                } else {
                    focus();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 关注
     */
    private void focus() {
        // Asks the server to make the current user follow currentOptorId. Only a non-null,
        // successful body changes state: changeFocusState(false) switches the button to the
        // unfollow look and isFocus becomes true. A null body, a server error or a network error
        // only shows a toast.
        OkGo.<BaseBean>post("https://api.example/SafetySubject/Circle/SetFollowUser")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(this.getClass().getSimpleName())
                .params("useSceneType", "1")
                .params("followUser",currentOptorId)
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseBean> response) {
                        if (response.body() == null) {
                            Toast.makeText(UserPageActivity.this, R.string.operate_failure, Toast.LENGTH_SHORT).show();
                        } else {
                            if (!response.body().isSuccess()) {
                                Toast.makeText(UserPageActivity.this, response.body().getErrors(), Toast.LENGTH_SHORT).show();
                            } else {
                                changeFocusState(false);
                                isFocus = true;
                            }
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<BaseBean> response) {
                        super.onError(response);
                        Toast.makeText(UserPageActivity.this, R.string.operate_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 取消关注
     */
    private void cancelFocus() {
        // Mirrors focus. On success, changeFocusState(true) restores the follow look and isFocus
        // becomes false. Every failure path only shows a toast and leaves isFocus unchanged.
        OkGo.<BaseBean>post("https://api.example/SafetySubject/Circle/RemoveFollowUser")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(this.getClass().getSimpleName())
                .params("useSceneType", 1)
                .params("followUser", currentOptorId)
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseBean> response) {
                        if (response.body() == null) {
                            Toast.makeText(UserPageActivity.this, R.string.operate_failure, Toast.LENGTH_SHORT).show();
                        } else {
                            if (!response.body().isSuccess()) {
                                Toast.makeText(UserPageActivity.this, response.body().getErrors(), Toast.LENGTH_SHORT).show();
                            } else {
                                changeFocusState(true);
                                isFocus = false;
                            }
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<BaseBean> response) {
                        super.onError(response);
                        Toast.makeText(UserPageActivity.this, R.string.operate_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //默认不关注，点击关注
    //关注中，点击取消关注


    /**
     * 加载是否关注
     */
    private void loadIsFocus() {

        // Reads whether the current user follows this user. A data value of "1" means following,
        // and anything else means not. For "1", isFocus becomes true and changeFocusState(false)
        // shows the unfollow label; otherwise the follow label is shown. This path also refetches
        // the counts through changeFocusState.
        OkGo.<BaseBean>post("https://api.example/SafetySubject/Circle/GetCircleFollow")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params("id", currentOptorId)
                .params("useSceneType", 1)
                .tag(this.getClass().getSimpleName())
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseBean> response) {
                        if (response.body() == null) {
                            Toast.makeText(UserPageActivity.this, R.string.operate_failure, Toast.LENGTH_SHORT).show();
                        } else {
                            if (response.body().isSuccess()) {
                                isFocus = response.body().getData().equals("1");
                                changeFocusState(!isFocus);
                            } else {
                                Toast.makeText(UserPageActivity.this, response.body().getErrors(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<BaseBean> response) {
                        super.onError(response);

                        Toast.makeText(UserPageActivity.this, R.string.operate_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 刷新粉丝和关注数，并切换关注按钮的文字和样式
     *
     * @param isFocus 为true时显示“关注”，否则显示“取消关注”
     */
    private void changeFocusState(boolean isFocus) {
        // Every restyle also refetches the counts, so the counts reflect a follow or unfollow that
        // just succeeded.
        requestFansAndFocus();
        // The argument is the inverse of the isFocus field. True means the user is not followed,
        // so the red follow style is shown; false shows the gray unfollow style.
        if (isFocus) {
            tvFocus.setText(R.string.add_focus);
            tvFocus.setTextColor(ContextCompat.getColor(UserPageActivity.this, R.color.red));
            tvFocus.setBackground(getResources().getDrawable(R.drawable.shape_red_solid_conor2));
        } else {
            tvFocus.setText(R.string.cancel_focus);
            tvFocus.setTextColor(ContextCompat.getColor(UserPageActivity.this, R.color.gray_text_light));
            tvFocus.setBackground(getResources().getDrawable(R.drawable.shape_gray_solod_conor2));
        }
    }

}
