/*
 * Composes an essay as a list of blocks held in editers and shared with Adapter: a header (cover
 * plus title) at index 0, then text and image entries. Picking a body image appends an image entry
 * and a new text entry, then uploads the file; the returned URL becomes that entry's content.
 * Picking a cover sets entry 0's local path and uploads it the same way. Publishing reads the
 * title from the header view captured by a layout listener, requires a cover URL and at least one
 * other non-empty entry, then posts the entries as JSON. Leaving before a successful publish asks
 * for confirmation.
 */
package com.nordaro.wpad.main.essayediter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.wpad.Dialogs;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.main.console.securityreport.PicUploadRsp;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

public class EditEssayActivity extends BaseActivity implements Adapter.OnItemClickListener {

  @Override
  protected void wakeup(boolean flagRelogin) {

  }

  RecyclerView rv;
  private List<Editer> editers;
  private Adapter mAdapter;
  private LinearLayoutManager linearLayoutManager;
  /**
   * Set by the layout listener; publishEssay reads the title field from it, so it is null until
   * row 0 has been laid out while visible.
   */
  private View headerView;

  ImageView ivBack;
  TextView tvTitle;
  ImageView ivSetting;
  TextView tvTitleRightTopTxt;
  boolean mPublished = false;//是否已经发表
  /**
   * The index that the next picked body image will occupy; uploadCover later stores its URL there.
   */
  private int selection;
  private ImageView ivCover;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_essay);
    ButterKnife.bind(this);
    setTitle(R.string.Edit_page);
    tvTitleRightTopTxt.setText(R.string.publish);
    tvTitleRightTopTxt.setVisibility(View.VISIBLE);
    linearLayoutManager = new LinearLayoutManager(this);
    rv.setLayoutManager(linearLayoutManager);
    editers = new ArrayList<>();
    // Entry 0 is the header, whose content later holds the cover URL; entry 1 is the first text
    // block.
    editers.add(new Editer(Adapter.TYPE_HEADER));
    editers.add(new Editer(Adapter.TYPE_TXT));
    mAdapter = new Adapter(editers, this);
    mAdapter.setOnItemClickListener(this);
    rv.setAdapter(mAdapter);
    // Runs on every layout pass and refreshes headerView whenever row 0 is the first visible row.
    rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
          headerView = linearLayoutManager.findViewByPosition(0);
        }
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_add_pic:
        // editers.size() at tap time equals the index the image entry gets when it is appended.
        // With [header, text] this is 2: the image goes to index 2 and its following text entry to
        // index 3.
        selection = editers.size();
        int writePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writePermissionCheck == PackageManager.PERMISSION_GRANTED) {//有权限
          takePicture(true, false, 1, 0);
        } else {//申请权限
          // onRequestPermissionsResult retries the picker when the permission is granted.
          requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
        break;
      case R.id.tv_title_right_top_txt:
        publishEssay();
        break;
    }
  }

  @Override
  public void onItemClick(int position) {
    switch (editers.get(position).getType()) {
      case Adapter.TYPE_PIC:

        break;
      case Adapter.TYPE_TXT:

        break;
    }
  }

  @Override
  public void onClick(View view) {
    tips();
  }

  @Override
  public void onBackPressed() {
    tips();
  }

  /**
   * An unpublished draft needs confirmation before the screen finishes; after a successful publish
   * it finishes at once.
   */
  private void tips() {
    if (!mPublished) {
      Dialogs.showDialog2(this, 0, R.string.sure_abandon, R.string.yes, R.string.cancel, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          finish();
        }
      });
    } else {
      finish();
    }
  }

  /**
   * Posts the file as the "file" parameter with the user token header. On success it stores the
   * first returned URL as the content of entry pos; this serves the cover (pos 0) and body images.
   */
  private void uploadCover(String path, final int pos) {
    PostRequest<PicUploadRsp> postRequest =
        OkGo.<PicUploadRsp>post("https://api.app.example/SafetyFiles/UploadFile/SafetyUpload");
    File file = new File(path);
    postRequest.params("file", file).headers("TwiAuth", SSPMgr.getInstance().getUserToken())
        .tag(getClass().getSimpleName()).headers("Twi_Client", "app")
        .execute(new NordaRoCallBack<PicUploadRsp>(PicUploadRsp.class, this) {
          @Override
          public void onSuccess(Response<PicUploadRsp> response) {
            if (response.body() != null) {
              List<String> result = response.body().getResult();
              if (result != null && result.size() > 0) {
                // A missing or empty result leaves the content unset, so publishEssay drops that
                // entry; for entry 0 it reports a missing cover instead.
                editers.get(pos).setContent(result.get(0));
              }
            }
          }

          @Override
          public void onError(Response<PicUploadRsp> response) {
            super.onError(response);
          }
        });
  }

  private void publishEssay() {
    // Depends on headerView having been captured by the layout listener.
    EditText etTitle = headerView.findViewById(R.id.et_title);
    if (TextUtils.isEmpty(etTitle.getText())) {
      toast(R.string.please_input_title);
      return;
    }
    // Keeps only entries with non-empty content: typed text, or images whose upload has already
    // returned a URL.
    List<Editer> list = new ArrayList<>();
    for (int i = 0; i < editers.size(); i++) {
      if (!TextUtils.isEmpty(editers.get(i).getContent())) {
        list.add(editers.get(i));
      }
    }

    PublishEssayBean bean = new PublishEssayBean();
    bean.setTitle(etTitle.getText().toString());
    // The cover is checked on the full list, so an empty cover stops publishing before anything is
    // sent.
    if (!TextUtils.isEmpty(editers.get(0).getContent())) {
      bean.setImgUrl(editers.get(0).getContent());
    } else {
      toast(R.string.please_select_cover);
      return;
    }

    // the first entry is the cover, sent separately as imgUrl
    list.remove(0);
    // Example: a cover plus one empty text block leaves only the header, which is removed above,
    // so publishing stops here.
    if (list.size() == 0) {
      toast("请输入文章内容");
      return;
    }
    Gson gson = new Gson();
    // The entries are serialized to a JSON string, which is then nested as a string field inside
    // the bean's JSON.
    bean.setContent(gson.toJson(list));
    String json = gson.toJson(bean);
    showLoadingDialog();
    OkGo.<BaseBean>post("https://api.app.example/SafetySubject/Circle/PublishCircle")
        .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
        .upString(json, MediaType.parse("application/json")).tag(getClass().getSimpleName())
        .params("useScenetype", 1)
        .params("entityType", 7).execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {

      @Override
      public void onSuccess(Response<BaseBean> response) {
        cancelLoadingDialog();
        // Success needs a body, non-null data and isSuccess. Null data shows the failure message;
        // a null body only dismisses the loading dialog.
        if (response.body() != null) {
          if (response.body().getData() != null) {
            if (response.body().isSuccess()) {
              // Setting the flag lets tips finish without a prompt, and RESULT_OK tells the caller
              // the essay was published.
              mPublished = true;
              toast(R.string.publich_success);
              setResult(RESULT_OK);
              finish();
            } else {
              toast(response.body().getErrors());
            }
          } else {
            toast(R.string.publich_failed);
          }
        }
      }

      @Override
      public void onError(Response<BaseBean> response) {
        cancelLoadingDialog();
        super.onError(response);
        toast(R.string.publich_failed);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // A body-image result appends the image entry followed by a new text entry, so writing can
      // continue below the picture.
      if (requestCode == 1) {
        rv.smoothScrollToPosition(editers.size() - 1);
        List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
        if (localMedia.size() > 0) {
          Editer ePic = new Editer(Adapter.TYPE_PIC);
          ePic.setLocalPath(localMedia.get(0).getCompressPath());
          editers.add(ePic);
          Editer eText = new Editer(Adapter.TYPE_TXT);
          editers.add(eText);
          mAdapter.notifyDataSetChanged();
          // selection was recorded at tap time and matches the index where ePic was appended.
          uploadCover(localMedia.get(0).getCompressPath(), selection);
        }
      }
      if (requestCode == Adapter.TAKE_COVER_PIC_REQUEST_CODE) {
        List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
        if (localMedia.size() > 0) {
          // Only the local path changes now; the header's content becomes the URL when the upload
          // returns.
          editers.get(0).setLocalPath(localMedia.get(0).getCompressPath());
          mAdapter.notifyDataSetChanged();
          uploadCover(localMedia.get(0).getCompressPath(), 0);
        }
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only the first grant result is checked.
    if (requestCode == 101 && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      takePicture(true, false, 1, 0);
    }
  }
}
