/*
 * Lists the user's earlier feedback messages, marks a message read when it is opened, and opens
 * its conversation in a web page. onCreateView binds the views, builds the adapter over mList in
 * initRv, then loads data with initData. A tap on the blank image or a call to reloadData runs
 * initData again. The adapter and both callbacks share mList, so it is always changed in place and
 * followed by notifyDataSetChanged. Unread rows get a flag image drawn by VerticalImageSpan, which
 * centres it on the text line.
 */
package com.nordaro.wpad.main.user.feedback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.main.webView.WebActivity;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.RecyclerViewItemDecoration;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈历史
 */
public class FeedbackHistoryFragment extends BaseFragment {
    RecyclerView rvFeedbackHistory;
    SmartRefreshLayout srf;
    ImageView ivBlank;

    /**
     * The adapter keeps this same list object, so a load must clear and refill it rather than
     * assign a new list, or the adapter would keep showing the old rows.
     */
    List<FeedBackHistoryBean.DataBean> mList = new ArrayList<>();
    BaseQuickAdapter<FeedBackHistoryBean.DataBean, BaseViewHolder> adapter;

    private Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        rvFeedbackHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        initRv();
        initData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void initData() {
        showLoadingDialog();
        // Tagged with the class's simple name and sent with the user token in the TwiAuth header;
        // the callback parses the response body into FeedBackHistoryBean.
        OkGo.<FeedBackHistoryBean>post("https://api.example/SafetySubject/Feed/GetFeedBackList")
                .tag(getClass().getSimpleName())
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .execute(new NordaRoCallBack<FeedBackHistoryBean>(FeedBackHistoryBean.class) {
                    @Override
                    public void onSuccess(Response<FeedBackHistoryBean> response) {
                        cancelLoadingDialog();
                        FeedBackHistoryBean feedBackHistoryBean = response.body();
                        if (feedBackHistoryBean.isSuccess()) {
                            List<FeedBackHistoryBean.DataBean> data = feedBackHistoryBean.getData();
                            // An empty result leaves the previous rows in place; only a non-empty
                            // list replaces them. With three old rows and an empty answer, the
                            // three rows stay on screen.
                            if (!data.isEmpty()) {
                                mList.clear();
                                mList.addAll(data);
                                adapter.notifyDataSetChanged();
                            }

                            // Visibility follows the rows actually held, not the server answer:
                            // the refresh layout is hidden only when mList has no rows.
                            if (mList.isEmpty()){
                                srf.setVisibility(View.GONE);
                            }else {
                                srf.setVisibility(View.VISIBLE);

                            }
                        } else {
                            toast(feedBackHistoryBean.getErrors());
                        }
                    }

                    @Override
                    public void onError(Response<FeedBackHistoryBean> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                        // On a failed request the old rows are kept and the same visibility rule
                        // applies, so a first load that fails leaves the list hidden.
                        toast(R.string.net_err_hint);
                        if (mList.isEmpty()){
                            srf.setVisibility(View.GONE);
                        }else {
                            srf.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initRv() {
        adapter = new BaseQuickAdapter<FeedBackHistoryBean.DataBean, BaseViewHolder>(R.layout.layout_item_feedback, mList) {
            @Override
            protected void convert(BaseViewHolder helper, FeedBackHistoryBean.DataBean item) {

                helper.setText(R.id.tv_feed_time, item.getTimes());
                // An isread of 0 marks an unread row; any other value is shown as read, in the
                // grey hint colour.
                if (item.getIsread() == 0) {
                    // The four leading spaces make room for the flag. The span below covers only
                    // index 0, so content "Hi" becomes "    Hi" and shows the flag, then three
                    // spaces, then "Hi".
                    SpannableString span1 = new SpannableString("    " + item.getContent());
                    Drawable d = mContext.getResources().getDrawable(R.drawable.flag_new);
                    // 调用setBounds才能显示图片
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    VerticalImageSpan imgSpan = new VerticalImageSpan(d);
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from joining the
                    // image span.
                    span1.setSpan(imgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    helper.setText(R.id.tv_feed_title, span1);
                    ((TextView) helper.getView(R.id.tv_feed_title)).setTextColor(getResources().getColor(R.color.black_text));
                    ((TextView) helper.getView(R.id.tv_view_detail)).setTextColor(getResources().getColor(R.color.black_text));

                } else {
                    helper.setText(R.id.tv_feed_title, item.getContent());
                    ((TextView) helper.getView(R.id.tv_feed_title)).setTextColor(getResources().getColor(R.color.gray_text_hint));
                    ((TextView) helper.getView(R.id.tv_view_detail)).setTextColor(getResources().getColor(R.color.gray_text_hint));
                }


            }
        };

        //条目监听

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly because the adapter was built over this same
                // list.
                FeedBackHistoryBean.DataBean dataBean = mList.get(position);
                // The row turns read locally at once, before the server replies; if
                // requestMessageRead fails, only a toast appears and the row stays shown as read.
                dataBean.setIsread(1);
                adapter.notifyDataSetChanged();
                requestMessageRead(dataBean);
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", "https://h5.example/#/mine/online");
                // The page gets the message id as "serverId"; the URL is the same for every
                // message.
                intent.putExtra("serverId", dataBean.getId());
                startActivity(intent);
            }
        });
        rvFeedbackHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFeedbackHistory.setAdapter(adapter);
        rvFeedbackHistory.addItemDecoration(new RecyclerViewItemDecoration(30));

    }

    /**
     * Tells the server that a message was opened, sending its id as "id"; only failures are shown
     * to the user, and a success changes nothing on screen.
     */
    private void requestMessageRead(FeedBackHistoryBean.DataBean item) {
        OkGo.<FeedReadBean>post("https://api.example/SafetySubject/Feed/Read")
                .tag(getClass().getSimpleName())
                .params("id", item.getId())
                .tag(getActivity().getClass().getSimpleName())
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .execute(new NordaRoCallBack<FeedReadBean>(FeedReadBean.class) {

                    @Override
                    public void onSuccess(Response<FeedReadBean> response) {

                        FeedReadBean feedReadBean = response.body();
                        if (!feedReadBean.isSuccess()) {
                            toast(feedReadBean.getErrors());
                        }


                    }

                    @Override
                    public void onError(Response<FeedReadBean> response) {
                        super.onError(response);
                        toast(R.string.net_err_hint);
                    }
                });
    }

    /**
     * Called by the binder when the blank image is tapped; it reloads the same way reloadData
     * does.
     */
    public void onViewClicked() {
        initData();
    }

    public void reloadData() {
        initData();
    }

    /**
     * 解决span图片和文字对齐
     */
    public class VerticalImageSpan extends ImageSpan {

        public VerticalImageSpan(Drawable drawable) {
            super(drawable);
        }

        public VerticalImageSpan(Bitmap b) {
            super(b);
        }

        /**
         * Centres the drawable on the middle of the text line instead of sitting it on the
         * baseline. transY is the line's midpoint, (y+descent + y+ascent)/2, minus half the
         * drawable's height. With y 50, ascent -40, descent 10 and a drawable 20 high, the
         * midpoint is (60+10)/2 = 35 and transY is 35 - 10 = 25. The image then spans 25 to 45
         * around that centre.
         */
        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable d = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int transY = ((y + fm.descent + y + fm.ascent) / 2
                    - d.getBounds().bottom / 2);

            // save and restore limit the translate to this drawing, so text drawn after the span
            // keeps its own position.
            canvas.save();
            canvas.translate(x, transY);
            d.draw(canvas);
            canvas.restore();
        }
    }
}
