/*
 * Robolectric tests for the logged-in password change screen. Each test creates a fresh account
 * through the shared login helpers, logs in as it, launches UpdatePasswordActivity and drives its
 * fields by view id, then checks toasts and the fake Server's state. setUp and tearDown share the
 * server and application fields: the SMS interval is set to zero before each test and back to 60
 * 000 after it. sendSms is the common step that fills in the phone and picture captcha, asks for a
 * code and returns the code the server recorded.
 */
package com.nordaro.wpad.main.user;

import static com.nordaro.wpad.main.login.login.LoginJobsTest.click;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.newAccount;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.text;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.type;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.waitCaptcha;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.waitNewCaptcha;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.nordaro.commonutils.os.OSUtils;
import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.login.login.LoginInteractor;
import com.nordaro.wpad.utils.manager.Cache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/** J11: changing the password while logged in (UpdatePasswordActivity, opened from the "我的" tab). */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordJobsTest {
    private Server server;
    private Application app;

    @Before
    public void setUp() {
        server = Host.server();
        app = RuntimeEnvironment.getApplication();
        server.setSmsInterval(0); // the account made for the test had its own SMS code just before
        // The phone-state permission was granted, so the main screen has set the device id.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Filled after the permission grant from the same OSUtils call, because the second test
        // reads the current captcha from the server by Cache.UUID.
        Cache.UUID = OSUtils.getUniqueID(app);
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so the zero interval set in setUp does not outlive the
        // test.
        server.setSmsInterval(60_000);
    }

    /** Logged in as a new account, on the screen, with an SMS code asked for; returns the phone. */
    private String sendSms(Activity a, String phone) {
        type(a, R.id.et_val_phone, phone);
        type(a, R.id.et_val_pic_code, waitCaptcha(a, R.id.iv_pic_code_pwd));
        click(a, R.id.tv_verify_code_val);
        // Waiting for the success toast before reading lastSmsCode keeps the read after the send.
        waitToast("发送成功");
        // The value handed back is the code the server last stored for this phone, not the phone
        // itself; j11 types it straight into the code field.
        return server.lastSmsCode(phone);
    }

    @Test
    public void j11_changePasswordWithAnSmsCode() throws Exception {
        String phone = newAccount("old-pass1");
        Host.loginAs(phone);
        Activity a = Host.launch(UpdatePasswordActivity.class).get();
        // Checking the title first shows that the launched activity is showing the update-password
        // layout.
        assertEquals(app.getString(R.string.update_password), text(a, R.id.tv_title));
        type(a, R.id.et_val_verify_code, sendSms(a, phone));
        type(a, R.id.et_val_new_password, "new-pass2");
        type(a, R.id.et_val_confirm_password, "new-pass2");
        click(a, R.id.tv_update_usr_password);
        waitToast(app.getString(R.string.reset_password_success));
        // A successful change is expected to close the screen once the success toast has appeared.
        assertTrue(a.isFinishing());
    }

    @Test
    public void checksAndTheSendButtonComesBackAfterTheCountdown() throws Exception {
        String phone = newAccount("old-pass1");
        Host.loginAs(phone);
        Activity a = Host.launch(UpdatePasswordActivity.class).get();
        sendSms(a, phone);
        View send = a.findViewById(R.id.tv_verify_code_val);
        // Right after a send, the button is disabled for the countdown; the loop further down
        // waits for it to be enabled again.
        assertFalse(send.isEnabled());
        // The code "x" is filler: each of the three submits below is expected to fail on another
        // rule (mismatched passwords, then an empty confirm field, then an empty picture code).
        type(a, R.id.et_val_verify_code, "x");
        type(a, R.id.et_val_new_password, "new-pass2");
        type(a, R.id.et_val_confirm_password, "new-pass3");
        click(a, R.id.tv_update_usr_password);
        waitToast(app.getString(R.string.two_psw_different));
        // An empty confirm field is expected to give the same two_psw_different toast as a
        // mismatch.
        type(a, R.id.et_val_confirm_password, "");
        click(a, R.id.tv_update_usr_password);
        waitToast(app.getString(R.string.two_psw_different));
        // The current captcha is saved before the failing submit, so waitNewCaptcha below has the
        // old value to compare against.
        String captcha = server.captcha(Cache.UUID);
        type(a, R.id.et_val_confirm_password, "new-pass2");
        type(a, R.id.et_val_pic_code, "");
        click(a, R.id.tv_update_usr_password);
        waitToast(app.getString(R.string.pic_code_err));
        type(a, R.id.et_val_pic_code, waitNewCaptcha(a, R.id.iv_pic_code_pwd, captcha));
        // Let the 120 s countdown run out: its thread sleeps a second per tick, and each nudge ends a sleep.
        long end = System.currentTimeMillis() + 15000;
        // Stops when the button is enabled or after 15 s of wall time. Each round interrupts, 50
        // times about 1 ms apart, every live thread whose class name starts with LoginInteractor
        // plus "$" (its nested classes), then calls Host.idle(5).
        while (!send.isEnabled() && System.currentTimeMillis() < end) {
            for (int i = 0; i < 50; i++) {
                for (Thread t : Thread.getAllStackTraces().keySet()) {
                    if (t.getClass().getName().startsWith(LoginInteractor.class.getName() + "$")) t.interrupt();
                }
                Thread.sleep(1);
            }
            Host.idle(5);
        }
        // Once the countdown has ended, the button text goes back to send_verify_code.
        assertEquals(app.getString(R.string.send_verify_code), text(a, R.id.tv_verify_code_val));
        assertTrue(send.isEnabled());
        // The code from sendSms is kept so that the resend can be shown to store a different one;
        // the second send comes within seconds of the first and relies on the zero interval from
        // setUp.
        String first = server.lastSmsCode(phone);
        click(send);
        waitToast("发送成功");
        assertFalse(first.equals(server.lastSmsCode(phone)));
    }
}
