/*
 * Logs a user in, starts chat, then makes the chat client report a disconnect as if the account
 * had signed in elsewhere. The app must start the exit dialog by itself and must already have
 * dropped the user's cached entry. The dialog's button then finishes the dialog, opens login,
 * stops ChatService and lets the chat client log out.
 */
package com.sysanex.decoration.personal;

import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.chat.ChatService;
import com.sysanex.decoration.login.ui.LogInActivity;
import com.sysanex.decoration.personal.ui.ExitDialogActivity;
import com.sysanex.decoration.utils.ACacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat's disconnect 206 opens the forced-logout dialog, whose button logs out. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login(PersonalTestUser.NAME, PersonalTestUser.PASSWORD);
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp.
        TestSupport.stopServer();
    }

    @Test
    public void signInElsewhereOpensDialogWhoseButtonLogsOut() {
        PersonalTestUser.startChat();
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        EMClient.getInstance().disconnectLoggedInElsewhere();
        // The dialog is started from the chat callback, not from a screen, so the test polls the
        // application's started activities.
        TestSupport.waitUntil(() -> app.peekNextStartedActivity() != null);
        Intent opened = app.getNextStartedActivity();
        assertEquals(ExitDialogActivity.class.getName(), opened.getComponent().getClassName());
        // By the time the dialog starts, the cache holds nothing under the user's name.
        assertNull(ACacheUtils.get(RuntimeEnvironment.getApplication()).getAsObject(PersonalTestUser.NAME));

        ExitDialogActivity dialog = Robolectric.buildActivity(ExitDialogActivity.class, opened).setup().get();
        dialog.findViewById(R.id.btn_exit).performClick();

        assertTrue(dialog.isFinishing());
        assertEquals(LogInActivity.class.getName(),
                shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        // The button must also stop the chat service.
        assertEquals(ChatService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        // The chat logout finishes asynchronously, so the test waits until the client has no
        // current user.
        TestSupport.waitUntil(() -> EMClient.getInstance().getCurrentUser() == null);
    }
}
