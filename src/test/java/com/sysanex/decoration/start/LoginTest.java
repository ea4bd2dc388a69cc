/*
 * Robolectric tests of the login screen, each with a fresh LogInActivity built after the local
 * test server starts. logIn fills both fields and presses confirm. The tests cover the refusal of
 * blank fields and the two links to ResetPwActivity, the server's error text for a wrong password,
 * the screen's own failure text when requests fail without a message, and a right password that
 * caches the user, starts ChatService and signs in to chat.
 */
package com.sysanex.decoration.start;

import android.widget.EditText;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.chat.ChatService;
import com.sysanex.decoration.login.ui.LogInActivity;
import com.sysanex.decoration.main.ui.MainActivity;
import com.sysanex.decoration.resetpw.ui.ResetPwActivity;
import com.sysanex.decoration.utils.SharedPreferencesUtils;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with empty, wrong and right credentials; the register and forget links. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The stand-in's reply to a wrong password. */
    private static final String WRONG_PASSWORD_ERROR = "用户名或密码错误";

    /**
     * Rebuilt in setUp for each test, so its started-activity and started-service queues begin
     * empty.
     */
    private LogInActivity activity;

    @Before
    public void setUp() {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private void logIn(String name, String password) {
        ((EditText) activity.findViewById(R.id.et_login_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        activity.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void emptyFieldsAreRefusedAndLinksOpenReset() {
        // The name is checked before the password: both blank gives the name prompt, and a name
        // alone gives the password prompt.
        logIn("", "");
        assertEquals("请输入用户名或者手机号", ShadowToast.getTextOfLatestToast());
        logIn(StartTestUser.NAME, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt starts any screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The register and forget links both lead to ResetPwActivity.
        int[] links = {R.id.tv_login_register, R.id.tv_login_forget};
        for (int link : links) {
            activity.findViewById(link).performClick();
            assertEquals(ResetPwActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void wrongPasswordShowsServerError() {
        logIn(StartTestUser.NAME, "wrong-password");
        TestSupport.waitUntil(() -> WRONG_PASSWORD_ERROR.equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password starts nothing and leaves no user in MyApplication.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(MyApplication.getSelf().getUserInfo());
    }

    @Test
    public void timeoutWithoutMessageShowsLoginFailure() {
        // Requests fail without a server message, so the screen shows its own login-failure text
        // and dismisses its progress dialog.
        TestSupport.failRequestsWithoutMessage();
        logIn(StartTestUser.NAME, StartTestUser.PASSWORD);
        TestSupport.waitUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rightPasswordCachesUserLogsInToChatAndOpensHome() {
        logIn(StartTestUser.NAME, StartTestUser.PASSWORD);
        // peek waits for the asynchronous login without removing the intent checked below.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The cached user's passname equals the name typed into the login field.
        assertEquals(StartTestUser.NAME, MyApplication.getSelf().getUserInfo().getPassname());

        // Chat logs in with the user's IM account, records the result and starts ChatService.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedService() != null);
        // getNextStartedService removes the intent; after it the stored chat login flag is true
        // and the chat client's current user is the cached user's IM account.
        assertEquals(ChatService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals(true, SharedPreferencesUtils.getParam(activity, ChatService.ChatIsLogInSuccess, false));
        assertEquals(MyApplication.getSelf().getUserInfo().getIMAccount(), EMClient.getInstance().getCurrentUser());
    }
}
