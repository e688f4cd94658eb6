/*
 * Lets a signed-in user write a help request with a title, required content and up to four
 * pictures, then sends it to the server. Picture slots are tracked in map, which is keyed by the
 * four preview ImageViews and holds the paths returned by the picker. onViewClicked deletes
 * entries, onActivityResult fills free slots, and the add icon hides whenever all four slots are
 * filled. On submit, uploadPics uploads each stored file and collects the returned URLs in urls.
 * After the last successful upload it calls publish, which posts the report as JSON and finishes
 * the activity with RESULT_OK when the server reports success.
 */
package com.nordaro.wpad.main.editHelpingReport;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.main.console.securityreport.PicUploadRsp;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class EditHelpingActivity extends BaseActivity {

    //type 0为环境安全  1为食品安全 2为制毒安全 3为跨国求助 4为我的社区
    public static final int LIVE_ENVIRONMENT = 0, FOOD_PROTECTION = 1, DRUG_PROTECTION = 2, OTHER_SEEK_HELP = 3, MY_COMMUNITY = 4;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_title_right_top_txt)
    TextView tvTitleRightTopTxt;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.del1)
    ImageView del1;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.del2)
    ImageView del2;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.iv_pic3)
    ImageView ivPic3;
    @BindView(R.id.del3)
    ImageView del3;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.iv_pic4)
    ImageView ivPic4;
    @BindView(R.id.del4)
    ImageView del4;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.iv_upload_pic1)
    ImageView ivUploadPic1;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_app_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Parallel arrays: index i holds the preview and the container row of picture slot i+1, so
     * rls[i] is shown when ivs[i] has a path in map.
     */
    private ImageView[] ivs;
    private RelativeLayout[] rls;
    private int mType;//type 0为环境安全  1为食品安全 2为制毒安全 3为跨国求助 4为我的社区
    /**
     * Number of successful upload callbacks in the current submit; uploadPics resets it together
     * with urls.
     */
    int successCount = 0;
    /**
     * Server URLs returned by the uploads, added in the order responses arrive, which need not
     * match slot order.
     */
    ArrayList<String> urls = new ArrayList<>();
    /**
     * A slot counts as filled exactly when its ImageView key maps to a non-null path; the delete
     * buttons remove the key.
     */
    Map<ImageView, String> map = new HashMap<ImageView, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_helping);
        // Binding must come before initView, because initView copies the bound fields into ivs and
        // rls.
        ButterKnife.bind(this);
        initView();
        mType = getIntent().getIntExtra("type", 0);
        setTitle(getIntent().getStringExtra("data"));
    }

    private void initView() {
        ivs = new ImageView[4];
        ivs[0] = ivPic1;
        ivs[1] = ivPic2;
        ivs[2] = ivPic3;
        ivs[3] = ivPic4;
        rls = new RelativeLayout[4];
        rls[0] = rl1;
        rls[1] = rl2;
        rls[2] = rl3;
        rls[3] = rl4;
        // With no current user, the name and phone views keep their layout text. Otherwise the
        // real name is shown when present, else the account name.
        if (null != SSPMgr.getInstance().getCurrentUser()) {
            String name = SSPMgr.getInstance().getCurrentUser().getRealName();
            if (!TextUtils.isEmpty(name))
                tvName.setText(name);
            else
                tvName.setText(SSPMgr.getInstance().getCurrentUser().getName());
            tvPhone.setText(SSPMgr.getInstance().getCurrentUser().getPhoneNum());
        }
    }

    @OnClick({R.id.iv_upload_pic1, R.id.tv_submit, R.id.del1, R.id.del2, R.id.del3, R.id.del4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The row is hidden and the slot freed, but the preview keeps its old image until a
            // later pick reloads that slot.
            case R.id.del1:
                map.remove(ivPic1);
                rl1.setVisibility(View.GONE);
                ivUploadPic1.setVisibility(View.VISIBLE);
                break;
            case R.id.del2:
                map.remove(ivPic2);
                rl2.setVisibility(View.GONE);
                ivUploadPic1.setVisibility(View.VISIBLE);
                break;
            case R.id.del3:
                map.remove(ivPic3);
                rl3.setVisibility(View.GONE);
                ivUploadPic1.setVisibility(View.VISIBLE);
                break;
            case R.id.del4:
                map.remove(ivPic4);
                rl4.setVisibility(View.GONE);
                ivUploadPic1.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_upload_pic1:
                //添加图片
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Counts filled slots so that 4 - hadPicTmp, the number of free slots, goes to
                    // takePicture; for example, 2 is passed when two slots are filled.
                    int hadPicTmp = 0;
                    for (ImageView imageView : ivs) {
                        if (null != map.get(imageView)) {
                            hadPicTmp++;
                        }
                    }
                    takePicture(false, false, 4 - hadPicTmp, 0);
                } else {
                    requestPermission(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

                }
                break;
            case R.id.tv_submit:
                //发布
                uploadPics();
                break;
        }
        // Runs after every click, including submit, to match the add icon to the filled-slot
        // count; deleting one of four pictures gives 3, which shows the icon again.
        int hadPic = 0;
        for (ImageView imageView : ivs) {
            if (null != map.get(imageView)) {
                hadPic++;
            }
        }
        if (hadPic == 4)
            ivUploadPic1.setVisibility(View.GONE);
        else
            ivUploadPic1.setVisibility(View.VISIBLE);
    }

    /**
     * Needs at least one uploaded URL. With none, it shows please_upload_cover and returns without
     * sending anything, so a report without pictures is never posted.
     */
    private void publish(ReqBean reqBean) {
        //提交到服务器
        if (urls.size() == 0) {
            reqBean.setImgUrl("");
            reqBean.setImgUrlList(null);

            Toast.makeText(this, R.string.please_upload_cover, Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The cover is the first URL in urls, which comes from whichever upload finished
            // first. The list itself is passed as imgUrlList.
            reqBean.setImgUrl(urls.get(0));
            reqBean.setImgUrlList(urls);
        }
        reqBean.setType(mType);
        // Gson writes ReqBean's private fields under their own names, so renaming a field changes
        // the JSON keys the server receives.
        Gson gs = new Gson();
        String reportMess = gs.toJson(reqBean);
        showLoadingDialog(R.string.publishing_please_wait);
        PostRequest<BaseBean> request = OkGo.<BaseBean>post("https://api.example/SafetySubject/Shelters/AddHelpContent")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken());
        request.upString(reportMess, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        cancelLoadingDialog();
                        // A missing body shows publich_failed; a body that is not successful shows
                        // the server's getErrors text instead.
                        if (null != response.body()) {
                            if (response.body().isSuccess()) {
                                Toast.makeText(EditHelpingActivity.this, R.string.publich_success, Toast.LENGTH_SHORT).show();
                                // Reports success to the starting activity before closing this
                                // screen.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(EditHelpingActivity.this, response.body().getErrors(), Toast.LENGTH_SHORT).show();

                            }
                        } else
                            Toast.makeText(EditHelpingActivity.this, R.string.publich_failed, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        cancelLoadingDialog();
                        Toast.makeText(EditHelpingActivity.this, R.string.publich_failed, Toast.LENGTH_SHORT).show();
                        // The dialog is closed and the failure toast shown before the response
                        // also goes to NordaRoCallBack's own onError.
                        super.onError(response);
                    }
                });
    }

    /**
     * Content must be non-empty, but the title may be empty. Paths are read in HashMap iteration
     * order, and urls and successCount are reset so results from an earlier submit are not counted
     * again.
     */
    private void uploadPics() {
        final ReqBean reqBean = new ReqBean();
        reqBean.setTitle(etTitle.getText().toString());
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.please_input_content, Toast.LENGTH_SHORT).show();
            return;
        }
        reqBean.setContent(content);
        final List<String> path = new ArrayList<>();
        for (Map.Entry<ImageView, String> entry : map.entrySet()) {
            path.add(entry.getValue());
        }
        urls.clear();
        successCount = 0;
        // With no pictures, publish is called directly, and it then stops with the missing-cover
        // message.
        if (path.size() == 0) {
            publish(reqBean);
            return;
        }
        showLoadingDialog(R.string.uploading_images);
        // All uploads start at once, each sending its file as the multipart "file" parameter and
        // tagged with this class's simple name.
        for (int i = 0; i < path.size(); i++) {
            File imgFile = new File(path.get(i));
            PostRequest<PicUploadRsp> request = OkGo.<PicUploadRsp>post("https://api.example/SafetyFiles/UploadFile/SafetyUpload")
                    .tag(this.getClass().getSimpleName())
                    .params("file", imgFile).headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                    .headers("Twi_Client","app");
            request.execute(new NordaRoCallBack<PicUploadRsp>(PicUploadRsp.class, this) {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<PicUploadRsp> response) {
                    // getResult is a list, so urls may hold more entries than pictures. publish
                    // runs when successCount equals path.size(); with three pictures, that is
                    // after the third success.
                    successCount++;
                    urls.addAll(response.body().getResult());
                    if (successCount == path.size()) {
                        cancelLoadingDialog();
                        publish(reqBean);
                    }
                }

                @Override
                public void onError(com.lzy.okgo.model.Response<PicUploadRsp> response) {
                    // After any failure, successCount can no longer reach path.size(), so this
                    // submit never publishes. Pressing submit again restarts every upload.
                    cancelLoadingDialog();
                    super.onError(response);
                }
            });
        }

    }

    /**
     * Request body for publish; Gson reads these fields directly when building the JSON.
     */
    static class ReqBean {
        private String title;
        private String content;
        private String imgUrl;
        private List<String> imgUrlList;
        private int type;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public List<String> getImgUrlList() {
            return imgUrlList;
        }

        public void setImgUrlList(List<String> imgUrlList) {
            this.imgUrlList = imgUrlList;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 is handled, so a cancelled pick leaves every slot
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() == 4)
                        ivUploadPic1.setVisibility(View.GONE);
                    else
                        ivUploadPic1.setVisibility(View.VISIBLE);
                    // put each picked picture into the first free slot
                    for (int j = 0; j < selectList.size(); j++) {
                        // Each pick takes the first slot whose value is null. Picks beyond the
                        // free slots are dropped; with three slots filled and two pictures picked,
                        // the second pick finds no slot and is ignored.
                        for (int i = 0; i < 4; i++) {
                            if (null == map.get(ivs[i])) {
                                // The compressed path is stored, so the upload sends the
                                // compressed file.
                                map.put(ivs[i], selectList.get(j).getCompressPath());
                                break;
                            }
                        }
                    }
                    // Shows every filled row and reloads its image with Glide, so a slot reused
                    // after a delete displays its new picture.
                    int filled = 0;
                    for (int i = 0; i < ivs.length; i++) {
                        String path = map.get(ivs[i]);
                        if (null != path) {
                            filled++;
                            rls[i].setVisibility(View.VISIBLE);
                            String picPath = map.get(ivs[i]);
                            Glide.with(this)
                                    .load(picPath)
                                    .into(ivs[i]);
                        }
                    }
                    // Sets the add icon from the slot count after merging; two existing pictures
                    // plus two new ones give 4 and hide it.
                    ivUploadPic1.setVisibility(filled == 4 ? View.GONE : View.VISIBLE);
                    break;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // Needs a non-empty result with the first permission granted; a denial does
                // nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int hadPicTmp = 0;
                    for (ImageView imageView : ivs) {
                        if (null != map.get(imageView)) {
                            hadPicTmp++;
                        }
                    }
                    takePicture(false, false, 4 - hadPicTmp, 0);
                }
                break;
        }
    }

    /**
     * This screen takes no action on wakeup.
     */
    @Override
    protected void wakeup(boolean flagRelogin) {

    }
}
