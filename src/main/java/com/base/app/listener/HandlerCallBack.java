package com.base.app.listener;

/**
 * Session.appHandler 收到消息时的回调, what 为消息的 what 值
 */
public interface HandlerCallBack {

    void onHanleMessage(int what);
}
