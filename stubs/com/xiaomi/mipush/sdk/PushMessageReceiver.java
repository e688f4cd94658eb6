// Stands in for the receiver base class of Xiaomi's push SDK (com.xiaomi.mipush.sdk), which the registry doesn't serve.
// The push service delivers a message as a broadcast of com.xiaomi.mipush.RECEIVE_MESSAGE to the app's subclass,
// with the message's content as the String extra "content"; the message goes on to onReceivePassThroughMessage.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        onReceivePassThroughMessage(context, new MiPushMessage(intent.getStringExtra("content")));
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
