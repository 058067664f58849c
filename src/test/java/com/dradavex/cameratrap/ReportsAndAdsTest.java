package com.dradavex.cameratrap;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dradavex.cameratrap.activity.MainActivity;
import com.dradavex.cameratrap.activity.ObjectsActivity;
import com.dradavex.cameratrap.activity.SnapshotsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ReportsAndAdsTest {

    @Test
    public void walkThroughTheAppReportsEachScreenAndActionAndLoadsBanners() {
        // One object with one snapshot gives both lists a row to tap.
        ExploreTest.save("Walker", 1_000_000L, null, "walker_1");

        MainActivity main = Host.start();
        main.findViewById(R.id.button_explore).performClick();
        ObjectsActivity objects = Host.next(main);
        objects.<ListView>findViewById(R.id.object_list).performItemClick(null, 0, 0);
        SnapshotsActivity snapshots = Host.next(objects);
        snapshots.<ListView>findViewById(R.id.snapshot_list).performItemClick(null, 0, 0);
        Host.next(snapshots);
        // returnTo replays the camera screen's lifecycle back to resume, which is why Camera
        // appears twice in the hits.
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
        // Only the number of Ads entries is checked, not their order or text.
        assertEquals(4, ShadowLog.getLogsForTag("Ads").size());
    }
}
