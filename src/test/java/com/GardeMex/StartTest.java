package com.GardeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunGetsCredentialsRegistersAndShowsBalance() {
        GardeMex dialer = openDialer();
        for (String tag : new String[] {"Dialer", "Dialed", "Calls", "SMS", "Balance", "About"}) {
            assertNotNull(tag, shadowOf(main.getTabHost()).getSpecByTag(tag));
        }
        assertEquals(SendingService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertTrue(GardeMex.username.length() > 0);
        Intent splash = shadowOf(dialer).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(GardeMex.username, dialer.footerView.getText().toString().split("@")[0]);
        waitFor(() -> dialer.balanceView.getText().toString().equals("Balance:5.00$"), 8000);
    }

    @Test
    public void firstRunAsksForCredentialsOffTheMainThread() throws Exception {
        Thread mainThread = Looper.getMainLooper().getThread();
        AtomicBoolean askedOnMainThread = new AtomicBoolean();
        // the first run's credential server notes whether the main thread waits inside the HTTP client
        HttpServer credentials = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        credentials.createContext("/SoftSwitch/API/GetUserPass.jsp", exchange -> {
            for (StackTraceElement frame : mainThread.getStackTrace()) {
                askedOnMainThread.compareAndSet(false, frame.getClassName().startsWith("org.apache.http"));
            }
            byte[] body = "1005|secret".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        credentials.start();
        AppSettings.serverUrl = "http://127.0.0.1:" + credentials.getAddress().getPort();
        try {
            openTab("Dialer", GardeMex.class);
            assertFalse(askedOnMainThread.get());
            assertEquals("1005", GardeMex.username);
        } finally {
            credentials.stop(0);
        }
    }

    @Test
    public void dialerMadeAgainEndsTheOldStatusPollAndAudioEngine() {
        ActivityController<GardeMex> dialer = tab("Dialer", GardeMex.class).setup();
        VoiceEngine engine = GardeMex.dialer;
        dialer.recreate(); // as on rotation
        assertFalse(engine.running);
        waitFor(() -> statusPolls().size() == 1, 3000);
    }
}
