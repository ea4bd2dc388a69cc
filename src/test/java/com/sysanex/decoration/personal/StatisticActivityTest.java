/*
 * Robolectric tests of the statistics screen against the local test server. setUp logs in and
 * fills the filter lists through StartDataCache, waiting until statistics types are in the
 * database. openLoaded waits until the year line holds more than its label, count parses the
 * number after a label, and listViews walks the drop-down menu to collect the lists backed by
 * DropDownAdapter. The tests check the counts and item grid, the retry prompt after a failed load,
 * and that type and date filters change the counts and replace the grid.
 */
package com.sysanex.decoration.personal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.beans.StatisticsDataInfo;
import com.sysanex.decoration.client.DropDownAdapter;
import com.sysanex.decoration.main.ui.StatisticActivity;
import com.sysanex.decoration.utils.PortToolsUtils;

import helper.AllItemInfoDaoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Statistics show the server's counts and item grid, and a filter narrows them and replaces the grid. */
@RunWith(RobolectricTestRunner.class)
public class StatisticActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login(PersonalTestUser.NAME, PersonalTestUser.PASSWORD);
        // the filter lists come from the database that the home screen's AllItem request fills
        PortToolsUtils.getInstance().StartDataCache();
        TestSupport.waitUntil(() -> !AllItemInfoDaoHelper.getInstance().GetAllStatisticsType().isEmpty());
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private static StatisticActivity openLoaded() {
        final StatisticActivity activity = Robolectric.buildActivity(StatisticActivity.class).setup().get();
        final TextView year = (TextView) activity.findViewById(R.id.year_qian);
        // The year line starts out as just its label; once it is longer, the server's counts have
        // arrived.
        TestSupport.waitUntil(() -> year.getText().length() > activity.getString(R.string.year_qian).length());
        return activity;
    }

    /** The count after a line's label. */
    private static int count(StatisticActivity activity, int line, int label) {
        String text = ((TextView) activity.findViewById(line)).getText().toString();
        assertTrue(text, text.startsWith(activity.getString(label)));
        // For a line reading the label followed by 3, the rest after the label is trimmed and
        // parsed to 3; any other text there throws NumberFormatException and fails the test.
        return Integer.parseInt(text.substring(activity.getString(label).length()).trim());
    }

    private static void listViews(View view, List<ListView> found) {
        // A ListView with a DropDownAdapter is a filter list and is not searched further; other
        // groups are walked depth-first, so the found order follows the child order.
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof DropDownAdapter) {
            found.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void showsCountsAndItemGrid() {
        StatisticActivity activity = openLoaded();
        assertTrue(count(activity, R.id.day_yi, R.string.day_yi) > 0);
        assertTrue(activity.findViewById(R.id.ll_Content).isShown());

        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        assertTrue(grid.getAdapter().getCount() > 0);
        // The adapter's cell for position 0 must show the first item's name and count as text.
        StatisticsDataInfo.Data first = (StatisticsDataInfo.Data) grid.getAdapter().getItem(0);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals(first.getItemName(), ((TextView) cell.findViewById(R.id.tv_itemName)).getText().toString());
        assertEquals(first.getItemCount(), ((TextView) cell.findViewById(R.id.tv_itemCount)).getText().toString());
    }

    @Test
    public void timeoutWithoutMessageOffersRetry() {
        // Requests fail before the screen is built, so its very first load fails.
        TestSupport.failRequestsWithoutMessage();
        StatisticActivity activity = Robolectric.buildActivity(StatisticActivity.class).setup().get();
        TestSupport.waitUntil(() -> "获取统计信息失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the retry prompt is shown and the progress bar is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_Prompt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void typeFilterNarrowsTheCounts() {
        final StatisticActivity activity = openLoaded();
        assertTrue(count(activity, R.id.day_yi, R.string.day_yi) > 0);

        List<ListView> popups = new ArrayList<>();
        listViews(activity.findViewById(R.id.dropDownMenu), popups);
        // Index 2 of the lists, in view order, is the type list; its tab is child 2 of the menu's
        // first child and is opened before picking.
        ListView types = popups.get(2);
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.dropDownMenu)).getChildAt(0)).getChildAt(2).performClick();
        assertEquals("签约客户", ((DropDownAdapter.Item) types.getAdapter().getItem(2)).getName());
        // Position 2 of the type list is the entry whose name is checked just above;
        // performItemClick with a null view selects it.
        types.performItemClick(null, 2, 2);

        // only signed orders are counted now, so no intention customers came in today
        TestSupport.waitUntil(() -> activity.findViewById(R.id.ll_Content).isShown()
                && count(activity, R.id.day_yi, R.string.day_yi) == 0);

        // none of them came in today either: the grid lists each signed state with a zero
        ListView dates = popups.get(0);
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.dropDownMenu)).getChildAt(0)).getChildAt(0).performClick();
        // Position 1 of the date list, checked by name, is the today entry; picking it narrows the
        // grid as well.
        assertEquals("今日", ((DropDownAdapter.Item) dates.getAdapter().getItem(1)).getName());
        dates.performItemClick(null, 1, 1);
        final GridView grid = (GridView) activity.findViewById(R.id.gridView);
        // The grid has to come back with six entries whose first has a count of 0; a stale grid
        // with other counts keeps the wait going.
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() == 6
                && "0".equals(((StatisticsDataInfo.Data) grid.getAdapter().getItem(0)).getItemCount()));
        assertEquals("已签约", ((StatisticsDataInfo.Data) grid.getAdapter().getItem(0)).getItemName());
    }
}
