/*
 * Static helpers that wire an activity's views to the app's listeners and adapters: they bind
 * click handlers to buttons, fill the object and snapshot list views or swap them for empty-state
 * text, and build yes/cancel delete confirmations. Row builders inflate an item layout and fill
 * its text at once with a launcher-icon placeholder. They then post a 100 ms delayed task that
 * decodes the JPEG from the app folder under public Pictures and replaces the placeholder.
 * Thumbnails go through getThumbnail, which scales to a 72 dp box via dpToPixels and resize, while
 * addPhoto shows the full image unscaled. Methods that look up view ids expect them in the
 * activity's current layout.
 */
package com.dradavex.cameratrap.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradavex.cameratrap.Constant;
import com.dradavex.cameratrap.R;
import com.dradavex.cameratrap.adapter.ObjectListAdapter;
import com.dradavex.cameratrap.adapter.SnapshotListAdapter;
import com.dradavex.cameratrap.listener.CaptureClickListener;
import com.dradavex.cameratrap.listener.ExploreClickListener;
import com.dradavex.cameratrap.listener.ObjectDeleteListener;
import com.dradavex.cameratrap.listener.ObjectListListener;
import com.dradavex.cameratrap.listener.SettingsClickListener;
import com.dradavex.cameratrap.listener.SnapshotDeleteListener;
import com.dradavex.cameratrap.listener.SnapshotListListener;
import com.dradavex.cameratrap.model.dto.Dto;
import com.dradavex.cameratrap.model.dto.ObjectDto;
import com.dradavex.cameratrap.model.dto.SnapshotDto;

import java.io.File;

public class UIService {

    public static void startActivity(Activity activity, Class clazz) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
    }

    /**
     * The transition resources are applied right after startActivity, since
     * overridePendingTransition only affects the transition that was just started.
     */
    public static void startActivity(Activity activity, Class clazz, int startAnimation, int stopAnimation) {
        startActivity(activity, clazz);
        activity.overridePendingTransition(startAnimation, stopAnimation);
    }

    public static void addButtonExplore(Activity activity) {
        addButton(activity, R.id.button_explore, new ExploreClickListener(activity));
    }

    public static void addButtonCapture(Activity activity) {
        addButton(activity, R.id.button_capture, new CaptureClickListener(activity));
    }

    public static void addButtonSettings(Activity activity) {
        addButton(activity, R.id.button_settings, new SettingsClickListener(activity));
    }

    /**
     * Puts back the button_watch drawable and attaches a fresh CaptureClickListener, replacing
     * whatever background and listener the capture button had before.
     */
    public static void resetButtonCapture(Activity activity) {
        Button button = activity.findViewById(R.id.button_capture);
        button.setBackgroundResource(R.drawable.button_watch);
        button.setOnClickListener(new CaptureClickListener(activity));
    }

    /**
     * Binds an adapter over the shared static Dto.objects list, so the view shows whatever that
     * collection holds. One ObjectListListener, given the adapter, serves both short and long
     * clicks. The empty text is hidden and the list shown, the inverse of addObjectEmptyText, and
     * the caller picks which one to call.
     */
    public static void addObjectList(Activity activity) {
        ListView objectList = activity.findViewById(R.id.object_list);
        TextView emptyText = activity.findViewById(R.id.object_empty_text);
        final ObjectListAdapter objectListAdapter = new ObjectListAdapter(activity, Dto.objects);
        final ObjectListListener objectListListener = new ObjectListListener(activity, objectListAdapter);
        objectList.setAdapter(objectListAdapter);
        objectList.setOnItemClickListener(objectListListener);
        objectList.setOnItemLongClickListener(objectListListener);
        emptyText.setVisibility(View.GONE);
        objectList.setVisibility(View.VISIBLE);
    }

    public static void addObjectEmptyText(Activity activity) {
        ListView objectList = activity.findViewById(R.id.object_list);
        TextView objectEmptyText = activity.findViewById(R.id.object_empty_text);
        objectList.setVisibility(View.GONE);
        objectEmptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors addObjectList for one object's snapshots, and the listener also receives the object
     * its snapshots belong to.
     */
    public static void addSnapshotList(Activity activity, ObjectDto object) {
        ListView snapshotList = activity.findViewById(R.id.snapshot_list);
        TextView snapshotEmptyText = activity.findViewById(R.id.snapshot_empty_text);
        final SnapshotListAdapter snapshotListAdapter = new SnapshotListAdapter(activity, object.snapshots);
        final SnapshotListListener snapshotListListener = new SnapshotListListener(activity, snapshotListAdapter, object);
        snapshotList.setAdapter(snapshotListAdapter);
        snapshotList.setOnItemClickListener(snapshotListListener);
        snapshotList.setOnItemLongClickListener(snapshotListListener);
        snapshotEmptyText.setVisibility(View.GONE);
        snapshotList.setVisibility(View.VISIBLE);
    }

    public static void addSnapshotEmptyText(Activity activity) {
        ListView snapshotList = activity.findViewById(R.id.snapshot_list);
        TextView snapshotEmptyText = activity.findViewById(R.id.snapshot_empty_text);
        snapshotList.setVisibility(View.GONE);
        snapshotEmptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Both buttons use ObjectDeleteListener over the same object and adapter, told apart only by
     * the boolean: true on the yes button, false on cancel.
     */
    public static void addObjectListDeleteDialog(Activity activity, ObjectDto object, ArrayAdapter adapter) {
        AlertDialog dialog = UIService.createDialog(activity, object.name,
                R.string.delete_object_title,
                R.string.delete_object_message,
                R.string.dialog_yes,
                R.string.dialog_cancel,
                new ObjectDeleteListener(activity, object, adapter, true),
                new ObjectDeleteListener(activity, object, adapter, false));
        dialog.show();
    }

    /**
     * Works like addObjectListDeleteDialog, with the list position passed on so the listener knows
     * which snapshot entry is targeted.
     */
    public static void addSnapshotListDeleteDialog(Activity activity, ObjectDto object, ArrayAdapter adapter, int position) {
        AlertDialog dialog = UIService.createDialog(activity, object.name,
                R.string.delete_snapshot_title,
                R.string.delete_snapshot_message,
                R.string.dialog_yes,
                R.string.dialog_cancel,
                new SnapshotDeleteListener(activity, object, position, adapter, true),
                new SnapshotDeleteListener(activity, object, position, adapter, false));
        dialog.show();
    }

    public static View getObjectRow(final Activity activity, ViewGroup parent, final ObjectDto object) {
        View row = getRow(activity, parent, R.layout.object_item);
        final ImageView thumbnailView = row.findViewById(R.id.object_thumbnail);
        TextView nameView = row.findViewById(R.id.object_name);
        TextView dateRangeView = row.findViewById(R.id.object_daterange);

        // The placeholder icon stays in place until the delayed decode below succeeds, and remains
        // if the thumbnail comes back null.
        thumbnailView.setImageResource(R.mipmap.ic_launcher);
        nameView.setText(object.name);
        dateRangeView.setText(object.timeFrom + "\n" + object.timeTo);

        // Objects with no snapshots keep the placeholder, and skipping them also avoids an index
        // of -1 in the lookup below.
        if (!object.snapshots.isEmpty()) {
            // The Handler is bound to the calling thread's Looper, and the 100 ms delay lets the
            // row be returned before any file is decoded. runOnUiThread then performs the decode
            // and view update on the main thread.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Use the middle snapshot as the object's thumbnail
                            int position = Math.round(object.snapshots.size() / 2f) - 1;
                            // The index works out as round(size / 2) - 1: one snapshot gives 0,
                            // four give 1, and five give round(2.5) - 1 = 2.
                            final Bitmap thumbnail = getThumbnail(activity, object.snapshots.get(position).photo);
                            if (thumbnail != null) {
                                thumbnailView.setImageBitmap(thumbnail);
                            }
                        }
                    });
                }
            }, 100);
        }

        return row;
    }

    public static View getSnapshotRow(final Activity activity, ViewGroup parent, final SnapshotDto snapshot) {
        View row = getRow(activity, parent, R.layout.snapshot_item);
        final ImageView thumbnailView = row.findViewById(R.id.snapshot_thumbnail);
        TextView nameView = row.findViewById(R.id.snapshot_name);
        TextView timeView = row.findViewById(R.id.snapshot_time);

        thumbnailView.setImageResource(R.mipmap.ic_launcher);
        nameView.setText(snapshot.name);
        timeView.setText(snapshot.time);

        // Unlike object rows, there is no emptiness guard, since each snapshot row carries its own
        // photo name.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap thumbnail = getThumbnail(activity, snapshot.photo);
                        if (thumbnail != null) {
                            thumbnailView.setImageBitmap(thumbnail);
                        }
                    }
                });
            }
        }, 100);

        return row;
    }

    /**
     * Shows the full-size photo without scaling after the same 100 ms delay. Unlike getThumbnail,
     * it does not create the folder and passes the decode result straight to the view.
     */
    public static void addPhoto(final Activity activity, final ImageView imageView, final SnapshotDto snapshot) {
        imageView.setImageResource(R.mipmap.ic_launcher);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final File picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        final File mediaStorageDir = new File(picturesDirectory, Constant.APP_DIRECTORY);
                        final File mediaFile = new File(mediaStorageDir.getPath() + File.separator + snapshot.photo + ".jpg");
                        final Bitmap image = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
                        imageView.setImageBitmap(image);
                    }
                });
            }
        }, 100);
    }

    /**
     * Resolves <Pictures>/<APP_DIRECTORY>/<photo>.jpg, creating the folder if it is absent and
     * returning null when that fails. decodeFile yields null for a missing or unreadable file,
     * resize passes that null through, and callers then keep the placeholder. The box is 72 dp
     * square, for example 144 px at density 2.
     */
    private static Bitmap getThumbnail(Context context, String photo) {
        final File picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        final File mediaStorageDir = new File(picturesDirectory, Constant.APP_DIRECTORY);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(Constant.LOG_TAG, "Failed to create directory!");
                return null;
            }
        }

        final File mediaFile = new File(mediaStorageDir.getPath() + File.separator + photo + ".jpg");
        final Bitmap image = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
        final int width = dpToPixels(context, 72);
        final int height = dpToPixels(context, 72);
        return resize(image, width, height);
    }

    // Scales the bitmap to fit the given bounds while keeping its aspect ratio
    private static Bitmap resize(Bitmap bitmap, int width, int height) {
        if (bitmap != null) {
            // A non-positive bound means no scaling, and the original bitmap is returned
            // unchanged.
            if ((height <= 0) || (width <= 0)) {
                return bitmap;
            }
            float oldWidth = bitmap.getWidth();
            float oldHeight = bitmap.getHeight();
            float bitmapRatio = oldWidth / oldHeight;
            float maxRatio = (float) width / height;

            int newWidth = width;
            int newHeight = height;

            // Only one side is pinned: a bitmap narrower in shape than the box takes its height,
            // any other its width. With the square 144 px box, a 400x200 bitmap becomes 144x72.
            if (maxRatio > bitmapRatio) {
                // This branch pins the height: a 100x200 bitmap (ratio 0.5) in a 144 px box
                // becomes 72x144. The int cast truncates any fraction.
                newWidth = (int) (height * bitmapRatio);
            } else {
                newHeight = (int) (width / bitmapRatio);
            }

            return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        }
        return null;
    }

    /**
     * Multiplies by the display density and truncates: 72 dp gives 108 px at density 1.5 and 144
     * px at density 2.0.
     */
    private static int dpToPixels(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        float pixels = dp * density;
        return (int) pixels;
    }

    /**
     * Looks up a button by id and replaces its click listener, so the id must exist in the
     * activity's current layout.
     */
    private static void addButton(Activity activity, int id, View.OnClickListener listener) {
        Button button = activity.findViewById(id);
        button.setOnClickListener(listener);
    }

    /**
     * Inflating with attachToRoot false means the parent only supplies layout params, and the list
     * view attaches the returned row itself.
     */
    private static View getRow(Context context, ViewGroup parent, int id) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(id, parent, false);
    }

    /**
     * param fills a format placeholder in both the title and message strings (the object name
     * here), while the yes and no labels are looked up without arguments. create only builds the
     * dialog, and callers must call show.
     */
    private static AlertDialog createDialog(Context context, String param, int title, int message, int yes, int no, DialogInterface.OnClickListener onClickListenerYes, DialogInterface.OnClickListener onClickListenerNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(title, param));
        builder.setMessage(context.getResources().getString(message, param));
        builder.setPositiveButton(context.getResources().getString(yes), onClickListenerYes);
        builder.setNegativeButton(context.getResources().getString(no), onClickListenerNo);
        return builder.create();
    }
}
