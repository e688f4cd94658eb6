// Stands in for Umeng share's ShareAction (com.umeng.socialize): open() opens nothing; it records the
// action in getLastShare() and reports onStart/onResult to the callback.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the real class, open() shows no share board: it takes the first listed platform, or null
 * if none, and reports onStart then onResult at once, never onError or onCancel.
 */
public class ShareAction {
    private static volatile ShareAction lastShare;

    private final Activity activity;
    private List<SHARE_MEDIA> displayList = Collections.emptyList();
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public static ShareAction getLastShare() {
        return lastShare;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = Arrays.asList(platforms);
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        record(displayList.isEmpty() ? null : displayList.get(0));
    }

    private void record(SHARE_MEDIA target) {
        lastShare = this;
        if (callback != null) {
            callback.onStart(target);
            callback.onResult(target);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public List<SHARE_MEDIA> getDisplayList() {
        return displayList;
    }

    public UMWeb getMedia() {
        return media;
    }
}
