/*
 * Callback reporting whether a send succeeded, or failed with its exception.
 */
package com.brinevik.panda.socket.netty.listener;

import com.brinevik.panda.socket.netty.ex.PBSocketException;

public interface OnMessageSendListener {
    // 发送成功
    void onSendMessageSuccess();

    // 发送失败
    void onSendMessageError(PBSocketException ce);
}
