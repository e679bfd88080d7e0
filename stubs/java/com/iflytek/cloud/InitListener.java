/*
 * Stand-in for iFlytek MSC's com.iflytek.cloud.InitListener: the answer to
 * SpeechSynthesizer.createSynthesizer. code 0 means the synthesizer object is ready.
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
