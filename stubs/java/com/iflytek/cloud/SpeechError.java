/*
 * Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechError: an error code with its description.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return getMessage() + " (错误码:" + errorCode + ")";
    }
}
