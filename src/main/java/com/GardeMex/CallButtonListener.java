package com.GardeMex;

import android.view.View;

final class CallButtonListener implements View.OnClickListener {
    final GardeMex enjoy;

    CallButtonListener(GardeMex enjoy) {
        this.enjoy = enjoy;
    }

    public final void onClick(View view) {
        if(GardeMex.ready) {
            this.enjoy.endCall();
        } else {
            this.enjoy.endIncomingCall();
        }

    }
}
