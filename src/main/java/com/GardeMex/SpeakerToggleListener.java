package com.GardeMex;

import android.view.View;

final class SpeakerToggleListener implements View.OnClickListener {
    final GardeMex enjoy;

    SpeakerToggleListener(GardeMex enjoy) {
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
            VoiceEngine.setSpeakerphone(true);
            this.enjoy.speakerButton.setImageResource(R.drawable.ic_call_speaker_checked);
        }

    }
}
