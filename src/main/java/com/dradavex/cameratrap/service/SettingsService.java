/*
 * Keeps detection sensitivity and interval in static fields that start at their defaults, and
 * copies them to and from the app's private shared preferences. load overwrites both fields with
 * the stored values, falling back to the defaults for missing keys; save writes both back.
 */
package com.dradavex.cameratrap.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dradavex.cameratrap.Constant;

public class SettingsService {

    /**
     * ObjectService uses 100 minus this value as its detection threshold, so a higher value lets
     * smaller changes start an object.
     */
    public static int sensitivity = Constant.DEFAULT_SENSITIVITY;

    public static int interval = Constant.DEFAULT_INTERVAL;

    public static void save(Activity context) {
        setInt(context, Constant.KEY_SENSITIVITY, sensitivity);
        setInt(context, Constant.KEY_INTERVAL, interval);
    }

    public static void load(Activity context) {
        sensitivity = getInt(context, Constant.KEY_SENSITIVITY, Constant.DEFAULT_SENSITIVITY);
        interval = getInt(context, Constant.KEY_INTERVAL, Constant.DEFAULT_INTERVAL);
    }

    private static int getInt(Activity context, String key, int defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(Constant.KEY_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getInt(key, defaultValue);
    }

    private static void setInt(Activity context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(Constant.KEY_PREFERENCES, Context.MODE_PRIVATE);
        pref.edit().putInt(key, value).commit();
    }

}
