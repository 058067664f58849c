/*
 * Settings screen with two seek bars, for sensitivity and interval, each paired with a text view
 * that shows its value. Listeners attached in onCreate write each change into SettingsService and
 * save it. onResume pushes the stored values back into the bars and labels.
 */
package com.dradavex.cameratrap.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradavex.cameratrap.Constant;
import com.dradavex.cameratrap.R;
import com.dradavex.cameratrap.listener.IntervalChangeListener;
import com.dradavex.cameratrap.listener.SensitivityChangeListener;
import com.dradavex.cameratrap.service.AdMobService;
import com.dradavex.cameratrap.service.AnalyticsService;
import com.dradavex.cameratrap.service.SettingsService;

public class SettingsActivity extends Activity {
    private SeekBar sensitivity;
    private SeekBar interval;

    private TextView sensitivityValue;
    private TextView intervalValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        sensitivity = findViewById(R.id.sensitivity);
        interval = findViewById(R.id.interval);

        sensitivityValue = findViewById(R.id.sensitivityValue);
        intervalValue = findViewById(R.id.intervalValue);

        // The listeners are attached before onResume calls updateViews, so a setProgress there
        // that changes a bar also fires them and saves the same value again.
        sensitivity.setOnSeekBarChangeListener(new SensitivityChangeListener(this, sensitivityValue));
        interval.setOnSeekBarChangeListener(new IntervalChangeListener(this, intervalValue));

        AdMobService.loadAdView(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        updateViews();
        AnalyticsService.hitScreen(Constant.SCREEN_SETTINGS);
    }

    /**
     * Seek-bar progress starts at 0 while the settings start at 1, so a stored sensitivity of 65
     * becomes progress 64; the listeners add the one back.
     */
    private void updateViews() {
        sensitivity.setProgress(SettingsService.sensitivity - 1);
        interval.setProgress(SettingsService.interval - 1);
        // Concatenating with "" passes a String; setText with a bare int would treat the number as
        // a resource id.
        sensitivityValue.setText("" + SettingsService.sensitivity);
        intervalValue.setText("" + SettingsService.interval);
    }
}
