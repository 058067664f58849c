/*
 * Array adapter over a snapshot list that hands the building of every row to
 * UIService.getSnapshotRow.
 */
package com.dradavex.cameratrap.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dradavex.cameratrap.model.dto.SnapshotDto;
import com.dradavex.cameratrap.service.UIService;

import java.util.List;

public class SnapshotListAdapter extends ArrayAdapter<SnapshotDto> {
    private Activity activity;
    private List<SnapshotDto> snapshots;

    public SnapshotListAdapter(Activity activity, List<SnapshotDto> snapshots) {
        // The -1 layout id is never used because getView is overridden and does not fall back to
        // the default row.
        super(activity, -1, snapshots);
        this.activity = activity;
        this.snapshots = snapshots;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not passed on, so recycled rows are not reused here.
        return UIService.getSnapshotRow(activity, parent, snapshots.get(position));
    }
}
