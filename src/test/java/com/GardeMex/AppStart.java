package com.GardeMex;

import org.junit.Test;

// The README's start: the app under Robolectric from MainActivity, as its user would start it; prints what the dialer shows
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        GardeMex dialer = openDialer();
        waitFor(() -> !dialer.balanceView.getText().toString().contains("null"), 10000);
        System.out.println("Title:   " + dialer.titleView.getText());
        System.out.println("Status:  " + dialer.statusView.getText());
        System.out.println("Footer:  " + dialer.footerView.getText());
        System.out.println("Balance: " + dialer.balanceView.getText());
    }
}
