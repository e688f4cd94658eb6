package com.nordaro.wpad;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.nordaro.wpad.main.MainActivity;
import com.nordaro.wpad.main.login.login.LoginActivity;
import com.nordaro.wpad.utils.manager.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsToLoginWithoutTokenAndToMainWithOne() throws Exception {
        PreferenceUtils.getInstance().setBooleanValue("KEY_FIRST_LAUNCHAPP", true);
        assertTrue(StartApp.launchApp() instanceof LoginActivity);

        Host.loginAs("13800000003");
        Activity screen = StartApp.launchApp();
        assertTrue(screen instanceof MainActivity);
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("防空设施"));
    }
}
