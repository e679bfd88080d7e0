/*
 * Callbacks for connection events: connecting, failing to connect, failing to reconnect, and
 * becoming active or inactive.
 */
package com.beltezo.netty.listener;

public interface OnConnectionListener {
    /**
     * 重连失败回调
     */
    void onReconnectError();

    void onConnected();

    void onConnectError();

    void onConnectActive();

    void onConnectInactive();
}
