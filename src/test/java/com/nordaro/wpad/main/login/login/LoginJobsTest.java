/*
 * Exercises the splash routing, the login screen's password, SMS and WeChat modes, the privacy
 * consent dialog, captcha loading and the re-login after an expired token. Each test runs against
 * the local Server that Host provides. setUp clears the token and the re-login flag and sets the
 * first-launch preference, so the splash goes straight to login. The public helpers act as a user
 * would: type fills a field, click checks that a view can really be tapped, and the wait helpers
 * poll until the screen or the server has caught up. Captcha-dependent steps must wait for the
 * image first, because the expected code is read from the server only once the screen has
 * requested one.
 */
package com.nordaro.wpad.main.login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.StartApp;
import com.nordaro.wpad.main.MainActivity;
import com.nordaro.wpad.main.login.register.RegisterActivity;
import com.nordaro.wpad.main.webView.WebActivity;
import com.nordaro.wpad.utils.manager.Cache;
import com.nordaro.wpad.utils.manager.PreferenceUtils;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.nordaro.wpad.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.Server;

/** J01–J08 and J12: the start, the login screen (password, SMS, WeChat), privacy, captcha, re-login. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private Server server;
    private Application app;

    @Before
    public void setUp() {
        server = Host.server();
        app = RuntimeEnvironment.getApplication();
        // An empty token is what sends the splash to login in j01.
        SSPMgr.getInstance().setUserToken("");
        SSPMgr.getInstance().resetFlagRelogin();
        // With this preference set, launchApp opens login rather than the guide that GuideJobsTest
        // sees.
        PreferenceUtils.getInstance().setBooleanValue("KEY_FIRST_LAUNCHAPP", true);
    }

    // ---- what the user does, shared with the register / reset / update-password tests ----

    /** A phone number no seed account has; one per call. */
    public static String freshPhone() {
        // The result is "139" plus the low eight digits of the microsecond clock, zero-padded to
        // 11 digits in all. For example, nanoTime 123456789012345 gives 123456789012 microseconds,
        // which modulo 10^8 is 56789012, so the phone is 13956789012.
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100_000_000L);
    }

    /**
     * An account of its own for a test, registered with the server as the app's register screen would
     * (captcha, SMS code, UserRegister). Returns its phone.
     */
    public static String newAccount(String password) throws Exception {
        // The steps must follow this order. The server issues a captcha for the uuid,
        // SendPhoneCode needs that captcha's answer to create an SMS code, and UserRegister checks
        // that code.
        Server server = Host.server();
        String phone = freshPhone();
        String uuid = "test-" + phone;
        post("/User/UserManage/GetVerificationCode", new FormBody.Builder().add("uuid", uuid).build());
        post("/User/UserManage/SendPhoneCode", new FormBody.Builder().add("uuid", uuid).add("phoneNum", phone)
                .add("graphicCode", server.captcha(uuid)).build());
        // The registration JSON is built by concatenation from the phone, password, the server's
        // last SMS code and the uuid.
        String json = "{\"phoneNumber\":\"" + phone + "\",\"password\":\"" + password + "\",\"code\":\""
                + server.lastSmsCode(phone) + "\",\"uuid\":\"" + uuid + "\"}";
        String answer = post("/User/UserManage/UserRegister", RequestBody.create(MediaType.parse("application/json"), json));
        // The raw answer is the failure message, so a rejected registration shows the server's
        // reason.
        assertTrue(answer, answer.contains("\"success\":true"));
        return phone;
    }

    private static String post(String path, RequestBody body) throws Exception {
        Request request = new Request.Builder().url(Host.server().baseUrl() + path).post(body).build();
        // try-with-resources closes the response after its body is read as a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view the user can see and tap. */
    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void click(View v) {
        // Failing on a hidden or disabled view keeps a test from tapping something the user could
        // not tap, and the short idle afterwards lets the click's work start.
        assertTrue("shown", v.isShown());
        assertTrue("enabled", v.isEnabled());
        v.performClick();
        Host.idle(10);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with this text (other toasts, such as the analytics SDK's, may come between). */
    public static void waitToast(String text) {
        // showedToast searches every toast shown, so an unrelated toast in between does not hide
        // the expected one. On timeout the assertion is repeated against the latest toast to
        // report what actually appeared.
        try {
            Host.waitFor(() -> ShadowToast.showedToast(text));
        } catch (AssertionError e) {
            assertEquals("toast", text, ShadowToast.getTextOfLatestToast());
        }
        // Clearing the toasts keeps a later waitToast from matching this one again.
        ShadowToast.reset();
    }

    /** Waits until the image view shows a captcha from the server and returns the captcha's code. */
    public static String waitCaptcha(Activity a, int imageId) {
        ImageView iv = a.findViewById(imageId);
        // The wait lasts until a real bitmap is in place, meaning the screen has fetched a captcha
        // for its uuid.
        Host.waitFor(() -> iv.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) iv.getDrawable()).getBitmap() != null);
        Host.idle(50);
        // The code comes from the server's record for Cache.UUID, the uuid the screen requested
        // with, not from reading the image.
        return Host.server().captcha(Cache.UUID);
    }

    /** The class of the next activity the app started, or null. */
    public static Class<?> nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // peekNextStartedActivity leaves the intent queued, so repeated calls keep returning the
        // same class until someone consumes it. Only intents with no component are dropped.
        while ((next = shadowOf(app).peekNextStartedActivity()) != null && next.getComponent() == null) {
            shadowOf(app).getNextStartedActivity(); // a permission request the user has already answered
        }
        try {
            return next == null ? null : Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The login screen as the splash opens it, the user having allowed phone state and, if asked, the privacy policy. */
    public static LoginActivity openLogin(boolean agreed) {
        Application app = RuntimeEnvironment.getApplication();
        // Granting phone state before launch keeps the screen from stopping at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SSPMgr.getInstance().setAgreePrivacyPolicy(agreed);
        return Host.launch(LoginActivity.class).get();
    }

    private LoginActivity passwordMode() {
        LoginActivity a = openLogin(true);
        click(a, R.id.tv_login_by_username_password);
        return a;
    }

    /** Waits until the screen has asked the server for another captcha than this one and returns it. */
    public static String waitNewCaptcha(Activity a, int imageId, String old) {
        // The server's captcha for the uuid must change first, and then the image must show again.
        // Otherwise the old image would satisfy waitCaptcha.
        Host.waitFor(() -> !old.equals(Host.server().captcha(Cache.UUID)));
        return waitCaptcha(a, imageId);
    }

    private void waitMain() throws Exception {
        // nextStarted is called twice without consuming anything, so both calls see the same
        // intent.
        Host.waitFor(() -> nextStarted() != null);
        assertEquals(MainActivity.class, nextStarted());
        assertFalse(SSPMgr.getInstance().getUserToken().isEmpty());
    }

    // ---- the jobs ----

    @Test
    public void j01_splashOpensLoginWithoutTokenAndMainWithOne() throws Exception {
        // Without a token the splash opens login; after loginAs the same launch opens
        // MainActivity.
        assertEquals(LoginActivity.class, StartApp.launchApp().getClass());
        Host.loginAs("13800000001");
        assertEquals(MainActivity.class, StartApp.launchApp().getClass());
    }

    @Test
    public void j02_privacyDialogGatesRegisterUntilConsent() throws Exception {
        LoginActivity a = openLogin(false);
        click(a, R.id.tv_login_user_register);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Without consent the register tap only raises the dialog and starts nothing.
        assertNull(nextStarted());
        click(d.findViewById(R.id.privacy_policy));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The policy link opens WebActivity on the privacy page while the dialog stays up.
        assertTrue(web.getStringExtra("url").endsWith("/privacy/privacy.html"));
        click(d.findViewById(R.id.dialog2_btn_right));
        assertFalse(d.isShowing());
        // The right button records consent, and only then does a second register tap open
        // RegisterActivity.
        assertTrue(SSPMgr.getInstance().isAgreePricacyPolicy());
        click(a, R.id.tv_login_user_register);
        assertEquals(RegisterActivity.class, nextStarted());
    }

    @Test
    public void j03_captchaLoadsOnceThePhoneStatePermissionIsGranted() {
        // With no uuid and no phone state permission, the screen cannot request a captcha, so the
        // image stays empty.
        Cache.UUID = null;
        SSPMgr.getInstance().setAgreePrivacyPolicy(true);
        LoginActivity a = Host.launch(LoginActivity.class).get();
        Host.idle(200);
        assertNull(((ImageView) a.findViewById(R.id.iv_pic_code_vf)).getDrawable());
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // The user allows it in the system dialog, which reports back to the screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Robolectric does not deliver the answer to the request, so the test calls
        // onRequestPermissionsResult with the code and permissions the screen asked for.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(Cache.UUID);
        assertNotNull(waitCaptcha(a, R.id.iv_pic_code_vf));
        // Once a captcha loads, the reload hint stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_reload_pic_code_vf).getVisibility());
    }

    @Test
    public void j04_passwordLoginOpensMain() throws Exception {
        LoginActivity a = passwordMode();
        type(a, R.id.et_phone_num_pwd, "13800000001");
        type(a, R.id.et_password, "admin123");
        type(a, R.id.et_pic_code_pwd, waitCaptcha(a, R.id.iv_pic_code_pwd));
        click(a, R.id.tv_login);
        waitMain();
    }

    @Test
    public void j05_smsCodeIsSentAndTheButtonCountsDown() {
        LoginActivity a = openLogin(true);
        String phone = freshPhone();
        type(a, R.id.et_phone_num_vf, phone);
        type(a, R.id.et_pic_code_vf, waitCaptcha(a, R.id.iv_pic_code_vf));
        click(a, R.id.tv_send_verify_code);
        waitToast("发送成功");
        assertNotNull(server.lastSmsCode(phone));
        // After a successful send the button is disabled and shows a countdown such as "59s".
        assertFalse(a.findViewById(R.id.tv_send_verify_code).isEnabled());
        Host.waitFor(() -> text(a, R.id.tv_send_verify_code).matches("\\d+s"));
    }

    @Test
    public void j06_smsLoginOpensMain() throws Exception {
        LoginActivity a = openLogin(true);
        type(a, R.id.et_phone_num_vf, "13800000002");
        type(a, R.id.et_pic_code_vf, waitCaptcha(a, R.id.iv_pic_code_vf));
        click(a, R.id.tv_send_verify_code);
        waitToast("发送成功");
        type(a, R.id.et_verify_code, server.lastSmsCode("13800000002"));
        click(a, R.id.tv_login);
        waitMain();
    }

    @Test
    public void j07_weChatLoginOfABoundIdentityOpensMain() throws Exception {
        LoginActivity a = openLogin(true);
        click(a, R.id.iv_login_by_wx);
        // With no WeChat package installed the tap only shows a toast, and weChatAnswers then
        // installs one and retries.
        waitToast("您还未安装微信客户端");
        LoginActivity back = weChatAnswers(a, "wxcode-u3").get();
        Host.waitFor(() -> nextStarted() != null);
        assertEquals(MainActivity.class, nextStarted());
        assertTrue(back.isFinishing());
        assertFalse(SSPMgr.getInstance().getUserToken().isEmpty());
    }

    @Test
    public void j08_weChatIdentityWithoutPhoneIsBoundByPhoneAndSms() throws Exception {
        LoginActivity login = openLogin(true);
        // The nanoTime suffix gives an identity the server has no phone for, so login goes to the
        // phone binding screen.
        String account = "wxcode-" + System.nanoTime();
        ActivityController<LoginActivity> back = weChatAnswers(login, account);
        Host.waitFor(() -> nextStarted() != null);
        Activity a = Host.follow();
        assertTrue(a instanceof WXLoginWithPhoneActivity);
        // back from 手机验证: the login screen resumes with its code, which WeChat exchanges only once
        a.finish();
        // Cycling the login screen back to resumed makes it exchange the same WeChat code again.
        // The server accepts a code only once, so this attempt fails and nothing is started.
        back.pause().stop().restart().start().resume();
        waitToast("微信授权失败");
        assertNull(nextStarted());
        // a new consent of the same WeChat account
        weChatAnswers(back.get(), account + ".2");
        Host.waitFor(() -> nextStarted() != null);
        a = Host.follow();
        assertTrue(a instanceof WXLoginWithPhoneActivity);
        assertEquals("手机验证", text(a, R.id.tv_title));
        String phone = freshPhone();
        type(a, R.id.et_phone_num, phone);
        type(a, R.id.et_pic_code, waitCaptcha(a, R.id.iv_pic_code_pwd));
        click(a, R.id.tv_send_phone_verify_code);
        waitToast("短信已发送");
        // Right after sending, the countdown starts at 120s.
        assertEquals("120s", text(a, R.id.tv_send_phone_verify_code));
        // A code is chosen that cannot match: if the server's code happens to be 000000, 111111 is
        // used instead.
        type(a, R.id.et_phone_verify_code, "000000".equals(server.lastSmsCode(phone)) ? "111111" : "000000");
        click(a, R.id.btn_submit);
        waitToast("短信验证码错误或已过期");
        type(a, R.id.et_phone_verify_code, server.lastSmsCode(phone));
        click(a, R.id.btn_submit);
        // The correct code binds the phone, closes the binding screen and opens MainActivity with
        // a token set.
        Host.waitFor(a::isFinishing);
        assertEquals(MainActivity.class, nextStarted());
        assertFalse(SSPMgr.getInstance().getUserToken().isEmpty());
    }

    @Test
    public void smsModeChecksFieldsAndRejectsAWrongCode() {
        LoginActivity a = openLogin(true);
        String captcha = waitCaptcha(a, R.id.iv_pic_code_vf);
        click(a, R.id.iv_pic_code_vf); // a tap on the picture asks for another
        captcha = waitNewCaptcha(a, R.id.iv_pic_code_vf, captcha);
        click(a, R.id.tv_send_verify_code);
        // Field checks run in order of phone empty, phone not matching the rule, then captcha
        // empty, and each stops the send with its own toast.
        waitToast("手机号不能为空");
        type(a, R.id.et_phone_num_vf, "1380000000");
        click(a, R.id.tv_send_verify_code);
        waitToast("请输入符合规则的手机号");
        type(a, R.id.et_phone_num_vf, "13800000004");
        click(a, R.id.tv_send_verify_code);
        waitToast("图形码不能为空");
        // The login button stays disabled while the SMS code field is empty.
        assertFalse(a.findViewById(R.id.tv_login).isEnabled());
        type(a, R.id.et_pic_code_vf, captcha);
        type(a, R.id.et_verify_code, "000000");
        // Once the other fields are filled the login button is enabled, and the phone rule is
        // checked again on the login tap.
        type(a, R.id.et_phone_num_vf, "1380000000");
        click(a, R.id.tv_login);
        waitToast("请输入符合规则的手机号");
        type(a, R.id.et_phone_num_vf, "13800000004");
        click(a, R.id.tv_login);
        waitToast("短信验证码错误或已过期");
        // After the server rejects the SMS code, the screen fetches a new captcha.
        waitNewCaptcha(a, R.id.iv_pic_code_vf, captcha);
        // Clearing the code disables login again, and nothing was started.
        type(a, R.id.et_verify_code, "");
        assertFalse(a.findViewById(R.id.tv_login).isEnabled());
        assertNull(nextStarted());
    }

    @Test
    public void smsSendWithAWrongCaptchaReloadsItAndASecondSendIsLimited() {
        LoginActivity a = openLogin(true);
        String phone = freshPhone();
        String captcha = waitCaptcha(a, R.id.iv_pic_code_vf);
        type(a, R.id.et_phone_num_vf, phone);
        // A captcha answer is chosen that is guaranteed wrong.
        type(a, R.id.et_pic_code_vf, "0000".equals(captcha) ? "1111" : "0000");
        click(a, R.id.tv_send_verify_code);
        waitToast("图形码验证错误");
        captcha = waitNewCaptcha(a, R.id.iv_pic_code_vf, captcha);
        // A wrong captcha gets no SMS code from the server and makes the screen fetch a new
        // captcha.
        assertNull(server.lastSmsCode(phone));
        type(a, R.id.et_pic_code_vf, captcha);
        click(a, R.id.tv_send_verify_code);
        waitToast("发送成功");
        // The user reopens the login screen and asks again within the gateway's interval.
        LoginActivity again = openLogin(true);
        type(again, R.id.et_phone_num_vf, phone);
        type(again, R.id.et_pic_code_vf, waitCaptcha(again, R.id.iv_pic_code_vf));
        click(again, R.id.tv_send_verify_code);
        waitToast(app.getString(R.string.send_times_too_lot));
        // When the send is refused for being too soon, the button stays enabled and no countdown
        // starts.
        assertTrue(again.findViewById(R.id.tv_send_verify_code).isEnabled());
    }

    @Test
    public void passwordModeNeedsAllFieldsAndRejectsAWrongPasswordOrCaptcha() {
        LoginActivity a = passwordMode();
        assertFalse(a.findViewById(R.id.tv_login).isEnabled());
        String captcha = waitCaptcha(a, R.id.iv_pic_code_pwd);
        click(a, R.id.iv_pic_code_pwd);
        captcha = waitNewCaptcha(a, R.id.iv_pic_code_pwd, captcha);
        type(a, R.id.et_phone_num_pwd, "13800000001");
        type(a, R.id.et_password, "wrong-password");
        type(a, R.id.et_pic_code_pwd, captcha);
        // The button is enabled only when phone, password and captcha are all filled, and emptying
        // the phone disables it again.
        assertTrue(a.findViewById(R.id.tv_login).isEnabled());
        type(a, R.id.et_phone_num_pwd, "");
        assertFalse(a.findViewById(R.id.tv_login).isEnabled());
        // This number has 11 digits but starts with 2, so the app's own phone rule rejects it
        // before any request.
        type(a, R.id.et_phone_num_pwd, "23800000001");
        click(a, R.id.tv_login);
        waitToast(app.getString(R.string.please_input_correct_phone_num));
        type(a, R.id.et_phone_num_pwd, "13800000001");
        click(a, R.id.tv_login);
        waitToast("server return error:账号或密码错误");
        // Each server-side rejection also reloads the captcha. The field still holds the old
        // answer, so the next login, now with the right password, fails on the captcha.
        String next = waitNewCaptcha(a, R.id.iv_pic_code_pwd, captcha);
        type(a, R.id.et_password, "admin123");
        click(a, R.id.tv_login);
        waitToast("server return error:图形验证码错误");
        waitNewCaptcha(a, R.id.iv_pic_code_pwd, next);
        assertNull(nextStarted());
    }

    /**
     * WeChat is installed; the user taps the WeChat button, consents in WeChat, and WeChat answers the app's
     * WXEntryActivity with the SDK's SendAuth response carrying this code. Returns the login screen it reopens.
     */
    private ActivityController<LoginActivity> weChatAnswers(LoginActivity login, String code) throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package with this name is what lets the app treat WeChat as installed.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        click(login, R.id.iv_login_by_wx);
        // The tap starts an activity in WeChat's package, and clearing the queue leaves only what
        // the app starts next.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", ask.getComponent().getPackageName());
        shadowOf(app).clearNextStartedActivities();
        // The response carries success, the code the server exchanges and the state value the app
        // sent with its request.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "diandi_wx_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // The wrapper reports WeChat's package name, so the message reaches the app's
        // WXEntryActivity as coming from WeChat.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // WXEntryActivity finishes at once after reopening LoginActivity, and that intent is used
        // to build and set up the returned controller.
        Activity entry = Host.follow();
        assertTrue(entry instanceof WXEntryActivity);
        assertTrue(entry.isFinishing());
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, back).setup();
    }

    @Test
    public void j12_expiredTokenReopensLoginOnceWhichReturnsToTheScreenAfterLogin() throws Exception {
        Host.loginAs("13800000001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Bundle onTab0 = new Bundle();
        onTab0.putInt("lastSelectPos", 0);
        // The saved state puts MainActivity on tab 0 so that tapping the mine tab triggers the
        // requests.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup(onTab0);
        Host.idle(1000);
        // Starts from setup are cleared so that only the login started by the failed request is
        // counted.
        shadowOf(app).clearNextStartedActivities();
        SSPMgr.getInstance().setUserToken("expired-token"); // the server no longer knows the session
        click(main.get(), R.id.ll_main_mine);
        Host.waitFor(() -> nextStarted() == LoginActivity.class);
        // The extra idle lets every other request fail too, so the next checks show that the
        // session was cleared and login opened just once.
        Host.idle(1000);
        main.pause();
        assertTrue(SSPMgr.getInstance().getUserToken().isEmpty());
        Intent relogin = shadowOf(app).getNextStartedActivity();
        // The intent carries the re-login extra, and once it is consumed no second login is
        // queued.
        assertTrue(relogin.getBooleanExtra("KEY_reLogin", false));
        assertNull("one login screen", nextStarted());
        SSPMgr.getInstance().setAgreePrivacyPolicy(true);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, relogin).setup().get();
        click(a, R.id.tv_login_by_username_password);
        type(a, R.id.et_phone_num_pwd, "13800000003");
        // Signing in as a different account shows that MainActivity reloads the user rather than
        // keeping the old header.
        type(a, R.id.et_password, "user1234");
        type(a, R.id.et_pic_code_pwd, waitCaptcha(a, R.id.iv_pic_code_pwd));
        click(a, R.id.tv_login);
        Host.waitFor(a::isFinishing);
        // In re-login mode the screen finishes without starting another MainActivity, so the
        // paused one resumes.
        assertNull(nextStarted());
        main.resume();
        Host.waitFor(() -> "张三".equals(text(main.get(), R.id.tv_username)));
        // After the new login, the user name shows the new account and the re-login flag is
        // cleared.
        assertFalse(SSPMgr.getInstance().isFlagRelogin());
    }
}
