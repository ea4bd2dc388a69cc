package com.sysanex.decoration.client;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import bean.Auths;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.configuration.PowersConfiguration;
import com.sysanex.decoration.main.ui.MainActivity;
import com.sysanex.decoration.widget.pulltolistview.WListView;
import com.sysanex.okhttps.OkHttpUtils;

import helper.AllItemInfoDaoHelper;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test steps shared by the client tests: log in, open home, route a tile, open the next screen. */
final class ClientFlow {
    static final String USER = "zhangsan";
    static final String PASSWORD = "123456";

    private ClientFlow() {
    }

    /** Starts the server stand-in, logs in and opens home, which caches the tiles, permissions and option lists. */
    static MainActivity home() {
        TestSupport.startServer();
        TestSupport.login(USER, PASSWORD);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final GridView tiles = (GridView) main.findViewById(R.id.gv_content);
        TestSupport.waitUntil(() -> tiles.getAdapter().getCount() > 0
                && AllItemInfoDaoHelper.getInstance().isExistSubAuth(PowersConfiguration.ADDFOLLOWUP)
                && !AllItemInfoDaoHelper.getInstance().GetAllIntentionProcess().isEmpty());
        return main;
    }

    /** Taps the home tile with that window id and returns the intent MainActivity starts. */
    static Intent tile(MainActivity main, int windowId) {
        GridView tiles = (GridView) main.findViewById(R.id.gv_content);
        ListAdapter adapter = tiles.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((Auths) adapter.getItem(i)).getWindowID() == windowId) {
                tiles.performItemClick(null, i, i);
                return next(main);
            }
        }
        throw new AssertionError("no tile " + windowId);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(null, position, position);
    }

    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Drags the list down from its top past the header, as a finger does to refresh it. */
    static void pullToRefresh(WListView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 100; y <= 400; y += 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    /**
     * Pulls the list to refresh while every request fails without a message, waits for the failure
     * toast, lets requests through again and taps the list's load-more footer.
     */
    static void failedRefreshThenLoadMore(WListView list, String failure) {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        TestSupport.failRequestsWithoutMessage();
        pullToRefresh(list);
        TestSupport.waitUntil(() -> failure.equals(toast()));
        OkHttpUtils.initClient(client);
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }
}
