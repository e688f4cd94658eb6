/*
 * Shows the current user's inspection plans in a swipe list, where a plan can be opened, added or
 * deleted, and keeps the list in step with the server. onCreate binds the views and calls initLv,
 * which puts a right-side delete button on each row and an adapter over the shared dataBeans list.
 * onResume then calls loadInspectionPlan, which posts the user token and entity id and, on
 * success, refills dataBeans in place and refreshes the adapter. A delete is confirmed in a
 * dialog, posts the plan's id and reloads the list on success. After each load either the blank
 * image or the list is shown, depending on whether dataBeans is empty.
 */
package com.nordaro.wpad.main.console.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.wpad.Dialogs;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.main.console.manager.bean.InspectList;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检计划
 */

public class InspectionPlanActivity extends BaseActivity {
    /**
     * These view fields are package-private so the binder can write them; they are null before
     * ButterKnife.bind and again after unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    SlideAndDragListView sdlv;
    TextView tvFocus;
    ImageView ivBlank;
    private InspectionPlanListAdapter mAdapter;
    /**
     * This is the same list instance the adapter reads, so it is always refilled with clear and
     * addAll rather than replaced.
     */
    private List<InspectList.DataBean> dataBeans = new ArrayList<>();

    /**
     * Values of the "type" extra sent to InspectionDetailActivity: add from the title-bar button,
     * detail from a tap on a row.
     */
    public static final String TYPE_ADD = "add";
    public static final String TYPE_DETAIL = "detail";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_plan);
        setTitle(R.string.inspection_plan);
        // Must come after setContentView, so the views exist, and before ivSetting is used on the
        // next line.
        ButterKnife.bind(this);
        // The title-bar setting icon is reused here as the add-plan button.
        ivSetting.setImageResource(R.drawable.console_btn_addto_16d);
        ivSetting.setVisibility(View.VISIBLE);
        initLv();
    }

    private void initLv() {
        Menu menu = new Menu(false, 0);
        // One red delete button, 180 wide, is revealed on the right of a row; it is button 0 in
        // that direction, which the click listener checks.
        menu.addItem(new MenuItem.Builder().setWidth(180)
                .setBackground(getResources().getDrawable(R.color.red))
                .setDirection(MenuItem.DIRECTION_RIGHT)
                .setText(getString(R.string.del))
                .setTextSize(16)
                .setTextColor(ContextCompat.getColor(this, R.color.white))
                .build());
        sdlv.setMenu(menu);
        sdlv.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {
            @Override
            public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
                // Only right-side button 0 starts a delete, and the row is not removed here
                // because the delete still waits for confirmation and a server reply.
                switch (direction) {
                    case MenuItem.DIRECTION_RIGHT:
                        if (buttonPosition == 0)
                            delItem(itemPosition);
                }
                return Menu.ITEM_NOTHING;
            }
        });
        sdlv.setAdapter(mAdapter = new InspectionPlanListAdapter(dataBeans, this));
        sdlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as an index into dataBeans, the list that backs
                // the adapter.
                InspectList.DataBean dataBean = dataBeans.get(position);
                Intent intent = new Intent(InspectionPlanActivity.this, InspectionDetailActivity.class);
                intent.putExtra("type", TYPE_DETAIL);
                // The DataBean travels as an Intent extra under "data", next to the detail type.
                intent.putExtra("data", dataBean);
                startActivity(intent);
            }
        });
    }

    /**
     * 删除
     */
    private void delItem(final int itemPosition) {
        // The request is built inside the dialog's listener, so nothing is sent until that
        // listener runs.
        Dialogs.showDialog2(this, 0, R.string.sure_del, R.string.yes, R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plan's id is read from dataBeans when the dialog listener runs, and the
                // request is tagged with the class name, which OkGo can use to cancel requests by
                // tag.
                PostRequest request = (PostRequest) ((PostRequest) OkGo.post("https://service.example/SafetySubject/InspectTemp/DelInspection")
                        .headers(getTokenHeader()))
                        .params("id", dataBeans.get(itemPosition).getId());
                ((PostRequest) request.tag(getClass().getSimpleName()))
                        .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, InspectionPlanActivity.this) {
                            @Override
                            public void onSuccess(Response<BaseBean> response) {
                                // A missing response or body counts as failure; a body whose
                                // isSuccess is false shows the server's error text if there is
                                // one, and a generic message if not.
                                if (response == null) {
                                    toast(R.string.operate_failure);
                                } else if (response.body() == null) {
                                    toast(R.string.operate_failure);
                                } else {
                                    if (response.body().isSuccess()) {
                                        toast(R.string.del_success);
                                        // Reloads from the server instead of dropping the row
                                        // locally, so the list matches what the server now holds.
                                        loadInspectionPlan();
                                    } else {
                                        if (response.body().getErrors() != null) {
                                            toast(response.body().getErrors());
                                        } else {
                                            toast(R.string.operate_failure);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<BaseBean> response) {
                                // The base callback handles the error first, then the generic
                                // failure message is shown.
                                super.onError(response);
                                toast(R.string.operate_failure);
                            }
                        });
            }
        });
    }

    /**
     * Nothing on this screen needs restoring when wakeup is called.
     */
    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    /**
     * iv_setting opens the detail screen in add mode with no "data" extra, and iv_blank retries
     * the load.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                Intent intent = new Intent(this, InspectionDetailActivity.class);
                intent.putExtra("type", TYPE_ADD);
                startActivity(intent);
                break;
            case R.id.iv_blank:
                loadInspectionPlan();
                break;
        }
    }

    private void loadInspectionPlan() {
        // Both the success and the error path cancel this dialog before doing anything else.
        showLoadingDialog();
        // Sends the user token in the TwiAuth header, the current user's complex id as entityId,
        // and "my" set to "1".
        PostRequest request = (PostRequest) ((PostRequest) OkGo.post("https://service.example/SafetySubject/InspectTemp/GetMyInspectType")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken()))
                .params("entityId", SSPMgr.getInstance().getCurrentUser().getComplexId());
        ((PostRequest) ((PostRequest) request.tag(this.getClass().getSimpleName())).params("my", "1")).execute(new NordaRoCallBack<InspectList>(InspectList.class, this) {
            public void onSuccess(Response<InspectList> response) {
                cancelLoadingDialog();
                // With a null body or a failed result the old list stays as it was; for example,
                // three plans already shown stay visible after a failed reload.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // Clearing and refilling in place keeps the adapter's reference valid
                        // before notifyDataSetChanged redraws the list.
                        dataBeans.clear();
                        dataBeans.addAll(response.body().getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        if (!TextUtils.isEmpty(response.body().getErrors())) {
                            toast(response.body().getErrors());
                        }
                    }
                }
                // An empty result hides the list and shows the blank image; deleting the last
                // plan, for example, leads to a reload with no data, which shows the blank image.
                if (dataBeans.size() == 0) {
                    ivBlank.setVisibility(View.VISIBLE);
                    sdlv.setVisibility(View.GONE);
                } else {
                    ivBlank.setVisibility(View.GONE);
                    sdlv.setVisibility(View.VISIBLE);
                }
            }

            public void onError(Response<InspectList> response) {
                cancelLoadingDialog();
                // On error the same toggle is based on whatever the list held before, so earlier
                // data stays on screen.
                if (dataBeans.size() == 0) {
                    ivBlank.setVisibility(View.VISIBLE);
                    sdlv.setVisibility(View.GONE);
                } else {
                    ivBlank.setVisibility(View.GONE);
                    sdlv.setVisibility(View.VISIBLE);
                }
                super.onError(response);
            }
        });
    }
        @Override
        protected void onResume() {
            // Runs on first start and again whenever the screen returns to the foreground, such as
            // after the detail screen closes, so added plans appear.
            super.onResume();
            loadInspectionPlan();
        }
}
