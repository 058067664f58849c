/*
 * Handles a button on the snapshot delete dialog; the snapshot is picked by its list position. On
 * the confirm button it deletes the snapshot through ObjectService and removes it from the
 * object's list. It then shows the empty-state text or refreshes the adapter.
 */
package com.dradavex.cameratrap.listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.dradavex.cameratrap.model.dto.ObjectDto;
import com.dradavex.cameratrap.service.ObjectService;
import com.dradavex.cameratrap.service.UIService;

public class SnapshotDeleteListener implements DialogInterface.OnClickListener {
    private Activity activity;
    private ObjectDto object;
    /**
     * Fixed when the dialog is built; it is an index into object.snapshots.
     */
    private int position;
    private ArrayAdapter adapter;
    private boolean positive;

    public SnapshotDeleteListener(Activity activity, ObjectDto object, int position, ArrayAdapter adapter, boolean positive) {
        this.activity = activity;
        this.object = object;
        this.adapter = adapter;
        this.position = position;
        this.positive = positive;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (positive) {
            // The service gets the object and position before the local list changes; the same
            // position then removes the entry from object.snapshots.
            ObjectService.deleteSnapshot(object, position);
            object.snapshots.remove(position);
            // When the last snapshot is gone, the empty-state text is shown instead of refreshing
            // an adapter that has no rows.
            if (object.snapshots.isEmpty()) {
                UIService.addSnapshotEmptyText(activity);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
