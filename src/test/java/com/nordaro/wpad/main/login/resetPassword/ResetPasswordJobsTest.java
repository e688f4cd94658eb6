/*
 * Drives the reset-password screen, opened from the login screen's forgot-password link, against
 * the Host test server. Each test creates its own account with newAccount, changes the password
 * through an SMS code, and expects the main screen and a stored token. setUp drops the server's
 * SMS interval to zero and tearDown puts back 60 000 ms. sendSms blocks until the server holds a
 * new code for the phone and the send button has gone disabled, so the code can be read at once.
 */
package com.nordaro.wpad.main.login.resetPassword;

import static com.nordaro.wpad.main.login.login.LoginJobsTest.click;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.freshPhone;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.newAccount;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.nextStarted;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.openLogin;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.type;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.waitCaptcha;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.MainActivity;
import com.nordaro.wpad.main.login.login.LoginActivity;
import com.nordaro.wpad.utils.manager.SSPMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/** J10: resetting a forgotten password from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordJobsTest {
    private Server server;
    private Application app;

    @Before
    public void setUp() {
        server = Host.server();
        app = RuntimeEnvironment.getApplication();
        SSPMgr.getInstance().setUserToken("");
        SSPMgr.getInstance().resetFlagRelogin();
        server.setSmsInterval(0); // the account made for the test had its own SMS code just before
    }

    @After
    public void tearDown() {
        // Runs even after a failed test, so the zero interval never reaches the next test.
        server.setSmsInterval(60_000);
    }

    /** The reset screen as the login screen opens it. */
    private Activity openReset() {
        LoginActivity login = openLogin(true);
        click(login, R.id.tv_login_forget_pwd);
        Activity a = Host.follow();
        assertTrue(a instanceof ResetPasswordActivity);
        return a;
    }

    /** Types the phone and captcha and asks for an SMS code, which the countdown then follows. */
    private void sendSms(Activity a, String phone) {
        type(a, R.id.et_phone_num_pwd, phone);
        type(a, R.id.et_pic_code_pwd, waitCaptcha(a, R.id.iv_pic_code_pwd));
        // The code before the click, possibly null, so the wait below can tell a new code from the
        // one newAccount left.
        String before = server.lastSmsCode(phone);
        click(a, R.id.tv_send_verify_code);
        // The null check comes first because the phone may have no code at all yet.
        Host.waitFor(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before));
        // The disabled send button shows the countdown started, meaning the app handled the
        // server's answer.
        Host.waitFor(() -> !a.findViewById(R.id.tv_send_verify_code).isEnabled());
    }

    @Test
    public void j10_resetThenLogsInWithTheNewPassword() throws Exception {
        // The account starts with the old password; a token and the main screen after the reset
        // show the new one took effect.
        String phone = newAccount("old-pass1");
        Activity a = openReset();
        sendSms(a, phone);
        type(a, R.id.et_verify_code, server.lastSmsCode(phone));
        type(a, R.id.et_password, "new-pass2");
        click(a, R.id.tv_login_now);
        waitToast(app.getString(R.string.reset_password_success));
        Host.waitFor(a::isFinishing);
        assertEquals(MainActivity.class, nextStarted());
        assertFalse(SSPMgr.getInstance().getUserToken().isEmpty());
    }

    @Test
    public void resetChecksInputAndRefusesAWrongCodeOrAnUnknownPhone() throws Exception {
        String phone = newAccount("old-pass1");
        Activity a = openReset();
        // Replacing the leading digit with 2 gives a number that fails the phone format check.
        type(a, R.id.et_phone_num_pwd, "2" + phone.substring(1));
        click(a, R.id.tv_send_verify_code);
        waitToast(app.getString(R.string.please_input_correct_phone_num));
        type(a, R.id.et_phone_num_pwd, phone);
        // Valid phone but an empty captcha field, so the send is refused with the captcha error.
        click(a, R.id.tv_send_verify_code);
        waitToast(app.getString(R.string.pic_code_err));
        sendSms(a, phone);
        // A one-letter code together with a five-character password: the length check fires before
        // the code ever reaches the server.
        type(a, R.id.et_verify_code, "x");
        type(a, R.id.et_password, "12345");
        click(a, R.id.tv_login_now);
        waitToast(app.getString(R.string.password_need_six));
        type(a, R.id.et_password, "new-pass2");
        click(a, R.id.tv_login_now);
        waitToast("短信验证码错误或已过期");
        // A fresh, unregistered phone while the wrong code is still typed; the unregistered
        // refusal shows the phone is checked before the code.
        type(a, R.id.et_phone_num_pwd, freshPhone());
        click(a, R.id.tv_login_now);
        waitToast("该手机号未注册");
        // Clearing the password disables submit again.
        type(a, R.id.et_password, "");
        assertFalse(a.findViewById(R.id.tv_login_now).isEnabled());
        assertNull(nextStarted());
    }
}
