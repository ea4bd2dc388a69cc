/*
 * Opens My feedback through FeedBackFlow and checks its tabs against the questions the test server
 * holds. Each tab's page is a fragment the pager creates on demand. tabList therefore looks the
 * page up by the pager's fragment tag, and loadedTab polls until that page exists and its list has
 * the expected number of rows.
 */
package com.sysanex.decoration.feedback;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.beans.MyFeedBackBean;
import com.sysanex.decoration.feedback.ui.FeedBackDetailActivity;
import com.sysanex.decoration.feedback.ui.MyFeedBackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** My feedback's four status tabs list the user's questions; a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyFeedBackActivityTest {

    @After
    public void tearDown() {
        // Stops the server that FeedBackFlow started.
        TestSupport.stopServer();
    }

    /** The list of the tab's page, once the page exists. */
    static ListView tabList(MyFeedBackActivity activity, int position) {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>; null means
        // the page or its view is not created yet.
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.listview);
    }

    static ListView loadedTab(final MyFeedBackActivity activity, final int position, final int rows) {
        // Counts on the unwrapped adapter, so a list header or footer is not counted as a row.
        TestSupport.waitUntil(() -> tabList(activity, position) != null
                && FeedBackFlow.rows(tabList(activity, position)).getCount() == rows);
        return tabList(activity, position);
    }

    @Test
    public void resolvedTabListsResolvedQuestionAndRowOpensDetail() {
        MyFeedBackActivity activity = FeedBackFlow.myFeedBack();
        // The tab strip's first child holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertEquals("已解决", ((TextView) tabs.getChildAt(3)).getText().toString());
        // The first tab lists all three of the user's questions.
        loadedTab(activity, 0, 3);

        tabs.getChildAt(3).performClick();
        // The last tab holds the one resolved question, with id 3.
        ListView resolved = loadedTab(activity, 3, 1);
        MyFeedBackBean.QuestionList question = (MyFeedBackBean.QuestionList) FeedBackFlow.rows(resolved).getItem(0);
        assertEquals("3", question.getQuestionid());

        // The row view handles its own click. It must start the detail with the question's id,
        // status 2 and the same image URLs.
        FeedBackFlow.row(resolved, 0).performClick();
        Intent detail = FeedBackFlow.next(activity);
        assertEquals(FeedBackDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("QuestionId"));
        assertEquals("2", detail.getStringExtra("Status"));
        assertEquals(question.getImageurls(), detail.getStringExtra("ImageUrls"));
    }
}
