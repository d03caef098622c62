package com.GardeMex;

import android.view.View;

final class SpeakerTurnOffListener implements View.OnClickListener {
    final GardeMex activity;

    SpeakerTurnOffListener(GardeMex activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(VoiceEngine.isSpeakerphone()) {
            VoiceEngine.setSpeakerphone(false);
            this.activity.speakerButton.setImageResource(R.drawable.ic_call_speaker_normal);
        } else {
            VoiceEngine.setSpeakerphone(false);
            this.activity.speakerButton.setImageResource(R.drawable.ic_call_speaker_checked);
        }

    }
}
