package com.nordaro.wpad.utils.xiaomi;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * Receives the Xiaomi push messages and keeps their content in XiaoMiCache, which MainActivity
 * reads at its next start.
 */
public class XiaoMiPushReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        XiaoMiCache.put(message.getContent());
    }
}
