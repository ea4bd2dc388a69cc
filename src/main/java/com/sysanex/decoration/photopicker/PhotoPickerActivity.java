/*
 * Lets the user pick pictures from the device's media store in a grid. On create it builds the
 * grid adapter over the activity's own photos list and asks for the image-read permission. When
 * the permission is granted, a background task queries the media store and refills that same list
 * in place, then redraws the grid. When it is denied, the screen shows a toast and its no-data
 * state. The adapter's check listener enforces maxCount, and the done menu item hands back the
 * adapter's selected paths.
 */
package com.sysanex.decoration.photopicker;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.photopicker.adapter.PhotoGridAdapter;
import com.sysanex.decoration.photopicker.entity.Photo;
import com.sysanex.decoration.photopicker.event.OnItemCheckListener;
import com.sysanex.decoration.utils.UtilsToast;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Lists the device's pictures (newest first) in a grid of "column" columns and lets the user pick
 * up to "MAX_COUNT" of them. "完成" returns RESULT_OK with the picked file paths in
 * "SELECTED_PHOTOS" (an empty list when nothing was picked).
 */
public class PhotoPickerActivity extends BaseActivity {

    public final static String EXTRA_MAX_COUNT = "MAX_COUNT";
    public final static String EXTRA_GRID_COLUMN = "column";
    public final static String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    /**
     * Cap on how many photos can be selected, from the intent with 9 as default; the check
     * listener reads it on every tap.
     */
    private int maxCount;
    private GridView gv_photos;
    /**
     * Shared by reference with the adapter and never reassigned, so refilling it in onPostExecute
     * is what the adapter shows; assigning a new list here would leave the grid on the old one.
     */
    private List<Photo> photos = new ArrayList<>();
    private PhotoGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.photopickeractivity_layout);
        setHeadTitle("选择图片");
        setLeftBack();
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        int column = getIntent().getIntExtra(EXTRA_GRID_COLUMN, 3);
        gv_photos = (GridView) findViewById(R.id.gv_photos);
        gv_photos.setNumColumns(column);
        // Cell side in pixels is screen width divided by the column count; a 1080 px wide screen
        // with 3 columns gives 360 px square cells.
        adapter = new PhotoGridAdapter(this, photos, getResources().getDisplayMetrics().widthPixels / column);
        adapter.setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean OnItemCheck(int position, Photo photo, boolean isCheck, int selectedItemCount) {
                // isCheck is whether the photo is already selected, so only adding is limited.
                // With maxCount 9 and 9 selected, tapping an unselected photo shows the toast and
                // is refused, while tapping a selected one still removes it.
                if (!isCheck && selectedItemCount >= maxCount) {
                    UtilsToast.getInstance(PhotoPickerActivity.this).toast("最多选择" + maxCount + "张图片");
                    return false;
                }
                return true;
            }
        });
        gv_photos.setAdapter(adapter);
        // Request code 100 links the outcome to loadPhotos or doFailSomething through their
        // annotations; API 33 and later ask for READ_MEDIA_IMAGES, older versions for
        // READ_EXTERNAL_STORAGE.
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(Build.VERSION.SDK_INT >= 33
                        ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to PermissionGen, which calls the annotated method for code 100;
        // without this neither loadPhotos nor doFailSomething would run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void loadPhotos() {
        new GetPhotosAsyncTask().execute();
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        UtilsToast.getInstance(this).toast("您已拒绝相应的权限,请在设置-授权管理中，赋予相应的权限");
        loadNoData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photopicker_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // setResult comes before finish so the caller receives the paths.
        if (item.getItemId() == R.id.done) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra(KEY_SELECTED_PHOTOS, adapter.getSelectedPhotoPaths());
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the pictures of the media store off the main thread.
     */
    private class GetPhotosAsyncTask extends AsyncTask<Void, Void, List<Photo>> {

        @Override
        protected void onPreExecute() {
            loadStart();
        }

        @Override
        protected List<Photo> doInBackground(Void... params) {
            List<Photo> list = new ArrayList<>();
            // The projection order makes column 0 the id and column 1 the file path, which the
            // loop reads by index; DATE_ADDED DESC puts the newest first.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            // A null cursor yields an empty list, which leads to the no-data state.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(new Photo(cursor.getInt(0), cursor.getString(1)));
                }
                cursor.close();
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<Photo> list) {
            // Runs on the main thread, so the shared list is replaced while the adapter is not
            // reading it.
            photos.clear();
            photos.addAll(list);
            adapter.notifyDataSetChanged();
            // Ends the loading state begun by loadStart in onPreExecute.
            if (photos.isEmpty()) {
                loadNoData();
            } else {
                loadSuccess();
            }
        }
    }
}
