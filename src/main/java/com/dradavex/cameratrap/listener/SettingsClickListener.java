/*
 * Handles the camera screen's settings button in four steps: it stops watching, puts the capture
 * button back to its idle look, opens SettingsActivity and reports a Settings action.
 */
package com.dradavex.cameratrap.listener;

import android.app.Activity;
import android.view.View;

import com.dradavex.cameratrap.Constant;
import com.dradavex.cameratrap.activity.SettingsActivity;
import com.dradavex.cameratrap.service.AnalyticsService;
import com.dradavex.cameratrap.service.ObjectService;
import com.dradavex.cameratrap.service.UIService;

/**
 * Leaves the camera screen for the settings.
 */
public class SettingsClickListener implements View.OnClickListener{

    private Activity activity;

    public SettingsClickListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Watching stops before the screen is left, so no object keeps recording while the
        // settings screen is open.
        ObjectService.stopWatching();
        // The capture button must match the stopped state when the user comes back.
        UIService.resetButtonCapture(activity);
        UIService.startActivity(activity, SettingsActivity.class);
        AnalyticsService.hitAction(Constant.ACTION_SETTINGS);
    }

}
