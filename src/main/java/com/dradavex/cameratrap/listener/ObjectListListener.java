/*
 * Handles taps on the object list. A short tap records the chosen object in Dto.selectedObject and
 * opens its snapshots with a right-to-left slide. A long tap opens a delete confirmation for that
 * object.
 */
package com.dradavex.cameratrap.listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dradavex.cameratrap.R;
import com.dradavex.cameratrap.activity.SnapshotsActivity;
import com.dradavex.cameratrap.model.dto.Dto;
import com.dradavex.cameratrap.model.dto.ObjectDto;
import com.dradavex.cameratrap.service.UIService;

public class ObjectListListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private Activity activity;
    private ArrayAdapter adapter;

    public ObjectListListener(Activity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Must be set before the activity starts, because SnapshotsActivity reads it in onCreate.
        Dto.selectedObject = (ObjectDto) adapterView.getItemAtPosition(position);
        UIService.startActivity(activity, SnapshotsActivity.class, R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Taken from the adapter view by position, so it is the object shown in the pressed row.
        ObjectDto object = (ObjectDto) adapterView.getItemAtPosition(position);
        UIService.addObjectListDeleteDialog(activity, object, adapter);
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }
}
