/*
 * Runs the detection cycle and maps stored objects to display copies. startWatching asks
 * CameraService for a new reference and runs an ObjectChecker. watchForObject compares the frame
 * difference with a threshold taken from SettingsService: past the threshold it opens an object
 * row and starts a SnapshotMaker, and once the scene settles it closes the object. takeSnapshot
 * names each photo after its object, and the delete methods remove a snapshot's file along with
 * its row.
 */
package com.dradavex.cameratrap.service;

import android.os.Environment;
import android.util.Log;

import com.dradavex.cameratrap.Constant;
import com.dradavex.cameratrap.model.dao.ObjectDao;
import com.dradavex.cameratrap.model.dbo.ObjectDbo;
import com.dradavex.cameratrap.model.dbo.SnapshotDbo;
import com.dradavex.cameratrap.model.dto.Dto;
import com.dradavex.cameratrap.model.dto.ObjectDto;
import com.dradavex.cameratrap.model.dto.SnapshotDto;
import com.dradavex.cameratrap.thread.ObjectChecker;
import com.dradavex.cameratrap.thread.SnapshotMaker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ObjectService {

    /**
     * Object being recorded right now; null while nothing is detected.
     */
    private static ObjectDbo object;
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss (MM.dd)");
    private static final SimpleDateFormat snapshotFileTimeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    private static SnapshotMaker snapshotMaker;
    private static ObjectChecker objectChecker;

    public static void loadObjects() {
        Dto.objects.clear();
        List<ObjectDbo> objectDbos = ObjectDao.findAll();

        for (ObjectDbo objectDbo : objectDbos) {
            Dto.objects.add(mapObjectDto(objectDbo));
        }
    }

    /**
     * Deletes each snapshot's file and row before the object row; an unknown name does nothing.
     */
    public static void deleteObject(String name) {
        ObjectDbo objectDbo = ObjectDao.findByName(name);
        if (objectDbo != null) {

            List<SnapshotDbo> snapshots = objectDbo.getSnapshots();
            for (SnapshotDbo snapshot : snapshots) {
                deleteSnapshot(snapshot);
            }

            objectDbo.delete();
        }
    }

    /**
     * snapshotIndex is a position in ObjectDto.snapshots, which mapObjectDto fills in getSnapshots
     * order, so this relies on getSnapshots returning that same order here.
     */
    public static void deleteSnapshot(ObjectDto object, int snapshotIndex) {
        ObjectDbo objectDbo = ObjectDao.findByName(object.name);
        SnapshotDbo snapshotDbo = objectDbo.getSnapshots().get(snapshotIndex);
        deleteSnapshot(snapshotDbo);
    }

    /**
     * Requests a new reference before the checker runs, so later differences are measured against
     * the scene as it looks now.
     */
    public static void startWatching() {
        CameraService.takeReference();
        objectChecker = new ObjectChecker();
        objectChecker.run();
    }

    public static void stopWatching() {
        if (objectChecker != null) objectChecker.kill();
        if (object != null) {
            object.timeTo = new Date();
            object.save();

            snapshotMaker.kill();

            Log.w(Constant.LOG_TAG, "Object '" + object.name + "' gone!");
            object = null;
        }
    }

    public static void watchForObject() {
        int difference = CameraService.getDifference();

        // Example: sensitivity 80 gives threshold 20, so a difference of 25 opens an object. The
        // -1 returned when frames are missing exceeds no threshold while sensitivity is at most
        // 100.
        int threshold = 100 - SettingsService.sensitivity;
        if (difference > threshold) {
            if (object == null) {
                object = new ObjectDbo();
                object.name = createObjectName();
                object.timeFrom = new Date();
                object.save();

                snapshotMaker = new SnapshotMaker();
                snapshotMaker.run();

                Log.i(Constant.LOG_TAG, "Found object '" + object.name + "'!");
            }
        } else {
            // The scene has settled: the object is closed and a new reference is taken, so the
            // next object is detected against the current scene.
            if (object != null) {
                stopWatching();
                startWatching();
            }
        }
    }

    /**
     * timeTo shows as ? while the object is still open. Snapshots are labelled by position, so the
     * third snapshot of Kaelo becomes Kaelo #3.
     */
    public static ObjectDto mapObjectDto(ObjectDbo objectDbo) {
        ObjectDto objectDto = new ObjectDto();
        objectDto.name = objectDbo.name;
        objectDto.timeFrom = timeFormat.format(objectDbo.timeFrom);
        if (objectDbo.timeTo != null) {
            objectDto.timeTo = timeFormat.format(objectDbo.timeTo);
        } else {
            objectDto.timeTo = "?";
        }

        for (int j = 0; j < objectDbo.getSnapshots().size(); j++) {
            SnapshotDbo snapshotDbo = objectDbo.getSnapshots().get(j);
            SnapshotDto snapshotDto = new SnapshotDto();
            snapshotDto.name = objectDto.name + " #" + (j + 1);
            snapshotDto.time = timeFormat.format(snapshotDbo.time);
            snapshotDto.photo = snapshotDbo.photo;
            objectDto.snapshots.add(snapshotDto);
        }
        return objectDto;
    }

    public static void takeSnapshot() {
        if (object != null) {
            SnapshotDbo snapshot = new SnapshotDbo();
            snapshot.object = object;
            snapshot.time = new Date();
            // Object name, an underscore, then yyyyMMdd_HHmmss; CameraService adds .jpg when
            // writing the file.
            snapshot.photo = object.name + "_" + snapshotFileTimeFormat.format(snapshot.time);
            CameraService.takePicture(snapshot.photo);
            Log.i(Constant.LOG_TAG, "Taking '" + object.name + "' snapshot!");
            snapshot.save();
        }
    }

    private static void deleteSnapshot(SnapshotDbo snapshotDbo) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File mediaStorageDir = new File(pictures, Constant.APP_DIRECTORY);
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + snapshotDbo.photo + ".jpg");
        mediaFile.delete();
        snapshotDbo.delete();
    }

    /**
     * Builds a random name of 5 to 7 letters: an optional vowel, a consonant, a consonant or
     * vowel, a vowel, a consonant, a vowel and an optional consonant, then capitalises the first
     * letter. Example: no leading vowel, then k, a, e, l, o and no final consonant gives Kaelo.
     */
    private static String createObjectName() {
        String name = "";
        if (new Random().nextBoolean()) name = addVowel(name);
        name = addConsonant(name);
        if (new Random().nextBoolean()) name = addConsonant(name);
        else name = addVowel(name);
        name = addVowel(name);
        name = addConsonant(name);
        name = addVowel(name);
        if (new Random().nextBoolean()) name = addConsonant(name);
        name = name.substring(0, 1).toUpperCase() + name.substring(1);
        return name;
    }

    private static String addVowel(String name) {
        String[] vowels = {"a", "e", "i", "o", "u", "y"};
        return name + vowels[new Random().nextInt(vowels.length)];
    }

    private static String addConsonant(String name) {
        String[] consonants = {"b", "c", "d", "f", "g", "h", "j", "k", "l", "m", "n", "p", "r", "s", "t", "v", "w", "z"};
        return name + consonants[new Random().nextInt(consonants.length)];
    }

}
