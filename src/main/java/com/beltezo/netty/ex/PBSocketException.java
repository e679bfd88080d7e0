/*
 * Socket exception carrying one of the numeric codes below plus an optional message and request
 * type. Every constructor calls the no-argument SocketException constructor, so getMessage() stays
 * null and the text lives only in exceptionMessage. All three fields can still be changed after
 * creation through the setters.
 */
package com.beltezo.netty.ex;

import java.net.SocketException;

public class PBSocketException extends SocketException {

    private static final long serialVersionUID = -4261050210332583110L;

    /**
     * Codes span 80 to 89, with 82 to 85 unused.
     */
    public static final int EX_UNKNOW = 80;
    public static final int EX_TIME_OUT = 81;
    public static final int EX_SCOKET_SEND_ERROR = 86;
    public static final int EX_SCOKET_CONNECT = 87;
    public static final int EX_NETWORK = 88;
    public static final int EX_SERVER = 89;

    private int exceptionCode;

    private String exceptionMessage;

    private String requestType;

    /**
     * Leaves exceptionMessage and requestType null.
     */
    public PBSocketException(int exCode) {
        super();
        this.exceptionCode = exCode;
    }

    /**
     * Leaves requestType null.
     */
    public PBSocketException(int exCode, String exMsg) {
        super();
        this.exceptionCode = exCode;
        this.exceptionMessage = exMsg;
    }

    public PBSocketException(int exCode, String exMsg, String type) {
        super();
        this.exceptionCode = exCode;
        this.exceptionMessage = exMsg;
        this.requestType = type;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }

    public void setExceptionCode(int exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

}
