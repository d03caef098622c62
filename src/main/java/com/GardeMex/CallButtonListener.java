package com.GardeMex;

import android.view.View;

final class CallButtonListener implements View.OnClickListener {
    final GardeMex activity;

    CallButtonListener(GardeMex activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(GardeMex.ready) {
            this.activity.endCall();
        } else {
            this.activity.endIncomingCall();
        }

    }
}
