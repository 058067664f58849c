/*
 * Shows the snapshots of the object chosen on the object list, read from Dto.selectedObject, or an
 * empty-state text when it has none. It also loads an ad, reports the screen view on resume and
 * plays a slide animation when going back.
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

public class SnapshotsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snapshots);
        // Dto.selectedObject must already be set; ObjectListListener sets it before it starts this
        // activity.
        if(Dto.selectedObject.snapshots.isEmpty()){
            UIService.addSnapshotEmptyText(this);
        }else{
            UIService.addSnapshotList(this, Dto.selectedObject);
        }
        AdMobService.loadAdView(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        AnalyticsService.hitScreen(Constant.SCREEN_SNAPSHOTS);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the exit slides left-to-right, the reverse of the
        // right-to-left slide used when the object list opened this screen.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
