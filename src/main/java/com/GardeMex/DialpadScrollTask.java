package com.GardeMex;

final class DialpadScrollTask implements Runnable {
    final DialpadTabListener clickListener;

    DialpadScrollTask(DialpadTabListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void run() {
        // 130 scrolls to the bottom
        this.clickListener.activity.callScrollView.fullScroll(130);
    }
}
