/*
 * Callback pair fired when a connection turns active or inactive.
 */
package com.brinevik.panda.socket.netty.listener;

public interface ConnectionActiveListener {
    void onConnectActive();

    void onConnectInactive();
}
