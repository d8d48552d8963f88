/*
 * Lazily created singleton around a cloud SpeechSynthesizer: the first getInstance call creates
 * and configures it, and speak reads text aloud with those settings.
 */
package com.mellelia.windthunder.util;

import android.content.Context;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;

public class SoundUtil {
    private static SoundUtil instance;
    private SpeechSynthesizer synthesizer;

    private SoundUtil(Context context) {
        synthesizer = SpeechSynthesizer.createSynthesizer(context, null);
        configure();
    }

    public static SoundUtil getInstance(Context context) {
        // The first context passed is the one used; later calls return the same instance and
        // ignore their argument.
        if (instance == null) {
            instance = new SoundUtil(context);
        }
        return instance;
    }

    /**
     * Parameters are cleared first so the settings below start from an empty set.
     */
    private void configure() {

        // 清空参数
        synthesizer.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数

        synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");


        // 设置在线合成发音人
        synthesizer.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
        //设置合成语速
        synthesizer.setParameter(SpeechConstant.SPEED, "50");
        //设置合成音调
        synthesizer.setParameter(SpeechConstant.PITCH, "50");
        //设置合成音量
        synthesizer.setParameter(SpeechConstant.VOLUME, "50");

        //设置播放器音频流类型
        synthesizer.setParameter(SpeechConstant.STREAM_TYPE, "3");
    }

    public int speak(String content) {
        // No listener is passed, so the caller gets only the returned int and no progress or
        // completion callbacks.
        return synthesizer.startSpeaking(content, null);
    }

}
