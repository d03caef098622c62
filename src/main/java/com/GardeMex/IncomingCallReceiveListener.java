package com.GardeMex;

import android.util.Log;
import android.view.View;

final class IncomingCallReceiveListener implements View.OnClickListener {
    final GardeMex activity;

    IncomingCallReceiveListener(GardeMex activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Log.w("eraz", "test");
        VoiceEngine.setSpeakerphone(false);
        GardeMex.incomingCallAnswered = true;
        this.activity.acceptIncomingCall();
    }
}
