/*
 * Caches the hit-sound on/off preference from the SETTING shared preferences, which defaults to
 * on. setVoiceOn writes the key and marks the cache stale, and isVoiceOn rereads the key only when
 * the cache is stale.
 */
package com.solnonia.usense.sensor;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.velbetia.android.app.JGBaseApplication;

/**
 * 语音提示设置
 */
public class VoiceSetting {

    private static boolean voiceNotLoaded = true;
    private static boolean voiceOn = true;

    public static void setVoiceOn(Boolean on) {
        final SharedPreferences settings = JGBaseApplication.getInstance().getSharedPreferences("SETTING", Activity.MODE_PRIVATE);
        settings.edit().putBoolean("isVoiceOn", on).apply();
        // apply updates the in-memory preferences at once, so the reread in isVoiceOn sees the new
        // value even before the disk write finishes.
        voiceNotLoaded = true;
    }

    public static Boolean isVoiceOn() {
        if (voiceNotLoaded) {
            voiceNotLoaded = false;
            final SharedPreferences settings = JGBaseApplication.getInstance().getSharedPreferences("SETTING", Activity.MODE_PRIVATE);
            voiceOn = settings.getBoolean("isVoiceOn", true);
        }
        return voiceOn;
    }

}
