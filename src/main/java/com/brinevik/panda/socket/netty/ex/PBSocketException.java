/*
 * Carries a numeric socket error category plus an optional description, request type and the JSON
 * body returned with an error, so handlers can branch on the code rather than parse text. The four
 * constructors fill progressively more of these fields and leave the rest null, and setters let a
 * handler fill in details after the exception is created.
 */
package com.brinevik.panda.socket.netty.ex;

import com.alibaba.fastjson.JSONObject;

import java.net.SocketException;

public class PBSocketException extends SocketException {
    /**
     * Fixed id so serialized instances stay readable as long as the field layout is unchanged.
     */
    private static final long serialVersionUID = -4261050210332583110L;

    /** 未知异常 */
    public static final int EX_UNKNOW = 0x50;
    /** 超时 */
    public static final int EX_TIME_OUT = 0x51;
    /** 发送错误 */
    public static final int EX_SCOKET_SEND_ERROR = 0x56;
    /** socket 连接错误 */
    public static final int EX_SCOKET_CONNECT = 0x57;
    /** 网络错误 */
    public static final int EX_NETWORK = 0x58;
    /** 服务端异常 */
    public static final int EX_SERVER = 0x59;

    /** 异常类型 */
    private int exceptionCode;
    /** 异常描述 */
    private String exceptionMessage;
    /** 请求类型 */
    private String requestType;
    /** 接口返回错误的信息内容 */
    private JSONObject result;

    /**
     * Only the code is set; description, request type and result all stay null.
     */
    public PBSocketException(int exCode) {
        this.exceptionCode = exCode;
    }

    /**
     * The text goes only into exceptionMessage, not the Throwable detail message, so getMessage()
     * returns null and callers must use getExceptionMessage().
     */
    public PBSocketException(int exCode, String exMsg) {
        this.exceptionCode = exCode;
        this.exceptionMessage = exMsg;
    }

    public PBSocketException(int exCode, String exMsg, String type) {
        this.exceptionCode = exCode;
        this.exceptionMessage = exMsg;
        this.requestType = type;
    }

    /**
     * The result object is kept by reference exactly as passed, so later changes to it are visible
     * through getResult().
     */
    public PBSocketException(int exCode, String exMsg, String type, JSONObject result) {
        this.exceptionCode = exCode;
        this.exceptionMessage = exMsg;
        this.requestType = type;
        this.result = result;
    }

    /**
     * Compare against the EX_ constants above, for example EX_TIME_OUT for a timeout.
     */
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

    public JSONObject getResult() {
        return result;
    }

    public void setResult(JSONObject result) {
        this.result = result;
    }

}
