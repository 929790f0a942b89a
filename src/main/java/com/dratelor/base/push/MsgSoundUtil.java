package com.dratelor.base.push;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Short alert sounds for incoming messages. Each sound id is a tone; loop is how many times it
 * repeats after the first play.
 */
public class MsgSoundUtil {

    private static final int TONE_MS = 400;

    private final Context mContext;
    private ToneGenerator mToneGenerator;

    public MsgSoundUtil(Context context) {
        mContext = context;
    }

    public synchronized void play(int id, int loop) {
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate modes get no sound.
        if (am != null && am.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        if (mToneGenerator == null) {
            try {
                mToneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
            } catch (RuntimeException e) {
                // No audio output available.
                return;
            }
        }
        int tone = id == 1 ? ToneGenerator.TONE_PROP_BEEP2 : ToneGenerator.TONE_PROP_BEEP;
        mToneGenerator.startTone(tone, TONE_MS * (Math.max(loop, 0) + 1));
    }

    public synchronized void release() {
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
    }
}
