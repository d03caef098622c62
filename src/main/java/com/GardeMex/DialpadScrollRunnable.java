package com.GardeMex;

final class DialpadScrollRunnable implements Runnable {
    final DialpadToggleListener clickListener;

    DialpadScrollRunnable(DialpadToggleListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void run() {
        // 130 scrolls to the bottom
        this.clickListener.activity.callScrollView.fullScroll(130);
    }
}
