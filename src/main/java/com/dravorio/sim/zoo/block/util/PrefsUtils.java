/*
 * Stores one boolean in the default shared preferences; apply updates memory at once and writes to
 * disk in the background.
 */
package com.dravorio.sim.zoo.block.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefsUtils {

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
