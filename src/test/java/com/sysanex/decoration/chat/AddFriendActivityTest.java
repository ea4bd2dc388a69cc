package com.sysanex.decoration.chat;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.beans.SearchIMUserInfo;
import com.sysanex.decoration.chat.ui.AddFriendActivity;
import com.sysanex.decoration.chat.ui.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.sysanex.decoration.chat.ChatTestSupport.PEER;
import static com.sysanex.decoration.chat.ChatTestSupport.PEER_NAME;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Searching users by name and opening a chat with one. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login(ChatTestSupport.NAME, ChatTestSupport.PASSWORD);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void searchingByNameListsTheUserWhoseRowOpensAChat() {
        AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        TestSupport.idle(50);
        SearchView search = ChatTestSupport.findByType(activity.getWindow().getDecorView(), SearchView.class);
        search.setQuery(PEER_NAME, true);

        ListView list = (ListView) activity.findViewById(R.id.wListview);
        ListAdapter users = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        TestSupport.waitUntil(() -> users.getCount() == 1);
        assertEquals(PEER_NAME, ((SearchIMUserInfo.Users) users.getItem(0)).getTrueName());

        users.getView(0, null, list).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(PEER, chat.getExtras().getString("chatName"));
    }
}
