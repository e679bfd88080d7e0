package com.beltezo.android.http.ex;

/**
 * 请求失败: 网络异常、非2xx状态、空返回或无法解析的返回
 * errorCode is the HTTP status for a server answer, or a negative code from HttpConnectRest when
 * no usable answer arrived. errorMessage is meant to be shown to the user.
 */
public class HttpPostException extends Exception {

    private final int errorCode;
    private final String errorMessage;

    public HttpPostException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public HttpPostException(int errorCode, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
