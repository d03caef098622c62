package com.GardeMex;

import android.view.View;

final class DialpadScrollTask implements Runnable {
    final DialpadTabListener clickListener;

    DialpadScrollTask(DialpadTabListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void run() {
        this.clickListener.activity.callScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
