/*
 * Opens the camera, puts its preview in the activity's camera_layout, takes in preview frames,
 * scores how far the current frame differs from a stored reference frame, and saves pictures as
 * JPEG files in a folder under the public Pictures directory. All state is static and shared.
 * addCameraToLayout must run before takePicture, and getDifference returns -1 until takeReference
 * has been called and a later frame has arrived through setCurrentFrame.
 */
package com.dradavex.cameratrap.service;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.util.Log;
import android.widget.FrameLayout;

import com.dradavex.cameratrap.Constant;
import com.dradavex.cameratrap.R;
import com.dradavex.cameratrap.view.CameraPreview;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraService {

    private static CameraPreview cameraPreview;

    //Reference screenshot for object detection
    private static boolean takeReference = false;
    private static byte[] reference;

    private static byte[] currentFrame;
    /**
     * Preview size read when the reference is taken; getBitmap decodes both the reference and the
     * current frame with it, so both must have this size.
     */
    private static int width;
    private static int height;

    public static void addCameraToLayout(Activity context) {
        FrameLayout cameraLayout = context.findViewById(R.id.camera_layout);
        cameraPreview = getCameraPreview(context);
        cameraLayout.addView(cameraPreview);
    }

    /**
     * The array is kept as passed, not copied. When a reference was requested, this frame becomes
     * the reference and the preview size is read at the same moment; the flag is then cleared so
     * only one frame is captured.
     */
    public static void setCurrentFrame(byte[] frame, Camera camera) {
        if (takeReference) {
            reference = frame;

            width = camera.getParameters().getPreviewSize().width;
            height = camera.getParameters().getPreviewSize().height;

            takeReference = false;
        }
        currentFrame = frame;
    }

    public static void takeReference() {
        takeReference = true;
    }

    /**
     * Decodes both frames, splits them into a 4x4 grid and returns the largest cell score, from 0
     * to 100, so a change inside one cell is not diluted by the other fifteen. Returns -1 when
     * either frame is missing.
     */
    public static int getDifference() {
        int difference = -1;
        if (reference != null && currentFrame != null) {
            Bitmap referenceBitmap = getBitmap(reference);
            Bitmap currentBitmap = getBitmap(currentFrame);
            difference = 0;
            // Maximum average difference over a 4x4 grid of rectangles
            for (int y = 0; y < 4; y++) {
                for (int x = 0; x < 4; x++) {
                    int rectangleDifference = getRectangleDifference(x, y, referenceBitmap, currentBitmap);
                    if (rectangleDifference > difference) {
                        difference = rectangleDifference;
                    }
                }
            }
        }
        return difference;
    }

    /**
     * The preview is restarted even when writing fails or the folder cannot be created.
     */
    public static void takePicture(final String name) {
        Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

            @Override
            public void onPictureTaken(byte[] data, Camera camera) {

                // Null when the folder is missing and cannot be created; the write is then
                // skipped.
                File pictureFile = getOutputMediaFile(name);
                if (pictureFile != null) {
                    try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                        fos.write(data);
                    } catch (FileNotFoundException e) {
                        Log.e(Constant.LOG_TAG, "Cannot open picture file!", e);
                    } catch (IOException e) {
                        Log.e(Constant.LOG_TAG, "Cannot write picture file!", e);
                    }
                }

                cameraPreview.restart();
            }
        };

        cameraPreview.takePicture(pictureCallback);
    }

    /**
     * Builds name plus .jpg inside the APP_DIRECTORY folder under public Pictures, creating the
     * folder if needed; ObjectService.deleteSnapshot rebuilds this same path to remove the file.
     */
    private static File getOutputMediaFile(String name) {
        File mediaFile;
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File mediaStorageDir = new File(pictures, Constant.APP_DIRECTORY);
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d(Constant.LOG_TAG, "failed to create directory");
            mediaFile = null;
        } else {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + name + ".jpg");
        }

        return mediaFile;
    }

    private static CameraPreview getCameraPreview(Activity context) {
        return new CameraPreview(context, getCameraInstance());
    }

    /**
     * Returns null if Camera.open throws, and that null is still handed to CameraPreview.
     */
    private static Camera getCameraInstance() {
        Camera c = null;
        try {
            c = Camera.open();
        } catch (Exception e) {
            Log.e(Constant.LOG_TAG, "Cannot get camera instance!", e);
        }
        return c;
    }

    /**
     * Averages the pixel scores over one grid cell, sampling every tenth pixel in each direction.
     * Example with a 640x480 preview: cells are 160x120, cell (1, 2) spans x 160 to 319 and y 240
     * to 359, and sampling gives 16 columns by 12 rows, 192 pixels.
     */
    private static int getRectangleDifference(int xId, int yId, Bitmap referenceBitmap, Bitmap currentBitmap) {
        int xFrom = width / 4 * xId;
        int xTo = xFrom + width / 4;
        int yFrom = height / 4 * yId;
        int yTo = yFrom + height / 4;
        int density = 10;
        int pixelsCount = 0;
        int difference = 0;
        for (int y = yFrom; y < yTo; y += density) {
            for (int x = xFrom; x < xTo; x += density) {
                pixelsCount++;
                int referencePixel = referenceBitmap.getPixel(x, y);
                int currentPixel = currentBitmap.getPixel(x, y);
                int pixelsDifference = getPixelsDifference(referencePixel, currentPixel);
                difference += pixelsDifference;
            }
        }
        return difference / pixelsCount;
    }

    /**
     * Scores two pixels from 0 to 100: the mean absolute red, green and blue difference, scaled
     * from 0..255 to a percentage and truncated. Example: (200, 100, 50) against (100, 100, 50)
     * gives 100 / 3 = 33.33, then 33.33 / 2.55 = 13.07, returned as 13.
     */
    private static int getPixelsDifference(int referencePixel, int currentPixel) {
        int redValueReference = Color.red(referencePixel);
        int greenValueReference = Color.green(referencePixel);
        int blueValueReference = Color.blue(referencePixel);
        int redValueCurrent = Color.red(currentPixel);
        int greenValueCurrent = Color.green(currentPixel);
        int blueValueCurrent = Color.blue(currentPixel);
        int redDifference = Math.abs(redValueReference - redValueCurrent);
        int greenDifference = Math.abs(greenValueReference - greenValueCurrent);
        int blueDifference = Math.abs(blueValueReference - blueValueCurrent);
        float averageDifference = (redDifference + greenDifference + blueDifference) / 3f;
        float percentageDifference = averageDifference / 2.55f;
        return (int) percentageDifference;
    }

    private static Bitmap getBitmap(byte[] frame) {
        int[] rgb = new int[width * height];
        decodeYUV420SP(rgb, frame, width, height);
        return Bitmap.createBitmap(rgb, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Converts a YUV420SP frame to opaque ARGB ints. The first width * height bytes hold one luma
     * byte per pixel; after them, each chroma row serves two pixel rows (j >> 1 maps rows 0 and 1
     * to chroma row 0) and holds a V byte, then a U byte, for every pair of pixels.
     */
    private static void decodeYUV420SP(int[] rgba, byte[] yuv420sp, int width, int height) {
        int frameSize = width * height;

        for (int j = 0, yp = 0; j < height; j++) {
            int uvp = frameSize + (j >> 1) * width, u = 0, v = 0;
            for (int i = 0; i < width; i++, yp++) {
                int y = (0xff & yuv420sp[yp]) - 16;
                if (y < 0)
                    y = 0;
                // Chroma is read on even columns only, so each pair of neighbouring pixels shares
                // one V and U.
                if ((i & 1) == 0) {
                    v = (0xff & yuv420sp[uvp++]) - 128;
                    u = (0xff & yuv420sp[uvp++]) - 128;
                }

                int y1192 = 1192 * y;
                int r = y1192 + 1634 * v;
                int g = y1192 - 833 * v - 400 * u;
                int b = y1192 + 2066 * u;

                // Clamps each channel to 0..262143, that is, 18 bits.
                if (r < 0) r = 0; else if (r > 262143) r = 262143;
                if (g < 0) g = 0; else if (g > 262143) g = 262143;
                if (b < 0) b = 0; else if (b > 262143) b = 262143;

                // Each shift and mask moves bits 10 to 17 of a channel into its byte: red into
                // bits 16 to 23, green into 8 to 15 and blue into 0 to 7, with alpha set to 0xff.
                rgba[yp] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }

        }
    }

}
