/*
 * ActiveAndroid table of snapshots: each row points to its object row and stores its capture time
 * and the photo file's base name, without extension.
 */
package com.dradavex.cameratrap.model.dbo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Date;

@Table(name = "snapshot")
public class SnapshotDbo extends Model {

    @Column(name = "object")
    public ObjectDbo object;

    @Column(name = "time")
    public Date time;

    @Column(name = "photo")
    public String photo;

}
