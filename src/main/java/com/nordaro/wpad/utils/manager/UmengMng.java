/*
 * Singleton wrapper: onResume forwards page sessions to MobclickAgent, and shareWeb builds a web
 * link card and opens a share panel with two WeChat targets. Only a share failure reaches the
 * user, as a toast.
 */
package com.nordaro.wpad.utils.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Umeng analytics page sessions and web-link sharing to WeChat (keys set in BaseApplication).
 */
public class UmengMng {

    private static volatile UmengMng mInstance;

    /**
     * Double-checked locking on the volatile field gives one instance even when first calls run
     * concurrently.
     */
    public static UmengMng getInstance() {
        if (mInstance == null) {
            synchronized (UmengMng.class) {
                if (mInstance == null) {
                    mInstance = new UmengMng();
                }
            }
        }
        return mInstance;
    }

    private UmengMng() {
    }

    public void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    /**
     * Opens the share panel (WeChat friends and moments) for a web link; the thumbnail is optional.
     */
    public void shareWeb(final Activity activity, String url, String title, String description, String thumbImageUrl) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // A null or empty thumbnail url leaves the card with no thumbnail instead of loading an
        // empty image.
        if (!TextUtils.isEmpty(thumbImageUrl)) {
            web.setThumb(new UMImage(activity, thumbImageUrl));
        }
        // The panel lists only WeChat friends and moments; the listener is set on this action
        // alone.
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // Only failure gets feedback; start, success and cancel are silent.
                        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                })
                .open();
    }
}
