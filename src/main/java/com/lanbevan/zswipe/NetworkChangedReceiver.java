/*
 * Listens for network changes. The receiver registers itself in its constructor, so creating one
 * is enough to start listening. On each matching broadcast it checks availability through
 * MarketUtils, logs the result, and sends true or false as a string to
 * UnityPlayerActivity.UnitySendMessage.
 */
package com.lanbevan.zswipe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.util.Logger;
import app.util.MarketUtils;

import common.StringDecoder;

public class NetworkChangedReceiver extends BroadcastReceiver {
    public NetworkChangedReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, ""));
        context.registerReceiver(this, intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, including one from the Unity call, is printed and dropped, so the
        // broadcast callback cannot crash the app.
        try {
            boolean isAvailable = MarketUtils.isNetworkAvailable(context);
            System.out.println(StringDecoder.decode(new byte[]{}, "") + isAvailable);
            Logger.verbose(StringDecoder.decode(new byte[]{}, "") + isAvailable);
            UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""),
                    String.valueOf(isAvailable));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
