/*
 * Plays a short sample for each badminton or tennis hit. loadSounds must run first to create a
 * pool per sport and load its sample. playHitSound then checks VoiceSetting and plays from the
 * matching pool on a new thread, and does nothing for other product types.
 */
package com.solnonia.usense.sensor;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.solnonia.ble.scanrecord.library.ProductType;

public class SoundPlayer {

    private static SoundPool badmintonAltPool;
    private static SoundPool badmintonPool;
    private static SoundPool tennisPool;

    public static void loadSounds(Context context) {
        // Each pool allows up to 10 simultaneous streams on the system audio stream and loads a
        // single sample.
        badmintonPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        badmintonPool.load(context, R.raw.swing001, 1);
        tennisPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        tennisPool.load(context, R.raw.tennis003, 1);
    }

    public static void playHitSound(ProductType productType, final int type) {
        switch (productType) {
            case BADMINTON:
                // The voice setting is read before a thread is started, so nothing is spawned when
                // sound is off.
                if (VoiceSetting.isVoiceOn()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int altSound = type == 2 ? 1 : 0;
                            if ((0 & altSound) != 0)
                                badmintonAltPool.play(1, 1, 1, 0, 0, 1);
                            else
                                badmintonPool.play(1, 1, 1, 0, 0, 1);
                        }
                    }).start();
                }
                break;
            case TENNIS:
                if (VoiceSetting.isVoiceOn()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Plays sample 1 at full left and right volume, priority 0, with no
                            // loop and at normal rate.
                            tennisPool.play(1, 1, 1, 0, 0, 1);
                        }
                    }).start();
                }
                break;
        }
    }
}
