/*
 * While alive, takes a snapshot through ObjectService and reposts itself on its Handler. It
 * re-reads SettingsService.interval each cycle, so a value of 5 gives 5000 ms. After kill, the
 * pending post runs once more and then stops.
 */
package com.dradavex.cameratrap.thread;

import android.os.Handler;

import com.dradavex.cameratrap.service.ObjectService;
import com.dradavex.cameratrap.service.SettingsService;

public class SnapshotMaker implements Runnable {

    private boolean alive = true;
    private Handler handler = new Handler();

    public SnapshotMaker() {
        alive = true;
    }

    @Override
    public void run() {
        if (alive) {
            ObjectService.takeSnapshot();
            handler.postDelayed(this, SettingsService.interval * 1000);
        }
    }

    public void kill() {
        alive = false;
    }
}
