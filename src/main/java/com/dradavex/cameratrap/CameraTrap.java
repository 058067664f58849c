/*
 * Application subclass that lazily builds one shared analytics tracker on first request and hands
 * back that same instance afterwards; synchronized so two first calls at once create only one.
 */
package com.dradavex.cameratrap;

import com.activeandroid.app.Application;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class CameraTrap extends Application {
    private Tracker mTracker;

    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

            // Hits held locally are sent in batches every 15 seconds.
            analytics.setLocalDispatchPeriod(15);

            mTracker = analytics.newTracker(R.xml.global_tracker);
        }

        return mTracker;
    }
}
