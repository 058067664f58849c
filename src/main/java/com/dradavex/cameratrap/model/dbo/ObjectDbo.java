/*
 * ActiveAndroid table of detected objects, one row per detection holding its name, start and end
 * times and a video path; snapshot rows link back to it through their object column.
 */
package com.dradavex.cameratrap.model.dbo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Date;
import java.util.List;

@Table(name = "object")
public class ObjectDbo extends Model {

    @Column(name = "name")
    public String name;

    @Column(name = "time_from")
    public Date timeFrom;

    @Column(name = "time_to")
    public Date timeTo;

    @Column(name = "video")
    public String video;

    public List<SnapshotDbo> getSnapshots() {
        return getMany(SnapshotDbo.class, "object");
    }

}
