/*
 * Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechUtility. The real utility talks to the
 * iFlytek speech component (the 语记 app) and iFlytek's servers through a native library. Here
 * that component is never installed, and the utility says so the way the real one does:
 * checkServiceInstalled is false, the "tts" resource query answers error 21001 (component not
 * installed), and the engine settings cannot be opened.
 */
package com.iflytek.cloud;

public class SpeechUtility {

    /** iFlytek's error code for "component not installed". */
    static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;

    private static final SpeechUtility utility = new SpeechUtility();

    public static SpeechUtility getUtility() {
        return utility;
    }

    public boolean checkServiceInstalled() {
        return false;
    }

    /**
     * Answers a resource query with the component's JSON reply, {"ret":21001}.
     */
    public String getParameter(String key) {
        return "{\"ret\":" + ERROR_COMPONENT_NOT_INSTALLED + "}";
    }

    /**
     * Returns the error code: the settings page belongs to the missing component.
     */
    public int openEngineSettings(String type) {
        return ERROR_COMPONENT_NOT_INSTALLED;
    }
}
