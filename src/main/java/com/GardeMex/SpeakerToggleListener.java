package com.GardeMex;

import android.view.View;

final class SpeakerToggleListener implements View.OnClickListener {
    final GardeMex activity;

    SpeakerToggleListener(GardeMex activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(VoiceEngine.isSpeakerphone()) {
            VoiceEngine.setSpeakerphone(false);
            this.activity.speakerButton.setImageResource(R.drawable.ic_call_speaker_normal);
        } else {
            VoiceEngine.setSpeakerphone(true);
            this.activity.speakerButton.setImageResource(R.drawable.ic_call_speaker_checked);
        }

    }
}
