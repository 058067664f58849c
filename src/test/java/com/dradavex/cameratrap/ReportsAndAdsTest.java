package com.dradavex.cameratrap;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dradavex.cameratrap.activity.MainActivity;
import com.dradavex.cameratrap.activity.ObjectsActivity;
import com.dradavex.cameratrap.activity.SnapshotsActivity;
import com.dradavex.cameratrap.model.dbo.ObjectDbo;
import com.dradavex.cameratrap.model.dbo.SnapshotDbo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Date;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ReportsAndAdsTest {

    @Test
    public void walkThroughTheAppReportsEachScreenAndActionAndLoadsBanners() {
        ObjectDbo object = new ObjectDbo();
        object.name = "Walker";
        object.timeFrom = new Date();
        object.save();
        SnapshotDbo snapshot = new SnapshotDbo();
        snapshot.object = object;
        snapshot.time = new Date();
        snapshot.photo = "walker_1";
        snapshot.save();

        MainActivity main = Host.start();
        main.findViewById(R.id.button_explore).performClick();
        ObjectsActivity objects = Host.next(main);
        objects.<ListView>findViewById(R.id.object_list).performItemClick(null, 0, 0);
        SnapshotsActivity snapshots = Host.next(objects);
        snapshots.<ListView>findViewById(R.id.snapshot_list).performItemClick(null, 0, 0);
        Host.next(snapshots);
        Host.returnTo(main);
        main.findViewById(R.id.button_settings).performClick();
        Host.next(main);

        assertEquals(Arrays.asList("{screen=Camera, type=screenview}",
                        "{action=Explore, category=Action, screen=Camera, type=event}",
                        "{screen=Object List, type=screenview}",
                        "{screen=Snapshot List, type=screenview}",
                        "{screen=Photo, type=screenview}",
                        "{screen=Camera, type=screenview}",
                        "{action=Settings, category=Action, screen=Camera, type=event}",
                        "{screen=Settings, type=screenview}"),
                ShadowLog.getLogsForTag("Analytics").stream().map(hit -> hit.msg).collect(Collectors.toList()));
        assertEquals(4, ShadowLog.getLogsForTag("Ads").size());
    }
}
