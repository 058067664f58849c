/*
 * Toggles watching with one button: each click starts or stops ObjectService watching and swaps
 * the button background between the stop and watch images.
 */
package com.dradavex.cameratrap.listener;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.dradavex.cameratrap.R;
import com.dradavex.cameratrap.service.ObjectService;

public class CaptureClickListener implements View.OnClickListener{

    private Activity activity;
    /**
     * Starts false, so the first click starts watching; it is the only record of the toggle state
     * kept in this listener.
     */
    private boolean started = false;

    public CaptureClickListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Button button = (Button) view;
        if(!started){
            ObjectService.startWatching();
            button.setBackgroundResource(R.drawable.button_stop);
            started = true;
        }else{
            ObjectService.stopWatching();
            button.setBackgroundResource(R.drawable.button_watch);
            started = false;
        }
    }
}
