/*
 * Keeps the sensitivity setting in step with its seek bar: every progress change is written to
 * SettingsService, saved and shown in the paired text view.
 */
package com.dradavex.cameratrap.listener;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradavex.cameratrap.service.SettingsService;

public class SensitivityChangeListener implements SeekBar.OnSeekBarChangeListener{

    private Activity activity;
    private TextView sensitivityValue;

    public SensitivityChangeListener(Activity activity, TextView sensitivityValue) {
        this.activity = activity;
        this.sensitivityValue = sensitivityValue;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        // Adding one maps zero-based progress to the one-based setting: progress 64 gives
        // sensitivity 65, and progress 0 gives 1.
        SettingsService.sensitivity = value + 1;
        SettingsService.save(activity);
        // Concatenating with "" passes a String, since setText with an int would be read as a
        // resource id.
        sensitivityValue.setText("" + SettingsService.sensitivity);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
