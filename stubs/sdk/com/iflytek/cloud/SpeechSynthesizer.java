/*
 * Stand-in for iFlytek's com.iflytek.cloud.SpeechSynthesizer (text-to-speech); the iFlytek speech
 * SDK is not served by the package registry. There is no speech engine here: the synthesizer keeps
 * the parameters it is given, records every utterance it is asked to speak (text + the parameters
 * in force) so a run or test can read them via getSpoken(), writes a silent 16 kHz mono WAV of
 * matching length when "tts_audio_path" is set, and reports init and completion on the main thread.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    /** One recorded request to speak: the text and a copy of the parameters at that moment. */
    public static final class Utterance {
        public final String text;
        public final Map<String, String> parameters;

        Utterance(String text, Map<String, String> parameters) {
            this.text = text;
            this.parameters = Collections.unmodifiableMap(new LinkedHashMap<>(parameters));
        }
    }

    private static SpeechSynthesizer current;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private final List<Utterance> spoken = new ArrayList<>();
    private Runnable pendingCompletion;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        current = new SpeechSynthesizer();
        if (listener != null) current.main.post(() -> listener.onInit(0));
        return current;
    }

    public static synchronized SpeechSynthesizer getSynthesizer() {
        return current;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) parameters.remove(key);
        else parameters.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        spoken.add(new Utterance(text, parameters));
        String audioPath = parameters.get("tts_audio_path");
        if (audioPath != null) writeSilence(new File(audioPath), text.length());
        Runnable done = () -> {
            pendingCompletion = null;
            if (listener != null) listener.onCompleted(0);
        };
        pendingCompletion = done;
        main.post(done);
        return 0;
    }

    public void stopSpeaking() {
        if (pendingCompletion != null) main.removeCallbacks(pendingCompletion);
        pendingCompletion = null;
    }

    /** What this synthesizer has been asked to speak, oldest first. */
    public List<Utterance> getSpoken() {
        return Collections.unmodifiableList(spoken);
    }

    /** A PCM WAV of silence, a quarter second per character. */
    private static void writeSilence(File file, int characters) {
        int rate = 16000;
        int dataBytes = characters * rate / 4 * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataBytes).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(dataBytes);
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(new byte[dataBytes]);
        } catch (IOException e) {
            Log.w("SpeechSynthesizer", "cannot write " + file, e);
        }
    }
}
