/*
 * Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechSynthesizer. The real synthesizer speaks
 * through the iFlytek speech component or iFlytek's servers. Here the component is not installed
 * (see SpeechUtility), so the synthesizer is created but startSpeaking answers 21001, component not
 * installed, and speaks nothing. The parameters set are kept and can be read back.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private final Map<String, String> params = new HashMap<String, String>();

    private SpeechSynthesizer() {
    }

    /**
     * The listener hears onInit(0) on the main thread once the object is made.
     */
    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    /**
     * "params" with a null value clears every parameter, as in the real SDK.
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        return SpeechUtility.ERROR_COMPONENT_NOT_INSTALLED;
    }

    public void stopSpeaking() {
    }

    public boolean isSpeaking() {
        return false;
    }

    public boolean destroy() {
        return true;
    }
}
