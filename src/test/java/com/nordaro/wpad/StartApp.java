package com.nordaro.wpad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): what Android does at launch, under Robolectric, the app's host here. It starts the
 * replacement server, lets Robolectric create BaseApplication from the manifest, launches the manifest's
 * launcher activity, lets the splash's delay pass and prints the screen reached.
 * Run: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Launches the app and returns the screen the splash leads to. */
    public static Activity launchApp() throws ClassNotFoundException {
        Host.server();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup();
        Host.idle(600);
        Activity screen = Host.follow();
        Host.idle(300);
        return screen;
    }

    @Test
    public void start() throws Exception {
        Activity screen = launchApp();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Screen reached: " + screen.getClass().getName());
        System.out.println("It shows: " + Host.texts(screen.getWindow().getDecorView()));
    }
}
