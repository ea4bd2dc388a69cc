/*
 * Checks that the personal centre, opened after logging the shared test user into the local test
 * server, shows the cached user's name, role and mobile, and that each of its four rows starts the
 * matching screen.
 */
package com.sysanex.decoration.personal;

import android.widget.TextView;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.beans.UserInfo;
import com.sysanex.decoration.personal.ui.AboutActivity;
import com.sysanex.decoration.personal.ui.CaptureActivity;
import com.sysanex.decoration.personal.ui.PersonDataActivity;
import com.sysanex.decoration.personal.ui.PersonalActivity;
import com.sysanex.decoration.personal.ui.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre shows the cached user and opens its four screens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login(PersonalTestUser.NAME, PersonalTestUser.PASSWORD);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void showsCachedUserAndOpensItsScreens() {
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        UserInfo user = MyApplication.getSelf().getUserInfo();
        // The name is required to be non-empty so the equality below cannot pass with both sides
        // blank.
        assertFalse(user.getTruename().isEmpty());
        assertEquals(user.getTruename(), ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(user.getRolename(), ((TextView) activity.findViewById(R.id.tv_identity)).getText().toString());
        assertEquals(user.getMobile(), ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());

        // rows and screens are parallel arrays: clicking the i-th row must start the i-th screen
        // class, so their order and lengths must match.
        int[] rows = {R.id.ci_headportrait, R.id.rl_saoAndsao, R.id.rl_about, R.id.rl_settings};
        Class<?>[] screens = {PersonDataActivity.class, CaptureActivity.class, AboutActivity.class, SettingsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each pass sees only the one
            // started by its own click.
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
