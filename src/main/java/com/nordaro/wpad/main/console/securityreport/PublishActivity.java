/*
 * Screen where the user writes a report and attaches up to four pictures before sending it to the
 * URL passed in the launching intent. The type extra selects the form: the suspicious type hides
 * the title input and sends a fixed title, while the security-report type requires a title. Picked
 * image paths live in map, keyed by the four preview ImageViews, and the arrays ivs and rls give
 * those slots a fixed index order. On submit, uploadPics validates the text, uploads each picture
 * and collects the returned URLs into urls, and only once every upload has succeeded does it call
 * publish to post the JSON request.
 */
package com.nordaro.wpad.main.console.securityreport;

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

import butterknife.ButterKnife;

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
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;

public class PublishActivity extends BaseActivity {

    private static final String TAG = PublishActivity.class.getSimpleName();
    public static final String SUSPICIOUS = "suspicious";
    public static final String SECURITY_REPORT = "security_report";
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitle_;
    EditText etTitle;
    View divider;
    EditText etContent;
    TextView tvSubmit;
    TextView tvTitleRightTopTxt;
    ImageView ivUploadPic1;
    ImageView ivPic1;
    ImageView del1;
    ImageView ivPic2;
    ImageView del2;
    ImageView ivPic3;
    ImageView del3;
    ImageView ivPic4;
    ImageView del4;
    RelativeLayout rl1;
    RelativeLayout rl2;
    RelativeLayout rl3;
    RelativeLayout rl4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        ButterKnife.bind(this);
        setTitle(R.string.publish);
        Intent intent = getIntent();
        // mUrl and type must be set here before any click, because uploadPics and publish read
        // them; type is compared without a null check, so the extra must be present on every
        // launch.
        mUrl = intent.getStringExtra("url");
        type = intent.getStringExtra("type");
        // Only the suspicious type hides the title row; any other type value keeps it visible.
        if (type.equals(SUSPICIOUS)) {
            tvTitle_.setVisibility(View.GONE);
            etTitle.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        initView();
    }

    @Override
    protected void wakeup(boolean flagRelogin) {

    }


    private ImageView[] ivs;
    private RelativeLayout[] rls;

    /**
     * Builds index-aligned arrays so that slot i pairs ivs[i] with its container rls[i]. This must
     * run after binding, because it copies the bound fields.
     */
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

    }


    /**
     * Single handler for every bound click: the add button opens the picker, submit starts the
     * upload chain, and each delete button clears one slot. updateAddButton runs after every case
     * so that the add button's visibility matches the filled slot count.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_pic1:
                if (ContextCompat.checkSelfPermission(PublishActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

                    // The picker is limited to the free slots: with two paths already stored, 4 -
                    // 2 = 2 more can be chosen.
                    int count = 0;
                    for (ImageView iv : ivs) {
                        if (map.get(iv) != null) {
                            count += 1;
                        }
                    }
                    takePicture(false, false, 4 - count, 0);
                } else {
                    // Without storage permission a request is made instead; a grant arriving with
                    // code 101 repeats the same count and picker call in
                    // onRequestPermissionsResult.
                    requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                break;
            case R.id.tv_submit:
                uploadPics();
                break;
            case R.id.del1:
                // Removing the path frees the slot for the next pick and keeps its file out of the
                // upload; only the container is hidden.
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
        }


        updateAddButton();
    }

    /**
     * Hides the add button exactly when all four slots hold a path.
     */
    private void updateAddButton() {
        // With slots 1 and 3 filled, count is 2 and the button stays visible; deleting one picture
        // from a full set drops count to 3 and shows the button again.
        int count = 0;
        for (ImageView iv : ivs) {
            if (map.get(iv) != null) {
                count += 1;
            }
        }
        if (count == 4) {
            ivUploadPic1.setVisibility(View.GONE);
        } else {
            ivUploadPic1.setVisibility(View.VISIBLE);
        }
    }


    private void publish(ReqBean bean) {

        // With no uploaded URLs the cover is empty and the list is null; otherwise the first
        // collected URL serves as the cover.
        if (urls.size() == 0) {
            bean.setImgUrl("");
            bean.setImgUrlList(null);
            Toast.makeText(this, R.string.please_upload_cover, Toast.LENGTH_SHORT).show();
        } else {
            bean.setImgUrl(urls.get(0));
            bean.setImgUrlList(urls);
        }
        String json = new Gson().toJson(bean);
        showLoadingDialog(R.string.publishing_please_wait);


        PostRequest<BaseBean> request = OkGo.<BaseBean>post(mUrl)
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken());
        request.upString(json, MediaType.parse("application/json")).tag(TAG)
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        cancelLoadingDialog();
                        // Only a body reporting success closes the screen with RESULT_OK; a
                        // failure body shows its error text and leaves the form open for another
                        // try.
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                Toast.makeText(PublishActivity.this, R.string.publich_success, Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(PublishActivity.this, response.body().getErrors(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(PublishActivity.this, R.string.publich_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        // Dismissing the dialog here as well as in onSuccess means the loading
                        // dialog closes on every outcome.
                        cancelLoadingDialog();
                        Toast.makeText(PublishActivity.this, R.string.publich_failed, Toast.LENGTH_SHORT).show();
                        super.onError(response);
                    }
                });
    }

    private String mUrl;
    private String type;

    private void uploadPics() {
        final ReqBean bean = new ReqBean();
        String title = etTitle.getText().toString();
        // A missing title is rejected only for the security-report type, then empty content is
        // rejected for every type; either failure returns before any network call.
        if (type.equals(SECURITY_REPORT) && TextUtils.isEmpty(title)) {
            Toast.makeText(this, R.string.please_input_page_title, Toast.LENGTH_SHORT).show();
            return;
        }
        // The suspicious type never shows the title input, so a fixed title string is sent in its
        // place.
        bean.setTitle(type.equals(SUSPICIOUS) ? "可疑举报" : title);
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.please_input_content, Toast.LENGTH_SHORT).show();
            return;
        }
        bean.setContent(content);


        // Paths are taken from the map's values, so the upload order, and therefore the order of
        // urls, follows HashMap iteration rather than slot number.
        final List<String> path = new ArrayList<>();
        Set<Map.Entry<ImageView, String>> entries = map.entrySet();
        for (Map.Entry<ImageView, String> entry : entries) {
            path.add(entry.getValue());
        }
        // Resetting urls and successCount lets a repeated submit start from zero instead of adding
        // to an earlier attempt's results.
        urls.clear();
        successCount = 0;
        // With no pictures there is nothing to wait for, so the report is published at once.
        if (path.size() == 0) {
            publish(bean);
            return;
        }
        showLoadingDialog(R.string.uploading_images);
        // One multipart request is sent per file, and all of them start without waiting for each
        // other; each callback below runs independently.
        for (int i = 0; i < path.size(); i++) {
            File file = new File(path.get(i));
            PostRequest<PicUploadRsp> request = OkGo.<PicUploadRsp>post("https://api.publisher.example/SafetyFiles/UploadFile/SafetyUpload")
                    .tag(getClass().getSimpleName())
                    .params("file", file)
                    .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                    .headers("Twi_Client", "app");
            request.execute(new NordaRoCallBack<PicUploadRsp>(PicUploadRsp.class, this) {
                @Override
                public void onSuccess(Response<PicUploadRsp> response) {
                    // A single upload may contribute several URLs, since its result is a list.
                    // With three files, only the third success finds successCount == 3 and calls
                    // publish. If any upload errors, the count never reaches the total, so that
                    // attempt is not published.
                    successCount++;
                    urls.addAll(response.body().getResult());
                    if (successCount == path.size()) {
                        cancelLoadingDialog();
                        publish(bean);
                    }
                }

                @Override
                public void onError(Response<PicUploadRsp> response) {
                    cancelLoadingDialog();
                    super.onError(response);
                }
            });
        }
    }


    /**
     * Shared by every upload callback in one submit, and reset in uploadPics before the uploads
     * start.
     */
    int successCount = 0;
    ArrayList<String> urls = new ArrayList<>();


    /**
     * JSON request body; Gson serializes the four private fields under their names, so renaming a
     * field changes the key that is sent.
     */
    static class ReqBean {

        /**
         * title : string
         * content : string
         * imgUrl : string
         * imgUrlList : ["string"]
         */

        private String title;
        private String content;
        private String imgUrl;
        private List<String> imgUrlList;

        public String getTitle() {
            return title;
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


    /**
     * Slot state: a key with a non-null path marks that preview slot as filled, and every key put
     * here is an element of ivs.
     */
    Map<ImageView, String> map = new HashMap<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Each returned item goes into the lowest-index free slot. With slots 0 and 2
                // filled and two items picked, they land in slots 1 and 3; items beyond the free
                // slots find no slot and are dropped.
                case 1:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // put each picked image into the first free slot
                    for (int i = 0; i < selectList.size(); i++) {
                        for (int j = 0; j < 4; j++) {
                            if (map.get(ivs[j]) == null) {
                                map.put(ivs[j], selectList.get(i).getCompressPath());
                                break;
                            }
                        }
                    }
                    updateAddButton();
                    // Only filled slots are shown and reloaded; hiding a cleared slot is left to
                    // the delete handler.
                    for (int i = 0; i < ivs.length; i++) {
                        if (map.get(ivs[i]) != null) {
                            rls[i].setVisibility(View.VISIBLE);
                            String path = map.get(ivs[i]);
                            Glide.with(this).load(path).into(ivs[i]);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // The grant repeats the picker call the add button would have made, limited to the
                // same free-slot count.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {

                    int count = 0;
                    for (ImageView iv : ivs) {
                        if (map.get(iv) != null) {
                            count += 1;
                        }
                    }
                    takePicture(false, false, 4 - count, 0);
                }
                break;
        }
    }

}
