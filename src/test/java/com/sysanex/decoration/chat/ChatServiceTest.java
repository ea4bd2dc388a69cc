/*
 * Runs ChatService under Robolectric against the test server and its chat client, and checks how
 * incoming messages and connection events change the app's state. Before each test, setUp starts
 * the server, logs in and creates the service, and the test waits until the client reports it is
 * connected. Messages are pushed in with deliver. Because the service stores, counts and notifies
 * on background work, every check polls with TestSupport.waitUntil rather than asserting at once.
 * Unread counts come from the stored chat row through newCount, which gives -1 when there is no
 * row or no count.
 */
package com.sysanex.decoration.chat;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.chat.ui.ChatActivity;
import com.sysanex.decoration.chat.ui.ChatListActivity;
import com.sysanex.decoration.chat.widget.MsgListView;
import com.sysanex.decoration.main.ui.MainActivity;
import com.sysanex.decoration.personal.ui.ExitDialogActivity;
import com.sysanex.decoration.utils.ACacheUtils;
import com.sysanex.decoration.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static com.sysanex.decoration.chat.ChatTestSupport.PEER;
import static com.sysanex.decoration.chat.ChatTestSupport.PEER_NAME;
import static com.sysanex.decoration.chat.ChatTestSupport.deliver;
import static com.sysanex.decoration.chat.ChatTestSupport.newCount;
import static com.sysanex.decoration.chat.ChatTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The unread counts, and what ChatService does with what the other side sends. */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
    private Context app;
    /**
     * Kept so that the last test can destroy the service from setUp before it creates a second
     * one.
     */
    private ServiceController<ChatService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.startServer();
        // Must follow startServer, since the login and the chat client both talk to the test
        // server. It returns only after the client is connected and a short idle has passed.
        service = ChatTestSupport.loginAndListen();
    }

    @After
    public void tearDown() {
        // Stops the server so the next test starts a fresh one from setUp.
        TestSupport.stopServer();
    }

    @Test
    public void aMessageInTheBackgroundIsNotifiedAndTheTapOpensTheList() {
        // No activity is built in this test, so the message arrives while no chat or chat list
        // screen is open.
        deliver(PEER, "在吗");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted by background work, so the test polls until exactly one
        // exists before reading it.
        TestSupport.waitUntil(() -> shadowOf(manager).getAllNotifications().size() == 1);
        // One delivered message gives an unread count of 1 on the stored row.
        assertEquals(1, newCount(PEER));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("在吗", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A fake task with MainActivity at its base is registered with the activity manager, so
        // the tap is handled as if the app's main task were running.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // The notification's content intent is a broadcast to NotificationReceiver, not a screen,
        // so the test calls onReceive directly with the saved intent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), tap.getComponent().getClassName());
        new NotificationReceiver().onReceive(app, tap);

        List<String> started = new ArrayList<>();
        // Drains every started activity, because the receiver may start more than one. The
        // assertion only needs ChatListActivity among them and prints the whole list if it fails.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(ChatListActivity.class.getName()));
    }

    @Test
    public void unreadCountsRiseWhileTheChatIsClosedAndResetWhenItOpens() {
        // The chat list is open but the chat with PEER is not, so the two messages below are
        // counted as unread.
        Robolectric.buildActivity(ChatListActivity.class).setup();
        deliver(PEER, "第一条");
        deliver(PEER, "第二条");
        TestSupport.waitUntil(() -> newCount(PEER) == 2);

        ChatActivity chat = ChatTestSupport.openChat(PEER, PEER_NAME);
        // Opening the chat resets the row's count from 2 to 0.
        TestSupport.waitUntil(() -> newCount(PEER) == 0);

        MsgListView list = (MsgListView) chat.findViewById(R.id.chat_List);
        deliver(PEER, "第三条");
        // With the chat open, the third message shows up as a third row after the two earlier
        // ones. The idle lets any count update finish, so 0 here means the count stayed at 0.
        TestSupport.waitUntil(() -> rows(list) == 3);
        TestSupport.idle(100);
        assertEquals(0, newCount(PEER));
    }

    @Test
    public void beingLoggedInElsewhereClearsTheUserAndShowsTheExitDialog() {
        // Precondition: the login in setUp cached the user object under NAME.
        assertNotNull(ACacheUtils.get(app).getAsObject(ChatTestSupport.NAME));
        // Makes the client report that the account was logged in on another device.
        EMClient.getInstance().disconnectLoggedInElsewhere();
        waitForTheExitDialog();
        // After the exit dialog has started, the cached user object is gone.
        assertNull(ACacheUtils.get(app).getAsObject(ChatTestSupport.NAME));
    }

    @Test
    public void aServiceStartedOnTheStoredLoginBeforeTheClientConnectsStillHearsALoginElsewhere() {
        // Destroys the service created in setUp so that only the service built below listens for
        // the event.
        service.destroy();
        // The client is not connected yet when the service starts on the stored login flag.
        EMClient.getInstance().logout(false, null);
        // Logout disconnects in the background, so the test polls until the client is no longer
        // connected.
        TestSupport.waitUntil(() -> !EMClient.getInstance().isConnected());
        // With the stored flag set, the new service starts as if an earlier login had succeeded,
        // while the client is still disconnected.
        SharedPreferencesUtils.setParam(app, ChatService.ChatIsLogInSuccess, true);
        Robolectric.buildService(ChatService.class).create();
        TestSupport.idle(100);

        EMClient.getInstance().disconnectLoggedInElsewhere();
        waitForTheExitDialog();
    }

    /**
     * Uses peek rather than get, so the started intent stays queued. Only the head of the queue is
     * checked, so the exit dialog must be the next screen started.
     */
    private void waitForTheExitDialog() {
        TestSupport.waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && ExitDialogActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
