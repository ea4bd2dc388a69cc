/*
 * Walks the app end to end under Robolectric: it finds the launcher activity through the package
 * manager, runs the splash past its countdown, logs in on the screen it starts and opens the home
 * screen, printing each screen's visible text. open builds whatever activity class an intent
 * names, and print with collect gathers the non-empty texts of visible views, depth-first, into
 * one line.
 */
package com.sysanex.decoration.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.main.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a person would: the manifest's launcher, through the countdown to the login
 * screen, a login with a seeded user, then home; prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunTest {

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void launcherThroughLoginToHome() {
        TestSupport.startServer();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first launcher match for this package gives the class name; setting it makes the
        // intent explicit, which open needs because it reads the component.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);

        Activity splash = open(launch);
        // At 500 ms the splash is printed mid-countdown; the further 3500 ms make 4000 ms in all,
        // after which the splash's started activity is opened as the login screen.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        print(splash);
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);

        Activity login = open(shadowOf(splash).getNextStartedActivity());
        print(login);
        ((EditText) login.findViewById(R.id.et_login_name)).setText(StartTestUser.NAME);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(StartTestUser.PASSWORD);
        login.findViewById(R.id.btn_confirm).performClick();
        // peek waits for the login result without removing the intent that getNextStartedActivity
        // takes next.
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        Activity home = open(shadowOf(login).getNextStartedActivity());
        // An extra second of idling lets the home screen's loading run before its text is printed.
        TestSupport.idle(1000);
        print(home);
        assertEquals(MainActivity.class, home.getClass());
    }

    private static Activity open(Intent intent) {
        try {
            // Any activity class named by the intent can be built this way; an intent without a
            // component throws NullPointerException here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity activity) {
        StringBuilder shown = new StringBuilder();
        collect(activity.getWindow().getDecorView(), shown);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + shown);
    }

    private static void collect(View view, StringBuilder shown) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with empty text are left out, so only text that shows ends up in the line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
