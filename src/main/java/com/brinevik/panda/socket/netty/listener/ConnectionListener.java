package com.brinevik.panda.socket.netty.listener;

/**
 * socket链接状态回调
 */
public interface ConnectionListener {
    /**
     * 链接成功
     */
    void onConnected();
    
    /**
     * 链接出错
     */
    void onConnectError();
    
    /**
     * 链接有业务通讯 
     */
    void onConnectActive();
}
