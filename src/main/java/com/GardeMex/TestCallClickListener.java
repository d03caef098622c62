package com.GardeMex;

import android.util.Log;
import android.view.View;

final class TestCallClickListener implements View.OnClickListener {
    final GardeMex activity;

    TestCallClickListener(GardeMex activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Log.w("eraz", "test");
        VoiceEngine engine = GardeMex.dialer;
        VoiceEngine.setSpeakerphone(false);
        GardeMex.ready = true;
        this.activity.acceptIncomingCall();
    }
}
