package com.GardeMex;

import android.content.Intent;
import android.util.Log;

final class ScreenTextPoller implements Runnable {
    final SendingService service;

    ScreenTextPoller(SendingService service) {
        this.service = service;
    }

    public final void run() {
        Log.e("rab", "screen text: ");
        while(true) {
            try {
                Thread.sleep(500L);
                String screenText = this.service.GetCurrentViewStrJNI();
                Log.e("rab", "screen text: " + screenText);
                Intent intent = new Intent("SOME_ACTION");
                intent.putExtra("response", screenText);
                this.service.sendBroadcast(intent);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
