package com.dradavex.cameratrap.thread;

import android.os.Handler;

import com.dradavex.cameratrap.service.ObjectService;

public class ObjectChecker implements Runnable {

    /**
     * Per instance, so constructing a new checker does not revive a killed one.
     */
    private boolean alive = true;
    private Handler handler = new Handler();

    public ObjectChecker() {
        alive = true;
    }

    @Override
    public void run() {
        if (alive) {
            ObjectService.watchForObject();
            handler.postDelayed(this, 1000);
        }
    }

    public void kill() {
        alive = false;
    }
}
