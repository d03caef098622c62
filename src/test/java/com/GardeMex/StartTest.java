package com.GardeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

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
}
