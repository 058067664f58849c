/*
 * Opens the settings from the camera screen, checks the default values, moves both seek bars and
 * checks the shown text and the SharedPreferences values. It then returns to the camera screen and
 * shows that the new values change detection and snapshot timing.
 */
package com.dradavex.cameratrap;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradavex.cameratrap.activity.MainActivity;
import com.dradavex.cameratrap.activity.SettingsActivity;
import com.dradavex.cameratrap.model.dao.ObjectDao;
import com.dradavex.cameratrap.model.dbo.ObjectDbo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsAreShownSavedAndUsedByTheCameraScreen() {
        MainActivity main = Host.start();
        main.findViewById(R.id.button_settings).performClick();
        SettingsActivity settings = Host.next(main);
        SeekBar sensitivity = settings.findViewById(R.id.sensitivity);
        SeekBar interval = settings.findViewById(R.id.interval);
        // Sensitivity progress starts at 64. The shown and stored value is progress + 1, so
        // progress 89 gives 90.
        assertEquals(64, sensitivity.getProgress());
        assertEquals("5", settings.<TextView>findViewById(R.id.intervalValue).getText().toString());

        sensitivity.setProgress(89);
        interval.setProgress(1);
        assertEquals("90", settings.<TextView>findViewById(R.id.sensitivityValue).getText().toString());
        SharedPreferences preferences = settings.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        assertEquals(90, preferences.getInt("sensitivity", 0));
        // Interval progress 1 is stored as 2, again progress + 1.
        assertEquals(2, preferences.getInt("interval", 0));

        // Back on the camera screen, threshold 10 catches a change of 20, and snapshots come every
        // 2 seconds.
        Host.returnTo(main);
        main.findViewById(R.id.button_capture).performClick();
        Host.frame(main, 16);
        Host.frame(main, 60);
        Host.pass(5000);
        ObjectDbo object = ObjectDao.findAll().get(0);
        // At a 2-second interval, five seconds hold snapshots at about 0, 2 and 4 seconds after
        // the object starts, making 3.
        assertEquals(3, object.getSnapshots().size());
        main.findViewById(R.id.button_capture).performClick();
    }
}
