package com.dradavex.cameratrap.service;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Settings live in these statics; save and load sync them with the private "preferences" file.
 */
public class SettingsService {

    /**
     * Percent; ObjectService uses 100 - sensitivity as the difference threshold.
     */
    public static int sensitivity = 65;

    public static int interval = 5;

    public static void save(Activity context) {
        setInt(context, "sensitivity", sensitivity);
        setInt(context, "interval", interval);
    }

    /**
     * Defaults match the field initialisers.
     */
    public static void load(Activity context) {
        sensitivity = getInt(context, "sensitivity", 65);
        interval = getInt(context, "interval", 5);
    }

    private static int getInt(Activity context, String key, int defaultValue) {
        SharedPreferences pref = context.getSharedPreferences("preferences", 0);
        return pref.getInt(key, defaultValue);
    }

    private static void setInt(Activity context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences("preferences", 0);
        // commit writes synchronously before returning.
        pref.edit().putInt(key, value).commit();
    }

}
