// Stand-in for Google Analytics' Tracker (not served by any registry here): writes each hit, with
// the current screen name, to the log under the tag "Analytics"; nothing goes over a network.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    private String screenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> fields = new TreeMap<>(hit);
        fields.put("screen", screenName);
        Log.i("Analytics", fields.toString());
    }
}
