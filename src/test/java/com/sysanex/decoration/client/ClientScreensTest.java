/*
 * Robolectric tests that drive the client screens from the home activity: searching clients by
 * name, adding a client and seeing it on return to the list, and opening an order from the
 * decoration dynamics list, including paging after a failed refresh. Each test starts from the
 * MainActivity that setUp gets from ClientFlow.home. It reaches a screen through the intent that
 * ClientFlow.tile or ClientFlow.next yields and opens it with ClientFlow.open. It then polls view
 * state with TestSupport.waitUntil, because the data arrives asynchronously. Rows are counted and
 * read through the adapter that the list's HeaderViewListAdapter wraps, so header and footer views
 * are left out.
 */
package com.sysanex.decoration.client;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.beans.CustomersListBean;
import com.sysanex.decoration.beans.DynamicListBean;
import com.sysanex.decoration.client.ui.AddClientActivity;
import com.sysanex.decoration.client.ui.ClientDetailActivity;
import com.sysanex.decoration.client.ui.ClientsListActivity;
import com.sysanex.decoration.client.ui.DecDynamicActivity;
import com.sysanex.decoration.client.ui.SearchClientActivity;
import com.sysanex.decoration.main.ui.MainActivity;
import com.sysanex.decoration.widget.pulltolistview.WListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Searching, adding a client, and the decoration dynamics. */
@RunWith(RobolectricTestRunner.class)
public class ClientScreensTest {
    /**
     * Home screen each test starts from; it is rebuilt before every test, so tests share no
     * activity.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        main = ClientFlow.home();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, passed or failed, so a failing assertion never skips
        // the stopServer call.
        TestSupport.stopServer();
    }

    /**
     * Counts only data rows. The cast shows the WListView hands out a HeaderViewListAdapter, and
     * its wrapped adapter's count leaves out headers and footers: with 20 loaded clients and a
     * footer, this returns 20.
     */
    static int rows(WListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Index i counts from the first data row, so row(list, 0) is the first bean and not a header
     * view.
     */
    static Object row(WListView list, int i) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(i);
    }

    @Test
    public void searchFindsClientsByName() {
        // openList returns only once tile 101's list has rows, so the search menu is tapped on a
        // loaded list.
        ClientsListActivity list = ClientsListTest.openList(main, 101);
        shadowOf(list).clickMenuItem(R.id.client_search);
        // The menu item only starts an intent; ClientFlow.next takes it and ClientFlow.open builds
        // the search activity from it.
        final SearchClientActivity search = ClientFlow.open(SearchClientActivity.class, ClientFlow.next(list));
        final WListView results = (WListView) search.findViewById(R.id.wlistview);
        TestSupport.idle(100);
        Toolbar bar = (Toolbar) search.findViewById(R.id.base_toolbar);
        // The SearchView lives in the toolbar's menu as the action view of ab_search, not in the
        // layout, so it is reached through the menu item.
        SearchView box = (SearchView) bar.getMenu().findItem(R.id.ab_search).getActionView();
        // With submit set to true, SearchView runs the query-submit listener, which starts the
        // search rather than only filling the box.
        box.setQuery("陈明", true);
        // Waits for exactly one match and for the list to be shown, since rows alone don't prove
        // the result list is visible.
        TestSupport.waitUntil(() -> rows(results) == 1 && results.isShown());
        assertEquals("陈明", ((CustomersListBean.OrderList) row(results, 0)).getYzTrueName());
    }

    @Test
    public void anAddedClientShowsInTheListOnReturn() {
        Intent listIntent = ClientFlow.tile(main, 101);
        // The controller is kept so the list can later be paused and resumed, which stands for
        // coming back from the add screen.
        ActivityController<ClientsListActivity> controller = Robolectric.buildActivity(ClientsListActivity.class, listIntent).setup();
        final ClientsListActivity list = controller.get();
        final WListView rowsView = (WListView) list.findViewById(R.id.wlistview);
        // The add menu is tapped only after the first page loads, so the reload on resume is not
        // mistaken for the first load.
        TestSupport.waitUntil(() -> rows(rowsView) > 0);
        shadowOf(list).clickMenuItem(R.id.client_add);
        AddClientActivity add = ClientFlow.open(AddClientActivity.class, ClientFlow.next(list));

        add.findViewById(R.id.btn_confirm).performClick();
        // Confirming with an empty name must stop at the name-required toast.
        assertEquals("姓名不能为空", ClientFlow.toast());
        ((EditText) add.findViewById(R.id.et_name)).setText("新客户");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13912345678");
        add.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil(add::isFinishing);

        // pause then resume replays the return to the list, which reloads it; the new client is
        // expected as the first row.
        controller.pause().resume();
        TestSupport.waitUntil(() -> "新客户".equals(((CustomersListBean.OrderList) row(rowsView, 0)).getYzTrueName()));
        // tv_Bottom holds totalNum formatted with the count: 22 clients on tile 101 plus the added
        // one gives 23.
        assertEquals(list.getString(R.string.totalNum, 23), ((android.widget.TextView) list.findViewById(R.id.tv_Bottom)).getText().toString());
    }

    @Test
    public void dynamicsListAndOpenTheirOrder() {
        final DecDynamicActivity dynamics = ClientFlow.open(DecDynamicActivity.class, ClientFlow.tile(main, 103));
        final WListView list = (WListView) dynamics.findViewById(R.id.wlv_Dynamic);
        TestSupport.waitUntil(() -> rows(list) > 0);
        DynamicListBean.OwnerDynamicList first = (DynamicListBean.OwnerDynamicList) row(list, 0);
        // The full adapter counts headers, so getHeaderViewsCount() is the position of the first
        // data row; clicking its view opens that row's order.
        View firstRow = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        firstRow.performClick();
        Intent order = ClientFlow.next(dynamics);
        assertEquals(ClientDetailActivity.class.getName(), order.getComponent().getClassName());
        // The order screen gets the row's order id as the "orderid" extra.
        assertEquals(first.getOrderID(), order.getStringExtra("orderid"));
    }

    @Test
    public void aFailedRefreshOfDynamicsLoadsTheNextPageAfterwards() {
        final DecDynamicActivity dynamics = ClientFlow.open(DecDynamicActivity.class, ClientFlow.tile(main, 103));
        final WListView list = (WListView) dynamics.findViewById(R.id.wlv_Dynamic);
        // The first page of dynamics holds 20 rows.
        TestSupport.waitUntil(() -> rows(list) == 20);
        // After the refresh that fails with this error text, loading more must still append the
        // next page: 20 plus 4 gives 24.
        ClientFlow.failedRefreshThenLoadMore(list, "刷新失败");
        TestSupport.waitUntil(() -> rows(list) > 20);
        assertEquals(24, rows(list));
    }
}
