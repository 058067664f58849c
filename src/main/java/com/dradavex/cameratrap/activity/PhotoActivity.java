/*
 * Fills the photo view from the shared static Dto.selectedSnapshot when the screen is created,
 * then loads the banner. Each resume, including a return from a later screen, reports the photo
 * screen to analytics.
 */
package com.dradavex.cameratrap.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dradavex.cameratrap.Constant;
import com.dradavex.cameratrap.R;
import com.dradavex.cameratrap.model.dto.Dto;
import com.dradavex.cameratrap.service.AdMobService;
import com.dradavex.cameratrap.service.AnalyticsService;
import com.dradavex.cameratrap.service.UIService;

/**
 * Shows Dto.selectedSnapshot full size, which must be set before this screen starts.
 */
public class PhotoActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        UIService.addPhoto(this, findViewById(R.id.photo), Dto.selectedSnapshot);
        AdMobService.loadAdView(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        // The report sits in onResume rather than onCreate, so every time the screen comes back
        // into view it is counted again.
        AnalyticsService.hitScreen(Constant.SCREEN_PHOTO);
    }

}
