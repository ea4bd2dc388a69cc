/*
 * Robolectric tests of the personal-data screen run against a local test server that setUp starts
 * and logs the shared test user into, and that tearDown stops. openLoaded builds the screen and
 * waits until the name field has text, which marks the loaded profile as shown. cropAvatar drives
 * the avatar dialog through the album pick and the crop result. uploading reads the private
 * isUpLoading flag by reflection, so tests can wait for the avatar upload to end. The tests cover
 * saving a new avatar, name and introduction, a crop result without a bitmap, blank-field checks,
 * failing requests, and a camera picture surviving recreation.
 */
package com.sysanex.decoration.personal;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.beans.UserInfo;
import com.sysanex.decoration.personal.ui.PersonDataActivity;
import com.sysanex.decoration.personal.ui.PersonalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal data loads, the avatar is picked, cropped and uploaded, and confirm saves. */
@RunWith(RobolectricTestRunner.class)
public class PersonDataActivityTest {

    /**
     * Base URL of the server started in setUp; the saved avatar URL is later checked to begin with
     * it followed by files/.
     */
    private String server;

    @Before
    public void setUp() {
        server = TestSupport.startServer().baseUrl();
        TestSupport.login(PersonalTestUser.NAME, PersonalTestUser.PASSWORD);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private static PersonDataActivity openLoaded() {
        // setup() takes the activity through create, start and resume; a non-empty name field is
        // then taken as the sign that the profile data is on screen.
        final PersonDataActivity activity = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        final EditText name = (EditText) activity.findViewById(R.id.et_personName);
        TestSupport.waitUntil(() -> name.getText().length() > 0);
        return activity;
    }

    private static boolean uploading(PersonDataActivity activity) {
        try {
            // The flag is private, so it is read by reflection; if the field is renamed or
            // missing, every caller fails with an AssertionError instead of reading false.
            Field field = PersonDataActivity.class.getDeclaredField("isUpLoading");
            field.setAccessible(true);
            return field.getBoolean(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks a picture from the album for the avatar and answers the crop with this result. */
    private static void cropAvatar(PersonDataActivity activity, Intent cropResult) {
        ShadowActivity screen = shadowOf(activity);

        // the avatar opens the picture dialog; the album choice asks for a picture (108)
        activity.findViewById(R.id.iv_Avatar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_tpk).performClick();
        // Idling the main looper runs the work the dialog click posted, so the album request has
        // been started before it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult album = screen.getNextStartedActivityForResult();
        assertEquals(108, album.requestCode);
        // Delivering RESULT_OK with a media URI to the album request is what leads the activity to
        // start the crop request read next.
        screen.receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));

        // the picked picture goes to the crop (107), whose bitmap is shown and uploaded
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals(107, crop.requestCode);
        // cropResult is whatever the test passes: an Intent carrying a bitmap under data, or an
        // empty one.
        screen.receiveResult(crop.intent, Activity.RESULT_OK, cropResult);
    }

    @Test
    public void newAvatarAndNameAreUploadedSavedAndShown() {
        final PersonDataActivity activity = openLoaded();
        // A 60 by 60 ARGB_8888 bitmap under the data extra plays the cropped picture that is shown
        // and uploaded.
        cropAvatar(activity, new Intent().putExtra("data", Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)));

        ((EditText) activity.findViewById(R.id.et_personName)).setText("新名字");
        ((EditText) activity.findViewById(R.id.rt_introduction)).setText("负责设计");
        // This first confirm comes while the avatar upload is still running, so it is refused with
        // the unUploadPic toast and the screen stays open.
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals(activity.getString(R.string.unUploadPic), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Only after isUpLoading clears is a second confirm accepted, and it finishes the screen.
        TestSupport.waitUntil(() -> !uploading(activity));
        activity.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil(activity::isFinishing);

        // The user held by MyApplication now carries the new name and a logo URL under this
        // server's files/ path.
        UserInfo user = MyApplication.getSelf().getUserInfo();
        assertEquals("新名字", user.getTruename());
        assertTrue(user.getUserlogo(), user.getUserlogo().startsWith(server + "files/"));

        // A fresh personal centre and a fresh data screen both show the saved values, so they were
        // stored and not only typed into the old views.
        PersonalActivity centre = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        assertEquals("新名字", ((TextView) centre.findViewById(R.id.tv_name)).getText().toString());
        PersonDataActivity again = openLoaded();
        assertEquals("新名字", ((EditText) again.findViewById(R.id.et_personName)).getText().toString());
        assertEquals("负责设计", ((EditText) again.findViewById(R.id.rt_introduction)).getText().toString());
    }

    @Test
    public void aCropWithoutItsPictureEndsTheAvatarUpload() {
        final PersonDataActivity activity = openLoaded();
        // some crop apps hand back no bitmap
        cropAvatar(activity, new Intent());
        // Even with no bitmap in the crop result, the test passes only once isUpLoading is back to
        // false.
        TestSupport.waitUntil(() -> !uploading(activity));
    }

    @Test
    public void confirmNeedsNameAndIntroduction() {
        PersonDataActivity activity = openLoaded();
        EditText name = (EditText) activity.findViewById(R.id.et_personName);
        EditText introduction = (EditText) activity.findViewById(R.id.rt_introduction);

        // The name is checked before the introduction: with the name blank the name toast shows.
        name.setText("");
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        name.setText("新名字");
        // With a name present but a blank introduction, the introduction toast shows instead, and
        // the screen stays open.
        introduction.setText("");
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("简介不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void timeoutsWithoutMessageEndInFailure() {
        PersonDataActivity activity = openLoaded();
        // From here every request fails without a server message, so the screen has to fall back
        // to its own update-failure text.
        TestSupport.failRequestsWithoutMessage();
        activity.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil(() -> "更新个人信息失败".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog has to be dismissed after the failure, and the screen stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        // A new screen's profile load fails the same way, shows its load-failure toast and leaves
        // base_prompt visible.
        PersonDataActivity again = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        TestSupport.waitUntil(() -> "获取个人信息失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, again.findViewById(R.id.base_prompt).getVisibility());
    }

    @Test
    public void cameraPictureIsCroppedAfterTheScreenIsRecreated() throws Exception {
        // Camera permission is granted before the screen opens because this test takes the camera
        // choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<PersonDataActivity> controller = Robolectric.buildActivity(PersonDataActivity.class).setup();

        // the avatar's camera choice asks the camera (106) for a picture into a new file
        controller.get().findViewById(R.id.iv_Avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_zx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(106, camera.requestCode);
        // The camera intent names its output file under EXTRA_OUTPUT; creating an empty file at
        // that path plays the taken picture.
        Uri picture = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        new FileOutputStream(picture.getPath()).close();

        // the screen is recreated while the camera is open; the picture still goes to the crop (107)
        controller.recreate();
        shadowOf(controller.get()).callOnActivityResult(106, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(107, crop.requestCode);
        assertEquals(picture, crop.intent.getData());
    }
}
