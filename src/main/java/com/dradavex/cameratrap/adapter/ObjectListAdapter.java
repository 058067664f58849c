/*
 * Turns a list of ObjectDto items into list rows. getView takes the item at the requested position
 * from the same list the ArrayAdapter holds and has UIService build the row view for it.
 */
package com.dradavex.cameratrap.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dradavex.cameratrap.model.dto.ObjectDto;
import com.dradavex.cameratrap.service.UIService;

import java.util.List;

/**
 * Adapter for object rows; each row view comes from UIService.getObjectRow.
 */
public class ObjectListAdapter extends ArrayAdapter<ObjectDto> {
    private Activity activity;
    private List<ObjectDto> objects;

    public ObjectListAdapter(Activity activity, List<ObjectDto> objects) {
        // The resource id -1 is never used, because getView builds every row itself and never
        // calls ArrayAdapter's default row inflation.
        super(activity, -1, objects);
        this.activity = activity;
        this.objects = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a fresh row for the item.
        return UIService.getObjectRow(activity, parent, objects.get(position));
    }
}
