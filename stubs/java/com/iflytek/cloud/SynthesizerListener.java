// Stand-in for iFlytek's SynthesizerListener: told when a text has been spoken (error 0).
package com.iflytek.cloud;

public interface SynthesizerListener {
    void onCompleted(int error);
}
