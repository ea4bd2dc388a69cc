/*
 * Robolectric tests of ChatListActivity, each starting from one conversation with PEER. Setup
 * delivers PEER's message and waits for its stored row before opening the list, so the list loads
 * it on creation as a third row after the two pinned ones. The tests check row order and content,
 * reloading on a new message, swipe-to-delete, and that pinned rows refuse deletion.
 */
package com.sysanex.decoration.chat;

import android.view.View;

import bean.ChatInfo;

import com.hyphenate.chat.EMClient;
import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.chat.ui.ChatListActivity;
import com.sysanex.decoration.widget.swipemenulistview.SwipeMenuListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.sysanex.decoration.chat.ChatTestSupport.PEER;
import static com.sysanex.decoration.chat.ChatTestSupport.PEER_NAME;
import static com.sysanex.decoration.chat.ChatTestSupport.deliver;
import static com.sysanex.decoration.chat.ChatTestSupport.row;
import static com.sysanex.decoration.chat.ChatTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The conversation list, and deleting a conversation by swiping its row. */
@RunWith(RobolectricTestRunner.class)
public class ChatListActivityTest {
    /**
     * Set in setUp and read by the swipe helper.
     */
    private SwipeMenuListView list;

    @Before
    public void setUp() {
        TestSupport.startServer();
        ChatTestSupport.loginAndListen();
        deliver(PEER, "明天去量房");
        TestSupport.waitUntil(() -> row(PEER) != null);
        ChatListActivity activity = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        list = (SwipeMenuListView) activity.findViewById(R.id.chat_list);
        TestSupport.waitUntil(() -> list.getCount() == 3);
        // Idling lets layout finish, so swipe can reach the rows through getChildAt.
        TestSupport.idle(100);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void listsPinnedRowsFirstThenConversationsAndReloadsOnNewMessages() {
        assertEquals("system_message", ((ChatInfo) list.getItemAtPosition(0)).getChatUsername());
        assertEquals("admin_notice", ((ChatInfo) list.getItemAtPosition(1)).getChatUsername());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(PEER_NAME, text(row, R.id.tv_chatName));
        assertEquals("明天去量房", text(row, R.id.tv_chatContent));
        // The unread badge shows "1" for the single delivered message.
        assertEquals("1", text(row, R.id.tv_newCount));

        // A message while the list is in front reloads it ("refreshChatList").
        deliver("10003", "图纸已发");
        // A message from a new account adds a fourth row.
        TestSupport.waitUntil(() -> list.getCount() == 4);
    }

    @Test
    public void swipingRevealsDeleteWhichRemovesTheConversation() {
        View row = swipe(2);
        // A positive scrollX means the row slid left to show its menu.
        assertTrue(row.getScrollX() > 0);
        ChatTestSupport.findByText(row, "删除").performClick();

        // The adapter drops the row at once, while removal of the stored row is awaited.
        assertEquals(2, list.getCount());
        TestSupport.waitUntil(() -> row(PEER) == null);
        // Deleting also removes the chat SDK's conversation.
        assertNull(EMClient.getInstance().chatManager().getConversation(PEER));
    }

    @Test
    public void pinnedRowsRefuseDeletion() {
        // Position 0 is the pinned system_message row.
        ChatTestSupport.findByText(swipe(0), "删除").performClick();

        assertEquals("置顶消息不能删除", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getCount());
        assertNotNull(row("system_message"));
    }

    private View swipe(int position) {
        // getChildAt counts only visible children. For example, position 2 with first visible
        // position 0 gives child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        // Drags right to left along the row's middle, from 10 px inside its right edge to x = 10.
        ChatTestSupport.drag(list, list.getWidth() - 10, y, 10, y);
        return row;
    }
}
