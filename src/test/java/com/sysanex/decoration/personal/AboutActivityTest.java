/*
 * Checks that the About screen loads the page under the test server's files path, and that a
 * failed load shows a prompt whose tap retries. The server is started and the user logged in
 * before each test. The retry test stops the server before opening the screen and restarts it
 * before the tap.
 */
package com.sysanex.decoration.personal;

import android.view.View;
import android.webkit.WebView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.personal.ui.AboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** About shows the page the server names; a failed load offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private String server;

    @Before
    public void setUp() {
        // The base URL is kept because the expected page URL is built from it.
        server = TestSupport.startServer().baseUrl();
        TestSupport.login(PersonalTestUser.NAME, PersonalTestUser.PASSWORD);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void loadsServedAboutPage() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        final WebView webview = (WebView) activity.findViewById(R.id.webview);
        // The page URL arrives asynchronously, so the test waits for a load before comparing.
        TestSupport.waitUntil(() -> shadowOf(webview).getLastLoadedUrl() != null);
        assertEquals(server + "files/about.html", shadowOf(webview).getLastLoadedUrl());
    }

    @Test
    public void failureShowsRetryThatLoadsThePage() {
        // With the server down, the screen must show the prompt and load nothing.
        TestSupport.stopServer();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        final View prompt = activity.findViewById(R.id.base_prompt);
        TestSupport.waitUntil(() -> prompt.getVisibility() == View.VISIBLE);
        final WebView webview = (WebView) activity.findViewById(R.id.webview);
        assertNull(shadowOf(webview).getLastLoadedUrl());

        // Reassigned because the retried load must use the restarted server's base URL.
        server = TestSupport.startServer().baseUrl();
        prompt.performClick();
        TestSupport.waitUntil(() -> shadowOf(webview).getLastLoadedUrl() != null);
        assertEquals(server + "files/about.html", shadowOf(webview).getLastLoadedUrl());
    }
}
