/*
 * Object list screen: it reloads objects into the shared Dto.objects list, then shows either an
 * empty-state text or the list, and loads an ad banner. Each resume reports the screen view.
 */
package com.dradavex.cameratrap.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dradavex.cameratrap.Constant;
import com.dradavex.cameratrap.R;
import com.dradavex.cameratrap.model.dto.Dto;
import com.dradavex.cameratrap.service.AdMobService;
import com.dradavex.cameratrap.service.AnalyticsService;
import com.dradavex.cameratrap.service.ObjectService;
import com.dradavex.cameratrap.service.UIService;

public class ObjectsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_objects);
        // Must run before the emptiness check, which reads the shared list right after this load.
        ObjectService.loadObjects();
        if(Dto.objects.isEmpty()){
            UIService.addObjectEmptyText(this);
        }else{
            UIService.addObjectList(this);
        }
        AdMobService.loadAdView(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        AnalyticsService.hitScreen(Constant.SCREEN_OBJECTS);
    }
    
}
