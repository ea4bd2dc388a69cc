package com.sysanex.decoration.start;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.chat.ChatService;
import com.sysanex.decoration.login.ui.LogInActivity;
import com.sysanex.decoration.main.ui.MainActivity;
import com.sysanex.decoration.main.ui.WebViewActivity;
import com.sysanex.decoration.splash.ui.MainSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher counts down, then routes by login state; its advert opens its link. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void loggedOutCountdownOpensLogin() {
        MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class).setup().get();
        // The label starts at 3, formatted through the splashtime string.
        assertEquals(splash.getString(R.string.splashtime, "3"),
                ((TextView) splash.findViewById(R.id.tv_timeDown)).getText().toString());

        // 3500 ms covers the three one-second steps with room to spare.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        assertEquals(LogInActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInCountdownStartsChatAndOpensHome() {
        // The login comes before the splash is built, since the splash routes by the login state.
        TestSupport.login(StartTestUser.NAME, StartTestUser.PASSWORD);
        MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class).setup().get();

        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Started services sit in their own queue, apart from started activities.
        assertEquals(ChatService.class.getName(),
                shadowOf(splash).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void advertTapOpensItsLinkInsteadOfRouting() {
        final MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class).setup().get();
        final ImageView image = (ImageView) splash.findViewById(R.id.splash_image);
        // Taps do nothing until AdvList has given the link.
        TestSupport.waitUntil(() -> {
            // The click runs inside the condition so it is repeated until a tap starts something;
            // peek leaves the intent queued for the read below.
            image.performClick();
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("webUrl");
        // The URL is passed as the failure message, so a wrong link shows up in the test report.
        assertTrue(url, url.endsWith("adv_splash.html"));

        // The countdown was cancelled: the splash does not route to login as well.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        // The web intent has already been taken from the queue, so null here means the countdown
        // started nothing more.
        assertNull(shadowOf(splash).getNextStartedActivity());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // WebViewActivity must load the link it was given into its WebView unchanged.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
