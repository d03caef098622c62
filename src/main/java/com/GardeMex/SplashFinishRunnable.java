package com.GardeMex;

final class SplashFinishRunnable implements Runnable {
    final SplashActivity activity;

    SplashFinishRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.finish();
    }
}
