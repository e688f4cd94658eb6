// Stands in for PictureSelector's PictureSelectionModel (com.luck.picture.lib): the options chain; forResult hands
// over to the system picker (ACTION_GET_CONTENT, image/*). Crop and compression options are accepted and not applied.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Ignored here. In the library this option turns on the picker's own image preview.
     */
    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    /**
     * Ignored here. In the library it sets the file format for photos taken with the camera.
     */
    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    public PictureSelectionModel compressSavePath(String path) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public void forResult(int requestCode) {
        int max = selectionMode == PictureConfig.SINGLE ? 1 : Math.max(1, maxSelectNum);
        PictureSelector.maxResults = max;
        // The library opens its own gallery activity. This hands off to the system content picker,
        // where EXTRA_ALLOW_MULTIPLE allows several picks but passes no limit on how many.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == PictureMimeType.TYPE_IMAGE ? "image/*" : "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (max > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e("PictureSelector", "no picker for " + intent, e);
        }
    }
}
