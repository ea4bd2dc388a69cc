/*
 * Robolectric tests that need no server. One test steps a LogInActivity through resume, pause and
 * stop and checks ChatUtils' view of the front screen at each step. The other starts a screen from
 * the Application object and checks the intent's flags.
 */
package com.sysanex.decoration.start;

import android.content.Intent;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.chat.utils.ChatUtils;
import com.sysanex.decoration.login.ui.LogInActivity;
import com.sysanex.decoration.resetpw.ui.ResetPwActivity;
import com.sysanex.decoration.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules chat and the other areas rest on: which screen is in front, and starting from a plain Context. */
@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {

    @Test
    public void chatUtilsFollowsTheResumedActivity() {
        ActivityController<LogInActivity> controller = Robolectric.buildActivity(LogInActivity.class).setup();
        // After setup the activity is resumed, so it counts as in front and as the foremost
        // screen, and none of the chat or refresh screens is active.
        assertTrue(ChatUtils.isFront());
        assertEquals(LogInActivity.class.getName(), ChatUtils.getForemostActivity());
        assertFalse(ChatUtils.isChating() || ChatUtils.isRefreshActivity() || ChatUtils.isRefreshMainActivity());

        controller.pause();
        // Pausing alone clears the foremost name to an empty string; isFront turns false only
        // after stop.
        assertEquals("", ChatUtils.getForemostActivity());
        controller.stop();
        assertFalse(ChatUtils.isFront());
    }

    @Test
    public void plainContextStartsScreensInANewTask() {
        MyApplication app = MyApplication.getSelf();
        IntentUtils.ToActivity(app, ResetPwActivity.class, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ResetPwActivity.class.getName(), intent.getComponent().getClassName());
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, so IntentUtils must add it here.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
