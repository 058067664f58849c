/*
 * Handles taps on an object's snapshot list. A short tap stores the tapped snapshot in
 * Dto.selectedSnapshot and opens the photo screen. A long tap opens a delete dialog for the
 * snapshot at that position.
 */
package com.dradavex.cameratrap.listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dradavex.cameratrap.activity.PhotoActivity;
import com.dradavex.cameratrap.model.dto.Dto;
import com.dradavex.cameratrap.model.dto.ObjectDto;
import com.dradavex.cameratrap.model.dto.SnapshotDto;
import com.dradavex.cameratrap.service.UIService;

public class SnapshotListListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private Activity activity;
    private ArrayAdapter adapter;
    private ObjectDto object;

    public SnapshotListListener(Activity activity, ArrayAdapter adapter, ObjectDto object) {
        this.activity = activity;
        this.adapter = adapter;
        this.object = object;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Stored in shared state before the activity starts, the same hand-off ObjectListListener
        // uses for the chosen object.
        Dto.selectedSnapshot = (SnapshotDto) adapterView.getItemAtPosition(position);
        UIService.startActivity(activity, PhotoActivity.class);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Passes the position rather than the item, because SnapshotDeleteListener removes the
        // snapshot by index.
        UIService.addSnapshotListDeleteDialog(activity, object, adapter, position);
        // Returning true consumes the long press, so onItemClick does not also fire.
        return true;
    }
}
