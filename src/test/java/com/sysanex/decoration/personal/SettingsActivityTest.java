/*
 * Robolectric tests of the settings screen, each run after starting the local test server and
 * logging in the shared test user. click() follows each tap with a main-looper idle, and pref()
 * reads a SharedPreferences key with true as its default, matching switches that start checked.
 * The tests check that the three message switches store their keys and hide the message options,
 * that the version shows and the update check finds none, that clearing deletes a Glide cache file
 * and changes the shown size, and that logout ends the user, the chat service and the chat
 * session.
 */
package com.sysanex.decoration.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.chat.ChatService;
import com.sysanex.decoration.login.ui.LogInActivity;
import com.sysanex.decoration.personal.ui.SettingsActivity;
import com.sysanex.decoration.utils.ACacheUtils;
import com.sysanex.decoration.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings switches, cache, version, update check and logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login(PersonalTestUser.NAME, PersonalTestUser.PASSWORD);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** A click, then the looper runs so the binding's click debouncing lets the next one through. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object pref(String key) {
        // With true as the default, an unset key reads as on, the same as a switch that was never
        // touched.
        return SharedPreferencesUtils.getParam(MyApplication.getContext(), key, true);
    }

    @Test
    public void switchesSaveTheKeysChatReads() {
        SettingsActivity activity = open();
        SwitchCompat receive = (SwitchCompat) activity.findViewById(R.id.sw_receiveMsg);
        SwitchCompat sound = (SwitchCompat) activity.findViewById(R.id.sw_msgSound);
        SwitchCompat shock = (SwitchCompat) activity.findViewById(R.id.sw_msgShock);
        // All three switches start checked after a fresh login.
        assertTrue(receive.isChecked() && sound.isChecked() && shock.isChecked());

        // Each toggle fires the switch's listener, which writes false under the key named after
        // the view id.
        sound.toggle();
        shock.toggle();
        receive.toggle();
        assertEquals(false, pref("sw_msgSound"));
        assertEquals(false, pref("sw_msgShock"));
        assertEquals(false, pref("sw_receiveMsg"));
        // Turning receiving off also hides the ll_MsgContent block with the sound and vibration
        // switches.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_MsgContent).getVisibility());

        // A new instance reads the stored values back, so the settings survive leaving the screen.
        SettingsActivity reopened = open();
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.sw_receiveMsg)).isChecked());
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.sw_msgSound)).isChecked());
        assertEquals(View.GONE, reopened.findViewById(R.id.ll_MsgContent).getVisibility());

        ((SwitchCompat) reopened.findViewById(R.id.sw_receiveMsg)).toggle();
        // Turning receiving back on stores true and shows the block again on the reopened screen.
        assertEquals(true, pref("sw_receiveMsg"));
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.ll_MsgContent).getVisibility());
    }

    @Test
    public void showsVersionAndFindsNoUpdate() {
        SettingsActivity activity = open();
        // The label is the currentVersion format filled with 2.1.1, so a change of the shown
        // version needs this string changed too.
        assertEquals(activity.getString(R.string.currentVersion, "2.1.1"),
                ((TextView) activity.findViewById(R.id.tv_VERSION_NAME)).getText().toString());
        click(activity.findViewById(R.id.rl_upgrade));
        // The update check answers from the server after the click, so its no-new-version toast is
        // awaited rather than read at once.
        TestSupport.waitUntil(() -> "暂无新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearingEmptiesThePictureCache() throws Exception {
        // A 200 * 1024 = 204800-byte file in Glide's photo cache directory gives the size label a
        // non-zero value before clearing.
        File cached = new File(Glide.getPhotoCacheDir(MyApplication.getContext()), "picture");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[200 * 1024]);
        }
        SettingsActivity activity = open();
        final TextView size = (TextView) activity.findViewById(R.id.tv_cacheSize);
        // The size label is filled after the screen opens; its first text is kept so the change
        // can be detected.
        TestSupport.waitUntil(() -> size.getText().length() > 0);
        final String before = size.getText().toString();

        click(activity.findViewById(R.id.rl_clear));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this confirmation dialog the negative button is the one that clears.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Clearing counts as done once the file is gone and the label no longer shows the old
        // size.
        TestSupport.waitUntil(() -> !cached.exists() && !before.equals(size.getText().toString()));
    }

    @Test
    public void logoutClearsUserStopsChatAndOpensLogin() {
        // Chat is started first so that logout has a running ChatService and a signed-in chat
        // session to end.
        PersonalTestUser.startChat();
        SettingsActivity activity = open();
        click(activity.findViewById(R.id.rl_exit));

        // Logout finishes the screen, starts LogInActivity, stops ChatService and drops the user
        // from both ACache, under the login name, and MyApplication.
        assertTrue(activity.isFinishing());
        assertEquals(LogInActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(ChatService.class.getName(), stopped.getComponent().getClassName());
        assertNull(ACacheUtils.get(activity).getAsObject(PersonalTestUser.NAME));
        assertNull(MyApplication.getSelf().getUserInfo());
        // The chat client's current user is awaited because it is cleared after the click returns.
        TestSupport.waitUntil(() -> EMClient.getInstance().getCurrentUser() == null);
    }
}
