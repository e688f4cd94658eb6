package com.nordaro.wpad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.nordaro.wpad.main.MainActivity;
import com.nordaro.wpad.utils.manager.SSPMgr;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Server;

/** What Android and the user do around the app: the replacement server, the main looper, launches, screens. */
public final class Host {
    private static Server server;

    private Host() {
    }

    /** Starts the replacement server once per JVM on a free port of 127.0.0.1 and points the app at it. */
    public static synchronized Server server() {
        if (server == null) {
            try {
                server = Server.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("wpad.server", server.baseUrl());
        }
        return server;
    }

    /** Lets the main looper run for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Leaves no static state to the next test, as a fresh app process would: SSPMgr keeps the user in a singleton,
     * the bottom bar remembers its tab in a static field, and ButterKnife's click debouncer stays shut until the main
     * looper runs.
     */
    public static void freshProcess() {
        idle(10);
        ReflectionHelpers.setStaticField(SSPMgr.class, "mInstance", null);
        ReflectionHelpers.setStaticField(MainActivity.class, "lastCheckPos", 0);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Saves a fresh token of the seed account with this phone, as a login would. */
    public static String loginAs(String phone) {
        String token = server().tokenFor(phone);
        SSPMgr.getInstance().setUserToken(token);
        return token;
    }

    public static <T extends Activity> ActivityController<T> launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        server();
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The next activity the app started, launched as Android would; null when none was started. */
    public static Activity follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible TextViews (buttons and fields included) under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
