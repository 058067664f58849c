/*
 * Handles a button on the object delete dialog, with one instance per button and positive marking
 * the confirm button. On confirm it deletes the object by name through ObjectService and removes
 * it from the shared list. It then shows the empty-state text or refreshes the adapter.
 */
package com.dradavex.cameratrap.listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.dradavex.cameratrap.model.dto.Dto;
import com.dradavex.cameratrap.model.dto.ObjectDto;
import com.dradavex.cameratrap.service.ObjectService;
import com.dradavex.cameratrap.service.UIService;

public class ObjectDeleteListener implements DialogInterface.OnClickListener {
    private Activity activity;
    private ObjectDto object;
    private ArrayAdapter adapter;
    private boolean positive;

    public ObjectDeleteListener(Activity activity, ObjectDto object, ArrayAdapter adapter, boolean positive) {
        this.activity = activity;
        this.object = object;
        this.adapter = adapter;
        this.positive = positive;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Instances made for the other button ignore the click.
        if (positive) {
            ObjectService.deleteObject(object.name);
            Dto.objects.remove(object);
            // When the last object is removed, the empty-state text is shown instead of refreshing
            // an adapter that has no rows left.
            if (Dto.objects.isEmpty()) {
                UIService.addObjectEmptyText(activity);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
