/*
 * Sends the user's feedback text to the server and, on success, asks the host activity to move to
 * the history view. onCreateView binds the views and keeps the Unbinder, then initView wires the
 * submit button. Each submit request is tagged with TAG so that onDestroyView can cancel any
 * request still in flight before the views are unbound.
 */
package com.nordaro.wpad.main.user.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.main.user.FeedbackActivity;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;

/**
 * 反馈
 */
public class FeedbackFragment extends BaseFragment {
    private String TAG = FeedbackFragment.class.getSimpleName();
    EditText etInputAsk;
    TextView tvSubmit;

    /**
     * Set in onCreateView and used once in onDestroyView; it must not be unbound twice.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        unbinder = ButterKnife.bind(this, view);

        initView();


        return view;
    }

    private void initView() {

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etInputAsk.getText().toString();
                // Only zero-length text is refused; text made of three spaces passes and is sent
                // as it is.
                if (TextUtils.isEmpty(content)) {
                    toast(R.string.no_content);
                    return;
                }
                // Either callback closes this dialog, on success or on error.
                showLoadingDialog();

                // Posts the text as the form field "content", with the stored user token in the
                // TwiAuth header.
                OkGo.<AddFeedBean>post("https://api.example/SafetySubject/Feed/SetFeedBack")
                        .tag(TAG)
                        .params("content", content)
                        .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                        .execute(new NordaRoCallBack<AddFeedBean>(AddFeedBean.class) {

                            @Override
                            public void onSuccess(Response<AddFeedBean> response) {
                                cancelLoadingDialog();

                                AddFeedBean addFeedBean = response.body();
                                // The cast requires the fragment to be hosted by FeedbackActivity;
                                // the typed text stays in the input field.
                                if (addFeedBean.isSuccess()) {
                                    ((FeedbackActivity) getActivity()).smoothScrollBackHistory();
                                } else {
                                    toast(addFeedBean.getErrors());
                                }

                            }

                            @Override
                            public void onError(Response<AddFeedBean> response) {
                                super.onError(response);
                                cancelLoadingDialog();
                            }
                        });
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling by the same tag as the submit keeps a late response from toasting or casting
        // getActivity after the view is gone.
        OkGo.getInstance().cancelTag(TAG);
        unbinder.unbind();
    }
}
