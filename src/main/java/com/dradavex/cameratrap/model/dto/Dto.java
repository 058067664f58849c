/*
 * Static state shared between screens: the loaded object list and the object and snapshot
 * currently selected.
 */
package com.dradavex.cameratrap.model.dto;

import java.util.LinkedList;
import java.util.List;

public class Dto {

    public static List<ObjectDto> objects = new LinkedList<>();

    public static ObjectDto selectedObject;

    public static SnapshotDto selectedSnapshot;

}
