/*
 * Runs the photo picker against a content provider registered under the media authority. The
 * provider's rows come from the static MediaStoreStandIn.paths list, which each test sets before
 * opening the picker. The first test goes from the issue screen through the picker and back, so
 * the picked files get uploaded. The second test opens the picker directly with a one-picture
 * limit. loadedGrid waits for the grid's asynchronous load, and done presses the done item and
 * reads the returned paths.
 */
package com.sysanex.decoration.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.feedback.ui.IssueCommitActivity;
import com.sysanex.decoration.photopicker.PhotoPickerActivity;
import com.sysanex.decoration.photopicker.utils.PhotoPickerIntent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The picker lists the device's pictures, picks up to MAX_COUNT and returns their paths. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    /** The device's media store, holding these picture paths (ids 1, 2, ...). */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Static, so every query reads it; each test assigns it before the picker loads.
         */
        static List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // addRow needs as many values as the projection has columns, so each row fills a
            // two-column projection, id first and path second.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.size(); i++) {
                // Ids start at 1: the third path gets id 3.
                cursor.addRow(new Object[]{i + 1, paths.get(i)});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Registers the provider under the media authority that MediaStore's content URIs use, so
        // the picker's queries reach it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // Both storage permissions are granted, so the picker can read pictures whichever one the
        // platform level checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Stops the server the feedback flow starts; the second test starts none.
        TestSupport.stopServer();
    }

    private static GridView loadedGrid(PhotoPickerActivity picker, final int count) {
        final GridView grid = (GridView) picker.findViewById(R.id.gv_photos);
        // The grid fills once the media query finishes, so the test polls for the expected count.
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() == count);
        return grid;
    }

    private static ArrayList<String> done(PhotoPickerActivity picker) {
        shadowOf(picker).clickMenuItem(R.id.done);
        // The done item must end the picker with RESULT_OK; the paths come back under
        // SELECTED_PHOTOS.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS");
    }

    @Test
    public void picturesPickedForFeedbackAreUploaded() {
        // Real JPEG files, so the issue screen has something to upload.
        MediaStoreStandIn.paths = FeedBackFlow.pictures(3);
        IssueCommitActivity issue = FeedBackFlow.issueCommit(0);
        issue.findViewById(R.id.iv_issuecommit_usealbum).performClick();
        ShadowActivity.IntentForResult request = shadowOf(issue).getNextStartedActivityForResult();
        PhotoPickerActivity picker = FeedBackFlow.open(PhotoPickerActivity.class, request.intent);
        GridView grid = loadedGrid(picker, 3);
        // Three columns, from the column extra the issue screen passes.
        assertEquals(3, grid.getNumColumns());

        // Tapping 2 and then 0 checks that the result keeps tap order, not grid order.
        FeedBackFlow.row(grid, 2).performClick();
        FeedBackFlow.row(grid, 0).performClick();
        ArrayList<String> picked = done(picker);
        assertEquals(Arrays.asList(MediaStoreStandIn.paths.get(2), MediaStoreStandIn.paths.get(0)), picked);

        // The picker's own result intent is handed to the issue screen as if the picker had
        // returned.
        shadowOf(issue).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        final RecyclerView pictures = (RecyclerView) issue.findViewById(R.id.rcy_pic);
        final View indicator = issue.findViewById(R.id.progressindicator);
        // Two pictures and a hidden indicator mean both uploads have finished.
        TestSupport.waitUntil(() -> pictures.getAdapter().getItemCount() == 2 && indicator.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void pickingStopsAtMaxCountAndNothingPickedIsAnEmptyList() {
        MediaStoreStandIn.paths = Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class);
        // A limit of 1 means the second tap exceeds it.
        PhotoPickerIntent.setPhotoCount(intent, 1);
        PhotoPickerIntent.setColumn(intent, 3);

        PhotoPickerActivity picker = FeedBackFlow.open(PhotoPickerActivity.class, intent);
        GridView grid = loadedGrid(picker, 2);
        FeedBackFlow.row(grid, 0).performClick();
        FeedBackFlow.row(grid, 1).performClick();
        // The second tap is refused with a toast, so only the first path is returned.
        assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("/sdcard/a.jpg"), done(picker));

        // A fresh picker from the same intent; pressing done with nothing tapped returns an empty
        // list, not null.
        PhotoPickerActivity empty = FeedBackFlow.open(PhotoPickerActivity.class, intent);
        loadedGrid(empty, 2);
        assertEquals(Collections.emptyList(), done(empty));
    }
}
