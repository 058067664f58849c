/*
 * Display copy of an object, with its times already formatted as text and its snapshots held as a
 * list.
 */
package com.dradavex.cameratrap.model.dto;

import java.util.LinkedList;
import java.util.List;

public class ObjectDto {

    public String name;

    public String timeFrom;

    public String timeTo;

    public String video;

    public String thumbnail;

    public List<SnapshotDto> snapshots = new LinkedList<>();

}
