/*
 * Camera screen: creation adds the explore, capture and settings buttons and sets up analytics.
 * Each resume puts the camera into the layout, reloads saved settings and reports the screen view.
 * Destruction stops any watching that is still running.
 */
package com.dradavex.cameratrap.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dradavex.cameratrap.Constant;
import com.dradavex.cameratrap.R;
import com.dradavex.cameratrap.service.AnalyticsService;
import com.dradavex.cameratrap.service.CameraService;
import com.dradavex.cameratrap.service.ObjectService;
import com.dradavex.cameratrap.service.SettingsService;
import com.dradavex.cameratrap.service.UIService;

public class MainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        UIService.addButtonExplore(this);
        UIService.addButtonCapture(this);
        UIService.addButtonSettings(this);
        AnalyticsService.init(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume rather than onCreate so it repeats each time the activity returns to
        // the foreground, for example after the settings screen.
        CameraService.addCameraToLayout(this);
        SettingsService.load(this);
        AnalyticsService.hitScreen(Constant.SCREEN_MAIN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a watch started by the capture button so it does not keep running after this
        // activity is gone.
        ObjectService.stopWatching();
    }

}
