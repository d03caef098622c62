package com.GardeMex;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

// The start: one tab for each screen that nothing else opens
public class MainActivity extends TabActivity {

    public static int screenHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        TabHost tabHost = getTabHost();
        addTab(tabHost, "Dialer", new Intent(this, GardeMex.class));
        addTab(tabHost, "Dialed", new Intent(this, CallLogActivity.class).putExtra("showDialed", true));
        addTab(tabHost, "Calls", new Intent(this, CallLogActivity.class).putExtra("showDialed", false));
        addTab(tabHost, "SMS", new Intent(this, ComposeMessage.class));
        addTab(tabHost, "Balance", new Intent(this, BalanceActivity.class));
        addTab(tabHost, "About", new Intent(this, About.class));

        startService(new Intent(this, SendingService.class));
    }

    private void addTab(TabHost tabHost, String label, Intent intent) {
        tabHost.addTab(tabHost.newTabSpec(label).setIndicator(label).setContent(intent));
    }
}
