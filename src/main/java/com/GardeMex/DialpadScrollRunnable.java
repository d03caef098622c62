package com.GardeMex;

import android.view.View;

final class DialpadScrollRunnable implements Runnable {
    final DialpadToggleListener clickListener;

    DialpadScrollRunnable(DialpadToggleListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void run() {
        this.clickListener.activity.callScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
