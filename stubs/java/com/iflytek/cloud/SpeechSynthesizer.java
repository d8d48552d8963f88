// Stand-in for iFlytek's SpeechSynthesizer, a device: it logs the text it would speak.
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Map<String, String> parameters = new HashMap<String, String>();

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) listener.onInit(0);
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) parameters.clear();
        else parameters.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        // Plays no audio and reports completion before returning, unlike iFlytek's synthesizer,
        // which speaks the text aloud.
        Log.i("SpeechSynthesizer", "speak \"" + text + "\" " + parameters);
        if (listener != null) listener.onCompleted(0);
        return 0;
    }
}
