package com.dradavex.cameratrap.thread;

import android.os.Handler;

import com.dradavex.cameratrap.service.ObjectService;

public class ObjectChecker implements Runnable {

    /**
     * Static, so kill() on any instance stops every checker, and constructing one revives them
     * all.
     */
    private static boolean alive = true;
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
