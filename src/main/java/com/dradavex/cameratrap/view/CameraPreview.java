package com.dradavex.cameratrap.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dradavex.cameratrap.Constant;
import com.dradavex.cameratrap.service.CameraService;

import java.io.IOException;

/**
 * Shows the camera's preview and hands every preview frame to CameraService.setCurrentFrame. The
 * camera is given back when the surface goes away, as a new preview opens it on every resume.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.e(Constant.LOG_TAG, "Cannot show camera preview!", e);
        }
        restart();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.stopPreview();
        camera.setPreviewCallback(null);
        camera.release();
    }

    @Override
    public void onPreviewFrame(byte[] frame, Camera camera) {
        CameraService.setCurrentFrame(frame, camera);
    }

    /**
     * Starts the preview again; Android stops it after a picture.
     */
    public void restart() {
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    public void takePicture(Camera.PictureCallback jpegCallback) {
        camera.takePicture(null, null, jpegCallback);
    }
}
