/*
 * Tests of the browsing screens. Rows are written straight to the database with save, and JPEGs go
 * into Pictures/CameraTrap through ImageIO. The app is then started through Host and driven by
 * clicks, long presses and dialog buttons, with Host.next opening each activity the app starts.
 * Delete dialogs are answered through their buttons, and the looper is idled so the deletion has
 * run before anything is checked. openFirstObject builds on explore, so each test begins on the
 * camera screen with freshly reset static state.
 */
package com.dradavex.cameratrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradavex.cameratrap.activity.MainActivity;
import com.dradavex.cameratrap.activity.ObjectsActivity;
import com.dradavex.cameratrap.activity.PhotoActivity;
import com.dradavex.cameratrap.activity.SnapshotsActivity;
import com.dradavex.cameratrap.model.dao.ObjectDao;
import com.dradavex.cameratrap.model.dao.SnapshotDao;
import com.dradavex.cameratrap.model.dbo.ObjectDbo;
import com.dradavex.cameratrap.model.dbo.SnapshotDbo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Date;

import javax.imageio.ImageIO;

/**
 * The object list, the snapshot list and the photo screen, reached from the camera screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest {

    @Test
    public void exploreListsObjectsNewestFirstWithMiddleThumbnail() throws IOException {
        save("Older", 1_000_000L, 2_000_000L, "older_1");
        // Newer has a null end, so it is still open. It has three photo names, but only the middle
        // one gets a file.
        save("Newer", 3_000_000L, null, "newer_1", "newer_2", "newer_3");
        jpeg("newer_2", 40, 30);
        MainActivity main = Host.start();
        // Watching is switched on so the test can show that the explore click stops it and resets
        // the button.
        main.findViewById(R.id.button_capture).performClick();

        main.findViewById(R.id.button_explore).performClick();
        assertEquals(R.drawable.button_watch, CameraScreenTest.background(main));
        ObjectsActivity objects = Host.next(main);
        ListView list = objects.findViewById(R.id.object_list);
        // Newer sits at position 0 although it was saved second, so the list puts the newest
        // first.
        View newer = list.getAdapter().getView(0, null, list);
        View older = list.getAdapter().getView(1, null, list);
        assertEquals("Newer", text(newer, R.id.object_name));
        // An open object's date range ends in a line holding a question mark in place of the end
        // date.
        assertTrue(text(newer, R.id.object_daterange).endsWith("\n?"));
        assertEquals("Older", text(older, R.id.object_name));
        assertFalse(text(older, R.id.object_daterange).contains("?"));
        // The looper runs for 100 ms before the thumbnail is read.
        Host.pass(100);
        // The middle JPEG, 40x30, fitted to the 72 dp box; the other two files are missing.
        assertEquals(54, ((BitmapDrawable) newer.<ImageView>findViewById(R.id.object_thumbnail).getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void exploreWithoutObjectsShowsEmptyMessage() {
        MainActivity main = Host.start();
        main.findViewById(R.id.button_explore).performClick();
        ObjectsActivity objects = Host.next(main);
        assertEquals(View.VISIBLE, objects.findViewById(R.id.object_empty_text).getVisibility());
        // With no objects, the empty message replaces the list instead of showing beside it.
        assertEquals(View.GONE, objects.findViewById(R.id.object_list).getVisibility());
    }

    @Test
    public void openingObjectListsSnapshotsWithSlide() {
        save("Empty", 1_000_000L, 2_000_000L);
        // Empty has no snapshots and Named has two. Named starts later, so it is at position 0.
        save("Named", 3_000_000L, 4_000_000L, "named_1", "named_2");
        ObjectsActivity objects = explore();
        ListView list = objects.findViewById(R.id.object_list);

        list.performItemClick(null, 0, 0);
        // Going into an object slides forward: the new screen enters from the right and the list
        // leaves to the left.
        assertEquals(R.anim.slide_in_right, shadowOf(objects).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_left, shadowOf(objects).getPendingTransitionExitAnimationResourceId());
        SnapshotsActivity snapshots = Host.next(objects);
        ListView snapshotList = snapshots.findViewById(R.id.snapshot_list);
        // Snapshot rows are named after the object with a 1-based index, so the second row reads
        // "Named #2".
        assertEquals("Named #2", text(snapshotList.getAdapter().getView(1, null, snapshotList), R.id.snapshot_name));
        snapshots.onBackPressed();
        assertTrue(snapshots.isFinishing());
        // Back finishes the snapshot screen with the mirrored slide.
        assertEquals(R.anim.slide_in_left, shadowOf(snapshots).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_right, shadowOf(snapshots).getPendingTransitionExitAnimationResourceId());

        // Position 1 is the older object, which has no snapshots.
        list.performItemClick(null, 1, 1);
        SnapshotsActivity empty = Host.next(objects);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.snapshot_empty_text).getVisibility());
    }

    @Test
    public void deletingObjectAsksAndRemovesItsSnapshots() throws IOException {
        save("Gone", 1_000_000L, 2_000_000L, "gone_1");
        File photo = jpeg("gone_1", 4, 3);
        ObjectsActivity objects = explore();
        ListView list = objects.findViewById(R.id.object_list);

        AlertDialog dialog = longPress(list, 0);
        assertTrue(shadowOf(dialog).getTitle().toString().contains("Gone"));
        // The confirmation names the object in both its title and its message.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Gone"));
        answer(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, ObjectDao.findAll().size());
        // Declining keeps both the row and the photo file.
        assertTrue(photo.exists());

        answer(longPress(list, 0), DialogInterface.BUTTON_POSITIVE);
        assertNull(ObjectDao.findByName("Gone"));
        assertTrue(SnapshotDao.findAll().isEmpty());
        assertFalse(photo.exists());
        // Confirming removes the object, its snapshot rows and its JPEG, and the screen falls back
        // to the empty message without being reopened.
        assertEquals(View.VISIBLE, objects.findViewById(R.id.object_empty_text).getVisibility());
    }

    @Test
    public void tappingSnapshotShowsItsPhoto() throws IOException {
        save("Shown", 1_000_000L, 2_000_000L, "shown_1");
        jpeg("shown_1", 64, 48);
        SnapshotsActivity snapshots = openFirstObject();

        snapshots.<ListView>findViewById(R.id.snapshot_list).performItemClick(null, 0, 0);
        PhotoActivity photo = Host.next(snapshots);
        Host.pass(100);
        BitmapDrawable shown = (BitmapDrawable) photo.<ImageView>findViewById(R.id.photo).getDrawable();
        // The photo screen shows the image at its own 64x48 size, unlike the scaled list
        // thumbnail.
        assertEquals(64, shown.getBitmap().getWidth());
        assertEquals(48, shown.getBitmap().getHeight());
    }

    @Test
    public void deletingSnapshotAsksAndRemovesThatOne() throws IOException {
        save("Kept", 1_000_000L, 2_000_000L, "kept_1", "kept_2");
        File first = jpeg("kept_1", 4, 3);
        File second = jpeg("kept_2", 4, 3);
        SnapshotsActivity snapshots = openFirstObject();
        ListView list = snapshots.findViewById(R.id.snapshot_list);

        // Position 1 is kept_2, and declining leaves both snapshots in place.
        answer(longPress(list, 1), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, SnapshotDao.findAll().size());

        answer(longPress(list, 1), DialogInterface.BUTTON_POSITIVE);
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertEquals("kept_1", ObjectDao.findByName("Kept").getSnapshots().get(0).photo);
        // The open list shrinks to one row without the screen being reopened.
        assertEquals(1, list.getAdapter().getCount());

        answer(longPress(list, 0), DialogInterface.BUTTON_POSITIVE);
        assertTrue(SnapshotDao.findAll().isEmpty());
        // Deleting the last snapshot switches the screen to its empty message.
        assertEquals(View.VISIBLE, snapshots.findViewById(R.id.snapshot_empty_text).getVisibility());
    }

    /**
     * Reaches the object list through the camera screen's explore button. Host.start also clears
     * the watched object and camera frames left by earlier tests.
     */
    private static ObjectsActivity explore() {
        MainActivity main = Host.start();
        main.findViewById(R.id.button_explore).performClick();
        return Host.next(main);
    }

    private static SnapshotsActivity openFirstObject() {
        ObjectsActivity objects = explore();
        objects.<ListView>findViewById(R.id.object_list).performItemClick(null, 0, 0);
        return Host.next(objects);
    }

    /**
     * Writes an object, plus one snapshot per photo name, straight to the database without going
     * through the camera. A null to leaves the object open, and every snapshot gets the object's
     * start time. A name with no file from jpeg stands for a missing photo.
     */
    static void save(String name, long from, Long to, String... photos) {
        ObjectDbo object = new ObjectDbo();
        object.name = name;
        object.timeFrom = new Date(from);
        object.timeTo = to == null ? null : new Date(to);
        object.save();
        for (String photo : photos) {
            SnapshotDbo snapshot = new SnapshotDbo();
            snapshot.object = object;
            snapshot.time = new Date(from);
            snapshot.photo = photo;
            snapshot.save();
        }
    }

    /**
     * Writes an all-black RGB JPEG of the given size where the app looks for the photo. mkdirs
     * creates the CameraTrap folder on first use and leaves an existing one alone. The File is
     * returned so that tests can check it vanishes after a delete.
     */
    private static File jpeg(String photo, int width, int height) throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CameraTrap");
        folder.mkdirs();
        File file = new File(folder, photo + ".jpg");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * Calls the list's long-click listener with the position as both position and id. It returns
     * the dialog opened by that call, taken as the latest alert dialog.
     */
    private static AlertDialog longPress(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling the looper with zero time runs work posted by the click before the caller checks the
     * result.
     */
    private static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        Host.pass(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
