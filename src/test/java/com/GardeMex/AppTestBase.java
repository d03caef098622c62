package com.GardeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTabHost;

import softswitch.SoftSwitchServer;

// Starts the app from MainActivity with the SoftSwitch stand-in on 127.0.0.1 and does the host's part for the tabs
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static SoftSwitchServer server;
    MainActivity main;
    static ExecutorService tasks;

    @Before
    public void freshProcess() throws Exception {
        // AsyncTask's one serial queue, new with the process: the last process's tasks end first
        if (tasks != null) {
            tasks.shutdownNow();
            tasks.awaitTermination(10, TimeUnit.SECONDS);
        }
        tasks = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        int port = Integer.getInteger("softswitch.port", 18080);
        if (server == null) {
            server = SoftSwitchServer.start(port, "stubs/softswitch/softswitch-data.txt");
        }
        AppSettings.serverUrl = "http://127.0.0.1:" + port;
        // the statics that a new process starts with
        AppSettings.hideOperatorCode = true;
        AppSettings.defaultCode = 111111;
        AppSettings.operatorPrefixMode = false;
        AppSettings.announceIncomingCall = true;
        AppSettings.balance = null;
        GardeMex.settingsMode = 3;
        GardeMex.durationText = "0.0";
        GardeMex.statusText = "";
        GardeMex.subStatusText = "";
        GardeMex.incomingCallAnswered = false;
        BalanceActivity.balanceText = "";
    }

    @After
    public void endThreads() {
        statusPolls().forEach(Thread::interrupt);
        if (GardeMex.dialer != null) {
            GardeMex.dialer.stop();
        }
    }

    // The threads that run GardeMex's status poll
    static List<Thread> statusPolls() {
        List<Thread> polls = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().equals(GardeMex.class.getName()) && frame.getMethodName().equals("run")) {
                    polls.add(thread);
                }
            }
        }
        return polls;
    }

    // The activity of MainActivity's tab, built from the tab's intent as the host would
    <T extends Activity> T openTab(String tag, Class<T> type) {
        return tab(tag, type).setup().get();
    }

    <T extends Activity> ActivityController<T> tab(String tag, Class<T> type) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowTabHost.ShadowTabSpec tab = Shadow.extract(shadowOf(main.getTabHost()).getSpecByTag(tag));
        return Robolectric.buildActivity(type, tab.getContentAsIntent());
    }

    // The screen that an activity started, built from its intent as the host would
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // The dialer tab, once the engine has registered it
    GardeMex openDialer() {
        GardeMex dialer = openTab("Dialer", GardeMex.class);
        waitFor(() -> "Registered".equals(dialer.statusView.getText().toString()), 5000);
        return dialer;
    }

    // Lets the app's threads and the engine's clock run while the main looper works off what they post
    static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        fail("timed out");
    }
}
