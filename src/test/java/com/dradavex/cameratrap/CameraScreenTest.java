/*
 * Robolectric tests of the camera screen. Each test starts the app through Host. All tests but the
 * first then toggle watching with the capture button, feed the preview callback frames of uniform
 * luma or with one changed cell, and let the main looper run. Afterwards they check the ObjectDao
 * and SnapshotDao rows, the photo files and the capture button's drawable. A frame of luma 16
 * serves as the calm scene, and 235 is far enough from it to be detected under the default
 * settings.
 */
package com.dradavex.cameratrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.dradavex.cameratrap.activity.MainActivity;
import com.dradavex.cameratrap.model.dao.ObjectDao;
import com.dradavex.cameratrap.model.dao.SnapshotDao;
import com.dradavex.cameratrap.model.dbo.ObjectDbo;
import com.dradavex.cameratrap.model.dbo.SnapshotDbo;
import com.dradavex.cameratrap.view.CameraPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

    @Test
    public void startOpensCameraScreenWithPreviewAndButtons() {
        MainActivity main = Host.start();

        ViewGroup cameraLayout = main.findViewById(R.id.camera_layout);
        // The preview must already be in camera_layout once setup finishes, since Host creates its
        // surface right after.
        assertTrue(cameraLayout.getChildAt(0) instanceof CameraPreview);
        for (int id : new int[]{R.id.button_explore, R.id.button_capture, R.id.button_settings}) {
            assertNotNull(shadowOf(main.<View>findViewById(id)).getOnClickListener());
        }
        // Before any click, the capture button shows the watch image of the idle state.
        assertEquals(R.drawable.button_watch, background(main));
    }

    @Test
    public void captureTogglesWatching() {
        MainActivity main = Host.start();
        View capture = main.findViewById(R.id.button_capture);

        capture.performClick();
        assertEquals(R.drawable.button_stop, background(main));
        // The first frame after the click is the reference. The frame at 235 differs from it, and
        // a second of looper time lets the detection record the object.
        Host.frame(main, 16);
        Host.frame(main, 235);
        Host.pass(1000);
        List<ObjectDbo> objects = ObjectDao.findAll();
        assertEquals(1, objects.size());
        // A null timeTo marks the object as still open.
        assertEquals(null, objects.get(0).timeTo);

        capture.performClick();
        assertEquals(R.drawable.button_watch, background(main));
        // Stopping closes the open object by giving it an end time.
        assertNotNull(ObjectDao.findAll().get(0).timeTo);
        Host.frame(main, 16);
        Host.pass(3000);
        // With watching off, three more seconds after a frame create no second object.
        assertEquals(1, ObjectDao.findAll().size());
    }

    @Test
    public void recordsObjectWithSnapshotsEveryInterval() {
        MainActivity main = Host.start();
        main.findViewById(R.id.button_capture).performClick();
        Host.frame(main, 16);
        Host.pass(2000);
        // Two seconds with only the reference scene create nothing.
        assertEquals(0, ObjectDao.findAll().size());

        Host.frame(main, 235);
        Host.pass(1000);
        ObjectDbo object = ObjectDao.findAll().get(0);
        assertEquals(null, object.timeTo);
        // The first snapshot is taken as soon as the object is recorded.
        assertEquals(1, object.getSnapshots().size());
        Host.pass(5000);
        List<SnapshotDbo> snapshots = object.getSnapshots();
        // Five more seconds at the default 5-second interval add exactly one snapshot.
        assertEquals(2, snapshots.size());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Photos are written as Pictures/CameraTrap/<photo>.jpg in public external storage.
        assertTrue(new File(pictures, "CameraTrap/" + snapshots.get(1).photo + ".jpg").exists());

        Host.frame(main, 16);
        Host.pass(1000);
        // A frame back at the reference luma closes the object.
        assertNotNull(ObjectDao.findByName(object.name).timeTo);
        // The settled scene became the new reference, and the next object gets its own snapshots.
        Host.frame(main, 16);
        Host.pass(1000);
        Host.frame(main, 235);
        Host.pass(1000);
        assertEquals(2, ObjectDao.findAll().size());
        Host.pass(9000);
        // The first object's 2 snapshots, plus the second object's initial one and one more after
        // 5 seconds, make 4.
        assertEquals(4, SnapshotDao.findAll().size());
    }

    @Test
    public void detectionTakesTheLargestCellDifferenceAboveThreshold() {
        MainActivity main = Host.start();
        main.findViewById(R.id.button_capture).performClick();
        Host.frame(main, 16);
        // One cell changes by 20, below the default threshold of 35.
        Host.frame(main, 16, 60);
        Host.pass(2000);
        assertEquals(0, ObjectDao.findAll().size());

        // The single changed cell differs by 235 - 16 = 219, above 35. The largest cell difference
        // therefore triggers, even though the other fifteen cells are unchanged.
        Host.frame(main, 16, 235);
        Host.pass(1000);
        assertEquals(1, ObjectDao.findAll().size());
        main.findViewById(R.id.button_capture).performClick();
    }

    @Test
    public void previewRestartsWhenThePicturesFolderCannotBeMade() throws Exception {
        // Pictures/CameraTrap links to a place under a plain file, so it is missing and cannot be
        // made.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(pictures, "file");
        assertTrue(file.createNewFile());
        Files.createSymbolicLink(new File(pictures, "CameraTrap").toPath(), new File(file, "CameraTrap").toPath());
        MainActivity main = Host.start();
        main.findViewById(R.id.button_capture).performClick();
        Host.frame(main, 16);
        Host.frame(main, 235);
        // A device stops the preview to take the picture that the next check asks for.
        Camera camera = Host.camera(main);
        camera.stopPreview();
        Host.pass(1000);

        assertEquals(1, ObjectDao.findAll().size());
        // Saving the photo fails here, yet the object row stays and the preview runs again, so the
        // camera keeps delivering frames.
        assertTrue(shadowOf(camera).isPreviewing());
        main.findViewById(R.id.button_capture).performClick();
    }

    static int background(MainActivity main) {
        // getCreatedFromResId gives the drawable resource that the background was inflated from,
        // so the button's state can be compared with R.drawable ids.
        return shadowOf(main.<View>findViewById(R.id.button_capture).getBackground()).getCreatedFromResId();
    }
}
