/*
 * Reacts to connectivity broadcasts by asking the shared SocketClient to reconnect whenever Wi-Fi
 * or mobile data is connected, and only logs when neither is.
 */
package com.brinevik.panda.socket.netty.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brinevik.panda.socket.netty.SocketClient;

/**
 * <pre>
 * 网络状态改变广播接收
 *     当网络连接状态改变时，回调
 * </pre>
 *
 */
public class NetworkConnectReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 设备可能没有对应的网络类型（如无移动网络的平板）
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A null state never equals CONNECTED, so a device lacking a network type falls through to
        // the next check instead of throwing.
        NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo.getState() : null;
        NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : null;

        // Wi-Fi is tested first, so when both networks are connected reconnect still runs only
        // once.
        if (wifiState == NetworkInfo.State.CONNECTED) {
            System.out.println("WIFI State.CONNECTED");
            SocketClient.getInstance(context).reconnect();
        } else if (mobileState == NetworkInfo.State.CONNECTED) {
            System.out.println("MOBILE State.CONNECTED");
            SocketClient.getInstance(context).reconnect();
        } else {
            // No reconnect is attempted here; the client waits until a later broadcast reports a
            // connected network.
            System.out.println("NO network connect");
        }

    }
}
