package com.sysanex.decoration.start;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.client.ui.ClientsListActivity;
import com.sysanex.decoration.main.AutoScrollPoster;
import com.sysanex.decoration.main.ui.MainActivity;
import com.sysanex.decoration.utils.ACacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import bean.Auths;
import bean.ChatInfo;
import helper.ChatInfoDaoHelper;
import helper.AllItemInfoDaoHelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's tiles, from GetAuth or offline from the database, and its banner. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The window IDs of the designer role's tiles, in the server's order. */
    private static final List<Integer> DESIGNER_TILES = Arrays.asList(100, 101, 102, 103, 105, 106);

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login(StartTestUser.NAME, StartTestUser.PASSWORD);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * The grid fills after the activity is set up, so this returns only once at least one tile
     * exists, then reads every Auths item in adapter order.
     */
    private static List<Integer> tiles(MainActivity activity) {
        final GridView grid = (GridView) activity.findViewById(R.id.gv_content);
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() > 0);
        List<Integer> ids = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(((Auths) adapter.getItem(i)).getWindowID());
        }
        return ids;
    }

    @Test
    public void tilesComeFromGetAuthShowUnreadCountAndOpenTheirScreens() {
        // An unread row for the logged-in user (its passid as login ID), with 3 new messages, is
        // stored before launch so the messages tile can pick it up.
        ChatInfo chat = new ChatInfo();
        chat.setChatUsername("10001");
        chat.setChatLoginId(MyApplication.getSelf().getUserInfo().getPassid());
        chat.setNewCount(3);
        ChatInfoDaoHelper.getInstance().InsertChatInfo(chat);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The title bar shows the user's role name.
        assertEquals(MyApplication.getSelf().getUserInfo().getRolename(),
                ((TextView) activity.findViewById(R.id.base_title)).getText().toString());
        List<Integer> ids = tiles(activity);
        // Order matters: the grid must keep the server's order, not just the same set of IDs.
        assertEquals(DESIGNER_TILES, ids);

        final GridView grid = (GridView) activity.findViewById(R.id.gv_content);
        final int messages = ids.indexOf(100);
        // The unread count may arrive after the tiles, so it is waited for rather than read once.
        TestSupport.waitUntil(() -> ((Auths) grid.getAdapter().getItem(messages)).getMessageCount() == 3);

        // Both windows open ClientsListActivity and differ only in the issign extra, which is the
        // loop index: 101 gives 0 and 102 gives 1.
        int[] windows = {101, 102};
        for (int i = 0; i < windows.length; i++) {
            int position = ids.indexOf(windows[i]);
            grid.performItemClick(null, position, position);
            // getNextStartedActivity removes the intent it returns, so each pass reads the intent
            // from its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ClientsListActivity.class.getName(), intent.getComponent().getClassName());
            // The default of -1 makes a missing extra fail the check instead of matching 0.
            assertEquals(i, intent.getExtras().getInt("issign", -1));
        }
    }

    @Test
    public void withoutServerTilesComeFromDatabase() {
        // The first launch, with the server up, must leave all six Auths rows in the database.
        tiles(Robolectric.buildActivity(MainActivity.class).setup().get());
        TestSupport.waitUntil(() -> AllItemInfoDaoHelper.getInstance().GetAllAuths() != null
                && AllItemInfoDaoHelper.getInstance().GetAllAuths().size() == DESIGNER_TILES.size());

        // With the server gone, a fresh activity must build the same six tiles in the same order
        // from those rows.
        TestSupport.stopServer();
        assertEquals(DESIGNER_TILES, tiles(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void bannerShowsCityAdvertsOnceAndScrolls() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final AutoScrollPoster banner = (AutoScrollPoster) controller.get().findViewById(R.id.viewPager);
        // City 1 has two adverts.
        TestSupport.waitUntil(() -> banner.getAdapter().getCount() == 2);
        int first = banner.getCurrentItem();
        // Advancing 4000 ms must move the banner on by one, wrapping with two adverts: 0 goes to 1
        // and 1 goes to 0.
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertEquals((first + 1) % 2, banner.getCurrentItem());

        // Each resume loads the adverts again (cached once shown); they replace the shown ones.
        final ACacheUtils cache = ACacheUtils.get(controller.get());
        // Removing the entry first means the non-null wait below shows that the resume loaded the
        // adverts anew.
        cache.remove("advertise");
        controller.pause().resume();
        TestSupport.waitUntil(() -> cache.getAsObject("advertise") != null);
        // The count stays 2 after the reload; 4 would mean the new adverts were added to the old
        // ones.
        assertEquals(2, banner.getAdapter().getCount());
    }
}
