/*
 * Stand-in for iFlytek's com.iflytek.cloud.SynthesizerListener; the iFlytek speech SDK is not
 * served by the package registry. The app passes null where this type is expected; a listener that
 * is given hears onCompleted(0) once an utterance has been spoken.
 */
package com.iflytek.cloud;

public interface SynthesizerListener {
    void onCompleted(int errorCode);
}
