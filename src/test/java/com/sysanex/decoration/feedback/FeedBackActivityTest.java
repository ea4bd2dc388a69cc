/*
 * Robolectric test of the feedback screen. Its list shows 3 question types, and a tapped row
 * starts IssueCommitActivity with the type's name and id as extras. The my_feedback menu item
 * starts MyFeedBackActivity. FeedBackFlow supplies the screen, row views and started intents, and
 * tearDown calls TestSupport.stopServer after each test.
 */
package com.sysanex.decoration.feedback;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.feedback.ui.FeedBackActivity;
import com.sysanex.decoration.feedback.ui.IssueCommitActivity;
import com.sysanex.decoration.feedback.ui.MyFeedBackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tile 105 lists the question types from the database; a row opens the issue screen for it. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void typeRowOpensIssueScreenAndMenuOpensMyFeedback() {
        FeedBackActivity feedBack = FeedBackFlow.feedBack();
        ListView types = (ListView) feedBack.findViewById(R.id.lv_feed_back);
        // Three question types come back.
        assertEquals(3, types.getAdapter().getCount());
        TextView second = (TextView) FeedBackFlow.row(types, 1).findViewById(R.id.tv_name);
        assertEquals("使用建议", second.getText().toString());

        // Row 1's click passes its name and the type id "2" as string extras.
        FeedBackFlow.row(types, 1).performClick();
        Intent issue = FeedBackFlow.next(feedBack);
        assertEquals(IssueCommitActivity.class.getName(), issue.getComponent().getClassName());
        assertEquals("使用建议", issue.getStringExtra("typename"));
        assertEquals("2", issue.getStringExtra("typeid"));

        // my_feedback opens the user's own feedback list.
        shadowOf(feedBack).clickMenuItem(R.id.my_feedback);
        assertEquals(MyFeedBackActivity.class.getName(), FeedBackFlow.next(feedBack).getComponent().getClassName());
    }
}
