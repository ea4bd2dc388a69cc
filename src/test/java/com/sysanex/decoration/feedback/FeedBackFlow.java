package com.sysanex.decoration.feedback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import bean.Auths;

import com.google.gson.Gson;
import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.beans.MyFeedBackBean;
import com.sysanex.decoration.feedback.ui.FeedBackActivity;
import com.sysanex.decoration.feedback.ui.IssueCommitActivity;
import com.sysanex.decoration.feedback.ui.MyFeedBackActivity;
import com.sysanex.decoration.main.ui.MainActivity;
import com.sysanex.decoration.net.NetUtils;

import helper.AllItemInfoDaoHelper;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the feedback tests, from the app's start (log in, home, tile 105) on. */
final class FeedBackFlow {
    static final String USER = "zhangsan";
    static final String PASSWORD = "123456";

    private FeedBackFlow() {
    }

    /** Starts the server stand-in, logs in, opens home (which caches the question types) and taps tile 105. */
    static FeedBackActivity feedBack() {
        TestSupport.startServer();
        TestSupport.login(USER, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final GridView tiles = (GridView) main.findViewById(R.id.gv_content);
        TestSupport.waitUntil(() -> tiles.getAdapter().getCount() > 0
                && !AllItemInfoDaoHelper.getInstance().GetAllQuestionType().isEmpty());
        ListAdapter adapter = tiles.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((Auths) adapter.getItem(i)).getWindowID() == 105) {
                tiles.performItemClick(null, i, i);
                FeedBackActivity feedBack = open(FeedBackActivity.class, next(main));
                final ListView types = (ListView) feedBack.findViewById(R.id.lv_feed_back);
                TestSupport.waitUntil(() -> types.getAdapter().getCount() > 0);
                return feedBack;
            }
        }
        throw new AssertionError("no tile 105");
    }

    /** Opens the issue screen from the type list's row. */
    static IssueCommitActivity issueCommit(int row) {
        FeedBackActivity feedBack = feedBack();
        ListView types = (ListView) feedBack.findViewById(R.id.lv_feed_back);
        row(types, row).performClick();
        return open(IssueCommitActivity.class, next(feedBack));
    }

    /** Opens My feedback through the type list's menu. */
    static MyFeedBackActivity myFeedBack() {
        FeedBackActivity feedBack = feedBack();
        shadowOf(feedBack).clickMenuItem(R.id.my_feedback);
        return open(MyFeedBackActivity.class, next(feedBack));
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    /** The adapter behind a list, without the list's header and footer. */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The row view the adapter binds for a position (rows open screens through their own click listener). */
    static View row(AdapterView<?> list, int position) {
        ListAdapter adapter = list instanceof ListView ? rows((ListView) list) : (ListAdapter) list.getAdapter();
        return adapter.getView(position, null, list);
    }

    /** A small JPEG file, as the camera or the album would hand over. */
    static String picture(String name) {
        File file = new File(System.getProperty("java.io.tmpdir"), name + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }

    static ArrayList<String> pictures(int n) {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            paths.add(picture("pic" + i));
        }
        return paths;
    }

    /** The logged-in user's questions as the server now holds them (all statuses). */
    static List<MyFeedBackBean.QuestionList> questions() {
        Request request = new Request.Builder()
                .url(NetUtils.url + "?action=QuestionList&status=-1&page=1&pagesize=50&userid=1").build();
        try {
            String body = new OkHttpClient().newCall(request).execute().body().string();
            return new Gson().fromJson(body, MyFeedBackBean.class).getQuestionlist();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
