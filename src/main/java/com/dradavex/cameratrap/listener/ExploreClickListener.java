/*
 * Explore button handler: it stops any watching, resets the capture button, opens the object list
 * and reports the explore action to analytics.
 */
package com.dradavex.cameratrap.listener;

import android.app.Activity;
import android.view.View;

import com.dradavex.cameratrap.Constant;
import com.dradavex.cameratrap.activity.ObjectsActivity;
import com.dradavex.cameratrap.service.AnalyticsService;
import com.dradavex.cameratrap.service.ObjectService;
import com.dradavex.cameratrap.service.UIService;

public class ExploreClickListener implements View.OnClickListener{

    private Activity activity;

    public ExploreClickListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Watching stops before the app leaves the camera screen, and the capture button is reset
        // so its look matches the stopped state.
        ObjectService.stopWatching();
        UIService.resetButtonCapture(activity);
        UIService.startActivity(activity, ObjectsActivity.class);
        AnalyticsService.hitAction(Constant.ACTION_EXPLORE);
    }

}
