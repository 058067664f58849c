/*
 * Shared constants: the app directory and log tag, preference file and key names, default
 * sensitivity and interval, screen names reported to analytics, and action labels.
 */
package com.dradavex.cameratrap;

public class Constant {
    public static final String APP_DIRECTORY = "CameraTrap";
    public static final String LOG_TAG = "Camera Trap";

    public static final String KEY_PREFERENCES = "preferences";
    public static final String KEY_SENSITIVITY = "sensitivity";
    public static final String KEY_INTERVAL = "interval";

    /**
     * Both settings are one-based, and SettingsActivity subtracts one to turn them into seek-bar
     * progress, so 65 shows as progress 64.
     */
    public static final int DEFAULT_SENSITIVITY = 65;
    public static final int DEFAULT_INTERVAL = 5;

    public static final String SCREEN_MAIN = "Camera";
    public static final String SCREEN_OBJECTS = "Object List";
    public static final String SCREEN_SNAPSHOTS = "Snapshot List";
    public static final String SCREEN_PHOTO = "Photo";
    public static final String SCREEN_SETTINGS = "Settings";

    /**
     * ACTION_SETTINGS has the same text as SCREEN_SETTINGS but is an action label, not a screen
     * name.
     */
    public static final String ACTION = "Action";

    public static final String ACTION_EXPLORE = "Explore";
    public static final String ACTION_SETTINGS = "Settings";
}
