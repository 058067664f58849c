/*
 * Keeps the interval setting in step with its seek bar: every progress change, whether made by the
 * user or by code, is stored, saved and shown in the paired text view.
 */
package com.dradavex.cameratrap.listener;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradavex.cameratrap.service.SettingsService;

public class IntervalChangeListener implements SeekBar.OnSeekBarChangeListener{

    private Activity activity;
    private TextView intervalValue;

    public IntervalChangeListener(Activity activity, TextView intervalValue) {
        this.activity = activity;
        this.intervalValue = intervalValue;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        // Progress is zero-based and the setting one-based: progress 4 becomes interval 5, so the
        // smallest interval is 1.
        SettingsService.interval = value + 1;
        SettingsService.save(activity);
        intervalValue.setText("" + SettingsService.interval);
    }

    /**
     * Only progress changes matter, so the start and end of a touch are ignored.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
