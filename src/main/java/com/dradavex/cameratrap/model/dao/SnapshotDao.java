/*
 * Reads every snapshot row through an ActiveAndroid query, newest first by the time column.
 */
package com.dradavex.cameratrap.model.dao;

import com.activeandroid.query.Select;
import com.dradavex.cameratrap.model.dbo.SnapshotDbo;

import java.util.List;

public class SnapshotDao {

    public static List<SnapshotDbo> findAll() {
        return new Select().from(SnapshotDbo.class).orderBy("time DESC").execute();
    }

}
