/*
 * Display copy of a snapshot: a numbered label, a formatted time and the photo's base name.
 */
package com.dradavex.cameratrap.model.dto;

public class SnapshotDto {

    public String name;

    public String time;

    public String photo;

}
