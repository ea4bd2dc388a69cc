package com.sysanex.decoration.start;

import android.widget.EditText;
import android.widget.TextView;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.resetpw.ui.ResetPwActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An SMS code from SendVerificationCode lets GetNewPwd set a new password. */
@RunWith(RobolectricTestRunner.class)
public class ResetPwTest {

    /** The stand-in's reply to a wrong code. */
    private static final String WRONG_CODE_ERROR = "验证码错误";

    private StubServer server;
    private ResetPwActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        activity = Robolectric.buildActivity(ResetPwActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** Enters the mobile, asks for a code and returns the code the server keeps for it. */
    private String requestCode() {
        TextView showcode = (TextView) activity.findViewById(R.id.tv_showcode);
        // The send-code view stays disabled until a mobile is typed.
        assertFalse(showcode.isEnabled());
        ((EditText) activity.findViewById(R.id.et_phone)).setText(StartTestUser.MOBILE);
        // idle(0) lets queued main-thread work run before the enabled state is read.
        TestSupport.idle(0);
        assertTrue(showcode.isEnabled());

        showcode.performClick();
        // The server call is asynchronous, so the test waits for the success toast.
        TestSupport.waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.idle(0);
        // After sending, the view shows a count in seconds and is disabled, so the code cannot be
        // requested again straight away.
        assertTrue(showcode.getText().toString().endsWith("秒"));
        assertFalse(showcode.isEnabled());
        return server.verificationCode(StartTestUser.MOBILE);
    }

    private void submit(String code, String newPassword) {
        ((EditText) activity.findViewById(R.id.et_authcode)).setText(code);
        ((EditText) activity.findViewById(R.id.et_newpw)).setText(newPassword);
        // Queued input handling runs before the tap, so the activity sees both fields filled.
        TestSupport.idle(0);
        activity.findViewById(R.id.btn_regist_next).performClick();
    }

    @Test
    public void rightCodeSetsTheNewPassword() {
        submit(requestCode(), "newpass1");
        // A successful reset closes the screen.
        TestSupport.waitUntil(activity::isFinishing);

        // Logging in with the new password, and getting the same user back, shows that the server
        // really changed it.
        TestSupport.login(StartTestUser.NAME, "newpass1");
        assertEquals(StartTestUser.NAME, MyApplication.getSelf().getUserInfo().getPassname());
    }

    @Test
    public void wrongCodeShowsServerErrorAndStays() {
        // Appending a digit turns a code such as 1234 into 12340, which can never match.
        submit(requestCode() + "0", "newpass1");
        TestSupport.waitUntil(() -> WRONG_CODE_ERROR.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
