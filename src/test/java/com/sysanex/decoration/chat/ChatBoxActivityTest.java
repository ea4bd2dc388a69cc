package com.sysanex.decoration.chat;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.beans.SearchIMUserInfo;
import com.sysanex.decoration.chat.ui.ChatActivity;
import com.sysanex.decoration.chat.ui.ChatBoxActivity;
import com.sysanex.decoration.chat.ui.ChatListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.sysanex.decoration.chat.ChatTestSupport.PEER;
import static com.sysanex.decoration.chat.ChatTestSupport.PEER_NAME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat box's messages tab, reloaded live, and its address book tab opening a chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatBoxActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Login needs the server to be running, so startServer comes first. tearDown stops the
        // server after every test.
        TestSupport.login(ChatTestSupport.NAME, ChatTestSupport.PASSWORD);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void aMessageWhileTheBoxIsInFrontReloadsItsMessagesTab() {
        // Starts ChatService, which listens for messages, so a delivery can reach the open box.
        // The address book test does not need this step.
        ChatTestSupport.loginAndListen();
        ChatBoxActivity activity = Robolectric.buildActivity(ChatBoxActivity.class).setup().get();
        final ListView conversations = (ListView) activity.findViewById(R.id.chat_list);
        // Before any delivery, the tab holds the two pinned rows that loginAndListen stores.
        TestSupport.waitUntil(() -> conversations.getCount() == 2);

        ChatTestSupport.deliver(PEER, "明天去量房");
        // The third row is PEER's new conversation, and it appears without rebuilding the
        // activity.
        TestSupport.waitUntil(() -> conversations.getCount() == 3);
    }

    @Test
    public void theAddressBookListsTheUsersAndATapOpensAChat() {
        ChatBoxActivity activity = Robolectric.buildActivity(ChatBoxActivity.class).setup().get();
        // Idling lets the fragment be attached before it is looked up by its tag.
        TestSupport.idle(50);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("chatlist") instanceof ChatListFragment);

        activity.findViewById(R.id.RadioButton_right).performClick();
        TestSupport.idle(50);
        ListView list = (ListView) activity.getSupportFragmentManager().findFragmentByTag("addressbook")
                .getView().findViewById(R.id.wListview);
        // The list has header or footer views, so the wrapped adapter is used to index the users
        // from zero without them.
        ListAdapter users = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        TestSupport.waitUntil(() -> users.getCount() > 1);

        // If no row matches, lisi stays -1 and getItem(-1) fails the test. If several rows match,
        // the last one wins.
        int lisi = -1;
        for (int i = 0; i < users.getCount(); i++) {
            if (PEER.equals(((SearchIMUserInfo.Users) users.getItem(i)).getIMAccount())) {
                lisi = i;
            }
        }
        assertEquals(PEER_NAME, ((SearchIMUserInfo.Users) users.getItem(lisi)).getTrueName());
        users.getView(lisi, null, list).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed by IM account under "chatName", not by the user's displayed name.
        assertEquals(PEER, chat.getExtras().getString("chatName"));
    }
}
