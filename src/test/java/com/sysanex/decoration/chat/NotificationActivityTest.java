/*
 * Checks the system messages screen against the test server. Two notices are delivered from the
 * system_message account, and only the first carries an OrderID. The test opens the screen for
 * that account and checks that the notices are listed newest first and that opening the screen
 * clears their unread count. It then checks that tapping the notice with the order starts the
 * order detail for it, that a long click removes one notice and that the clear menu item empties
 * the list. setUp logs in and starts the chat service, and tearDown stops the server.
 */
package com.sysanex.decoration.chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.chat.ui.NotificationActivity;
import com.sysanex.decoration.client.ui.ClientDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.sysanex.decoration.chat.ChatTestSupport.deliver;
import static com.sysanex.decoration.chat.ChatTestSupport.newCount;
import static com.sysanex.decoration.chat.ChatTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The system messages screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ChatTestSupport.loginAndListen();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void showsNoticesNewestFirstOpensTheirOrderAndDeletes() {
        // The OrderID attribute "1" is what later arrives as the orderid extra of the order detail
        // intent.
        deliver("system_message", "订单已分配给你", "OrderID", "1");
        deliver("system_message", "今晚系统维护");
        // Both notices must be stored before the screen opens, or the list could load only one.
        TestSupport.waitUntil(() -> newCount("system_message") == 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)
                .putExtra("userName", "system_message");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_notification);
        // The list is filled in the background, so the test polls for both rows.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        TestSupport.waitUntil(() -> newCount("system_message") == 0);
        // The idle lets the RecyclerView lay out and bind its rows.
        // findViewHolderForAdapterPosition returns null for a position that is not bound.
        TestSupport.idle(100);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        View older = list.findViewHolderForAdapterPosition(1).itemView;
        // The notice delivered second is at position 0, so the newest notice comes first.
        assertEquals("今晚系统维护", text(newest, R.id.tv_content));

        // The older notice is the one with OrderID "1".
        older.findViewById(R.id.notify_CardView).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClientDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1", order.getExtras().getString("orderid"));

        // The long click on its own takes the list from 2 rows to 1.
        newest.findViewById(R.id.notify_CardView).performLongClick();
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);

        shadowOf(activity).clickMenuItem(R.id.notify_clear);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }
}
