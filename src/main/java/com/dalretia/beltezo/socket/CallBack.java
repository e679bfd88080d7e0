/*
 * Reports each request's outcome: callBack gets the reply body and its protocol, and undone gets
 * one of the negative status codes below.
 */
package com.dalretia.beltezo.socket;

import com.dalretia.beltezo.protocol.enums.Protocols;

/**
 * Socket 回调接口
 */
public interface CallBack {
    public static final int TIMEOUTE_STATUE = -10;
    public static final int CONN_ERROR_STATUE = -11;
    public static final int NET_EORROR_STATUE = -12;
    void callBack(String resqond, Protocols protocols);
    void undone(int statue, Protocols protocols);
}
