/*
 * Stand-in for iFlytek's com.iflytek.cloud.InitListener; the iFlytek speech SDK is not served by
 * the package registry. SpeechSynthesizer.createSynthesizer reports the engine's init result to it
 * (0 = ready).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
