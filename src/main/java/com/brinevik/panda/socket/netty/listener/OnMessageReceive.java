/*
 * Callback handed each incoming message as a string.
 */
package com.brinevik.panda.socket.netty.listener;

public interface OnMessageReceive {
    /** 接受到消息 */
    void onReceiveMessage(String msg);
}
