/*
 * Exercises the issue screen against the test server. Each test reaches the screen through
 * FeedBackFlow.issueCommit and adds pictures by answering the album or camera request directly. It
 * then waits for the uploads, submits, and checks what the server stored through
 * FeedBackFlow.questions. pickFromAlbum hands back the given paths as the picker's result without
 * running the picker. waitForPictures polls until the picture list has the expected size and the
 * progress indicator is hidden. question finds a stored question by its text.
 */
package com.sysanex.decoration.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.beans.MyFeedBackBean;
import com.sysanex.decoration.feedback.ui.IssueCommitActivity;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.photopicker.PhotoPickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Submitting feedback with the album's or the camera's pictures uploaded; the nine-picture limit; a failed upload. */
@RunWith(RobolectricTestRunner.class)
public class IssueCommitActivityTest {

    @After
    public void tearDown() {
        // Stops the server that each feedback flow starts, after every test.
        TestSupport.stopServer();
    }

    /** Taps the album button and answers the picker with these paths; returns the picker's request. */
    private static Intent pickFromAlbum(IssueCommitActivity activity, ArrayList<String> paths) {
        ShadowActivity screen = shadowOf(activity);
        // The button must start the picker for a result with request code 108. receiveResult then
        // delivers the given paths as SELECTED_PHOTOS, so the picker never runs.
        activity.findViewById(R.id.iv_issuecommit_usealbum).performClick();
        ShadowActivity.IntentForResult picker = screen.getNextStartedActivityForResult();
        assertEquals(108, picker.requestCode);
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        screen.receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        // The request's intent is returned so callers can check the MAX_COUNT and column extras it
        // carried.
        return picker.intent;
    }

    private static void waitForPictures(IssueCommitActivity activity, final int count) {
        final RecyclerView pictures = (RecyclerView) activity.findViewById(R.id.rcy_pic);
        final View indicator = activity.findViewById(R.id.progressindicator);
        // Reaching the count is not enough, since uploads still run while the indicator shows;
        // both conditions are polled together.
        TestSupport.waitUntil(() -> pictures.getAdapter().getItemCount() == count
                && indicator.getVisibility() == View.INVISIBLE);
    }

    private static MyFeedBackBean.QuestionList question(String content) {
        // Matches on the question text; returns null when the server holds no question with that
        // content.
        for (MyFeedBackBean.QuestionList q : FeedBackFlow.questions()) {
            if (content.equals(q.getContent())) {
                return q;
            }
        }
        return null;
    }

    @Test
    public void feedbackWithAnUploadedPictureIsStoredForTheUser() {
        IssueCommitActivity activity = FeedBackFlow.issueCommit(0);
        // Row 0 of the type list should carry this type label into the screen.
        assertEquals("功能异常", ((TextView) activity.findViewById(R.id.tv_issuedescription)).getText().toString());

        Intent picker = pickFromAlbum(activity, FeedBackFlow.pictures(1));
        // With no pictures yet, all nine places are free and the picker shows three columns.
        assertEquals(9, picker.getIntExtra("MAX_COUNT", 0));
        assertEquals(3, picker.getIntExtra("column", 0));
        waitForPictures(activity, 1);

        // The my_feedback menu id acts as submit here. With an empty description it must only
        // toast and leave the screen open.
        shadowOf(activity).clickMenuItem(R.id.my_feedback);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_issuedetails)).setText("列表无法刷新");
        // The counter counts characters: the six-character description gives 6 of 150.
        assertEquals("6/150", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
        shadowOf(activity).clickMenuItem(R.id.my_feedback);
        // Submission is asynchronous; the screen finishes once the server has accepted the
        // question.
        TestSupport.waitUntil(activity::isFinishing);

        MyFeedBackBean.QuestionList stored = question("列表无法刷新");
        // Type id 1 belongs to row 0 of the type list.
        assertEquals("1", stored.getQuestiontypeid());
        // Uploaded files are served from the upload URL with upload replaced by files/, so the
        // stored URL must start with that prefix. With a single picture the field holds no '|'.
        String files = NetUtils.UPLOADPICURL.replace("upload", "files/");
        assertTrue(stored.getImageurls(), stored.getImageurls().startsWith(files));
        assertFalse(stored.getImageurls(), stored.getImageurls().contains("|"));
    }

    @Test
    public void atMostNinePictures() {
        IssueCommitActivity activity = FeedBackFlow.issueCommit(0);
        pickFromAlbum(activity, FeedBackFlow.pictures(4));
        waitForPictures(activity, 4);

        // the picker is only offered the free places
        Intent picker = pickFromAlbum(activity, FeedBackFlow.pictures(5));
        // Four pictures are already on the screen, so MAX_COUNT is 9 − 4 = 5.
        assertEquals(5, picker.getIntExtra("MAX_COUNT", 0));
        waitForPictures(activity, 9);
        // Drops the intents already started, so the assertNull below sees only what the capped
        // buttons start.
        shadowOf(activity).clearNextStartedActivities();

        activity.findViewById(R.id.iv_issuecommit_usealbum).performClick();
        assertEquals("最多九张图片", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_issuecommit_usecamera).performClick();
        assertEquals("最多九张图片", ShadowToast.getTextOfLatestToast());
        // At nine pictures neither button may start the picker or the camera.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cameraPhotoIsUploadedWhenTheScreenWasRecreatedMeanwhile() throws IOException {
        IssueCommitActivity shown = FeedBackFlow.issueCommit(0);
        // A second instance is built from the same intent so that its controller can recreate it;
        // the instance from the flow only supplies the intent.
        ActivityController<IssueCommitActivity> screen = Robolectric.buildActivity(IssueCommitActivity.class, shown.getIntent()).setup();
        // Without the camera permission the button would not start the camera.
        shadowOf(shown.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.get().findViewById(R.id.iv_issuecommit_usecamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen.get()).getNextStartedActivityForResult();
        // The camera request is pinned by its request code, 106.
        assertEquals(106, camera.requestCode);

        // the system ends the screen while the camera is open, and restores it for the result
        screen.recreate();
        // The output URI comes from the request made before recreation, so the recreated screen
        // must still know that path to find the photo.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Files.copy refuses an existing target, so the file at the output path must not exist
        // yet; the test writes the JPEG where the camera would.
        Files.copy(Paths.get(FeedBackFlow.picture("camera")), Paths.get(photo.getPath()));
        // The result goes to the recreated instance, which must upload the photo and list one
        // picture.
        shadowOf(screen.get()).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        waitForPictures(screen.get(), 1);
    }

    @Test
    public void failedUploadIsNotSentAsAUrl() {
        IssueCommitActivity activity = FeedBackFlow.issueCommit(0);
        // Appending to the upload URL makes the upload fail; the field is static, so every later
        // upload in this test goes to the changed URL.
        NetUtils.UPLOADPICURL = NetUtils.UPLOADPICURL + "-missing";
        pickFromAlbum(activity, FeedBackFlow.pictures(1));
        final View indicator = activity.findViewById(R.id.progressindicator);
        // Waits for the toast reporting the first picture's failure and for the indicator to hide.
        TestSupport.waitUntil(() -> "第1张上传失败".equals(ShadowToast.getTextOfLatestToast())
                && indicator.getVisibility() == View.INVISIBLE);

        ((EditText) activity.findViewById(R.id.et_issuedetails)).setText("图片传不上去");
        shadowOf(activity).clickMenuItem(R.id.my_feedback);
        TestSupport.waitUntil(activity::isFinishing);

        // The failed picture adds nothing: the stored image URLs are empty.
        assertEquals("", question("图片传不上去").getImageurls());
    }
}
