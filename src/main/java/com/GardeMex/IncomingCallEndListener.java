package com.GardeMex;

import android.view.View;

final class IncomingCallEndListener implements View.OnClickListener {
    final GardeMex activity;

    IncomingCallEndListener(GardeMex activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(GardeMex.incomingCallAnswered) {
            this.activity.endCall();
        } else {
            this.activity.endIncomingCall();
        }

    }
}
