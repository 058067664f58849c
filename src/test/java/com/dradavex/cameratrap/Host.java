package com.dradavex.cameratrap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.dradavex.cameratrap.activity.MainActivity;
import com.dradavex.cameratrap.service.CameraService;
import com.dradavex.cameratrap.service.ObjectService;
import com.dradavex.cameratrap.view.CameraPreview;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of running the app under Robolectric: it launches the manifest's launcher
 * activity, creates the preview surface as the device would, hands camera frames to the preview
 * callback that the app registered, opens the activities that the app starts and lets time pass.
 */
public final class Host {
    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    private Host() {
    }

    /**
     * The app's static state lives as long as its process, which the sandbox shares between tests:
     * the watched object and the camera frames are dropped first, as a new process starts empty.
     */
    public static MainActivity start() {
        ReflectionHelpers.setStaticField(ObjectService.class, "object", null);
        ReflectionHelpers.setStaticField(CameraService.class, "reference", null);
        ReflectionHelpers.setStaticField(CameraService.class, "currentFrame", null);
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity main = (MainActivity) open(launcher);
        createSurface(main);
        return main;
    }

    /**
     * The user comes back to the camera screen: its preview surface goes away while the screen is
     * hidden, and the preview that the screen adds on resume gets a new one.
     */
    public static void returnTo(MainActivity main) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview(main)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        controllers.get(main).pause().stop().restart().resume();
        createSurface(main);
    }

    /**
     * Creates the surface of the newest preview in camera_layout, which starts the camera.
     */
    private static void createSurface(MainActivity main) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview(main)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    private static CameraPreview preview(MainActivity main) {
        ViewGroup cameraLayout = main.findViewById(R.id.camera_layout);
        return (CameraPreview) cameraLayout.getChildAt(cameraLayout.getChildCount() - 1);
    }

    /**
     * Hands the newest preview's camera an NV21 frame of its preview size, grey at the given luma
     * but for the top left cell (a sixteenth of the frame), which gets cellLuma.
     */
    public static void frame(MainActivity main, int luma, int cellLuma) {
        Camera camera = camera(main);
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                boolean cell = x < size.width / 4 && y < size.height / 4;
                frame[y * size.width + x] = (byte) (cell ? cellLuma : luma);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    public static void frame(MainActivity main, int luma) {
        frame(main, luma, luma);
    }

    /**
     * The camera that the newest preview opened.
     */
    public static Camera camera(MainActivity main) {
        return ReflectionHelpers.getField(preview(main), "camera");
    }

    /**
     * Opens the activity that from started last.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        return (T) open(shadowOf(from).getNextStartedActivity());
    }

    public static void pass(long milliseconds) {
        ShadowLooper.idleMainLooper(milliseconds, TimeUnit.MILLISECONDS);
    }

    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
