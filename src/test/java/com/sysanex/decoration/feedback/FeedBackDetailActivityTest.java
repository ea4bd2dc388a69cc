/*
 * Robolectric tests of the feedback detail screen, reached by tapping a row in the all tab of
 * MyFeedBackActivity. An open question shows its status and a resolve button, and its one photo
 * opens the gallery. After it is resolved, it is listed in tab 3. A resolved question hides the
 * button and lists its answers. detail returns only once tv_content has text, which marks the
 * detail as loaded.
 */
package com.sysanex.decoration.feedback;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.beans.MyFeedBackBean;
import com.sysanex.decoration.feedback.ui.FeedBackDetailActivity;
import com.sysanex.decoration.feedback.ui.MyFeedBackActivity;
import com.sysanex.decoration.photopicker.ImagesDetailActivityNew;
import com.sysanex.decoration.widget.MyGridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The detail shows the question and its answers, opens the gallery, and resolves open questions. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackDetailActivityTest {

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** Opens the detail of the all tab's row (rows newest first: questions 1, 2, 3). */
    static FeedBackDetailActivity detail(int row) {
        MyFeedBackActivity list = FeedBackFlow.myFeedBack();
        // loadedTab waits until tab 0 holds 3 rows, so the row tapped next exists.
        ListView all = MyFeedBackActivityTest.loadedTab(list, 0, 3);
        FeedBackFlow.row(all, row).performClick();
        final FeedBackDetailActivity detail = FeedBackFlow.open(FeedBackDetailActivity.class, FeedBackFlow.next(list));
        final TextView content = (TextView) detail.findViewById(R.id.tv_content);
        // The content arrives asynchronously; an empty TextView means the detail has not loaded
        // yet.
        TestSupport.waitUntil(() -> content.length() > 0);
        return detail;
    }

    @Test
    public void openQuestionIsResolvedAndThenListedAsResolved() {
        FeedBackDetailActivity detail = detail(0);
        assertEquals("客户列表偶尔加载很慢。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("待处理", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        View resolve = detail.findViewById(R.id.btn_confirm);
        assertEquals(View.VISIBLE, resolve.getVisibility());

        // the grid lays out a cell of the picture cell's own height, which a tap reaches
        final MyGridView photos = (MyGridView) detail.findViewById(R.id.mgv_photo);
        // Clicks only once the single cell is laid out with a non-zero height.
        TestSupport.waitUntil(() -> photos.getChildCount() == 1 && photos.getChildAt(0).getHeight() > 0);
        // performItemClick at position 0 reaches the grid's item listener, which starts the
        // gallery with a list of 1 image.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Intent gallery = FeedBackFlow.next(detail);
        assertEquals(ImagesDetailActivityNew.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getStringArrayListExtra(ImagesDetailActivityNew.INTENT_IMAGE_LIST).size());

        resolve.performClick();
        // Resolving finishes the detail screen.
        TestSupport.waitUntil(detail::isFinishing);

        MyFeedBackActivity list = FeedBackFlow.open(MyFeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFeedBackActivity.class));
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Page 3 of the pager is the resolved tab; it now holds 2 questions, with question "1"
        // first.
        ListView resolved = MyFeedBackActivityTest.loadedTab(list, 3, 2);
        assertEquals("1", ((MyFeedBackBean.QuestionList) FeedBackFlow.rows(resolved).getItem(0)).getQuestionid());
    }

    @Test
    public void resolvedQuestionShowsItsAnswersAndNoResolveButton() {
        // Row 2 is question 3, already resolved.
        FeedBackDetailActivity detail = detail(2);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_confirm).getVisibility());
        ListView answers = (ListView) detail.findViewById(R.id.listViewInSc);
        // Two answers, each with a name and a content view.
        assertEquals(2, answers.getAdapter().getCount());
        View first = answers.getAdapter().getView(0, null, answers);
        assertEquals("客服小刘", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已确认是缓存问题。", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
    }
}
