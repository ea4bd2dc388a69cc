/*
 * Exercises the order detail screen from home against the test server. setUp opens home through
 * ClientFlow.home. The helpers open a tile's client list, tap its first row and build the detail
 * activity from the intent that the tap queued. The tests read the detail's fields and its
 * permission grid, then tap grid cells and rows and check which screen each one starts. Edits,
 * signing and sign-in run through dialogs and toasts, and the detail is reopened with the same
 * intent to read what the server now returns. The list behind tile 101 gives an unsigned order and
 * the list behind tile 102 a signed one.
 */
package com.sysanex.decoration.client;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import bean.SubAuthS;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.beans.CustomersListBean;
import com.sysanex.decoration.chat.ui.ChatActivity;
import com.sysanex.decoration.client.ui.AddFollowUpActivity;
import com.sysanex.decoration.client.ui.AllocatePersonActivity;
import com.sysanex.decoration.client.ui.ClientDetailActivity;
import com.sysanex.decoration.client.ui.ClientsListActivity;
import com.sysanex.decoration.client.ui.ContractsListActivity;
import com.sysanex.decoration.client.ui.FollowUpListActivity;
import com.sysanex.decoration.client.ui.PftClientInfoActivity;
import com.sysanex.decoration.client.ui.ServiceTeamActivity;
import com.sysanex.decoration.client.ui.SiteTestActivity;
import com.sysanex.decoration.configuration.PowersConfiguration;
import com.sysanex.decoration.main.ui.MainActivity;
import com.sysanex.decoration.widget.MyGridView;
import com.sysanex.decoration.widget.pulltolistview.WListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order detail, the row actions, editing, signing and sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ClientDetailTest {
    /**
     * The home screen from setUp. Every test opens its client list from it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // home also starts the server, so tearDown only has to stop it.
        main = ClientFlow.home();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** The first row of the list behind a tile. */
    static View firstRow(ClientsListActivity list) {
        // Header views sit at the front of the list adapter, so position getHeaderViewsCount is
        // the first data row.
        WListView lv = (WListView) list.findViewById(R.id.wlistview);
        // Builds a new view for that row, with no view to recycle, instead of reading the row on
        // screen.
        return lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
    }

    static CustomersListBean.OrderList firstOrder(ClientsListActivity list) {
        WListView lv = (WListView) list.findViewById(R.id.wlistview);
        // The list's adapter is a HeaderViewListAdapter. Item 0 of the adapter it wraps is the
        // order behind firstRow's view.
        return (CustomersListBean.OrderList) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getItem(0);
    }

    /** Opens the first order of the list behind the tile, as a tap on its row does. */
    static Intent detailIntent(MainActivity main, int tile) {
        ClientsListActivity list = ClientsListTest.openList(main, tile);
        firstRow(list).findViewById(R.id.rl_item).performClick();
        // Returns the queued intent without launching it, so callers can open it or read its
        // extras.
        return ClientFlow.next(list);
    }

    static ClientDetailActivity openDetail(Intent intent) {
        final ClientDetailActivity detail = ClientFlow.open(ClientDetailActivity.class, intent);
        final MyGridView grid = (MyGridView) detail.findViewById(R.id.mgv_Authority);
        // The permission grid is filled when the detail has loaded, so waiting for at least one
        // cell waits for that load.
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() > 0);
        return detail;
    }

    static List<String> gridCodes(ClientDetailActivity detail) {
        ListAdapter adapter = ((MyGridView) detail.findViewById(R.id.mgv_Authority)).getAdapter();
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each grid item is a SubAuthS, and its const code names the permission of that cell.
            codes.add(((SubAuthS) adapter.getItem(i)).getConstCode());
        }
        return codes;
    }

    /** Taps the grid cell of that permission and returns the screen it starts. */
    static Intent tapGrid(ClientDetailActivity detail, String code) {
        // The cell is clicked at the code's index in the grid. A code not in the grid gives index
        // -1.
        ClientFlow.clickItem((MyGridView) detail.findViewById(R.id.mgv_Authority), gridCodes(detail).indexOf(code));
        // Returns null if the tap started no screen, as with cells that open a dialog instead.
        return shadowOf(detail).getNextStartedActivity();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheOrderAndItsActionsOpenTheirScreens() {
        ClientDetailActivity detail = openDetail(detailIntent(main, 101));
        assertEquals("陈明", text(detail, R.id.tv_name));
        // The area is formatted through the Square string resource with "60", so the test builds
        // the same text to compare.
        assertEquals(detail.getString(R.string.Square, "60"), text(detail, R.id.tv_from));
        assertEquals("初次接触", text(detail, R.id.tv_node));
        // For an unsigned order the grid holds exactly these four codes, in this order.
        assertEquals(Arrays.asList(PowersConfiguration.EDITCUSTOMER, PowersConfiguration.ADDFOLLOWUP,
                PowersConfiguration.UPLOADCONTRACT, PowersConfiguration.CONSIGN), gridCodes(detail));
        // The sign row and the allocation row appear only after the detail has loaded, so the test
        // polls for both.
        TestSupport.waitUntil(() -> detail.findViewById(R.id.rl_sigCon).isShown()
                && detail.findViewById(R.id.rl_OrderAllocation).isShown());

        assertEquals(PftClientInfoActivity.class.getName(), tapGrid(detail, PowersConfiguration.EDITCUSTOMER).getComponent().getClassName());
        assertEquals(AddFollowUpActivity.class.getName(), tapGrid(detail, PowersConfiguration.ADDFOLLOWUP).getComponent().getClassName());
        assertEquals(ContractsListActivity.class.getName(), tapGrid(detail, PowersConfiguration.UPLOADCONTRACT).getComponent().getClassName());
        // Parallel arrays: a click on rows[i] must start screens[i].
        int[] rows = {R.id.rl_toTeam, R.id.rl_toGjin, R.id.rl_OrderAllocation};
        Class<?>[] screens = {ServiceTeamActivity.class, FollowUpListActivity.class, AllocatePersonActivity.class};
        for (int i = 0; i < rows.length; i++) {
            detail.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), ClientFlow.next(detail).getComponent().getClassName());
        }

        // a signed order adds contract editing and acceptance, and has no sign row
        ClientDetailActivity signed = openDetail(detailIntent(main, 102));
        assertTrue(gridCodes(signed).containsAll(Arrays.asList(PowersConfiguration.EDITCONTRACT, PowersConfiguration.ACCEPTANCE)));
        // A check that a row is not shown would also pass before loading, so the idle lets the
        // signed detail finish loading first.
        TestSupport.idle(200);
        assertFalse(signed.findViewById(R.id.rl_sigCon).isShown());
        assertEquals(SiteTestActivity.class.getName(), tapGrid(signed, PowersConfiguration.ACCEPTANCE).getComponent().getClassName());
    }

    @Test
    public void rowActionsCallChatAndOfferMore() {
        ClientsListActivity list = ClientsListTest.openList(main, 101);
        View row = firstRow(list);
        CustomersListBean.OrderList order = firstOrder(list);

        // The call button dials the order's owner phone: ACTION_DIAL with a tel: URI.
        row.findViewById(R.id.rbtn_call).performClick();
        Intent call = ClientFlow.next(list);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + order.getYzPhone(), call.getDataString());

        row.findViewById(R.id.rbtn_chat).performClick();
        Intent chat = ClientFlow.next(list);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened on the order's IM group code.
        assertEquals(order.getIMGroupCode(), chat.getStringExtra("chatName"));

        row.findViewById(R.id.rbtn_more).performClick();
        // The more button shows a popup, and its follow-up entry starts AddFollowUpActivity for
        // this order.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        more.getContentView().findViewById(R.id.tv_addgenjin).performClick();
        Intent add = ClientFlow.next(list);
        assertEquals(AddFollowUpActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(order.getOrderID(), add.getStringExtra("orderid"));
    }

    @Test
    public void editingTheClientIsStoredAndShown() {
        Intent detailIntent = detailIntent(main, 101);
        ClientDetailActivity detail = openDetail(detailIntent);
        // The edit screen is built from the intent that the grid cell started.
        final PftClientInfoActivity edit = ClientFlow.open(PftClientInfoActivity.class, tapGrid(detail, PowersConfiguration.EDITCUSTOMER));
        final EditText name = (EditText) edit.findViewById(R.id.et_clientname);
        // The edit screen fills its fields from the server in the background, so the test waits
        // for the current name before changing it.
        TestSupport.waitUntil(() -> "陈明".equals(name.getText().toString()));
        name.setText("陈明亮");

        // an option from the database lists, through the select dialog
        edit.findViewById(R.id.ll_rank).performClick();
        // The rank row opens a select dialog. Option 1 in its list shows as "B类客户".
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView options = (ListView) dialog.findViewById(R.id.lv_select);
        ClientFlow.clickItem(options, 1);
        assertEquals("B类客户", text(edit, R.id.tv_rank));

        // the date picker
        edit.findViewById(R.id.ll_time).performClick();
        TestSupport.idle(100);
        // Child 0 of the picker fragment's view is the DatePicker and child 1 is a button bar
        // whose second button confirms. DatePicker months start at 0, so updateDate(2027, 2, 5)
        // shows as "2027-3-5".
        ViewGroup picker = (ViewGroup) edit.getSupportFragmentManager().findFragmentByTag("SUBLIME_PICKER").getView();
        ((DatePicker) picker.getChildAt(0)).updateDate(2027, 2, 5);
        ViewGroup buttons = (ViewGroup) picker.getChildAt(1);
        ((Button) buttons.getChildAt(1)).performClick();
        assertEquals("2027-3-5", text(edit, R.id.tv_time));

        // The my_feedback menu item saves the edit, and the screen finishes once the save returns.
        shadowOf(edit).clickMenuItem(R.id.my_feedback);
        TestSupport.waitUntil(edit::isFinishing);

        // Reopening with the same intent reloads the order from the server, so the new name, rank
        // and date must have been stored there.
        ClientDetailActivity again = openDetail(detailIntent);
        TestSupport.waitUntil(() -> "陈明亮".equals(text(again, R.id.tv_name)));
        final PftClientInfoActivity reopened = ClientFlow.open(PftClientInfoActivity.class, tapGrid(again, PowersConfiguration.EDITCUSTOMER));
        TestSupport.waitUntil(() -> "B类客户".equals(text(reopened, R.id.tv_rank)));
        // Only the year is checked on the reopened screen.
        assertTrue(text(reopened, R.id.tv_time).startsWith("2027"));
    }

    @Test
    public void convertingToSignedAndEditingTheContract() {
        Intent detailIntent = detailIntent(main, 101);
        ClientDetailActivity detail = openDetail(detailIntent);
        // The sign row shows only after loading, so the test waits before clicking it.
        TestSupport.waitUntil(() -> detail.findViewById(R.id.rl_sigCon).isShown());
        detail.findViewById(R.id.rl_sigCon).performClick();
        Dialog sign = ShadowDialog.getLatestDialog();
        ((EditText) sign.findViewById(R.id.et_contractNumber)).setText("HT-1");
        sign.findViewById(R.id.btn_confirm).performClick();
        // A contract number with no amount is rejected with a toast, and the dialog stays open for
        // the amount.
        assertEquals("请输入金额", ClientFlow.toast());
        ((EditText) sign.findViewById(R.id.et_contractMoney)).setText("88000");
        sign.findViewById(R.id.btn_confirm).performClick();
        // A successful sign finishes the detail, so the test waits for that before reading the
        // success toast.
        TestSupport.waitUntil(detail::isFinishing);
        assertEquals("转为签约成功", ClientFlow.toast());

        // now signed: contract editing shows the contract and changes it
        ClientDetailActivity signed = openDetail(detailIntent);
        assertTrue(gridCodes(signed).contains(PowersConfiguration.EDITCONTRACT));
        assertEquals("88000", text(signed, R.id.tv_totalMoney));
        ClientFlow.clickItem((MyGridView) signed.findViewById(R.id.mgv_Authority), gridCodes(signed).indexOf(PowersConfiguration.EDITCONTRACT));
        // The edit contract dialog opens filled with the number given at signing, "HT-1".
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("HT-1", ((EditText) edit.findViewById(R.id.et_contractNumber)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_contractMoney)).setText("99000");
        edit.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil(signed::isFinishing);
        assertEquals("修改成功", ClientFlow.toast());
        ClientDetailActivity after = openDetail(detailIntent);
        assertEquals("99000", text(after, R.id.tv_totalMoney));
    }

    @Test
    public void signInNeedsAPositionAndThenSendsIt() {
        Intent detailIntent = detailIntent(main, 101);
        ClientDetailActivity noFix = openDetail(detailIntent);
        ClientFlow.clickItem((MyGridView) noFix.findViewById(R.id.mgv_Authority), gridCodes(noFix).indexOf(PowersConfiguration.CONSIGN));
        // With no location permission and no fix, sign-in shows the location failure toast.
        assertEquals("定位失败，请检查网络或者是否赋予相应的权限", ClientFlow.toast());

        // Grants location permissions, turns on GPS and sets a last known position, so the next
        // detail can get a fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        final ClientDetailActivity withFix = openDetail(detailIntent);
        // The idle gives the new detail time to look up its position before sign-in is tapped.
        TestSupport.idle(1500);
        ClientFlow.clickItem((MyGridView) withFix.findViewById(R.id.mgv_Authority), gridCodes(withFix).indexOf(PowersConfiguration.CONSIGN));
        TestSupport.waitUntil(() -> "签到成功!".equals(ClientFlow.toast()));

        // a sign-in whose request fails is told so
        TestSupport.failRequestsWithoutMessage();
        ClientFlow.clickItem((MyGridView) withFix.findViewById(R.id.mgv_Authority), gridCodes(withFix).indexOf(PowersConfiguration.CONSIGN));
        TestSupport.waitUntil(() -> "签到失败".equals(ClientFlow.toast()));
    }
}
