package com.GardeMex;

import android.view.View;

final class SpeakerTurnOffListener implements View.OnClickListener {
    final GardeMex enjoy;

    SpeakerTurnOffListener(GardeMex enjoy) {
        this.enjoy = enjoy;
    }

    public final void onClick(View view) {
        VoiceEngine engine = GardeMex.dialer;
        if(VoiceEngine.isSpeakerphone()) {
            engine = GardeMex.dialer;
            VoiceEngine.setSpeakerphone(false);
            this.enjoy.speakerButton.setImageResource(R.drawable.ic_call_speaker_normal);
        } else {
            engine = GardeMex.dialer;
            VoiceEngine.setSpeakerphone(false);
            this.enjoy.speakerButton.setImageResource(R.drawable.ic_call_speaker_checked);
        }

    }
}
