/*
 * Sends screen views and action events to a Google Analytics tracker taken from the application
 * object. init must run before either hit method, because both use the static tracker, which stays
 * null until then; only the first init call fetches it.
 */
package com.dradavex.cameratrap.service;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dradavex.cameratrap.CameraTrap;
import com.dradavex.cameratrap.Constant;

public class AnalyticsService {

    private static Tracker tracker;

    public static void init(Activity context) {
        if (tracker == null) {
            CameraTrap application = (CameraTrap) context.getApplication();
            tracker = application.getDefaultTracker();
        }
    }

    public static void hitScreen(String screenName) {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void hitAction(String actionName) {
        tracker.send(new HitBuilders.EventBuilder().setCategory(Constant.ACTION).setAction(actionName).build());
    }

}
