/*
 * Drives the register screen under Robolectric against the test server from Host, opening it each
 * time through the login screen's register link. Each test first clears the saved token and the
 * relogin flag, so no earlier login carries over. The main path asks for an SMS code and reads
 * back the code the server recorded for that phone. It submits that code with a password and
 * expects the main screen and a stored token. The other tests walk the input checks in order, then
 * the server's refusals and its SMS rate limit.
 */
package com.nordaro.wpad.main.login.register;

import static com.nordaro.wpad.main.login.login.LoginJobsTest.click;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.freshPhone;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.nextStarted;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.openLogin;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.type;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.waitCaptcha;
import static com.nordaro.wpad.main.login.login.LoginJobsTest.waitNewCaptcha;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/** J09: registering from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {
    /**
     * Shared test server; lastSmsCode hands the test the code a real user would receive by SMS.
     */
    private Server server;
    private Application app;

    @Before
    public void setUp() {
        server = Host.server();
        app = RuntimeEnvironment.getApplication();
        // An empty token makes every test start logged out, so the non-empty token checked at the
        // end of the main path can only come from the registration.
        SSPMgr.getInstance().setUserToken("");
        SSPMgr.getInstance().resetFlagRelogin();
    }

    /** The register screen as the login screen opens it. */
    private Activity openRegister() {
        LoginActivity login = openLogin(true);
        click(login, R.id.tv_login_user_register);
        Activity a = Host.follow();
        assertTrue(a instanceof RegisterActivity);
        return a;
    }

    /** Types the phone and captcha and asks for an SMS code; returns the captcha typed. */
    private String sendSms(Activity a, String phone) {
        // The captcha is read from the picture view first, so the text typed is the one the server
        // issued for this screen.
        String captcha = waitCaptcha(a, R.id.iv_pic_code_pwd);
        type(a, R.id.et_phone_num_pwd, phone);
        type(a, R.id.et_pic_code_pwd, captcha);
        click(a, R.id.tv_load_verify_code);
        return captcha;
    }

    @Test
    public void j09_registerThenLogsInAndOpensMain() {
        Activity a = openRegister();
        String phone = freshPhone();
        sendSms(a, phone);
        waitToast(app.getString(R.string.send_successfully));
        // After a successful send the SMS button goes disabled, and submit stays disabled until a
        // code and password are typed.
        assertFalse(a.findViewById(R.id.tv_load_verify_code).isEnabled());
        assertFalse(a.findViewById(R.id.tv_login_now).isEnabled());
        type(a, R.id.et_verify_code, server.lastSmsCode(phone));
        type(a, R.id.et_password, "secret77");
        click(a, R.id.tv_login_now);
        waitToast(app.getString(R.string.register_success));
        Host.waitFor(a::isFinishing);
        assertEquals(MainActivity.class, nextStarted());
        assertFalse(SSPMgr.getInstance().getUserToken().isEmpty());
    }

    @Test
    public void registerChecksInputAndTheServerRefusesATakenPhoneOrWrongCode() {
        Activity a = openRegister();
        String shown = waitCaptcha(a, R.id.iv_pic_code_pwd);
        click(a, R.id.iv_pic_code_pwd); // a new captcha when the user can't read this one
        waitNewCaptcha(a, R.id.iv_pic_code_pwd, shown);
        // With no phone typed, asking for a code is refused with the empty-phone toast.
        click(a, R.id.tv_load_verify_code);
        waitToast("手机号不能为空");
        String phone = freshPhone();
        // Dropping the first digit of a fresh phone makes it malformed, so the send fails the
        // format check; the captcha returned is still valid and is reused below.
        String captcha = sendSms(a, phone.substring(1));
        waitToast("请输入正确的手机号码");
        type(a, R.id.et_verify_code, "000000");
        type(a, R.id.et_password, "secret77");
        // Submit checks run in a fixed order: phone, then captcha, then password length, then the
        // server. Each following step corrects one field so the next check is the one that fires.
        click(a, R.id.tv_login_now);
        waitToast(app.getString(R.string.please_input_correct_phone_num));
        type(a, R.id.et_phone_num_pwd, phone);
        type(a, R.id.et_pic_code_pwd, "ABCDE");
        click(a, R.id.tv_login_now);
        waitToast(app.getString(R.string.please_input_correct_pic_code));
        type(a, R.id.et_pic_code_pwd, captcha);
        // Five characters, one short of the six the toast requires.
        type(a, R.id.et_password, "12345");
        click(a, R.id.tv_login_now);
        waitToast(app.getString(R.string.password_need_six));
        type(a, R.id.et_password, "secret77");
        // Every local check now passes, so the server rejects the made-up code.
        click(a, R.id.tv_login_now);
        waitToast("短信验证码错误或已过期");
        // A seed account's phone. The already-registered refusal arrives while the code is still
        // wrong, so the server checks the phone before the code.
        type(a, R.id.et_phone_num_pwd, "13800000001");
        click(a, R.id.tv_login_now);
        waitToast("该手机号已注册");
        // No refused attempt started any screen.
        assertNull(nextStarted());
    }

    @Test
    public void aSecondSmsWithinTheIntervalIsRefused() {
        String phone = freshPhone();
        sendSms(openRegister(), phone);
        waitToast(app.getString(R.string.send_successfully));
        // A second register screen for the same phone within the interval: the server refuses, and
        // the SMS button stays enabled because no countdown began.
        Activity again = openRegister();
        sendSms(again, phone);
        waitToast("发送次数过多!请稍后重试");
        assertTrue(again.findViewById(R.id.tv_load_verify_code).isEnabled());
    }
}
