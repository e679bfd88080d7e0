/*
 * Callback that hands a received message buffer to the listener.
 */
package com.beltezo.netty.listener;

import io.netty.buffer.ByteBuf;

public interface OnMessageReceive {
    void onReceiveMessage(ByteBuf message);
}
