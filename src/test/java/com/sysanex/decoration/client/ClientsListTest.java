/*
 * Robolectric tests of the client list opened from home tiles 101 and 102: first page size and
 * total, narrowing by a state chosen in the drop-down menu, load-more stopping at the total, and
 * the retry prompt after a server failure. openList, rows, bottom and openTab are static helpers,
 * and ClientScreensTest reuses openList. rows counts the data rows of the WListView's wrapped
 * adapter, and bottom reads the total line tv_Bottom. Tests poll with TestSupport.waitUntil
 * because rows arrive asynchronously.
 */
package com.sysanex.decoration.client;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.client.ui.ClientsListActivity;
import com.sysanex.decoration.main.ui.MainActivity;
import com.sysanex.decoration.widget.DropDownMenu;
import com.sysanex.decoration.widget.pulltolistview.WListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The client list from tiles 101/102, its filters, paging and retry state. */
@RunWith(RobolectricTestRunner.class)
public class ClientsListTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = ClientFlow.home();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Returns only after the first rows are loaded, so callers can read rows and the total at
     * once.
     */
    static ClientsListActivity openList(MainActivity main, int tile) {
        final ClientsListActivity list = ClientFlow.open(ClientsListActivity.class, ClientFlow.tile(main, tile));
        TestSupport.waitUntil(() -> rows(list) > 0);
        return list;
    }

    static int rows(ClientsListActivity list) {
        WListView lv = (WListView) list.findViewById(R.id.wlistview);
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }

    static String bottom(ClientsListActivity list) {
        return ((TextView) list.findViewById(R.id.tv_Bottom)).getText().toString();
    }

    @Test
    public void intentionAndSignedTilesListTheirOrdersWithTotal() {
        ClientsListActivity intention = openList(main, 101);
        // Tile 101 has 22 clients but shows a first page of 20; tile 102 has 8, under a page, so
        // all 8 show.
        assertEquals(20, rows(intention));
        assertEquals(intention.getString(R.string.totalNum, 22), bottom(intention));

        ClientsListActivity signed = openList(main, 102);
        assertEquals(8, rows(signed));
        assertEquals(signed.getString(R.string.totalNum, 8), bottom(signed));
    }

    @Test
    public void aStateFilterNarrowsTheList() {
        final ClientsListActivity list = openList(main, 101);
        DropDownMenu menu = (DropDownMenu) list.findViewById(R.id.dropDownMenu);
        // the state popup: "全部" first, then the intention stages; pick 初次接触
        ListView states = openTab(menu, 0);
        assertEquals("全部", ((DropDownAdapter.Item) states.getAdapter().getItem(0)).getName());
        // Position 0 is the "全部" (all) entry, so position 1 is the first stage.
        ClientFlow.clickItem(states, 1);
        // Waits on the total line rather than the row count, because the old 20 rows still count
        // until the filtered result replaces them.
        TestSupport.waitUntil(() -> bottom(list).equals(list.getString(R.string.totalNum, 6)));
        assertEquals(6, rows(list));
    }

    @Test
    public void loadMoreStopsAtCount() {
        final ClientsListActivity list = openList(main, 101);
        WListView lv = (WListView) list.findViewById(R.id.wlistview);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) lv.getAdapter();
        // The last position of the header-wrapped adapter is the footer; clicking it loads the
        // next page, taking 20 rows up to the total of 22.
        adapter.getView(adapter.getCount() - 1, null, lv).performClick();
        TestSupport.waitUntil(() -> rows(list) == 22);
        // A second footer tap past the total must add nothing and show the no-more-data toast
        // instead.
        adapter.getView(adapter.getCount() - 1, null, lv).performClick();
        TestSupport.idle(300);
        assertEquals(22, rows(list));
        assertEquals("暂无更多数据", ClientFlow.toast());
    }

    @Test
    public void aServerFailureShowsTheRetryPrompt() {
        Intent intent = ClientFlow.tile(main, 101);
        // The server is stopped after the tile intent is built but before the list opens, so the
        // first load fails.
        TestSupport.stopServer();
        final ClientsListActivity list = ClientFlow.open(ClientsListActivity.class, intent);
        final TextView prompt = (TextView) list.findViewById(R.id.tv_Prompt);
        TestSupport.waitUntil(() -> prompt.isShown());
        assertEquals(list.getString(R.string.baseAgain), prompt.getText().toString());
        // The prompt area must take clicks, since tapping it is the retry.
        assertTrue(list.findViewById(R.id.ll_Prompt).isClickable());

        // With the server back, tapping the prompt reloads, and the first page of 20 rows appears.
        TestSupport.startServer();
        list.findViewById(R.id.ll_Prompt).performClick();
        TestSupport.waitUntil(() -> rows(list) == 20);
    }

    /** Taps a tab of the drop-down menu and returns the list it opens. */
    static ListView openTab(DropDownMenu menu, int tab) {
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        // In the DropDownMenu, child 0 holds the tab row, and child 1's third child holds one
        // popup list per tab in tab order. The list for tab n is therefore at index n.
        ViewGroup popups = (ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(2);
        return (ListView) popups.getChildAt(tab);
    }
}
